package net.zenlelix.t2c.tenbus.fragments;

import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.SupportMapFragment;

import java.util.ArrayList;

import net.zenlelix.t2c.R;
import net.zenlelix.t2c.tenbus.payload.BikeStation;
import net.zenlelix.t2c.tenbus.task.BikeStationLoadTask;

public class BikeMapFragment extends b.g.a.h implements com.google.android.gms.maps.e_2 {

    public BikeMapFragment() {
        stations = new ArrayList<>();
    }

    @Override
    public View a(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        // cachedView is static and reused across instances. A view can have only one parent, so it
        // is detached from the old one first.
        if (cachedView != null) {
            ViewGroup viewgroup1 = (ViewGroup) cachedView.getParent();
            if (viewgroup1 != null) {
                viewgroup1.removeView(cachedView);
            }
        }

        // If inflating throws, the previous cachedView is kept and returned.
        try {
        	cachedView = layoutinflater.inflate(R.layout.cvelomaps_fragment, viewgroup, false);
        } catch (InflateException inflateexception) {

        }

        ((SupportMapFragment) j().a(R.id.fragmentCVeloMaps)).a(this);
        return cachedView;
    }

    @Override
    public void a(com.google.android.gms.maps.c_2 googlemap) {
        // Stored before the check, so the map is kept even without location access.
        map = googlemap;
        // Stations load only when one of the two location checks returns 0. Otherwise the map
        // stays without markers.
        if (b.d.a.a_2.a(k(), "android.permission.ACCESS_FINE_LOCATION") != 0 && b.d.a.a_2.a(k(), "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            return;
        } else {
            map.a(true);
            BikeStationLoadTask cveloloadtask = new BikeMapLoadTask(this);
            cveloloadtask.execute(new Void[0]);
            return;
        }
    }

    com.google.android.gms.maps.c_2 map;
    ArrayList<BikeStation> stations;
    private static View cachedView;



}
