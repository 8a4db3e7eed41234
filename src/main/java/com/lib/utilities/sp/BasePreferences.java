/*
 * Resolves a named SharedPreferences file on each access, using the application context and mode
 * fixed at construction. Subclasses set name after construction, and it must be set before any get
 * or set.
 */
package com.lib.utilities.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the app's preferences file of the subclass's name, opened when first read or
 * written (the subclass sets its name after this constructor).
 */
public class BasePreferences {

    protected String name;
    private final Context context;
    private final int mode;

    public BasePreferences(Context context, int mode) {
        // Keeps the application context rather than the one given, so an activity passed in is not
        // held.
        this.context = context.getApplicationContext();
        this.mode = mode;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(name, mode);
    }

    public int getInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    public void setInt(String key, int value) {
        // apply writes to disk asynchronously, but reads see the new value at once.
        preferences().edit().putInt(key, value).apply();
    }
}
