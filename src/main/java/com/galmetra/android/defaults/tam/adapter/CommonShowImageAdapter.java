/*
 * Adapts a picture list to a pager with one fragment per page, and gathers all of one update's
 * adds and removes into a single fragment transaction. instantiateItem() and destroyItem() only
 * record their change in the transaction that pending() opens. finishUpdate() commits that
 * transaction at once and clears it, so every pager update starts with a fresh transaction.
 */
package com.galmetra.android.defaults.tam.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galmetra.android.defaults.tam.ui.CommonShowBigImageAppFragment;

import java.util.List;

/**
 * The pages of a big-picture pager: one {@link CommonShowBigImageAppFragment} per picture of the
 * list, added to the screen's fragments as the pager asks for them and removed when it lets them go.
 */
public class CommonShowImageAdapter extends PagerAdapter {

    private final FragmentManager manager;
    private final List<String> urls;
    private final boolean saveImg;
    private final boolean deleteImage;
    /**
     * Open from the first add or remove of an update until finishUpdate(), and null the rest of
     * the time.
     */
    private FragmentTransaction transaction;

    public CommonShowImageAdapter(FragmentManager manager, List<String> urls, boolean saveImg, boolean deleteImage) {
        this.manager = manager;
        this.urls = urls;
        this.saveImg = saveImg;
        this.deleteImage = deleteImage;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the pager shows no pages.
        return urls == null ? 0 : urls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment page = CommonShowBigImageAppFragment.newInstance(urls.get(position), saveImg, deleteImage);
        // The fragment is added under the pager's id, so the pager must have one. The page's view
        // exists only after finishUpdate() commits.
        pending().add(container.getId(), page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        pending().remove((Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // commitNow applies the changes at once, so the page views exist before the pager
            // checks them with isViewFromObject(). Allowing state loss lets the commit go through
            // even after the screen's state has been saved.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page's view is its fragment's root view, which the pager compares with the child view
        // it holds.
        return ((Fragment) object).getView() == view;
    }

    private FragmentTransaction pending() {
        if (transaction == null) {
            transaction = manager.beginTransaction();
        }
        return transaction;
    }
}
