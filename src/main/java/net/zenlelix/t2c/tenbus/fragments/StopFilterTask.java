/*
 * Finishes a stop search started by the filter watcher. It stores a copy of the results as the
 * stop list fragment's stops and rebuilds the list's adapter from them. When that list view is
 * missing, it shows an error toast instead.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.widget.Toast;

import java.util.ArrayList;

import net.zenlelix.t2c.tenbus.adapter.StopAdapter;
import net.zenlelix.t2c.tenbus.model.Stop;
import net.zenlelix.t2c.tenbus.task.StopSearchTask;

class StopFilterTask extends StopSearchTask {
    final StopFilterWatcher owner;

     StopFilterTask(StopFilterWatcher owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected void onPostExecute(ArrayList<Stop> result) {
        super.onPostExecute(result);
        // Replaced before the adapter is built, so StopClickListener's position lookups match the
        // rows shown.
        this.owner.owner.stops = (ArrayList<Stop>) result.clone();

        //Remplissage de la liste
        if (this.owner.owner.listView != null) {
            // The adapter gets the application context rather than the activity.
            this.owner.owner.listView.setAdapter(new StopAdapter(this.owner.owner.getActivity().getApplicationContext(), this.owner.owner.stops));
            this.owner.owner.listView.invalidateViews();
        } else {
            // Shown when the list view is null, in which case the results are stored but not
            // displayed.
            Toast.makeText(this.owner.owner.getActivity(), "Erreur ! Glissez fort vers le bas !", Toast.LENGTH_LONG).show();
        }
    }
}
