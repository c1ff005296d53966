/*
 * Hosts the news section as two tabs: social news and traffic information. onCreateView inflates
 * the pager layout and stores its root, and onViewCreated fills it. The two pages go to a
 * TabsPagerAdapter on the child fragment manager along with the titles in MainActivity.newsTabs.
 * The ViewPager is then bound to a tab strip that stretches its tabs across the width.
 */
package net.zenlelix.t2c.tenbus.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;

import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;

import java.util.List;
import java.util.Vector;

import net.zenlelix.t2c.R;
import net.zenlelix.t2c.tenbus.MainActivity;
import net.zenlelix.t2c.tenbus.adapter.TabsPagerAdapter;

public class SocialPagerFragment extends Fragment {
	private View rootView;
	private TabsPagerAdapter pagerAdapter;
	private ViewPager pager;
    /**
     * Entry count of MainActivity.newsTabs, the same array passed to the adapter as titles.
     */
    static final int tabCount = MainActivity.newsTabs.length;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        this.rootView = inflater.inflate(R.layout.viewpagernews, container, false);

        return this.rootView;
	}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Social news comes first, then traffic info; keep this order in step with
        // MainActivity.newsTabs.
        List<Fragment> pages = new Vector<Fragment>();
        pages.add(Fragment.instantiate(this.getActivity(),
                SocialNewsFragment.class.getName()));
        pages.add(Fragment.instantiate(this.getActivity(),
                TrafficInfoFragment.class.getName()));

        // The child fragment manager ties the lifecycle of both pages to this fragment.
        this.pagerAdapter = new TabsPagerAdapter(getChildFragmentManager(), pages, MainActivity.newsTabs);
        PagerSlidingTabStrip pagerTabs = (PagerSlidingTabStrip) this.rootView
                .findViewById(R.id.viewPagerNewsTabStrip);
        this.pager = (ViewPager) this.rootView
                .findViewById(R.id.viewPagerNewsPG);

        this.pager.setAdapter(this.pagerAdapter);
        pagerTabs.setShouldExpand(true);
        // The strip is bound only after the pager has an adapter, so it can read the pages.
        pagerTabs.setViewPager(this.pager);
    }

    @Override
    public void onViewStateRestored(Bundle outState) {
        super.onViewStateRestored(outState);
        // Redraws the hierarchy once restored view state has been applied.
        this.rootView.invalidate();
    }
}
