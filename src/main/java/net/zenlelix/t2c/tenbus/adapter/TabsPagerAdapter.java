/*
 * Feeds a view pager from a fixed list of fragments and a parallel array of tab titles, both kept
 * by reference from the constructor. The page count comes from the fragment list, so pageTitles
 * needs at least that many entries or getPageTitle throws on the extra pages.
 */
package net.zenlelix.t2c.tenbus.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabsPagerAdapter extends FragmentPagerAdapter {
    /**
     * This is a raw List, so element types are only checked when getItem casts them.
     */
    private final List fragments;
    private String[] pageTitles;

    public TabsPagerAdapter(FragmentManager fm, List fragments, String[] pageTitles){
        super(fm);
        this.fragments = fragments;
        this.pageTitles = pageTitles;
    }

    @Override
    public Fragment getItem(int position) {
        // Every element of fragments must be a Fragment, or this cast throws.
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }
}
