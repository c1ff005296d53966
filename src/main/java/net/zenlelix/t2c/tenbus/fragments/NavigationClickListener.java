/*
 * Turns a click into an ACTION_VIEW intent for a navigation URI, which it starts through the owner
 * PassageFragment.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens navigation to the owner's stop.
 */
class NavigationClickListener implements View.OnClickListener {
    final PassageFragment owner;

    NavigationClickListener(PassageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The coordinates are read on each click, so the target is the fragment's stop at that
        // moment, written as latitude, comma, longitude.
        Uri uri = Uri.parse("google.navigation:q=" + owner.stop.getLatitude() + "," + owner.stop.getLongitude());
        owner.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
