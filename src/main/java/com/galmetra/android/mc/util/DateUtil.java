/*
 * Turns nullable epoch milliseconds into text with a caller's SimpleDateFormat pattern.
 */
package com.galmetra.android.mc.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtil {

    /**
     * Formats epoch milliseconds with the pattern (e.g. "yyyy-MM-dd HH:mm") in the device time
     * zone. A null time gives "".
     */
    public static String formatDate(Long time, String pattern) {
        if (time == null) {
            return "";
        }
        // A new formatter is made per call, so none is shared between threads. An invalid pattern
        // throws IllegalArgumentException, and names such as MMM come out in the device language.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * Same as {@link #formatDate(Long, String)}.
     */
    public static String longToString(Long time, String pattern) {
        return formatDate(time, pattern);
    }
}
