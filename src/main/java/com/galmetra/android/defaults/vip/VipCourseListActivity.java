package com.galmetra.android.defaults.vip;

import com.galmetra.android.defaults.square.ui.SquareModuleActivity;

/**
 * The new-course express (els_vip_course): its course list.
 */
public class VipCourseListActivity extends SquareModuleActivity {

    public VipCourseListActivity() {
        super("els_vip_course");
    }
}
