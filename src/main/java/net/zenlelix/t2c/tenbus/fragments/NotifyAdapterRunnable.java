package net.zenlelix.t2c.tenbus.fragments;

/**
 * Posted through runOnUiThread so adapter notifications run on the UI thread.
 */
class NotifyAdapterRunnable implements Runnable {
	final NextBusCallback2 owner;

	NotifyAdapterRunnable(NextBusCallback2 nextBusCallback2) {
		super();
		this.owner = nextBusCallback2;
	}

	@Override
	public void run() {
		this.owner.fragment.adapter.notifyDataSetChanged();
		this.owner.fragment.adapter.notifyDataSetInvalidated();
	}
}
