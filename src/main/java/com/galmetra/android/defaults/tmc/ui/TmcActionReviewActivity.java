/*
 * Screen for a finished micro-course. It shows the "courseName" extra as its title and the
 * "courseId" extra as its only text, in the shared module detail layout.
 */
package com.galmetra.android.defaults.tmc.ui;

import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.lib.base.base.BaseActivity;

/**
 * The results of a micro-course whose tasks are all completed: its name over its id.
 */
public class TmcActionReviewActivity extends BaseActivity {

    @Override
    public int layoutId() {
        // Shares this layout with TmcCourseMultitaskAndDetailsActivity, which fills the same
        // tvModuleDetail view with different text.
        return R.layout.module_detail_activity;
    }

    @Override
    public void initView() {
        setActTitle(getIntent().getStringExtra("courseName"));
        setLeftViewShowAndListener(R.drawable.ic_arrow_left_black, v -> onBackPressedSupport());
        ((TextView) findViewById(R.id.tvModuleDetail)).setText(getIntent().getStringExtra("courseId"));
    }
}
