package com.galmetra.android.defaults.uc.util;

import com.galmetra.android.defaults.uc.domain.AppClientInfo;
import com.galmetra.android.mc.util.AppInfoUtil;

/**
 * Describes this app as a client of the server.
 */
public class AppClientInfoUtil {

    /**
     * A new AppClientInfo with the installed version and the Android OS flag "and"; the caller
     * adds what belongs to its request.
     */
    public static AppClientInfo getAppClientInfo() {
        AppClientInfo appClientInfo = new AppClientInfo();
        appClientInfo.setClientVersion(AppInfoUtil.getVersionName());
        appClientInfo.setOsFlag("and");
        return appClientInfo;
    }
}
