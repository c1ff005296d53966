/*
 * When run, shows the network error text as an alert-style Crouton on the shared activity; it
 * touches views, so it has to run on the UI thread.
 */
package net.zenlelix.t2c.tenbus.fragments;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;
import net.zenlelix.t2c.tenbus.MainActivity;

class PassageNetworkErrorRunnable implements Runnable {
    final NextBusCallback owner;

    PassageNetworkErrorRunnable(NextBusCallback owner) {
        this.owner = owner;
    }

    public void run() {
        // Goes through the shared MainActivity.activity, not through the owner callback.
        Crouton.showText(MainActivity.activity, "Erreur R\u00e9seau", Style.ALERT);
    }
}
