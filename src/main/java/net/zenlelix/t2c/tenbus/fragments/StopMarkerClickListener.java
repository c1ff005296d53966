/*
 * Opens a stop's details when a map marker's info window is tapped. The stop goes as the arret
 * argument to a new DestinationFragment that replaces the content frame.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import net.zenlelix.t2c.R;
import net.zenlelix.t2c.tenbus.MainActivity;

class StopMarkerClickListener implements GoogleMap.OnInfoWindowClickListener {
	final MapFragment owner;

	StopMarkerClickListener(MapFragment mapFragment) {
		super();
		this.owner = mapFragment;
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		Fragment arrivals = new DestinationFragment();
		Bundle args = new Bundle();
		// The stop id that MainActivity.markerStopIds holds for this marker is passed to findStop;
		// the stop is sent as "arret".
		args.putSerializable("arret", MainActivity.database.findStop(MainActivity.markerStopIds.get(marker.getId())));
		arrivals.setArguments(args);

		// Uses the owning MapFragment's activity, so the fragment must still be attached when the
		// tap arrives.
		FragmentTransaction transaction = this.owner.getActivity().getSupportFragmentManager().beginTransaction();

		transaction.replace(R.id.content_frame, arrivals);

		// The back-stack entry lets the back button return to the map.
		transaction.addToBackStack("back");
		transaction.commit();
	}
}
