package net.zenlelix.t2c.tenbus.fragments;

import android.location.LocationManager;
import android.view.View;

class LocateClickListener implements android.view.View.OnClickListener {
    final NearbyStopsFragment fragment;
    LocateClickListener(NearbyStopsFragment nearbystopsfragment) {
    	 fragment = nearbystopsfragment;
    }

    @Override
    public void onClick(View view) {
		// 8 is GONE and 0 is VISIBLE, so the button gives way to the waiting message.
		fragment.buttonLayout.setVisibility(8);
		fragment.waitingLayout.setVisibility(0);
		fragment.locationManager = (LocationManager)fragment.getActivity().getSystemService("location");
		// Zero minimum time and zero minimum distance ask for every network fix.
		fragment.locationManager.requestLocationUpdates("network", 0L, 0.0F, new NearbyLocationListener(this));
    }
}
