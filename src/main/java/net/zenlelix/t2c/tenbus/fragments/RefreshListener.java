package net.zenlelix.t2c.tenbus.fragments;

import android.view.View;

class RefreshListener implements uk.co.senab.actionbarpulltorefresh.library.a.b_2 {
    final PassageFragment owner;

    RefreshListener(PassageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(View view) {
        // Pull-to-refresh reloads the next buses for the owner's current stop.
        this.owner.loadNextBuses(this.owner.stop, true);
    }
}
