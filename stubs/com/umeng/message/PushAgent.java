// Stand-in for the Umeng push SDK (com.umeng.message). The served push 6.0.1 AAR starts its
// ACCS channel service, which under Robolectric unbinds itself from onServiceDisconnected in an
// endless loop; there is no push server or device token here either. Registration reports failure.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    private String resourcePackageName;
    private UmengNotificationClickHandler notificationClickHandler;
    private UmengMessageHandler messageHandler;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setResourcePackageName(String packageName) {
        resourcePackageName = packageName;
    }

    /** No push service can be reached from here, so registration fails at once. */
    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("-1", "push service not available");
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    /** The handler of tapped notifications, which the push channel hands each tapped message to. */
    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        // The handler is kept but never called in this stub, as no message arrives; the Umeng SDK
        // hands each message that arrives while the app runs to it.
        messageHandler = handler;
    }

    /** An alias needs a registered device, so it is refused. */
    public void addAlias(String alias, String aliasType, UTrack.ICallBack callback) {
        callback.onMessage(false, "device not registered");
    }
}
