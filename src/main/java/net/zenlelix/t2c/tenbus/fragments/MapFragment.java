package net.zenlelix.t2c.tenbus.fragments;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.SupportMapFragment;

import java.util.ArrayList;

import net.zenlelix.t2c.R;
import net.zenlelix.t2c.tenbus.MainActivity;
import net.zenlelix.t2c.tenbus.model.Stop;
import net.zenlelix.t2c.tenbus.model.StopRenderer;

/**
 * Fragment showing a map with stops cluster
 *
 */
public class MapFragment extends b.g.a.h implements com.google.android.gms.maps.e_2 {
        
	/**
	 * Static, so one root view is shared across instances of this fragment.
	 */
	private static View rootView;
	com.google.android.gms.maps.c_2 map;
	private c.b.c.a.a.d_2<Stop> clusterManager;

	private ArrayList<Stop> stops = new ArrayList<Stop>();
	/**
	 * Read and incremented by CenterOnLocationListener so centering happens once per fragment
	 * instance.
	 */
	int centeredCount = 0;

	public MapFragment() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.google.android.gms.maps.e_2#a(com.google.android.gms.maps.c_2)
	 */
	@Override
	public void a(com.google.android.gms.maps.c_2 googleMap) {
		map = googleMap;

		// Check permission
		Log.w("RXLOG", "Map ready!");

		// Without fine or coarse location permission the map gets no stops, location listener or
		// marker listener; nothing here requests the permission.
		if (b.d.a.a_2.a(k(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&&
				(b.d.a.a_2.a(k(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
			return;
		} else {
			map.a(true);
			map.a(new CenterOnLocationListener(this));
			map.a(com.google.android.gms.maps.b_2.a(13.0F), 2000, null);

			d().d().e();

			clusterManager = new c.b.c.a.a.d_2<Stop>(d(), map);
			clusterManager.a(new StopRenderer(d(), map, clusterManager));
			map.a((com.google.android.gms.maps.c_2.c_3) clusterManager);
			map.a((com.google.android.gms.maps.c_2.e_2) clusterManager);

			ArrayList<Stop> result = MainActivity.database.searchStops("%");
			for (Stop stop : result) {
				// Stops with no position are left off the map and out of stops.
				if (stop.getPosition() != null) {
					clusterManager.a(stop);
					stops.add(stop);
				}
			}
			
                    

			// Set a listener for marker click.
			map.a(new StopMarkerClickListener(this));
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see b.g.a.h#a(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            
		// A previous root view is detached from its old parent before a new one is inflated.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null)
				parent.removeView(rootView);
		}
		try {
			rootView = inflater.inflate(R.layout.t2cmaps_fragment, container, false);
		} catch (InflateException ie) {
			throw ie;
		}

		// The inflated layout must contain the map fragment under R.id.fragmentT2CMaps; this
		// fragment is handed to it as the map callback.
		SupportMapFragment mapFragment = (SupportMapFragment) j().a(R.id.fragmentT2CMaps);

		mapFragment.a(this);

		return rootView;
                
	}     
}
