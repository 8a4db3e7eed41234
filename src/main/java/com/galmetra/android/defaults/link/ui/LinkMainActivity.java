/*
 * Square module screen fixed to the module key link_link, which it passes to
 * SquareModuleActivity's constructor; everything else is inherited.
 */
package com.galmetra.android.defaults.link.ui;

import com.galmetra.android.defaults.square.ui.SquareModuleActivity;

/**
 * The video meeting module (link_link).
 */
public class LinkMainActivity extends SquareModuleActivity {

    public LinkMainActivity() {
        super("link_link");
    }
}
