/*
 * Opens a BikeStationFragment for the tapped row of the stations list. It passes the station under
 * the key "station" and adds the transaction to the back stack, so Back returns to the list.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import net.zenlelix.t2c.R;

class BikeStationClickListener implements AdapterView.OnItemClickListener {
    final BikeStationsFragment fragment;

    BikeStationClickListener(BikeStationsFragment bikeStationsFragment) {
        fragment = bikeStationsFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Fragment stationFragment = new BikeStationFragment();
        Bundle bundle = new Bundle();
        // position indexes the static BikeStationsFragment.stations, which BikeStationsLoadTask
        // fills in the adapter's order; that field is null until the task finishes.
        bundle.putSerializable("station", BikeStationsFragment.stations.get(position));
        stationFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, stationFragment);
        fragmentTransaction.addToBackStack("back");
        fragmentTransaction.commit();
    }
}
