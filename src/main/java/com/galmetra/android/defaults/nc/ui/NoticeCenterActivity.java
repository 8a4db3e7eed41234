/*
 * Shows the notice-center title over the shared entry layout, with no detail text.
 */
package com.galmetra.android.defaults.nc.ui;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.me.ui.MeEntryActivity;

/**
 * The notice center (the old me tab's notice button).
 */
public class NoticeCenterActivity extends MeEntryActivity {

    public NoticeCenterActivity() {
        super(R.string.me_notice_center_title, null);
    }
}
