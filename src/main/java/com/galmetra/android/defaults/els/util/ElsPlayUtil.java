/*
 * Formats play times for the play screens' seek bar texts.
 */
package com.galmetra.android.defaults.els.util;

import java.util.Locale;

/**
 * Helpers of the play screens.
 */
public class ElsPlayUtil {

    /**
     * A play position or length in milliseconds as shown beside a seek bar: "mm:ss", or "h:mm:ss"
     * from an hour on.
     */
    public static String stringForTime(int timeMs) {
        // Integer division drops the milliseconds: 3,725,000 ms gives 3725 s, so 5 s, 2 min and 1
        // h, which shows as "1:02:05"; 65,000 ms shows as "01:05".
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
