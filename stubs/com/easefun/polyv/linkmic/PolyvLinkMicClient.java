// Stand-in for the Polyv live SDKs (com.easefun.polyv / com.easefun.polyvsdk), which no registry
// serves here and whose cloud service cannot be reached from here: the link-mic client's account.
package com.easefun.polyv.linkmic;

public class PolyvLinkMicClient {

    private static final PolyvLinkMicClient INSTANCE = new PolyvLinkMicClient();

    private String appId;
    private String appSecret;

    public static PolyvLinkMicClient getInstance() {
        return INSTANCE;
    }

    public void setAppIdSecret(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }
}
