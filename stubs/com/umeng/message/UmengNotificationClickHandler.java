// Stand-in for the Umeng push SDK (com.umeng.message). The served push 6.0.1 AAR starts its
// ACCS channel service, which under Robolectric unbinds itself from onServiceDisconnected in an
// endless loop; there is no push server or device token here either. Registration reports failure.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

/** What a tap on a push notification does. */
public class UmengNotificationClickHandler {

    /**
     * A tapped notification: a message whose after_open is "go_custom" is a custom action, any
     * other opens the app.
     */
    public void handleMessage(Context context, UMessage msg) {
        // Here every after_open other than "go_custom" launches the app, unlike Umeng's handler,
        // which opens the URL for "go_url" and the named activity for "go_activity".
        if ("go_custom".equals(msg.after_open)) {
            dealWithCustomAction(context, msg);
        } else {
            launchApp(context, msg);
        }
    }

    /** Opens the app at its launcher screen. */
    public void launchApp(Context context, UMessage msg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** A message with a custom action; the default does nothing. */
    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
