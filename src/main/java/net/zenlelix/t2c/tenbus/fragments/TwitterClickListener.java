package net.zenlelix.t2c.tenbus.fragments;

/**
 * Click listener for the twitter block: opens its page.
 */
class TwitterClickListener extends AuthorClickListener {
    TwitterClickListener(AboutFragment fragment) {
        super(fragment, "https://twitter.com/tenbus");
    }
}
