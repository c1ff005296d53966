/*
 * A subclass of TypeToken, so Gson can read the generic type ArrayList of BusTime and turn a JSON
 * array into that list.
 */
package net.zenlelix.t2c.tenbus.fragments;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

import net.zenlelix.t2c.tenbus.payload.BusTime;

class PassageBusTimeListTypeToken extends TypeToken<ArrayList<BusTime>> {
    final NextBusCallback owner;

     PassageBusTimeListTypeToken(NextBusCallback owner) {
        super();
        this.owner = owner;
    }
}
