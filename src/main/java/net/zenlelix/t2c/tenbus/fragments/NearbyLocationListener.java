package net.zenlelix.t2c.tenbus.fragments;

import android.location.Location;
import android.location.LocationListener;

/**
 * Takes the first network fix after the locate button and loads the stops around it.
 */
class NearbyLocationListener implements LocationListener {
    final LocateClickListener clickListener;

    NearbyLocationListener(LocateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onLocationChanged(Location location) {
        clickListener.fragment.locationManager.removeUpdates(this);
        new StopsLoadTask(this).execute(location);
    }
}
