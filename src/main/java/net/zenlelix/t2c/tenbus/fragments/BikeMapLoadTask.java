package net.zenlelix.t2c.tenbus.fragments;

import com.google.android.gms.maps.model.LatLng;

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
            com.google.android.gms.maps.c_2 map = owner.map;
            com.google.android.gms.maps.model.d_2 markerOptions = new com.google.android.gms.maps.model.d_2();
            // Coordinates arrive as text. Double.valueOf throws NumberFormatException for a
            // non-numeric value.
            markerOptions.a(new LatLng(Double.valueOf(bikestation.getLatitude()).doubleValue(), Double.valueOf(bikestation.getLongitude()).doubleValue()));
            markerOptions.a(bikestation.getName());
            map.a(markerOptions);
        }

        // Registered after every marker exists.
        owner.map.a(new MarkerClickListener(this));
        com.google.android.gms.maps.c_2 stationMap = owner.map;
        com.google.android.gms.maps.b_2 cameraUpdate = com.google.android.gms.maps.b_2.a(new LatLng(Double.valueOf(((BikeStation) bikestations.get(0)).getLatitude()).doubleValue(), Double.valueOf(((BikeStation) bikestations.get(0)).getLongitude()).doubleValue()), 19F);
        stationMap.a(cameraUpdate);
        owner.map.a(com.google.android.gms.maps.b_2.a(13F), 2000, null);
        owner.d().d().e();
    }
}
