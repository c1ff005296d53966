package net.zenlelix.t2c.tenbus.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Click listener for the twitter block: opens its page.
 */
class TwitterClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    TwitterClickListener(AboutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/tenbus")));
    }
}
