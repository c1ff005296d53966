/*
 * Lists bike stations. onCreateView shows a progress bar, then starts a BikeStationsLoadTask that
 * later fills the list and hides the bar, and installs BikeStationClickListener for taps.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import net.zenlelix.t2c.R;
import net.zenlelix.t2c.tenbus.adapter.CveloAdapter;
import net.zenlelix.t2c.tenbus.payload.BikeStation;

public class BikeStationsFragment extends Fragment {
	ListView stationListView;
	CveloAdapter stationAdapter;
    ProgressBar progressBar;
	public BikeStationsFragment() 
	{
		
	}
	
	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) 
	{
		rootView = layoutInflater.inflate(R.layout.cvelo_fragment, viewGroup, false);
		stationListView = (ListView)rootView.findViewById(R.id.lvStation);
		progressBar = (ProgressBar) rootView.findViewById(R.id.subscribeFragmentProgressBar);
		progressBar.setVisibility(View.VISIBLE);
		// The list has no rows until the task's onPostExecute sets the adapter, so no tap can
		// index stations before it is filled.
		new BikeStationsLoadTask(this).execute();
		stationListView.setOnItemClickListener(new BikeStationClickListener(this));
		return rootView;
	}    
	

	/**
	 * Static, so every instance shares it and it outlives the view; BikeStationClickListener reads
	 * it by row position.
	 */
	public static ArrayList<BikeStation> stations;
	private View rootView;
  }
