/*
 * A base for simple entry screens that all share one layout. A subclass passes its title resource
 * and, optionally, the name of an intent extra whose text fills the detail view. initView sets the
 * title, puts in a back arrow and, when an extra name was given, copies that extra's text into the
 * page.
 */
package com.galmetra.android.defaults.me.ui;

import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.lib.base.base.BaseActivity;

/**
 * An entry of the old me tab that has no screen of its own on this device: its title over what its
 * caller hands it (the extra named by detailExtra, if any).
 */
public abstract class MeEntryActivity extends BaseActivity {

    /**
     * A string resource id, resolved by setActTitle.
     */
    private final int titleId;
    /**
     * When null, the detail view is never looked up, so a subclass with its own layout need not
     * contain it.
     */
    private final String detailExtra;

    protected MeEntryActivity(int titleId, String detailExtra) {
        this.titleId = titleId;
        this.detailExtra = detailExtra;
    }

    @Override
    public int layoutId() {
        return R.layout.module_detail_activity;
    }

    @Override
    public void initView() {
        setActTitle(titleId);
        setLeftViewShowAndListener(R.drawable.ic_arrow_left_black, v -> onBackPressedSupport());
        if (detailExtra != null) {
            ((TextView) findViewById(R.id.tvModuleDetail)).setText(getIntent().getStringExtra(detailExtra));
        }
    }
}
