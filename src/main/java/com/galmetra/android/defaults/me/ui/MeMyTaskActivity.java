/*
 * Shows the novice-task title over the shared entry layout, with no detail text.
 */
package com.galmetra.android.defaults.me.ui;

import com.galmetra.android.defaults.R;

/**
 * My novice tasks (the old me tab's entry).
 */
public class MeMyTaskActivity extends MeEntryActivity {

    public MeMyTaskActivity() {
        super(R.string.me_my_task_title, null);
    }
}
