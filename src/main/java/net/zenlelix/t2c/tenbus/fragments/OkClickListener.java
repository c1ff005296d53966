package net.zenlelix.t2c.tenbus.fragments;

import android.content.DialogInterface;

/**
 * Click listener for changelog fragment OK button
 *
 */
class OkClickListener implements DialogInterface.OnClickListener {
    final ChangelogDialogFragment fragment;

    /**
     * Clicking OK runs no code here; an AlertDialog button already dismisses its dialog by
     * default.
     */
    OkClickListener(ChangelogDialogFragment fragment) {
    	super();
        this.fragment = fragment;
    }

    /*
     * (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
