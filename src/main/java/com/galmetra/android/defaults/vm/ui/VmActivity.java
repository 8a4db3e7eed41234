package com.galmetra.android.defaults.vm.ui;

import com.galmetra.android.defaults.square.ui.SquareModuleActivity;

/**
 * The live video module (vm_user) of the app square.
 */
public class VmActivity extends SquareModuleActivity {

    public VmActivity() {
        super("vm_user");
    }
}
