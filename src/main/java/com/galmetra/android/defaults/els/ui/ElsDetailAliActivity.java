package com.galmetra.android.defaults.els.ui;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;
import com.galmetra.lib.base.base.BaseActivity;

/**
 * The player of an online video course (ONLINEVIDEOCOURSE): its plainest form, the course's
 * title over an empty page; going back returns OTHERACTIVITY to the course page.
 */
public class ElsDetailAliActivity extends BaseActivity {

    @Override
    public int layoutId() {
        return R.layout.square_module_activity;
    }

    @Override
    public void initView() {
        ElsCourseInfo courseInfo = (ElsCourseInfo) getIntent().getSerializableExtra("courseInfo");
        setActTitle(courseInfo == null ? "" : courseInfo.getCourseTitle());
        setLeftViewShowAndListener(R.drawable.ic_arrow_left_black, v -> onBackPressedSupport());
        setResult(ElsDetailNewActivity.OTHERACTIVITY);
    }
}
