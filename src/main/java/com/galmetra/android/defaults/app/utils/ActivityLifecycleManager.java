/*
 * Holds two independent static helpers: a class-wide list of weak references to activities that
 * registered, and a method that sets a context's resource locale from a language string.
 * addActivity only appends entries. selectLanguage does not touch the list.
 */
package com.galmetra.android.defaults.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the activities that registered themselves, and applies the app language to a context.
 */
public class ActivityLifecycleManager {

    /**
     * Weak references, so a registered activity can still be garbage collected after it is
     * destroyed. Adding the same activity again adds another entry.
     */
    private static final List<WeakReference<Activity>> activities = new ArrayList<>();

    /**
     * Synchronized on the class so that adds from several threads do not corrupt the
     * unsynchronized ArrayList.
     */
    public static synchronized void addActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    /**
     * Sets the locale of the context's resources from a stored language value, with the same
     * mapping as the app's language setting: a value containing "en" is English, "ja" Japanese,
     * "HK" or "TW" traditional Chinese, anything else simplified Chinese.
     */
    @SuppressWarnings("deprecation")
    public static void selectLanguage(Context context, String language) {
        Locale locale;
        // null is checked first so that contains is never called on a null string.
        if (language == null) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if (language.contains("en")) {
            locale = Locale.ENGLISH;
        } else if (language.contains("ja")) {
            locale = Locale.JAPANESE;
        } else if (language.contains("HK") || language.contains("TW")) {
            locale = Locale.TAIWAN;
        } else {
            locale = Locale.SIMPLIFIED_CHINESE;
        }
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // Changes the shared Configuration object of this context's Resources in place.
        // updateConfiguration then applies it, which affects only resources loaded through this
        // context from now on.
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
