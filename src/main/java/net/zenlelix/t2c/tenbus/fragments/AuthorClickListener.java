package net.zenlelix.t2c.tenbus.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Click listener for the author block: opens the author's page. The social blocks extend it with
 * their own page.
 */
class AuthorClickListener implements View.OnClickListener {
    final AboutFragment fragment;
    private final String page;

    AuthorClickListener(AboutFragment fragment) {
        this(fragment, "http://www.transit.example/");
    }

    AuthorClickListener(AboutFragment fragment, String page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(page)));
    }
}
