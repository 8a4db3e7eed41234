// Stand-in for the Polyv live SDKs (com.easefun.polyv / com.easefun.polyvsdk), which no registry
// serves here and whose cloud service cannot be reached from here: the live player's account.
package com.easefun.polyv.cloudclass.config;

public class PolyvLiveSDKClient {

    private static final PolyvLiveSDKClient INSTANCE = new PolyvLiveSDKClient();

    private String appId;
    private String appSecret;

    public static PolyvLiveSDKClient getInstance() {
        return INSTANCE;
    }

    public void setAppIdSecret(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }
}
