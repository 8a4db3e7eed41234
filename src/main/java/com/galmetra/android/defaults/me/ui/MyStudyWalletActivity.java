/*
 * Shows the purchases title over the shared entry layout, with no detail text.
 */
package com.galmetra.android.defaults.me.ui;

import com.galmetra.android.defaults.R;

/**
 * My purchases (the old me tab's entry).
 */
public class MyStudyWalletActivity extends MeEntryActivity {

    public MyStudyWalletActivity() {
        super(R.string.me_my_purchase_title, null);
    }
}
