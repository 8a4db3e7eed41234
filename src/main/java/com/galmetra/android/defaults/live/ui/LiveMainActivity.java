/*
 * Shows the company's lives in four tabs, replacing the container's fragment with a new list
 * fragment on each tab tap. The chosen tab index is kept in mTab and saved in the instance state,
 * so a recreated screen reopens the same tab. It also asks the presenter, with the session id,
 * whether the user may create lives.
 */
package com.galmetra.android.defaults.live.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseMVPActivity;
import com.galmetra.android.defaults.live.presenter.LiveMainPresenter;
import com.galmetra.android.defaults.live.view.LiveMainView;

/**
 * The lives of the company in four tabs: coming, live now, finished and replays, each a list
 * fragment that opens a live's detail.
 */
public class LiveMainActivity extends BaseMVPActivity<LiveMainPresenter> implements LiveMainView {

    /**
     * The array order is the tab index used by showTab: coming, live now, finished, replays.
     */
    private static final int[] TAB_IDS = {R.id.live_main_tab_will, R.id.live_main_tab_living,
            R.id.live_main_tab_finish, R.id.live_main_tab_vod};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_main);
        initFinishBtn(R.id.return_btn);
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Copied into a final local so each listener keeps its own index.
            final int tab = i;
            findViewById(TAB_IDS[i]).setOnClickListener(v -> showTab(tab));
        }
        // Restores the saved tab after recreation, otherwise starts on coming.
        showTab(savedInstanceState == null ? 0 : savedInstanceState.getInt("tab"));
        // The config name canCreateLive tells the server which permission to check.
        mPresenter.isCanCreateActivity(MainApplication.getSessionId(), "canCreateLive");
    }

    private int mTab;

    /**
     * Shows the list of the tab (0 coming, 1 live now, 2 finished, 3 replays).
     */
    private void showTab(int tab) {
        mTab = tab;
        // Only the tapped tab's label is marked selected.
        for (int i = 0; i < TAB_IDS.length; i++) {
            ((TextView) findViewById(TAB_IDS[i])).setSelected(i == tab);
        }
        Fragment fragment;
        switch (tab) {
            case 1:
                fragment = LiveBroadcastFragment.newInstance();
                break;
            case 2:
                fragment = LiveFinishFragment.newInstance();
                break;
            case 3:
                fragment = LiveVodCutFragment.newInstance();
                break;
            // Covers tab 0 and any index outside 1 to 3.
            default:
                fragment = LiveWillFragment.newInstance();
                break;
        }
        // A new fragment replaces the old one every time, even when the same tab is tapped again,
        // so its list starts over.
        getSupportFragmentManager().beginTransaction().replace(R.id.live_main_container, fragment).commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate to reopen the same tab.
        outState.putInt("tab", mTab);
    }

    @Override
    protected LiveMainPresenter initPresenter() {
        return new LiveMainPresenter(this);
    }
}
