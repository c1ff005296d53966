/*
 * Opens the passage list for the owner's stop without narrowing it to one line. A click builds a
 * PassageFragment whose arguments carry the "all" line marker, its image name and the stop, then
 * replaces the activity's content frame with it. The transaction is pushed on the back stack so
 * Back returns to the destination screen.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.os.Bundle;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import net.zenlelix.t2c.R;

class AllDirectionsClickListener implements View.OnClickListener {
    final DestinationFragment owner;

    AllDirectionsClickListener(DestinationFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        final Fragment newContent = new PassageFragment();
        Bundle args = new Bundle();
        args.putString("destLigne", "all");
        args.putString("destLigneImg", "alldirection");
        // The stop comes from the owning DestinationFragment, which reads it from its own
        // arguments in onCreateView.
        args.putSerializable("arret", this.owner.stop);
        newContent.setArguments(args);
        FragmentTransaction fragmentTransaction = this.owner.getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, newContent);
        fragmentTransaction.addToBackStack("back");
        fragmentTransaction.commit();
    }
}
