/*
 * All behaviour comes from SquareModuleActivity; this class only passes it the module key
 * "tam_activity_manage".
 */
package com.galmetra.android.defaults.dis.ui;

import com.galmetra.android.defaults.square.ui.SquareModuleActivity;

/**
 * The offline activities of the DISCOVER tab, part of the activity management module.
 */
public class DisOfflineActivity extends SquareModuleActivity {

    public DisOfflineActivity() {
        super("tam_activity_manage");
    }
}
