/*
 * Loads bike stations through BikeStationLoadTask and puts them on the owning fragment's map on
 * the UI thread. onPostExecute copies the list into owner.stations and adds one titled marker per
 * station, in list order. It then installs MarkerClickListener for info window taps, jumps to the
 * first station at zoom 19 and animates out to zoom 13 over 2000 ms.
 */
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

    BikeMapLoadTask(BikeMapFragment bikeMapFragment) {
        super();
        owner = bikeMapFragment;
    }

    @Override
    protected void onPostExecute(ArrayList<BikeStation> bikeStations) {
        super.onPostExecute(bikeStations);
        // The copy is made before the markers are added, so each marker's position in adding order
        // matches its station's index in owner.stations.
        owner.stations = (ArrayList<BikeStation>) bikeStations.clone();
        for (BikeStation bikeStation : bikeStations) {
            GoogleMap map = owner.map;
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(Double.valueOf(bikeStation.getLatitude()), Double.valueOf(bikeStation.getLongitude())));
            markerOptions.title(bikeStation.getName());
            map.addMarker(markerOptions);
        }

        owner.map.setOnInfoWindowClickListener(new MarkerClickListener(this));
        GoogleMap stationMap = owner.map;
        // Reads element 0, so the list must hold at least one station.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(bikeStations.get(0).getLatitude()), Double.valueOf(bikeStations.get(0).getLongitude())), 19F);
        stationMap.moveCamera(cameraUpdate);
        owner.map.animateCamera(CameraUpdateFactory.zoomTo(13F), 2000, null);
        owner.getActivity().getSupportFragmentManager().executePendingTransactions();
    }
}
