/*
 * Shows bike stations as markers on a Google map. onCreateView inflates the map layout and asks
 * the nested SupportMapFragment for the map. onMapReady stores the map in map and, if a location
 * permission is granted, starts a BikeMapLoadTask that fills stations and adds the markers. The
 * layout view sits in a static field shared by every instance, and it is detached from its old
 * parent before each new inflation.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import com.google.android.gms.maps.SupportMapFragment;

import java.util.ArrayList;

import net.zenlelix.t2c.R;
import net.zenlelix.t2c.tenbus.payload.BikeStation;
import net.zenlelix.t2c.tenbus.task.BikeStationLoadTask;

public class BikeMapFragment extends Fragment implements OnMapReadyCallback {

    public BikeMapFragment() {
        stations = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (cachedView != null) {
            ViewGroup parent = (ViewGroup) cachedView.getParent();
            if (parent != null) {
                parent.removeView(cachedView);
            }
        }

        // If inflation throws InflateException, the previous cachedView, already detached above,
        // is returned instead.
        try {
        	cachedView = layoutInflater.inflate(R.layout.cvelomaps_fragment, viewGroup, false);
        } catch (InflateException e) {

        }

        ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.fragmentCVeloMaps)).getMapAsync(this);
        return cachedView;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // Stations load only when one of the two location permissions is granted. Otherwise the
        // map stays without markers.
        if (ContextCompat.checkSelfPermission(getContext(), "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            return;
        } else {
            map.setMyLocationEnabled(true);
            BikeStationLoadTask loadTask = new BikeMapLoadTask(this);
            loadTask.execute();
            return;
        }
    }

    /**
     * Set in onMapReady and read by BikeMapLoadTask; it is null until the map is ready.
     */
    GoogleMap map;
    /**
     * BikeMapLoadTask replaces this with a copy of the loaded list, and MarkerClickListener
     * indexes it by marker order.
     */
    ArrayList<BikeStation> stations;
    private static View cachedView;



}
