/*
 * Hosts the bike section as two tabs: a station list and a bike map. The view is inflated in
 * onCreateView and the pages are built in onViewCreated. The pages go into a ViewPager driven by a
 * TabsPagerAdapter that receives MainActivity.stationTabs as titles. The pager is then bound to a
 * tab strip that stretches its tabs across the width.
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

public class NewsPagerFragment extends Fragment {
	private View rootView;
    private TabsPagerAdapter pagerAdapter;
    private ViewPager pager;
    /**
     * Number of entries in MainActivity.stationTabs, which this fragment also passes to the
     * adapter.
     */
    static final int tabCount = MainActivity.stationTabs.length;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with no parent view, so the layout's root attributes are not resolved against
        // the container; attachToRoot false leaves attaching to the fragment manager.
        this.rootView = inflater.inflate(R.layout.viewpagernews, null,false);

		return this.rootView;
	}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The two pages are listed in tab order to match the titles in MainActivity.stationTabs.
        List<Fragment> pages = new Vector<Fragment>();
        pages.add(Fragment.instantiate(this.getActivity(),
                BikeStationsFragment.class.getName()));
        pages.add(Fragment.instantiate(this.getActivity(),BikeMapFragment.class.getName()));

        // The child fragment manager ties the pages to this fragment's lifecycle.
        this.pagerAdapter = new TabsPagerAdapter(getChildFragmentManager(), pages, MainActivity.stationTabs);
        PagerSlidingTabStrip pagerTabs = (PagerSlidingTabStrip) this.rootView
                .findViewById(R.id.viewPagerNewsTabStrip);
        this.pager = (ViewPager) this.rootView
                .findViewById(R.id.viewPagerNewsPG);

        this.pager.setAdapter(this.pagerAdapter);
        // setShouldExpand makes the tabs share the strip's full width instead of sizing to their
        // titles.
        pagerTabs.setShouldExpand(true);
        pagerTabs.setViewPager(this.pager);
    }

    @Override
    public void onViewStateRestored(Bundle outState) {
        super.onViewStateRestored(outState);
        // Redraws the hierarchy after the restored view state has been applied.
        this.rootView.invalidate();
    }
}
