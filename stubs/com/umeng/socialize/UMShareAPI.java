// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves here: the
// per-application share entry point; get() returns the one instance, bound to the application
// context. A platform sign-in service: no platform app is installed here, so every authorization
// ends in an error.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static UMShareAPI sInstance;

    private final Context context;

    private UMShareConfig shareConfig = new UMShareConfig();

    private UMShareAPI(Context context) {
        this.context = context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI(context.getApplicationContext());
        }
        return sInstance;
    }

    public void setShareConfig(UMShareConfig config) {
        shareConfig = config;
    }

    /** Asks the platform for the user's info: the platform's app is not installed, so it fails. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onError(platform, 0, new IllegalStateException(platform + " is not installed"));
    }
}
