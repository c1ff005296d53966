package net.zenlelix.t2c.tenbus.fragments;

import android.view.View;

import net.zenlelix.t2c.tenbus.MainActivity;
import net.zenlelix.t2c.tenbus.model.Favorite;
import net.zenlelix.t2c.tenbus.model.Stop;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * PullToRefresh listener for refreshing favorites
 * 
 *
 */
class FavoritesRefreshListener implements OnRefreshListener {
	final FavoritesFragment fragment;

	FavoritesRefreshListener(FavoritesFragment favoritesFragment) {
		super();
		this.fragment = favoritesFragment;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see OnRefreshListener#onRefreshStarted(android.view.View)
	 */
	@Override
	public void onRefreshStarted(View view) {
		// Reload every favorite stop and its next buses
		if (!this.fragment.favorites.isEmpty()) {
			// Stops are rebuilt in favorites order so rows stay aligned with favorites; with no
			// favorites the list is left untouched.
			fragment.stops.clear();
			for (Favorite favorite : fragment.favorites) {
				Stop stop = MainActivity.database.findStopWithExtras(favorite.getStopId(), favorite.getDistanceText(), favorite.getDurationText());
				// Only starts an asynchronous request; times reach the adapter later through
				// FavoriteNextBusCallback.
				fragment.fetchNextBuses(stop);
				fragment.stops.add(stop);
			}

			// Adapter is set again so rows redraw from the rebuilt stops.
			fragment.listView.setAdapter(fragment.adapter);

			fragment.adapter.notifyDataSetChanged();
			fragment.adapter.notifyDataSetInvalidated();
			fragment.listView.invalidate();
			fragment.listView.invalidateViews();

			fragment.pullToRefresh.setRefreshComplete();
		}
	}
}
