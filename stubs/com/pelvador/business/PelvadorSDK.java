// Stand-in for the Pelvador live-broadcast SDK (com.pelvador.business), which no registry serves
// here and whose live service cannot be reached from here: init() keeps the application context
// and the app key pair, setLogEnable() the log switch, login() reports the user logged in (as the
// Pelvador user of the same id) once init() has run, else fails.
package com.pelvador.business;

import android.content.Context;

import com.pelvador.business.data.UserInfo;
import com.pelvador.business.data.source.UserInfoDataSource;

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

    public static void login(String userId, String password, UserInfoDataSource.UserInfoCallback callback) {
        if (sContext == null || userId == null || userId.isEmpty()) {
            callback.onError(-1, "The SDK is not initialised, or no user is given");
        } else {
            callback.onSuccess(new UserInfo(userId));
        }
    }
}
