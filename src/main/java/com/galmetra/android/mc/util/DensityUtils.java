/*
 * Converts dp to pixels and reads the screen width, both from the context's display metrics.
 */
package com.galmetra.android.mc.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * 屏幕尺寸与单位换算工具类
 */
public class DensityUtils {

    /**
     * Screen width in pixels for the current orientation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * dp to pixels, rounded to the nearest pixel.
     */
    public static int dpToPx(Context context, float dp) {
        // Example: 10 dp at density 1.5 is 15 px; 0.3 dp at density 1.0 rounds to 0.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
