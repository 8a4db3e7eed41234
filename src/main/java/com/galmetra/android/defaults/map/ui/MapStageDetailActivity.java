/*
 * Shows a stage as four lines of text in the module detail layout under a back arrow: the intent's
 * PROJECT_ID, STAGE_ID, PROCESS and MOBILE_MAP_TEMPLATE extras. An extra that was never put reads
 * as null, and string concatenation writes it as the text null.
 */
package com.galmetra.android.defaults.map.ui;

import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.lib.base.base.BaseActivity;

/**
 * A stage of a study map, opened from the map's page: the map project, the stage, the user's
 * progress in it and the map's mobile template.
 */
public class MapStageDetailActivity extends BaseActivity {

    @Override
    public int layoutId() {
        return R.layout.module_detail_activity;
    }

    @Override
    public void initView() {
        setActTitle(R.string.map_stage_detail);
        setLeftViewShowAndListener(R.drawable.ic_arrow_left_black, v -> onBackPressedSupport());
        ((TextView) findViewById(R.id.tvModuleDetail)).setText(getIntent().getStringExtra("PROJECT_ID")
                + "\n" + getIntent().getStringExtra("STAGE_ID")
                + "\n" + getIntent().getStringExtra("PROCESS")
                + "\n" + getIntent().getStringExtra("MOBILE_MAP_TEMPLATE"));
    }
}
