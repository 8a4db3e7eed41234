/*
 * Gives a subclass a titled, empty screen for its square module. The subclass passes its app code
 * up from its no-argument constructor, and initView() sets the page title and wires the back
 * arrow.
 */
package com.galmetra.android.defaults.square.ui;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.square.util.MobileAppUtil;
import com.galmetra.lib.base.base.BaseActivity;

/**
 * A module of the app square that has no screen of its own on this device yet: its title (the
 * "model_name" extra, else the module's default name) over an empty page.
 */
public abstract class SquareModuleActivity extends BaseActivity {

    /**
     * Fixed for each subclass and used only to find the default title when no "model_name" extra
     * came in.
     */
    private final String appCode;

    protected SquareModuleActivity(String appCode) {
        this.appCode = appCode;
    }

    @Override
    public int layoutId() {
        return R.layout.square_module_activity;
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("model_name");
        // An empty "model_name" is still used as the title. Only a missing one falls back to the
        // default name.
        setActTitle(title == null ? MobileAppUtil.getAppDefaultName(appCode) : title);
        setLeftViewShowAndListener(R.drawable.ic_arrow_left_black, v -> onBackPressedSupport());
    }
}
