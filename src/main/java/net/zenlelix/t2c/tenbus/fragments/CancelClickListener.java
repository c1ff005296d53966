/*
 * Closes the news dialog without posting when its cancel button is tapped, using the dialog the
 * fragment saved in onCreateView.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final AddNewsDialogFragment owner;

	CancelClickListener(AddNewsDialogFragment addNewsDialogFragment) {
		super();
		this.owner = addNewsDialogFragment;
	}

	@Override
	public void onClick(View v) {
		this.owner.dialog.dismiss();
	}

}
