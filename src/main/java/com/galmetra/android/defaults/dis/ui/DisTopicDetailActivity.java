/*
 * Builds the screen through BaseActivity's layoutId and initView hooks, showing a fixed title and
 * the raw topicId text.
 */
package com.galmetra.android.defaults.dis.ui;

import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.lib.base.base.BaseActivity;

/**
 * A discussion topic of the colleague community (a home extension-bar item): the tree holds no
 * topic screen, so its title over the "topicId" its caller passes.
 */
public class DisTopicDetailActivity extends BaseActivity {

    @Override
    public int layoutId() {
        return R.layout.module_detail_activity;
    }

    @Override
    public void initView() {
        setActTitle(R.string.dis_topic_detail_title);
        // The back arrow goes through onBackPressedSupport rather than finish. A missing topicId
        // extra gives null, which the TextView shows as empty.
        setLeftViewShowAndListener(R.drawable.ic_arrow_left_black, v -> onBackPressedSupport());
        ((TextView) findViewById(R.id.tvModuleDetail)).setText(getIntent().getStringExtra("topicId"));
    }
}
