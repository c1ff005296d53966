/*
 * Subclassing TypeToken captures the full ArrayList<BusTime> type. FavoriteNextBusCallback passes
 * that type to Gson so the JSON array parses into BusTime objects.
 */
package net.zenlelix.t2c.tenbus.fragments;

import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;

import net.zenlelix.t2c.tenbus.payload.BusTime;

class FavoriteBusTimeListTypeToken extends TypeToken<ArrayList<BusTime>> {
	final FavoriteNextBusCallback owner;

	FavoriteBusTimeListTypeToken(FavoriteNextBusCallback favoriteNextBusCallback) {
		super();
		this.owner = favoriteNextBusCallback;
	}
}
