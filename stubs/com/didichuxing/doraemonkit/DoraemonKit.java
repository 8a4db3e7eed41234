// Stand-in for DoraemonKit (com.didichuxing.doraemonkit), the in-app debug tool panel: the served
// dokitx artifact's resources need Android-SpinKit, which no registry serves here, so the tool is
// out of the build. install() therefore adds no debug panel.
package com.didichuxing.doraemonkit;

import android.app.Application;

public class DoraemonKit {

    private DoraemonKit() {
    }

    /** Would attach the debug tool panel for the given product id; the tool is not in this build. */
    public static void install(Application app, String productId) {
    }
}
