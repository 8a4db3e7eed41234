/*
 * Every toast method passes its message, duration and a center flag to show. show switches to the
 * application context and makes sure the toast is built and shown on the main thread, either at
 * once or by posting to a shared main-looper Handler. downloadFile is independent of the rest and
 * hands a URL to whatever app handles ACTION_VIEW.
 */
package com.galmetra.android.defaults.app.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts and other small activity helpers. Toasts use the application context and may be shown
 * from any thread.
 */
public class ActivityUtils {

    /**
     * Bound to the main looper when the class loads, so posted runnables run on the main thread
     * whichever thread triggered the load.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void showShortToast(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT, false);
    }

    public static void showShortToast(Context context, int messageResId) {
        // The string is resolved with the caller's context at call time, before any hop to the
        // main thread.
        show(context, context.getString(messageResId), Toast.LENGTH_SHORT, false);
    }

    public static void showLongToast(Context context, String message) {
        show(context, message, Toast.LENGTH_LONG, false);
    }

    /**
     * Short toast in the middle of the screen.
     */
    public static void showCenterShortToast(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT, true);
    }

    /**
     * Short toast in the middle of the screen, the same as {@link #showCenterShortToast}.
     */
    public static void showMiddleShortToast(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT, true);
    }

    /**
     * Hands the file url to the system (browser or download handler), which downloads it, e.g. a
     * new app version's apk.
     */
    public static void downloadFile(Activity activity, String url) {
        // Uri.parse does not validate the URL. If no installed app handles it, the
        // ActivityNotFoundException is only printed, so the caller gets no signal that nothing
        // opened.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static void show(Context context, final String message, final int duration,
                             final boolean center) {
        // The runnable captures only the application context, so a toast posted from another
        // thread does not keep the caller's context referenced until it runs.
        final Context appContext = context.getApplicationContext();
        Runnable showToast = new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(appContext, message, duration);
                if (center) {
                    toast.setGravity(Gravity.CENTER, 0, 0);
                }
                toast.show();
            }
        };
        // On the main thread, the toast is shown before the method returns. From any other thread
        // it is posted, so it appears later and this method returns at once.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToast.run();
        } else {
            MAIN_HANDLER.post(showToast);
        }
    }
}
