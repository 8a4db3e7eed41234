/*
 * Serves a fixed list of fragments to a ViewPager by index; the list's order and size set the
 * pages.
 */
package com.galmetra.android.defaults.els.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of a course's detail screen, in the order given.
 */
public class ElsDetailPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public ElsDetailPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        // Only the shown page is resumed while the others stay started, so a page's onResume runs
        // each time it becomes current.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
