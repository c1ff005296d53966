/*
 * Opens a DestinationFragment for the tapped nearby stop, passes the stop under "arret" and adds
 * the transaction to the back stack. StopsLoadTask installs it, and the sorted copy it stores in
 * fragment.stops lines up with the adapter's rows.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;


import net.zenlelix.t2c.R;

class StopItemClickListener implements AdapterView.OnItemClickListener {
     final StopsLoadTask task;

     StopItemClickListener(StopsLoadTask stopsLoadTask) {
     task = stopsLoadTask;
     }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	Fragment fragment = new DestinationFragment();
        Bundle bundle = new Bundle();
        // position indexes fragment.stops.
        bundle.putSerializable("arret", task.listener.clickListener.fragment.stops.get(position));
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = task.listener.clickListener.fragment.getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, fragment);
        // Named "back", so Back returns to the nearby stop list.
        fragmentTransaction.addToBackStack("back");
        fragmentTransaction.commit();
    }
}
