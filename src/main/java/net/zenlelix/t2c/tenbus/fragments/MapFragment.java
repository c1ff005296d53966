/*
 * Shows each stop that has a position as a clustered marker on a Google map. onCreateView inflates
 * a layout holding a SupportMapFragment and asks it for the map. If a location permission is
 * granted, onMapReady turns on the my-location layer and centers once through
 * CenterOnLocationListener. It then clusters the stops with a StopRenderer and opens stop details
 * through StopMarkerClickListener.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;

import net.zenlelix.t2c.R;
import net.zenlelix.t2c.tenbus.MainActivity;
import net.zenlelix.t2c.tenbus.model.Stop;
import net.zenlelix.t2c.tenbus.model.StopRenderer;

/**
 * Fragment showing a map with stops cluster
 *
 */
public class MapFragment extends Fragment implements OnMapReadyCallback {
        
	private View rootView;
	GoogleMap map;
	private ClusterManager<Stop> clusterManager;

	private ArrayList<Stop> stops = new ArrayList<Stop>();
	/**
	 * Counts camera centerings on the user's location; CenterOnLocationListener acts only while it
	 * is 0.
	 */
	int centeredCount = 0;

	public MapFragment() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see OnMapReadyCallback#onMapReady(GoogleMap)
	 */
	@Override
	public void onMapReady(GoogleMap googleMap) {
		map = googleMap;

		// Check permission
		Log.w("RXLOG", "Map ready!");

		// Returns only when both fine and coarse location are denied; with either one granted, for
		// example coarse only, setup goes on. On return map is set but has no markers or
		// listeners.
		if (ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&&
				(ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
			return;
		} else {
			map.setMyLocationEnabled(true);
			map.setOnMyLocationChangeListener(new CenterOnLocationListener(this));
			// Zooms to 13 over 2000 ms from the current center; the first location fix later moves
			// the camera to zoom 16.
			map.animateCamera(CameraUpdateFactory.zoomTo(13.0F), 2000, null);

			getActivity().getSupportFragmentManager().executePendingTransactions();

			clusterManager = new ClusterManager<Stop>(getActivity(), map);
			clusterManager.setRenderer(new StopRenderer(getActivity(), map, clusterManager));
			// The cluster manager re-clusters when the camera stops and handles marker clicks, so
			// it is registered as both listeners.
			map.setOnCameraIdleListener((GoogleMap.OnCameraIdleListener) clusterManager);
			map.setOnMarkerClickListener((GoogleMap.OnMarkerClickListener) clusterManager);

			ArrayList<Stop> result = MainActivity.database.searchStops("%");
			for (Stop stop : result) {
				// Stops without a position are skipped, since a cluster item must report a
				// location.
				if (stop.getPosition() != null) {
					clusterManager.addItem(stop);
					stops.add(stop);
				}
			}
			
                    

			// Set a listener for marker click.
			map.setOnInfoWindowClickListener(new StopMarkerClickListener(this));
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            
		// A root view left from an earlier call is detached from its parent before a new one is
		// inflated in its place.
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

		SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.fragmentT2CMaps);

		// getMapAsync calls onMapReady once the map is ready. The SupportMapFragment must be
		// declared in the inflated layout under this id.
		mapFragment.getMapAsync(this);

		return rootView;
                
	}     
}
