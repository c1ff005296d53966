/*
 * Clears the owning callback fragment's rows and line lists, then installs a copy of the new
 * lines.
 */
package net.zenlelix.t2c.tenbus.fragments;

import java.util.ArrayList;

class ListUpdateRunnable implements Runnable {
    final NextBusCallback owner;
    final ArrayList newLines;

    ListUpdateRunnable(NextBusCallback owner, ArrayList newLines) {
        this.owner = owner;
        this.newLines = newLines;
    }

    public void run() {
        this.owner.fragment.stopListLayout.removeAllViews();
        this.owner.fragment.lines.clear();
        this.owner.fragment.displayedLines.clear();
        // A shallow clone, so later changes to newLines do not change the fragment's list.
        this.owner.fragment.lines = (ArrayList) this.newLines.clone();
    }
}
