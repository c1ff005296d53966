package net.zenlelix.t2c.tenbus.fragments;

/**
 * Click listener for the facebook block: opens its page.
 */
class FacebookClickListener extends AuthorClickListener {
    FacebookClickListener(AboutFragment fragment) {
        super(fragment, "https://www.facebook.com/tenbus");
    }
}
