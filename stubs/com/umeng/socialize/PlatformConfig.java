// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves here: keeps the
// app id and secret registered for sharing to WeChat.
package com.umeng.socialize;

public class PlatformConfig {

    private static String sWeixinId;
    private static String sWeixinSecret;

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        sWeixinId = appId;
        sWeixinSecret = appSecret;
    }
}
