/*
 * Loads bike stations through BikeStationLoadTask and shows them on the UI thread in the
 * fragment's list through a CveloAdapter, swapping the progress bar for the list.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.view.View;

import java.util.ArrayList;

import net.zenlelix.t2c.tenbus.adapter.CveloAdapter;
import net.zenlelix.t2c.tenbus.payload.BikeStation;
import net.zenlelix.t2c.tenbus.task.BikeStationLoadTask;

class BikeStationsLoadTask extends BikeStationLoadTask {
 
	final BikeStationsFragment fragment;

	BikeStationsLoadTask(BikeStationsFragment bikeStationsFragment) {
		fragment = bikeStationsFragment;
	}

	@Override
	protected void onPostExecute(ArrayList<BikeStation> bikeStations) {

		fragment.stationAdapter = new CveloAdapter(fragment.getActivity(), bikeStations);
		fragment.stationListView.setAdapter(fragment.stationAdapter);
		fragment.progressBar.setVisibility(View.GONE);
		fragment.stationListView.setVisibility(View.VISIBLE);
		// The copy goes to the static stations field, which BikeStationClickListener indexes by
		// row, while the adapter keeps the original list.
		BikeStationsFragment.stations = (ArrayList<BikeStation>) bikeStations.clone();
	}
}
