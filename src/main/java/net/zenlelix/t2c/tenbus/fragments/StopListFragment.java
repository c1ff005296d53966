/*
 * Shows every stop in a searchable list. onCreateView loads all stops from StopDatabase and shows
 * them through a StopAdapter. Text typed in the search field goes to a StopFilterWatcher, whose
 * StopFilterTask replaces stops and the adapter with the matches. Taps on a row go to
 * StopClickListener, which reads stops by position.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import net.zenlelix.t2c.R;
import net.zenlelix.t2c.tenbus.adapter.StopAdapter;
import net.zenlelix.t2c.tenbus.model.Stop;
import net.zenlelix.t2c.tenbus.model.StopDatabase;

public class StopListFragment extends Fragment {
    /**
     * Package-private because StopFilterTask swaps the adapter on this view and StopClickListener
     * reads the rows it shows.
     */
    ListView listView;
    /**
     * The stops being displayed; StopFilterTask replaces it with each search result.
     */
    ArrayList<Stop> stops;
    private View rootView;
    private StopDatabase stopDao;
    private StopAdapter adapter;
    private EditText searchEditText;

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {

		this.rootView = inflater.inflate(
				R.layout.arret_fragment, container, false);
		
		this.listView = (ListView) rootView.findViewById(R.id.fragmentArretListeView);
        this.searchEditText = (EditText) rootView.findViewById(R.id.fragmentArretEditTextRechercheArret);

        //Instanciation de la classe d'accès aux données
        this.stopDao = new StopDatabase(getActivity());
        
        //Récupération de tous les arrêts
        this.stops = this.stopDao.searchStops("%");
        
        //Listener de la zone d'écriture pour recherche
        this.searchEditText.addTextChangedListener(new StopFilterWatcher(this));
        // The tap listener reads stops at tap time, so it sees whatever list the filter last
        // installed.
        this.listView.setOnItemClickListener(new StopClickListener(this));
        // The adapter uses the full list from the search above until a filter result replaces it.
        this.adapter = new StopAdapter(getActivity(), stops);
        this.listView.setAdapter(adapter);

		return this.rootView;
	}
}
