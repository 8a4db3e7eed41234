/*
 * A settings screen with its own layout. It keeps the shared title and back arrow and adds a
 * log-out button that calls AppCommonUtil.logoutApp.
 */
package com.galmetra.android.defaults.me.ui;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.utils.AppCommonUtil;

/**
 * The system settings (the old me tab's entry): the log-out.
 */
public class MeSettingActivity extends MeEntryActivity {

    public MeSettingActivity() {
        super(R.string.me_setting_title, null);
    }

    @Override
    public int layoutId() {
        return R.layout.me_setting_activity;
    }

    @Override
    public void initView() {
        // Runs first so the title and back arrow are set. The null extra name keeps it away from
        // the detail view.
        super.initView();
        findViewById(R.id.me_setting_logout_btn).setOnClickListener(v -> AppCommonUtil.logoutApp(this));
    }
}
