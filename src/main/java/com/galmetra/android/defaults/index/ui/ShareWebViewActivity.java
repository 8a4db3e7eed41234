/*
 * Uses the base activity's layout-and-init hooks: layoutId supplies the module detail layout and
 * initView fills it from the launching intent's "title" and "shareUrl" extras.
 */
package com.galmetra.android.defaults.index.ui;

import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.lib.base.base.BaseActivity;

/**
 * A shared link that opened the app (IndexActivity hands over the part after its "="): its title
 * over the shared id.
 */
public class ShareWebViewActivity extends BaseActivity {

    @Override
    public int layoutId() {
        return R.layout.module_detail_activity;
    }

    @Override
    public void initView() {
        setActTitle(getIntent().getStringExtra("title"));
        // The left icon's click calls onBackPressedSupport instead of finishing directly.
        setLeftViewShowAndListener(R.drawable.ic_arrow_left_black, v -> onBackPressedSupport());
        ((TextView) findViewById(R.id.tvModuleDetail)).setText(getIntent().getStringExtra("shareUrl"));
    }
}
