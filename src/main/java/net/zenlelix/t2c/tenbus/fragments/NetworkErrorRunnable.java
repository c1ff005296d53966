package net.zenlelix.t2c.tenbus.fragments;

import net.zenlelix.t2c.tenbus.MainActivity;

/**
 * Posted to the UI thread when a next-bus request fails, to show "Erreur Réseau".
 */
class NetworkErrorRunnable implements Runnable {
	final NextBusCallback2 callback;

	NetworkErrorRunnable(NextBusCallback2 nextBusCallback2) {
		super();
		this.callback = nextBusCallback2;
	}

	@Override
	public void run() {
		d.a.a.a.a.c_2.a(MainActivity.activity, "Erreur Réseau", d.a.a.a.a.f_2.a);
	}
}
