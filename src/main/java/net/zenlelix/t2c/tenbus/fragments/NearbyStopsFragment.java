/*
 * Screen for finding stops near the user. onCreateView inflates the layout, keeps the list,
 * waiting-message and button views in package-private fields, and sets LocateClickListener on the
 * button. The location listener and StopsLoadTask that follow write locationManager, stops and
 * stopAdapter back into this fragment and animate its views. A StopDatabase is opened for each new
 * view.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import com.androidquery.AQuery;

import java.util.ArrayList;

import net.zenlelix.t2c.R;
import net.zenlelix.t2c.tenbus.adapter.NearbyStopAdapter;
import net.zenlelix.t2c.tenbus.model.Stop;
import net.zenlelix.t2c.tenbus.model.StopDatabase;

public class NearbyStopsFragment extends Fragment {
	ListView stopListView;	
	LinearLayout waitingLayout;
	LinearLayout buttonLayout;	
	AQuery loader;	
	NearbyStopAdapter stopAdapter;	
	Location location;
	LocationManager locationManager;	
	/**
	 * Holds the stops sorted by distance once StopsLoadTask finishes; StopItemClickListener
	 * indexes it by row position.
	 */
	ArrayList<Stop> stops;
	
	public NearbyStopsFragment() {
		loader = new AQuery(getActivity());
		stops = new ArrayList<>();
	}
	
	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,Bundle bundle) 
	{
		loader.clear();
		rootView = layoutInflater.inflate(R.layout.arret_proche_fragment, viewGroup, false);
		stopListView = (ListView)rootView.findViewById(R.id.fragmentArretProcheListeViewResultat);
		waitingLayout = (LinearLayout)rootView.findViewById(R.id.fragmentArretProcheMessageAttente);
		buttonLayout = (LinearLayout)rootView.findViewById(R.id.fragmentArretProcheLayoutButton);
		locateButton = (Button) rootView.findViewById(R.id.fragmentArretProcheButton);
		locateButton.setOnClickListener(new LocateClickListener(this));
		database = new StopDatabase(getActivity());
		return rootView;
	}
	
    private StopDatabase database;
	private View rootView;
    private Button locateButton;


}
