/*
 * Captures the generic type ArrayList of BikeStation so that Gson can deserialize a JSON array
 * into that element type. The stored task is not read here.
 */
package net.zenlelix.t2c.tenbus.task;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

import net.zenlelix.t2c.tenbus.payload.BikeStation;

class BikeStationListTypeToken extends TypeToken<ArrayList<BikeStation>> {
    final BikeStationLoadTask task;
    BikeStationListTypeToken(BikeStationLoadTask task){
        this.task = task;
    }
}
