package net.zenlelix.t2c.tenbus.fragments;

import android.view.View;

import java.util.ArrayList;

import net.zenlelix.t2c.tenbus.adapter.CveloAdapter;
import net.zenlelix.t2c.tenbus.payload.BikeStation;
import net.zenlelix.t2c.tenbus.task.BikeStationLoadTask;

class BikeStationsLoadTask extends BikeStationLoadTask {
 
	final BikeStationsFragment fragment;

	BikeStationsLoadTask(BikeStationsFragment bikestationsfragment) {
		fragment = bikestationsfragment;
	}

	@Override
	protected void onPostExecute(ArrayList<BikeStation> bikestations) {

		fragment.stationAdapter = new CveloAdapter(fragment.getActivity(), bikestations);
		fragment.stationListView.setAdapter(fragment.stationAdapter);
		fragment.progressBar.setVisibility(View.GONE);
		fragment.stationListView.setVisibility(View.VISIBLE);
		// Static copy read by BikeStationClickListener. It is unsorted and in the same order as
		// the adapter list, so a row position indexes it directly.
		BikeStationsFragment.stations = (ArrayList<BikeStation>) bikestations.clone();
	}
}
