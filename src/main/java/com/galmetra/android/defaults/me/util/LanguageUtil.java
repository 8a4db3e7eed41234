/*
 * A process-wide singleton that re-applies the chosen locale to the application's resources. init
 * must run once before getInstance is used. setConfiguration lets LanguageUtils write the locale,
 * then pushes the resulting configuration into the resources so that later string lookups follow
 * it.
 */
package com.galmetra.android.defaults.me.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.galmetra.lib.base.utils.LanguageUtils;

/**
 * Applies the language the user chose (the "language" preference, else the system language) to
 * the application's resources. Set up once in MainApplication; called again where something such
 * as a return from a share screen may have reset the locale.
 */
public class LanguageUtil {

    /**
     * Null until init runs. getInstance returns null before then.
     */
    private static LanguageUtil sInstance;

    private final Context mContext;

    private LanguageUtil(Context context) {
        mContext = context;
    }

    public static void init(Context context) {
        // Takes the application context, so the singleton never keeps an activity alive. Calling
        // init again replaces the instance.
        sInstance = new LanguageUtil(context.getApplicationContext());
    }

    public static LanguageUtil getInstance() {
        return sInstance;
    }

    /**
     * Puts the chosen locale into the application's configuration and pushes it to its resources,
     * so strings loaded afterwards are in that language.
     */
    @SuppressWarnings("deprecation")
    public void setConfiguration() {
        LanguageUtils.INSTANCE.setConfiguration(mContext);
        Resources resources = mContext.getResources();
        Configuration configuration = resources.getConfiguration();
        // The configuration is read back after LanguageUtils has run, so what gets pushed is
        // whatever that call left in it.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
