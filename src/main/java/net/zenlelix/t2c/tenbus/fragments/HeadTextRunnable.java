/*
 * Runs on the UI thread after a refresh load. When any line is shown, it puts the first displayed
 * line's wait text, followed by " !", in the header. It ends the pull-to-refresh spinner in every
 * case.
 */
package net.zenlelix.t2c.tenbus.fragments;

class HeadTextRunnable implements Runnable {
    final NextBusCallback callback;

    HeadTextRunnable(NextBusCallback nextBusCallback) {
        callback = nextBusCallback;
    }

    @Override
    public void run() {
        if (!callback.fragment.displayedLines.isEmpty())
            callback.fragment.headText.setText(callback.fragment.displayedLines.get(0).getWaitText() + " !");
        callback.fragment.refreshLayout.setRefreshComplete();
    }
}
