// Stand-in for the Umeng Xiaomi push channel (org.android.agoo.xiaomi), which no registry serves
// here and whose device push service does not exist here: registering is a no-op.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {

    private MiPushRegistar() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
