package net.zenlelix.t2c.tenbus.fragments;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.Collections;

import net.zenlelix.t2c.R;
import net.zenlelix.t2c.tenbus.adapter.NearbyStopAdapter;
import net.zenlelix.t2c.tenbus.model.Stop;
import net.zenlelix.t2c.tenbus.task.NearbyStopsTask;

/**
 * Last link of the chain that LocateClickListener starts. It reaches the fragment through
 * listener.clickListener.fragment.
 */
class StopsLoadTask extends NearbyStopsTask {
    final NearbyLocationListener listener;

    StopsLoadTask(NearbyLocationListener nearbylocationlistener) {
        listener = nearbylocationlistener;
    }

    @Override
    protected void onPostExecute(ArrayList<Stop> result) {
		// Copied before the sort below, so stops keeps the order the task returned.
		listener.clickListener.fragment.stops = (ArrayList<Stop>) result.clone();
		Collections.sort(result, new StopDistanceComparator(this));
		NearbyStopsFragment fragment = listener.clickListener.fragment;
		fragment.stopAdapter = new NearbyStopAdapter(fragment.d(), result);
		listener.clickListener.fragment.stopListView.setAdapter(listener.clickListener.fragment.stopAdapter);
		listener.clickListener.fragment.stopListView.setOnItemClickListener(new StopItemClickListener(this));		
		// The stop list appears only after this fade-out ends, through PushDownAnimationListener.
		Animation animation = AnimationUtils.loadAnimation(listener.clickListener.fragment.d(), R.anim.abc_fade_out); // fade out
		NearbyStopsFragment owner = listener.clickListener.fragment;
		c.a.b_2 query = owner.loader;
		query.a(owner.waitingLayout);
		query.b(8);
		((c.a.a_2) query).a(animation);
		animation.setAnimationListener(new PushDownAnimationListener(this));
    }
}
