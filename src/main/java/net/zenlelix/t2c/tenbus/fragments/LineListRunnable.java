/*
 * Runs on the UI thread after each successful load and adds a row for every entry of
 * fragment.lines that addLines accepts.
 */
package net.zenlelix.t2c.tenbus.fragments;

class LineListRunnable implements Runnable {

    final NextBusCallback callback;

    LineListRunnable(NextBusCallback nextBusCallback) {
        callback = nextBusCallback;
    }

    @Override
    public void run() {
        callback.fragment.addLines(callback.fragment.lines);
    }
}
