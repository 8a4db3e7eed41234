/*
 * Handles taps on push notifications. A plain tap and a custom action both try openTarget first.
 * openTarget reads "messageType" from the message extras and, when it is present, starts the main
 * tab activity with the type and "messageValue". A message without a type falls back to the
 * default launch.
 */
package com.galmetra.android.defaults.push.ctrl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.billy.cc.core.component.CC;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * Handles a tap on a push notification. A message whose extras carry "messageType" (and
 * "messageValue") opens the main tab screen (biz_index) with them, which hands them to
 * biz_index_provide to navigate to the target; any other message just opens the app as Umeng does by default.
 */
public class PushMsgHandler extends UmengNotificationClickHandler {

    @Override
    public void launchApp(Context context, UMessage msg) {
        // false means there is no message type, so the default behaviour opens the app.
        if (!openTarget(context, msg)) {
            super.launchApp(context, msg);
        }
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        // A custom action falls back to launchApp, not to the default custom-action handling.
        if (!openTarget(context, msg)) {
            super.launchApp(context, msg);
        }
    }

    private boolean openTarget(Context context, UMessage msg) {
        // Guards a message with no extras at all. Both null and empty count as no type.
        String messageType = msg.extra == null ? null : msg.extra.get("messageType");
        if (TextUtils.isEmpty(messageType)) {
            return false;
        }
        // The main tab activity class comes from a synchronous component call to biz_index.
        Class<?> mainTabActivity = CC.obtainBuilder("biz_index")
                .setActionName("index_intent_index_tab_activity")
                .build()
                .call()
                .getDataItemWithNoKey();
        Intent intent = new Intent(context, mainTabActivity);
        intent.putExtra("messageType", messageType);
        // messageValue may be absent, and then a null extra is passed.
        intent.putExtra("messageValue", msg.extra.get("messageValue"));
        // Required because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
