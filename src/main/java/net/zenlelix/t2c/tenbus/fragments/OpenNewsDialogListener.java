package net.zenlelix.t2c.tenbus.fragments;

import android.os.Bundle;
import android.view.View;

class OpenNewsDialogListener implements View.OnClickListener {
	final SocialNewsFragment fragment;

	OpenNewsDialogListener(SocialNewsFragment socialNewsFragment) {
		super();
		this.fragment = socialNewsFragment;
	}

	@Override
	public void onClick(View view) {
		b.g.a.n fm = fragment.d().d();
		AddNewsDialogFragment addNews = new AddNewsDialogFragment();
		Bundle args = new Bundle();

		// fragment.fragment goes in as "fg"; AddNewsDialogFragment reads it back and casts it to
		// SocialNewsFragment.
		args.putSerializable("fg", fragment.fragment);

		addNews.m(args);
		addNews.a(fm, "fragment_edit_name");
	}
}
