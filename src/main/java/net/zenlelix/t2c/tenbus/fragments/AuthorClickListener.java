package net.zenlelix.t2c.tenbus.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Click listener for the author block: opens its page.
 */
class AuthorClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    AuthorClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.transit.example/")));
    }
}
