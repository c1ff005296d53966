/*
 * Opens AddNewsDialogFragment and passes the SocialNewsFragment's fragment field as the
 * serializable fg argument. The dialog casts that value back to SocialNewsFragment and refreshes
 * it after a successful post. The field must therefore hold a serializable SocialNewsFragment.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.os.Bundle;
import android.view.View;
import androidx.fragment.app.FragmentManager;

class OpenNewsDialogListener implements View.OnClickListener {
	final SocialNewsFragment fragment;

	OpenNewsDialogListener(SocialNewsFragment socialNewsFragment) {
		super();
		this.fragment = socialNewsFragment;
	}

	@Override
	public void onClick(View view) {
		FragmentManager fm = fragment.getActivity().getSupportFragmentManager();
		AddNewsDialogFragment addNews = new AddNewsDialogFragment();
		Bundle args = new Bundle();

		args.putSerializable("fg", fragment.fragment);

		addNews.setArguments(args);
		addNews.show(fm, "fragment_edit_name");
	}
}
