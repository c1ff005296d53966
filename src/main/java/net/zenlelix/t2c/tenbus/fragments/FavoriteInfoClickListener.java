/*
 * Reacts to a tap on the favorites info panel, which FavoritesFragment hides only when favorites
 * exist. It smoothly switches the static ArretPagerFragment pager to page 1.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.view.View;

/**
 * Click listener for favorite info panel
 *
 */
class FavoriteInfoClickListener implements View.OnClickListener {
    final FavoritesFragment fragment;

    FavoriteInfoClickListener(FavoritesFragment fragment) {
    	super();
        this.fragment = fragment;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        ArretPagerFragment.pager.setCurrentItem(1, true);
    }

}
