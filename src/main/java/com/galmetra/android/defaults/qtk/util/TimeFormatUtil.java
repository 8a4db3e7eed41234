/*
 * Turns seconds into milliseconds and leaves the formatting to ElsPlayUtil, so 75 seconds is
 * passed on as 75000.
 */
package com.galmetra.android.defaults.qtk.util;

import com.galmetra.android.defaults.els.util.ElsPlayUtil;

/**
 * Formats a track's length for the audio lists.
 */
public class TimeFormatUtil {

    /** A length in seconds, as "mm:ss" or "h:mm:ss". */
    public static String stringForTime(int seconds) {
        return ElsPlayUtil.stringForTime(seconds * 1000);
    }
}
