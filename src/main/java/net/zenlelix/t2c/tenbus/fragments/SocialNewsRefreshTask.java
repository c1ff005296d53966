/*
 * Runs when the news is reloaded by refresh(); on completion it installs a new adapter with the
 * fresh items.
 */
package net.zenlelix.t2c.tenbus.fragments;

import java.util.ArrayList;

import net.zenlelix.t2c.tenbus.adapter.NewsAdapter;
import net.zenlelix.t2c.tenbus.payload.NewsItem;
import net.zenlelix.t2c.tenbus.task.NewsLoadTask;

class SocialNewsRefreshTask extends NewsLoadTask {
    final SocialNewsFragment owner;

    SocialNewsRefreshTask(SocialNewsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected void onPostExecute(ArrayList<NewsItem> result) {
        this.owner.adapter = new NewsAdapter(this.owner.getActivity(), result);
        this.owner.listView.setAdapter(this.owner.adapter);
    }
}
