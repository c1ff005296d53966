/*
 * Handles the locate button of NearbyStopsFragment: it hides the button, shows the waiting message
 * and registers a NearbyLocationListener for network location updates with no minimum time or
 * distance.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.location.LocationManager;
import android.view.View;

class LocateClickListener implements android.view.View.OnClickListener {
    final NearbyStopsFragment fragment;
    LocateClickListener(NearbyStopsFragment nearbyStopsFragment) {
    	 fragment = nearbyStopsFragment;
    }

    @Override
    public void onClick(View view) {
		// The button gives way to the waiting message.
		fragment.buttonLayout.setVisibility(View.GONE);
		fragment.waitingLayout.setVisibility(View.VISIBLE);
		fragment.locationManager = (LocationManager)fragment.getActivity().getSystemService("location");
		fragment.locationManager.requestLocationUpdates("network", 0L, 0.0F, new NearbyLocationListener(this));
    }
}
