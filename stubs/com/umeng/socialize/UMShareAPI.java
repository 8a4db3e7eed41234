// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves here: the
// per-application share entry point; get() returns the one instance, bound to the application
// context.
package com.umeng.socialize;

import android.content.Context;

public class UMShareAPI {

    private static UMShareAPI sInstance;

    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI(context.getApplicationContext());
        }
        return sInstance;
    }
}
