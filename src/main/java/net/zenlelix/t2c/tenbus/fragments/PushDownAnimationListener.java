package net.zenlelix.t2c.tenbus.fragments;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import net.zenlelix.t2c.R;

/**
 * Registered on the fade-out in StopsLoadTask. When that animation ends, the stop list is animated
 * in with push_down_in.
 */
class PushDownAnimationListener implements Animation.AnimationListener {
	final StopsLoadTask task;

    PushDownAnimationListener(StopsLoadTask stopsloadtask) {
    	task = stopsloadtask;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
    	 Animation pushDown = AnimationUtils.loadAnimation(task.listener.clickListener.fragment.d(), R.anim.push_down_in);
         NearbyStopsFragment fragment = task.listener.clickListener.fragment;
         c.a.b_2 query = fragment.loader;
         query.a(fragment.stopListView);
         query.b(0);
         ((c.a.a_2) query).a(pushDown);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {     
    }
}
