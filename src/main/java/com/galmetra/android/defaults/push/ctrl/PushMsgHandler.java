package com.galmetra.android.defaults.push.ctrl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * Handles a tap on a push notification. A message whose extras carry "messageType" (and
 * "messageValue") opens IndexActivity with them, which navigates to the target (custom_link,
 * PUBLISH_ACTIVITY, PUBLISH_MATERIAL); any other message just opens the app as Umeng does by default.
 */
public class PushMsgHandler extends UmengNotificationClickHandler {

    private static final String INDEX_ACTIVITY = "com.galmetra.android.defaults.index.ui.IndexActivity";

    @Override
    public void launchApp(Context context, UMessage msg) {
        if (!openTarget(context, msg)) {
            super.launchApp(context, msg);
        }
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        if (!openTarget(context, msg)) {
            super.launchApp(context, msg);
        }
    }

    private boolean openTarget(Context context, UMessage msg) {
        String messageType = msg.extra == null ? null : msg.extra.get("messageType");
        if (TextUtils.isEmpty(messageType)) {
            return false;
        }
        Intent intent = new Intent();
        intent.setClassName(context, INDEX_ACTIVITY);
        intent.putExtra("messageType", messageType);
        intent.putExtra("messageValue", msg.extra.get("messageValue"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
