// Stand-in for the Polyv live SDKs (com.easefun.polyv / com.easefun.polyvsdk), which no registry
// serves here and whose cloud service cannot be reached from here: the chat servers in use.
package com.easefun.polyv.businesssdk;

import com.easefun.polyv.businesssdk.model.chat.PolyvChatDomain;

public class PolyvChatDomainManager {

    private static final PolyvChatDomainManager INSTANCE = new PolyvChatDomainManager();

    private PolyvChatDomain chatDomain;

    public static PolyvChatDomainManager getInstance() {
        return INSTANCE;
    }

    public PolyvChatDomain getChatDomain() {
        return chatDomain;
    }

    public void setChatDomain(PolyvChatDomain chatDomain) {
        this.chatDomain = chatDomain;
    }
}
