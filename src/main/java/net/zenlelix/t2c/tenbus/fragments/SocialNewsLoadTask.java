/*
 * Once the news finishes loading, creates a NewsAdapter for the owning fragment and sets it on the
 * list, replacing any adapter it had.
 */
package net.zenlelix.t2c.tenbus.fragments;

import java.util.ArrayList;

import net.zenlelix.t2c.tenbus.adapter.NewsAdapter;
import net.zenlelix.t2c.tenbus.payload.NewsItem;
import net.zenlelix.t2c.tenbus.task.NewsLoadTask;

class SocialNewsLoadTask extends NewsLoadTask {
    final SocialNewsFragment owner;

    SocialNewsLoadTask(SocialNewsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected void onPostExecute(ArrayList<NewsItem> result) {
        this.owner.adapter = new NewsAdapter(this.owner.getActivity(), result);
        this.owner.listView.setAdapter(this.owner.adapter);
    }
}
