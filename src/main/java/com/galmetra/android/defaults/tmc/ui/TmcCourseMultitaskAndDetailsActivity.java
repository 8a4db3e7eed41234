/*
 * Screen for a micro-course still in progress: it reads the whole TimeMicroCourse from its intent,
 * puts the title in the bar and shows the progress as text.
 */
package com.galmetra.android.defaults.tmc.ui;

import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.tmc.domain.TimeMicroCourse;
import com.galmetra.lib.base.base.BaseActivity;

/**
 * A micro-course still in study: its title over the user's completed and total tasks.
 */
public class TmcCourseMultitaskAndDetailsActivity extends BaseActivity {

    @Override
    public int layoutId() {
        return R.layout.module_detail_activity;
    }

    @Override
    public void initView() {
        // The caller must put a TimeMicroCourse under the key "TimeMicroCourse"; without it course
        // is null and the next line throws. Progress is shown as completed over total, so 2 of 5
        // tasks reads "2/5".
        TimeMicroCourse course = (TimeMicroCourse) getIntent().getSerializableExtra("TimeMicroCourse");
        setActTitle(course.getCourseTitle());
        setLeftViewShowAndListener(R.drawable.ic_arrow_left_black, v -> onBackPressedSupport());
        ((TextView) findViewById(R.id.tvModuleDetail)).setText(
                course.getCompletedTaskCount() + "/" + course.getTaskCount());
    }
}
