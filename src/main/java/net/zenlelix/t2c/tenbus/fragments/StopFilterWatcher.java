/*
 * Starts a new search for every edit of the search box; each search's result replaces the owner
 * fragment's stop list.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Search box listener: each change of the text searches the stops again.
 */
class StopFilterWatcher implements TextWatcher {
    final StopListFragment owner;

    StopFilterWatcher(StopListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every keystroke starts its own task with the whole current text, so several may run at
        // once and finish in any order.
        new StopFilterTask(this).execute(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
