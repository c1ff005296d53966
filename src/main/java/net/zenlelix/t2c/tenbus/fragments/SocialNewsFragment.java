/*
 * Shows a list of social news items with an entry that opens a dialog for adding news.
 * onCreateView starts a SocialNewsLoadTask, whose completion creates the adapter and attaches it
 * to the list. refresh() starts a second load through SocialNewsRefreshTask; that load also
 * replaces the adapter once it finishes.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.fragment.app.Fragment;

import java.io.Serializable;

import net.zenlelix.t2c.R;
import net.zenlelix.t2c.tenbus.adapter.NewsAdapter;

public class SocialNewsFragment extends Fragment implements Serializable {
    /**
     * Remains null until a load task's onPostExecute assigns it.
     */
    public NewsAdapter adapter;
    public ListView listView;
    private View rootView;
    private LinearLayout addNewsLayout;
    SocialNewsFragment fragment;

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

        this.rootView = inflater.inflate(R.layout.socialnews_fragment, container, false);

        this.listView = (ListView) this.rootView.findViewById(R.id.fragmentNewsSocialList);
        this.addNewsLayout = (LinearLayout) this.rootView.findViewById(R.id.fragmentNewsAddNews);

        // A reference to this same instance.
        this.fragment = this;

        this.addNewsLayout.setOnClickListener(new OpenNewsDialogListener(this));
        // The load runs in the background; until it finishes, the list has no adapter.
        new SocialNewsLoadTask(this).execute();

		return this.rootView;
	}

    void refresh() {
        // The execute call returns at once, so the two lines below act on the current adapter; the
        // new data appears only when the task later installs a fresh adapter.
        new SocialNewsRefreshTask(this).execute();
        this.listView.invalidateViews();
        this.adapter.notifyDataSetChanged();
    }
}
