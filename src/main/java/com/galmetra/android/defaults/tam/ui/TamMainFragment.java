/*
 * Opens the "tam_activity_manage" square module's titled empty page.
 */
package com.galmetra.android.defaults.tam.ui;

import com.galmetra.android.defaults.square.ui.SquareModuleActivity;

/**
 * The offline activities module (tam_activity_manage). Its callers start it as a screen, with an
 * Intent, so it is an activity.
 */
public class TamMainFragment extends SquareModuleActivity {

    public TamMainFragment() {
        super("tam_activity_manage");
    }
}
