/*
 * StopsLoadTask attaches this to the fade-out of the waiting message. When that fade ends, it
 * makes the nearby stop list visible and plays push_down_in on it through the fragment's AQuery
 * loader. It reaches the fragment through the task, that task's location listener and the click
 * listener.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.androidquery.AQuery;

import net.zenlelix.t2c.R;

class PushDownAnimationListener implements Animation.AnimationListener {
	final StopsLoadTask task;

    PushDownAnimationListener(StopsLoadTask stopsLoadTask) {
    	task = stopsLoadTask;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
    	 Animation pushDown = AnimationUtils.loadAnimation(task.listener.clickListener.fragment.getActivity(), R.anim.push_down_in);
         NearbyStopsFragment fragment = task.listener.clickListener.fragment;
         AQuery query = fragment.loader;
         query.id(fragment.stopListView);
         query.visibility(View.VISIBLE);
         query.animate(pushDown);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {     
    }
}
