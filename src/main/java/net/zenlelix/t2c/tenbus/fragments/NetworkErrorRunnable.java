/*
 * Posted to the UI thread by FavoriteNextBusCallback when a request fails or yields no arrivals.
 * It shows a network-error alert Crouton on the main activity.
 */
package net.zenlelix.t2c.tenbus.fragments;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;
import net.zenlelix.t2c.tenbus.MainActivity;

class NetworkErrorRunnable implements Runnable {
	final FavoriteNextBusCallback callback;

	NetworkErrorRunnable(FavoriteNextBusCallback favoriteNextBusCallback) {
		super();
		this.callback = favoriteNextBusCallback;
	}

	@Override
	public void run() {
		Crouton.showText(MainActivity.activity, "Erreur Réseau", Style.ALERT);
	}
}
