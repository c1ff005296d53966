/*
 * Handles a tap on a bike marker's info window: it shows the marker id in a short toast, then
 * replaces the content frame with a BikeStationFragment for the matching station. The station is
 * found by stripping "m" from the marker id and using the number as an index into owner.stations,
 * which BikeMapLoadTask filled in marker order.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.os.Bundle;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;


import net.zenlelix.t2c.R;

class MarkerClickListener implements GoogleMap.OnInfoWindowClickListener {

    final BikeMapLoadTask task;

    MarkerClickListener(BikeMapLoadTask bikeMapLoadTask) {
        task = bikeMapLoadTask;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

        Toast.makeText(task.owner.getActivity(), "" + marker.getId(), Toast.LENGTH_SHORT).show();
        Fragment fragment = new BikeStationFragment();
        Bundle bundle = new Bundle();

        // marker ids ("m0", "m1", ...) follow the order in which the stations were added
        bundle.putSerializable("station", task.owner.stations.get(Integer.parseInt(marker.getId().replace("m", ""))));
        fragment.setArguments(bundle);

        FragmentTransaction fragmentTransaction = task.owner.getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, fragment);
        // Unlike the stations list, this transaction is not added to the back stack.
        fragmentTransaction.commit();
    }
}
