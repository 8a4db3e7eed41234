/*
 * Hands the app's Polyv id and secret to the live SDK client on the first init call only. Because
 * init is synchronized with the initialized flag, even concurrent first calls set them once.
 */
package com.easefun.polyv.cloudclassdemo;

import com.easefun.polyv.cloudclass.config.PolyvLiveSDKClient;
import com.galmetra.lib.base.constant.CommonConstant;

/**
 * Sets up the Polyv cloud-class (watching) SDK with the app's Polyv account, once.
 */
public class PolyvCloudClassApp {

    private static boolean initialized;

    private PolyvCloudClassApp() {
    }

    public static synchronized void init() {
        if (!initialized) {
            PolyvLiveSDKClient.getInstance().setAppIdSecret(CommonConstant.POLYV_APP_ID, CommonConstant.POLYV_APP_SECRET);
            initialized = true;
        }
    }
}
