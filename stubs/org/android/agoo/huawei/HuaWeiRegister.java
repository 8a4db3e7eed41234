// Stand-in for the Umeng Huawei push channel (org.android.agoo.huawei), which no registry serves
// here and whose device push service does not exist here: registering is a no-op.
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {

    private HuaWeiRegister() {
    }

    public static void register(Application application) {
    }
}
