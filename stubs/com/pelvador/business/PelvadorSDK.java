// Stand-in for the Pelvador live-broadcast SDK (com.pelvador.business), which no registry serves
// here and whose live service cannot be reached from here: init() keeps the application context
// and the app key pair, setLogEnable() the log switch.
package com.pelvador.business;

import android.content.Context;

public class PelvadorSDK {

    private static Context sContext;
    private static String sAppKey;
    private static String sAppSecretKey;
    private static boolean sLogEnable;

    private PelvadorSDK() {
    }

    public static void init(Context context, String appKey, String appSecretKey) {
        sContext = context.getApplicationContext();
        sAppKey = appKey;
        sAppSecretKey = appSecretKey;
    }

    public static void setLogEnable(boolean enable) {
        sLogEnable = enable;
    }
}
