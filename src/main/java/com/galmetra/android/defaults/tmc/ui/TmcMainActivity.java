/*
 * Micro-course centre: a SquareModuleActivity that only passes the module code "els_course_center"
 * to its superclass.
 */
package com.galmetra.android.defaults.tmc.ui;

import com.galmetra.android.defaults.square.ui.SquareModuleActivity;

/**
 * The micro-course centre (els_course_center).
 */
public class TmcMainActivity extends SquareModuleActivity {

    public TmcMainActivity() {
        super("els_course_center");
    }
}
