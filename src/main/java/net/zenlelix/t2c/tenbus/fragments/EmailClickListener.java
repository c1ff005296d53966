/*
 * Opens a chooser for composing an email to the support address with a preset subject and
 * greeting, started from the About fragment it holds.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.content.Intent;
import android.view.View;

/**
 * Click listener for email button
 *
 */
class EmailClickListener implements View.OnClickListener {
    final AboutFragment fragment;

    EmailClickListener(AboutFragment fragment) {
    	super();
        this.fragment = fragment;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
	
	    Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
	    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"support@transit.example"});
	    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "[TENBUS] - Application Mobile");
	    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Bonjour, ");
	    // The message/rfc822 type narrows the chooser to apps that handle email, and createChooser
	    // shows the picker even when a default app exists.
	    emailIntent.setType("message/rfc822");
	    fragment.startActivity(Intent.createChooser(emailIntent, "Envoyez à Tenbus"));

    }

}
