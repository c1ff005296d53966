package net.zenlelix.t2c.tenbus.adapter;

import b.g.a.n;
import b.g.a.y;

import java.util.List;

/**
 * Pages and titles are matched by index, so pageTitles needs at least as many entries as
 * fragments.
 */
public class TabsPagerAdapter extends y {
    private final List fragments;
    private String[] pageTitles;

    public TabsPagerAdapter(n fm, List fragments, String[] pageTitles){
        super(fm);
        this.fragments = fragments;
        this.pageTitles = pageTitles;
    }

    @Override
    public b.g.a.h c(int position) {
        // Every element of fragments must be a b.g.a.h, or this cast throws.
        return (b.g.a.h) fragments.get(position);
    }

    @Override
    public int a() {
        return fragments.size();
    }

    @Override
    public CharSequence a(int position) {
        return pageTitles[position];
    }
}
