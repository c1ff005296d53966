package net.zenlelix.t2c.tenbus.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Click listener for the facebook block: opens its page.
 */
class FacebookClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    FacebookClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/tenbus")));
    }
}
