/*
 * Formats epoch milliseconds with a pattern in a given zone, and shifts epoch times so that the
 * device's zone shows the GMT+8 wall-clock time.
 */
package com.lib.utilities.arith;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Time formatting for DateFormatUtil. */
public class JTime {

    public static String formatDate(long time, String pattern, TimeZone zone) throws ParseException {
        // A new formatter is built on each call, using the device's locale for month and day
        // names.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(zone);
        return format.format(new Date(time));
    }

    /** Shifts the time so that shown in the device's zone it reads as GMT+8. */
    public static long transferTimeToGMT8(long time) {
        // Adds eight hours and subtracts the device's offset at that instant. On a UTC+1 device,
        // 12:00 UTC becomes 19:00 UTC, which shows locally as 20:00, the GMT+8 reading.
        return time + 8 * 3600 * 1000L - TimeZone.getDefault().getOffset(time);
    }
}
