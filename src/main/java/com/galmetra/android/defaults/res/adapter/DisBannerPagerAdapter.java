/*
 * Adds nothing to ElsDetailPagerAdapter: it passes the fragment manager and the banner fragments
 * straight through, so paging works as on the course page.
 */
package com.galmetra.android.defaults.res.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galmetra.android.defaults.els.adapter.ElsDetailPagerAdapter;

import java.util.List;

/**
 * The banner pages of the DISCOVER tab, in the order given (a pager of fragments, like the course
 * page's).
 */
public class DisBannerPagerAdapter extends ElsDetailPagerAdapter {

    public DisBannerPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager, fragments);
    }
}
