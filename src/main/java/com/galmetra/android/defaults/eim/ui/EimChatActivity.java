/*
 * All behavior is inherited from SquareModuleActivity; this subclass only fixes the module key
 * "im_information_manager".
 */
package com.galmetra.android.defaults.eim.ui;

import com.galmetra.android.defaults.square.ui.SquareModuleActivity;

/**
 * The chat module (im_information_manager): conversations.
 */
public class EimChatActivity extends SquareModuleActivity {

    public EimChatActivity() {
        super("im_information_manager");
    }
}
