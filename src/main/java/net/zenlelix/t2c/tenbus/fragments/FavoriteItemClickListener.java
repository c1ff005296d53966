package net.zenlelix.t2c.tenbus.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import net.zenlelix.t2c.R;

/**
 * Click listener for favorite list items
 *
 */
class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
    final FavoritesFragment fragment;

    FavoriteItemClickListener(FavoritesFragment fragment) {
    	super();
        this.fragment = fragment;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int offset, long idx) {
        // offset is the clicked row and indexes fragment.stops directly, so stops must stay in the
        // adapter's row order.
        Bundle args;
        Fragment arrivals;
        
        // A stop whose distance text is exactly "all" gets every direction and the fixed image key
        // "alldirection"; any other value becomes the direction and its duration text the image
        // key. A null distance text throws here.
        if (fragment.stops.get(offset).getDistanceText().compareTo("all") == 0) {
            arrivals = new PassageFragment();
            args = new Bundle();
            args.putString("destLigne", "all");
            args.putString("destLigneImg", "alldirection");
            args.putSerializable("arret", fragment.stops.get(offset));
            arrivals.setArguments(args);
        } else {
        	// Create the fragment with the stop's own direction as arguments
        	arrivals = new PassageFragment();
            args = new Bundle();
            args.putString("destLigne", fragment.stops.get(offset).getDistanceText());
            args.putString("destLigneImg", fragment.stops.get(offset).getDurationText());
            args.putSerializable("arret", fragment.stops.get(offset));
            arrivals.setArguments(args);
        }

        FragmentTransaction transaction = fragment.getActivity().getSupportFragmentManager().beginTransaction();

        // Replace the content frame with this fragment,
        // and add the transaction to the back stack so the user can navigate back
        transaction.replace(R.id.content_frame, arrivals);
        transaction.addToBackStack("back");

        // Commit the transaction
        transaction.commit();    
    }

}
