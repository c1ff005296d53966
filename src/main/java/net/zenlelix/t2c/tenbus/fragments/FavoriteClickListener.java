/*
 * Toggles the owning passage screen's stop and line between favorite and not favorite. Each click
 * updates the database, swaps the icon and flips the owner's isFavorite flag, which decides what
 * the next click does.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.view.View;

import net.zenlelix.t2c.R;
import net.zenlelix.t2c.tenbus.MainActivity;

class FavoriteClickListener implements View.OnClickListener {
    final PassageFragment owner;

    FavoriteClickListener(PassageFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        if (this.owner.isFavorite) {
        	MainActivity.database.removeFavorite(this.owner.stop, this.owner.lineNumber);
            // Once removed, the icon offers to add the favorite again.
            this.owner.favoriteIcon.setBackgroundResource(R.drawable.favorite_add);
            this.owner.isFavorite = false;
            return;
        }
        MainActivity.database.addFavorite(this.owner.stop, this.owner.lineNumber, this.owner.lineImageName);
        // Once added, the icon offers to remove it.
        this.owner.favoriteIcon.setBackgroundResource(R.drawable.favorite_del);
        this.owner.isFavorite = true;
    }
}
