/*
 * Hosts the home page in a FrameLayout created in code, giving it a view id that survives
 * recreation and adding HomeIndexFragment into it only on first creation.
 */
package com.galmetra.android.defaults.home.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galmetra.biz.home.ui.HomeIndexFragment;

/**
 * The HOME tab of the old tab host IndexActivity: it shows the app's home page (HomeIndexFragment,
 * the HOME tab of IndexTabActivity) inside it.
 */
public class HomeFragment extends Fragment {

    /** Whether the company's course pages carry a watermark (MainApplication.setIsOpenWaterMark). */
    public static boolean openWaterMark = false;

    /**
     * Bundle key for pageId, so the container id survives configuration changes and process death.
     */
    private static final String KEY_PAGE_ID = "home_page_id";

    /** The id of the container that holds the home page, kept across recreation. */
    private int pageId;

    /** The host that colours the status bar as the home page scrolls. */
    public interface StatusBarSet {
        void setStatusBarWithScroll(int l, int t, int oldl, int oldt);
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout page = new FrameLayout(inflater.getContext());
        // The id must stay the same: on recreation the child fragment manager puts the restored
        // HomeIndexFragment back into the container with the id it was added under.
        if (pageId == 0 && savedInstanceState != null) {
            pageId = savedInstanceState.getInt(KEY_PAGE_ID);
        }
        // generateViewId never returns 0, so 0 always means no id has been chosen yet.
        if (pageId == 0) {
            pageId = View.generateViewId();
        }
        page.setId(pageId);
        return page;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_PAGE_ID, pageId);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // After recreation the restored child already exists; adding again would put a second copy
        // on top.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(view.getId(), new HomeIndexFragment()).commit();
        }
    }
}
