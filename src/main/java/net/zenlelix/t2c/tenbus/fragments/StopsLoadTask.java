/*
 * Runs NearbyStopsTask, then on the UI thread sorts the stops by distance, stores a copy in the
 * fragment, shows them through a NearbyStopAdapter and sets StopItemClickListener. It then fades
 * out the waiting message, and PushDownAnimationListener reveals the list once the fade ends.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.androidquery.AQuery;

import java.util.ArrayList;
import java.util.Collections;

import net.zenlelix.t2c.R;
import net.zenlelix.t2c.tenbus.adapter.NearbyStopAdapter;
import net.zenlelix.t2c.tenbus.model.Stop;
import net.zenlelix.t2c.tenbus.task.NearbyStopsTask;

class StopsLoadTask extends NearbyStopsTask {
    final NearbyLocationListener listener;

    StopsLoadTask(NearbyLocationListener nearbyLocationListener) {
        listener = nearbyLocationListener;
    }

    @Override
    protected void onPostExecute(ArrayList<Stop> result) {
		Collections.sort(result, new StopDistanceComparator(this));
		// Copied after the sort, so stops has the order the list shows and a tapped row indexes it.
		listener.clickListener.fragment.stops = (ArrayList<Stop>) result.clone();
		NearbyStopsFragment fragment = listener.clickListener.fragment;
		fragment.stopAdapter = new NearbyStopAdapter(fragment.getActivity(), result);
		listener.clickListener.fragment.stopListView.setAdapter(listener.clickListener.fragment.stopAdapter);
		listener.clickListener.fragment.stopListView.setOnItemClickListener(new StopItemClickListener(this));		
		Animation animation = AnimationUtils.loadAnimation(listener.clickListener.fragment.getActivity(), R.anim.abc_fade_out); // fade out
		AQuery query = fragment.loader;
		query.id(fragment.waitingLayout);
		query.visibility(View.GONE);
		query.animate(animation);
		// Attached right after the fade is started, so it is in place when the fade ends and
		// PushDownAnimationListener can show the list.
		animation.setAnimationListener(new PushDownAnimationListener(this));
    }
}
