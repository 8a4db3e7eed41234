/*
 * Every formatting helper ends in transferLongToDate, which builds a new SimpleDateFormat per call
 * with the default locale and time zone, so no formatter is shared between threads. Only
 * getCurrentDayOfWeek reads a Calendar instead.
 */
package com.galmetra.lib.base.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date formatting in the device's time zone. Patterns are SimpleDateFormat patterns.
 */
object DateUtils {

    /**
     * Formats a time in milliseconds, e.g. ("yyyy-MM-dd", 0) gives "1970-01-01" in UTC.
     *
     * @return "" when the time is null
     */
    @JvmStatic
    fun transferLongToDate(pattern: String, millis: Long?): String {
        if (millis == null) return ""
        // For example, pattern "HH:mm" with 90000000 ms, which is 25 hours after the epoch, gives
        // "01:00" in UTC. The locale decides names such as "MMM", and an invalid pattern throws
        // IllegalArgumentException here.
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
    }

    /**
     * Today, as "yyyy-MM-dd".
     */
    @JvmStatic
    fun getCurrentDate(): String = getCurrentDateString("yyyy-MM-dd")

    /**
     * Now, in the given pattern.
     */
    @JvmStatic
    fun getCurrentDateString(pattern: String): String =
            transferLongToDate(pattern, System.currentTimeMillis())

    /**
     * Now, in the given pattern.
     */
    @JvmStatic
    fun getFormatCurrentTime(pattern: String): String = getCurrentDateString(pattern)

    /**
     * Day of the month, two digits ("01" to "31").
     */
    @JvmStatic
    fun getCurrentDay(): String = getCurrentDateString("dd")

    /**
     * Day of the week, 1 (Sunday) to 7 (Saturday), as Calendar.DAY_OF_WEEK counts.
     */
    @JvmStatic
    fun getCurrentDayOfWeek(): Int = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
}
