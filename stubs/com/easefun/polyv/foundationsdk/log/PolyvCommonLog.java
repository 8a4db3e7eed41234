// Stand-in for the Polyv live SDKs (com.easefun.polyv / com.easefun.polyvsdk), which no registry
// serves here and whose cloud service cannot be reached from here: the SDK's log.
package com.easefun.polyv.foundationsdk.log;

import android.util.Log;

public class PolyvCommonLog {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void exception(Throwable e) {
        Log.e("PolyvCommonLog", "exception", e);
    }
}
