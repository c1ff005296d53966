/*
 * Run on the UI thread after FavoriteNextBusCallback stores arrivals. It tells the favorites
 * adapter its data changed so the list redraws.
 */
package net.zenlelix.t2c.tenbus.fragments;

class NotifyAdapterRunnable implements Runnable {
	final FavoriteNextBusCallback owner;

	NotifyAdapterRunnable(FavoriteNextBusCallback favoriteNextBusCallback) {
		super();
		this.owner = favoriteNextBusCallback;
	}

	@Override
	public void run() {
		this.owner.fragment.adapter.notifyDataSetChanged();
		this.owner.fragment.adapter.notifyDataSetInvalidated();
	}
}
