// Stand-in for the small android.log.L logger that ships with the RxBus code, which no registry
// serves here: writes to android.util.Log.
package android.log;

import android.util.Log;

public final class L {

    private L() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
