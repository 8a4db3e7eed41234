/*
 * Shows a short toast on the given context's application context, whichever screen calls it.
 */
package com.galmetra.android.defaults.alivc.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * A short toast of the player's screens.
 */
public class FixedToastUtils {

    public static void show(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
