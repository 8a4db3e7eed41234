package com.galmetra.android.defaults.els.ui;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;
import com.galmetra.lib.base.base.BaseActivity;

/**
 * Downloading a course's items: its plainest form, the course's title over an empty page (the
 * download pages are written with the downloads).
 */
public class ElsDownloadNewActivity extends BaseActivity {

    @Override
    public int layoutId() {
        return R.layout.square_module_activity;
    }

    @Override
    public void initView() {
        ElsCourseInfo courseInfo = (ElsCourseInfo) getIntent().getSerializableExtra("courseInfo");
        setActTitle(courseInfo == null ? "" : courseInfo.getCourseTitle());
        setLeftViewShowAndListener(R.drawable.ic_arrow_left_black, v -> onBackPressedSupport());
    }
}
