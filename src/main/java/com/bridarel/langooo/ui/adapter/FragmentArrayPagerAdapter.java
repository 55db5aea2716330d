/*
 * Pages a ViewPager through a list of fragments supplied by the caller, reading the count and each
 * item straight from that list.
 */
package com.bridarel.langooo.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentArrayPagerAdapter extends FragmentPagerAdapter {
    /**
     * Kept by reference, so later changes to the caller's list change what getCount and getItem
     * report.
     */
    ArrayList<Fragment> fragments;
    public FragmentArrayPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
