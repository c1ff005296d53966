package net.zenlelix.t2c.tenbus.fragments;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

import net.zenlelix.t2c.tenbus.payload.BikeStation;
import net.zenlelix.t2c.tenbus.task.BikeStationLoadTask;

class BikeMapLoadTask extends BikeStationLoadTask {

    final BikeMapFragment owner;

    BikeMapLoadTask(BikeMapFragment bikemapfragment) {
        super();
        owner = bikemapfragment;
    }

    @Override
    protected void onPostExecute(ArrayList<BikeStation> bikestations) {
        super.onPostExecute(bikestations);
        // Copied, then markers are added in the same order, which MarkerClickListener's index
        // lookup relies on.
        owner.stations = (ArrayList<BikeStation>) bikestations.clone();
        for (BikeStation bikestation : bikestations) {
            GoogleMap map = owner.map;
            MarkerOptions markerOptions = new MarkerOptions();
            // Coordinates arrive as text. Double.valueOf throws NumberFormatException for a
            // non-numeric value.
            markerOptions.position(new LatLng(Double.valueOf(bikestation.getLatitude()), Double.valueOf(bikestation.getLongitude())));
            markerOptions.title(bikestation.getName());
            map.addMarker(markerOptions);
        }

        // Registered after every marker exists.
        owner.map.setOnInfoWindowClickListener(new MarkerClickListener(this));
        GoogleMap stationMap = owner.map;
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(bikestations.get(0).getLatitude()), Double.valueOf(bikestations.get(0).getLongitude())), 19F);
        stationMap.moveCamera(cameraUpdate);
        owner.map.animateCamera(CameraUpdateFactory.zoomTo(13F), 2000, null);
        owner.getActivity().getSupportFragmentManager().executePendingTransactions();
    }
}
