/*
 * Lists the user's favorite stops with their next buses. onCreateView opens the stop database,
 * copies its favorites and turns each one into a Stop with findStopWithExtras. For each stop it
 * starts an asynchronous OkHttp request whose FavoriteNextBusCallback stores arrival times on
 * adapter and notifies it on the UI thread. onResume and the pull-to-refresh listener rebuild
 * stops from favorites in the same way, so these fields are package-private and shared.
 * onViewCreated must follow onCreateView, since it makes listView pullable.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.app.Activity;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.util.ArrayList;

import net.zenlelix.t2c.R;
import net.zenlelix.t2c.tenbus.MainActivity;
import net.zenlelix.t2c.tenbus.adapter.FavoriteAdapter;
import net.zenlelix.t2c.tenbus.model.Favorite;
import net.zenlelix.t2c.tenbus.model.Stop;
import net.zenlelix.t2c.tenbus.model.StopDatabase;
import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.viewdelegates.AbsListViewDelegate;

/**
 * 
 * Fragment showing user's favorites
 *
 */
public class FavoritesFragment extends Fragment {
		private View rootView;
        ListView listView;
        FavoriteAdapter adapter;
        private LinearLayout infoLayout;
        private TextView titleView;
        PullToRefreshLayout pullToRefresh;
        
        /**
         * Kept in the same order as favorites, because FavoriteItemClickListener indexes it with
         * the clicked row's position. It is cleared and refilled in place on every reload.
         */
        ArrayList<Stop> stops = new ArrayList<Stop>();
        /**
         * Read once in onCreateView; onResume and refreshes reuse it without querying the database
         * again.
         */
        ArrayList<Favorite> favorites = new ArrayList<Favorite>();    
        
    	public FavoritesFragment() {
    		super();
    	}
        
        @Override
        public void onResume() {
            super.onResume();	
            // With no favorites nothing is reloaded. Otherwise each favorite gets a fresh Stop and
            // a new request. The adapter, created in onCreateView before onResume runs, is
            // notified once per stop.
            if(!favorites.isEmpty()){
                stops.clear();
                for (Favorite favorite: favorites) {
                	Stop stop = MainActivity.database.findStopWithExtras(favorite.getStopId(), favorite.getDistanceText(), favorite.getDurationText());
                	fetchNextBuses(stop);
                	stops.add(stop);
                    adapter.notifyDataSetChanged();
                    adapter.notifyDataSetInvalidated();
                }
            }	
        }


        
	    /*
	     * (non-Javadoc)
	     * @see Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	     */
	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    // Database        
	    StopDatabase db = MainActivity.database;
	    
	    		// The database must be ensured and opened before getFavorites and
	    		// findStopWithExtras run below. A failure to create it becomes an Error, and an
	    		// SQLException from opening passes through unchanged.
	    		try {
	    			db.ensureDatabase();
	    		} catch (IOException ioe) {
	    			throw new Error("Unable to create database");
	    		}
	    		
	    		try {
	    			db.openDatabase();
	    		}catch(SQLException sqle){
	    			throw sqle;
	    		}
	    	

	        // Inflate the layout for this fragment
	        rootView = inflater.inflate(R.layout.favoris_fragment, container, false);

	        // PullToRefresh setup
	        listView = (ListView)rootView.findViewById(R.id.fragmentFavorisListeView);
	        // Replaced in onViewCreated by the layout that the pull-to-refresh setup creates.
	        pullToRefresh = (PullToRefreshLayout)rootView.findViewById(R.id.ptr_layout);
	        
	        try {
	            // If reading favorites throws, the exception is only logged and favorites keeps
	            // its earlier contents, which are empty on a new instance.
	            favorites = (ArrayList<Favorite>)MainActivity.database.getFavorites().clone();
	            
	        } catch (Exception e) {
	            Log.w("RXLOG", e);
	        }

	        // Info text
	        infoLayout = (LinearLayout)rootView.findViewById(R.id.fragmentFavorisDisplayInfo);
	        titleView = (TextView) rootView.findViewById(R.id.fragmentFavorisDisplayText);
	        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "roboto.ttf");
	        titleView.setTypeface(font);

	        // Array adapter
            stops.clear();
            if(!favorites.isEmpty()){
              for (Favorite favorite: favorites) {
                  Stop stop = MainActivity.database.findStopWithExtras(favorite.getStopId(), favorite.getDistanceText(), favorite.getDurationText());
                  fetchNextBuses(stop);
                  stops.add(stop);
              }
           }
            
	        // Click listener
	        listView.setOnItemClickListener(new FavoriteItemClickListener(this));

	        adapter = new FavoriteAdapter(MainActivity.activity, stops);
	        listView.setAdapter(adapter);
	        
	        // Only a non-empty favorites list shows the list and hides the info panel; with none,
	        // both keep the visibility the layout gives them.
	        if(favorites.size() > 0) {
	            listView.setVisibility(View.VISIBLE);
	            infoLayout.setVisibility(View.GONE);
	        }

	        infoLayout.setOnClickListener(new FavoriteInfoClickListener(this));
	        return rootView;
	    }

 	    
	    /*
	     * (non-Javadoc)
	     * @see Fragment#onAttach(android.app.Activity)
	     */
	     @Override
	     public void onAttach(Activity activity) {
	         super.onAttach(activity);
	     }
	
	     /*
	      * (non-Javadoc)
	      * @see Fragment#onViewCreated(android.view.View, android.os.Bundle)
	      */
	      @Override
	      public void onViewCreated(View view, Bundle savedInstanceState) {
	          super.onViewCreated(view, savedInstanceState);

	          // ActionBar-PullToRefresh
	          ViewGroup viewGroup = (ViewGroup) view;

	          // A new PullToRefreshLayout replaces the one found in the layout. The wizard inserts
	          // it into this view, lets only listView trigger a pull, and sends pulls to
	          // FavoritesRefreshListener.
	          pullToRefresh = new PullToRefreshLayout(viewGroup.getContext());

	          ActionBarPullToRefresh.SetupWizard pullToRefreshBuilder = ActionBarPullToRefresh.from(MainActivity.activity);
	          pullToRefreshBuilder.useViewDelegate(ListView.class, new AbsListViewDelegate());
	          pullToRefreshBuilder.insertLayoutInto(viewGroup);
	          pullToRefreshBuilder.theseChildrenArePullable(new View[] {listView});
          
	          pullToRefreshBuilder.listener(new FavoritesRefreshListener(this));
	          pullToRefreshBuilder.setup(pullToRefresh);
          
	      }
	
        /**
         * Returns at once. enqueue runs the GET for this stop's id, sent as the idArret query
         * parameter, on an OkHttp background thread, and FavoriteNextBusCallback handles the
         * result. Each call builds its own client and Gson.
         */
        public void fetchNextBuses(final Stop stop) {
	
	    	    OkHttpClient client = new OkHttpClient();
		    final Gson gson = new Gson();
		
		    Request.Builder reqBuilder = new Request.Builder();
			reqBuilder.url("http://ws.transit.example/t2c/nextJson.php?idArret=" + stop.getId());
			Request request = reqBuilder.build();
		
			client.newCall(request).enqueue(new FavoriteNextBusCallback(this, gson, stop));
	    }
}
