package com.bridarel.langooo.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    private int currentPosition;
    private final List<Fragment> fragments = new ArrayList<>();

    public FragmentListPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * FragmentPagerAdapter calls getItem only when no fragment exists yet for the position. So
     * currentPosition records the last page created, not the page shown.
     */
    @Override
    public Fragment getItem(int position) {
        currentPosition = position;
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * After the adapter is attached to a ViewPager, adding a fragment needs notifyDataSetChanged.
     */
    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    /**
     * Returns the object's index in the fragment list, or POSITION_NONE if it is absent.
     * ViewPager reads a non-negative result as the object's new position.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = fragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }
}
