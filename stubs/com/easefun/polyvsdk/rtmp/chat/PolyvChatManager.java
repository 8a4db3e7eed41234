// Stand-in for the Polyv live SDKs (com.easefun.polyv / com.easefun.polyvsdk), which no registry
// serves here and whose cloud service cannot be reached from here: the chat account of the broadcast.
package com.easefun.polyvsdk.rtmp.chat;

public class PolyvChatManager {

    private static String appId;
    private static String appSecret;

    public static void initConfig(String appId, String appSecret) {
        PolyvChatManager.appId = appId;
        PolyvChatManager.appSecret = appSecret;
    }
}
