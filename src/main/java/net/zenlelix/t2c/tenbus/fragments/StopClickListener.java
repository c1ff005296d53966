/*
 * Handles a tap on a stop row in StopListFragment. It looks up the destinations that serve that
 * stop and picks the next screen from their count. Exactly one destination goes straight to its
 * PassageFragment; any other count opens a DestinationFragment so the user can choose. Either way
 * the new fragment replaces the content frame and goes on the back stack, so Back returns to the
 * stop list.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import net.zenlelix.t2c.R;
import net.zenlelix.t2c.tenbus.MainActivity;
import net.zenlelix.t2c.tenbus.model.Destination;

class StopClickListener implements AdapterView.OnItemClickListener {
    final StopListFragment owner;

     StopClickListener(StopListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes owner.stops, the list the current adapter shows; StopFilterTask keeps
        // the two in step when it swaps in results.
        ArrayList<Destination> dest = MainActivity.database.getDestinationsByLine(this.owner.stops.get(position).getId());

        // For example, a stop served by a single line opens its passages directly, while one
        // served by three lines shows the list of destinations.
        if (dest.size() == 1) {
            final Fragment newContent = new PassageFragment();
            Bundle args = new Bundle();
            args.putString("destLigne", dest.get(0).getLineNumber());
            args.putString("destLigneImg", dest.get(0).getLineImageName());
            args.putSerializable("arret", this.owner.stops.get(position));
            newContent.setArguments(args);

            // Insert the fragment into the content frame
            FragmentTransaction fragmentTransaction = this.owner.getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.content_frame, newContent);
            fragmentTransaction.addToBackStack("back");
            fragmentTransaction.commit();
        } else {
            final Fragment newContent2 = new DestinationFragment();
            Bundle args2 = new Bundle();
            // Only the stop is passed, since DestinationFragment reloads the destinations from the
            // database itself.
            args2.putSerializable("arret", this.owner.stops.get(position));
            newContent2.setArguments(args2);

            // Insert the fragment into the content frame
            FragmentTransaction fragmentTransaction2 = this.owner.getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction2.replace(R.id.content_frame, newContent2);
            fragmentTransaction2.addToBackStack("back");
            fragmentTransaction2.commit();
        }
    }
}
