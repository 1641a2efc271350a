/*
 * Backs a ViewPager with an array of fragments supplied by the caller; the page count is the
 * array's length. The array is kept as given, not copied, so replacing its elements changes the
 * pages.
 */
package cn.elretix.smartgym.ui.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pager adapter over a fixed array of fragments: page i shows fragments[i].
 */
public class FragmentsPageAdapter extends FragmentPagerAdapter {

    private final Fragment[] fragments;

    public FragmentsPageAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The position runs from 0 to length-1 and is supplied by the pager.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
