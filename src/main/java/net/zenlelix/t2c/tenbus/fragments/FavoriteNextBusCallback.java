package net.zenlelix.t2c.tenbus.fragments;

import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import net.zenlelix.t2c.tenbus.MainActivity;
import net.zenlelix.t2c.tenbus.model.Stop;
import net.zenlelix.t2c.tenbus.payload.BusTime;

class FavoriteNextBusCallback implements Callback {
	final FavoritesFragment fragment;
	final Gson gson;
	final Stop stop;

	FavoriteNextBusCallback(FavoritesFragment favoritesFragment, Gson gson, Stop stopData) {
		super();
		this.fragment = favoritesFragment;
		this.gson = gson;
		this.stop = stopData;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see Callback#onFailure(Request, java.io.IOException)
	 */
	@Override
	public void onFailure(Request request, IOException e) {
		// The error message is posted to the UI thread rather than shown from this callback.
		MainActivity.activity.runOnUiThread(new NetworkErrorRunnable(this));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see Callback#onResponse(Response)
	 */
	@Override
	public void onResponse(Response response) throws IOException {
		// The subclass keeps the element type, so the body parses as a list of BusTime rather than
		// untyped objects.
		Type type = new FavoriteBusTimeListTypeToken(this).getType();
		ArrayList<BusTime> arrivals = response.isSuccessful() ? this.gson.fromJson(response.body().string(), type) : null;
		if (arrivals != null) {
			// Arrivals are stored on the adapter here, while notify calls go to the UI thread; an
			// error status or a null parse result is treated as a network error.
			this.fragment.adapter.updateArrivals(this.stop, arrivals);
			MainActivity.activity.runOnUiThread(new NotifyAdapterRunnable(this));
		} else {
			response.body().close();
			MainActivity.activity.runOnUiThread(new NetworkErrorRunnable(this));
			return;
		}
	}
}
