/*
 * Shows the "see" square module's empty page under a title taken from the string resources.
 */
package com.galmetra.android.defaults.see.ui;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.square.ui.SquareModuleActivity;

/**
 * The AR screen of the DISCOVER tab ("enter_from" names the caller); its camera view has no
 * module on this device, so it shows its title over an empty page.
 */
public class SeeMainActivity extends SquareModuleActivity {

    public SeeMainActivity() {
        super("see");
    }

    @Override
    public void initView() {
        super.initView();
        // This runs after the base class has set its title, so this string replaces both the
        // "model_name" extra and the module's default name.
        setActTitle(getString(R.string.see_main_title));
    }
}
