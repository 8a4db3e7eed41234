package com.galmetra.android.defaults.me.ui;

import com.galmetra.android.defaults.R;

/**
 * The system settings (the old me tab's entry).
 */
public class MeSettingActivity extends MeEntryActivity {

    public MeSettingActivity() {
        super(R.string.me_setting_title, null);
    }
}
