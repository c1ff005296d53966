package net.zenlelix.t2c.tenbus.fragments;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import net.zenlelix.t2c.tenbus.MainActivity;
import net.zenlelix.t2c.tenbus.model.Stop;
import net.zenlelix.t2c.tenbus.payload.BusTime;

class NextBusCallback2 implements c.c.a.f_2 {
	final FavoritesFragment fragment;
	final c.b.b.o gson;
	final Stop stop;

	NextBusCallback2(FavoritesFragment favoritesFragment, c.b.b.o gson, Stop stopData) {
		super();
		this.fragment = favoritesFragment;
		this.gson = gson;
		this.stop = stopData;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see c.c.a.f_2#a(c.c.a.u, java.io.IOException)
	 */
	@Override
	public void a(c.c.a.u request, IOException e) {
		// The error message is posted to the UI thread rather than shown from this callback.
		MainActivity.activity.runOnUiThread(new NetworkErrorRunnable(this));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see c.c.a.f_2#a(c.c.a.x)
	 */
	@Override
	public void a(c.c.a.x response) {
		// The subclass keeps the element type, so the body parses as a list of BusTime rather than
		// untyped objects.
		Type m = new StopListTypeToken(this).b();
		ArrayList<BusTime> arrivals = this.gson.a(response.a().m(), m);
		if (arrivals != null) {
			// Arrivals are stored on the adapter here, while notify calls go to the UI thread; a
			// null parse result is treated as a network error.
			this.fragment.adapter.updateArrivals(this.stop, arrivals);
			MainActivity.activity.runOnUiThread(new NotifyAdapterRunnable(this));
		} else {
			d.a.a.a.a.c_2.a(MainActivity.activity, "Erreur Réseau", d.a.a.a.a.f_2.a);
			return;
		}
	}
}
