// Stand-in for the Polyv live SDKs (com.easefun.polyv / com.easefun.polyvsdk), which no registry
// serves here and whose cloud service cannot be reached from here: the chat servers of a channel.
package com.easefun.polyv.businesssdk.model.chat;

public class PolyvChatDomain {

    private final String channelId;

    public PolyvChatDomain(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }
}
