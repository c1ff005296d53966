/*
 * Handles a tap on one destination row of a DestinationFragment. It opens a PassageFragment for
 * that row's line at the owner's stop, replaces the content frame with it and adds the change to
 * the back stack.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import net.zenlelix.t2c.R;

class DestinationClickListener implements AdapterView.OnItemClickListener {
    final DestinationFragment owner;

    DestinationClickListener(DestinationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Fragment newContent = new PassageFragment();
        Bundle args = new Bundle();
        // position indexes owner.departures, the same list the owner handed to its
        // DestinationAdapter, so the row tapped and the line read stay matched as long as that
        // list is not replaced.
        args.putString("destLigne", this.owner.departures.get(position).getLineNumber());
        args.putString("destLigneImg", this.owner.departures.get(position).getLineImageName());
        args.putSerializable("arret", this.owner.stop);
        newContent.setArguments(args);

        // Insert the fragment into the content frame
        FragmentTransaction fragmentTransaction = this.owner.getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, newContent);
        // Lets Back undo the replace and show the destination list again.
        fragmentTransaction.addToBackStack("back");
        fragmentTransaction.commit();
    }
}
