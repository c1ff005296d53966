/*
 * Starts a PdfLinkLoadTask on click; the task later opens the timetable PDFs.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.view.View;

class PdfButtonClickListener implements View.OnClickListener {
    final PassageFragment owner;

    PdfButtonClickListener(PassageFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        new PdfLinkLoadTask(this).execute();
    }
}
