/*
 * On a pull-to-refresh gesture, asks the owning passage screen to reload the next buses for its
 * stop.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.view.View;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

class RefreshListener implements OnRefreshListener {
    final PassageFragment owner;

    RefreshListener(PassageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefreshStarted(View view) {
        this.owner.loadNextBuses(this.owner.stop, true);
    }
}
