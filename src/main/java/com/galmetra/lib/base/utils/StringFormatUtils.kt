/*
 * Formats values for display: whole-text colored spans via SpanUtils, countdown clocks, thousands
 * abbreviations, relative time labels, and month and weekday names, with localized text taken
 * through ResUtils.
 */
package com.galmetra.lib.base.utils

import com.blankj.utilcode.util.SpanUtils
import com.galmetra.lib.base.R
import com.galmetra.lib.base.utils.ResUtils.getColor
import com.galmetra.lib.base.utils.ResUtils.getString
import com.galmetra.lib.base.utils.ResUtils.getStringArray
import java.text.DecimalFormat

/**
 * 格式化字符串工具类
 */
object StringFormatUtils {

    @JvmStatic
    fun formatColorCharSequence(stringRes: Int, colorRes: Int): CharSequence {
        return formatColorCharSequence(getString(stringRes), getColor(colorRes))
    }

    @JvmStatic
    fun formatColorCharSequence(text: CharSequence, color: Int): CharSequence {
        return SpanUtils().append(text)
                .setForegroundColor(color)
                .create()
    }

    /**
     * 格式化倒计时
     *
     * @param ms 毫秒
     */
    @JvmStatic
    fun formatCountdown(ms: Long): String {
        // Splits milliseconds into hours, minutes and seconds without zero padding, so 3,723,000
        // ms gives "1:2:3". Hours do not wrap at 24, and leftover milliseconds are dropped.
        return "${(ms / (60 * 60 * 1000)).toInt()}:${((ms % (60 * 60 * 1000)) / (60 * 1000)).toInt()}:${((ms % (60 * 1000)) / 1000).toInt()}"
    }

    /**
     * 格式化千
     *
     * @param num 数值
     */
    fun formatThousand(num: Long): String {
        // Only values above 1000 are abbreviated, with at most one decimal: 1000 → "1000", 1500 →
        // "1.5K", 12000 → "12K".
        return if (num > 1000) {
            DecimalFormat("#0.#").format(num / 1000.0) + "K"
        } else {
            num.toString()
        }
    }

    fun formatRecentTimeString(dateTime: Long): String {
        val ONE_MINUTE = 60000L
        val ONE_HOUR = ONE_MINUTE * 60
        val ONE_DAY = ONE_HOUR * 24
        val ONE_WEEK = 7 * ONE_DAY
        // dt is the age of dateTime against the device clock, and a negative dt means a future
        // timestamp. The first fitting band wins: 90 minutes → hours-ago with 1, 30 hours →
        // yesterday, 3 days → days-ago with 3, a week or more → full date.
        val dt = System.currentTimeMillis() - dateTime
        return when {
            dt < 0L -> getString(R.string.recent_time_error)
            dt < ONE_MINUTE -> getString(R.string.recent_time_just_now)
            dt < ONE_HOUR -> getString(R.string.recent_time_minute_ago, dt / ONE_MINUTE)
            dt < ONE_DAY -> getString(R.string.recent_time_hour_ago, dt / ONE_HOUR)
            dt < 2 * ONE_DAY -> getString(R.string.recent_time_yesterday)
            dt < ONE_WEEK -> getString(R.string.recent_time_day_ago, dt / ONE_DAY)
            else -> DateUtils.transferLongToDate("yyyy-MM-dd HH:mm", dateTime)
        }
    }

    fun formatEnglishMonth(month: Int, isAbbr: Boolean = true): String {
        val names = when {
            isAbbr -> arrayOf("Jan.", "Feb.", "Mar.", "Apr.", "May", "Jun.", "Jul.", "Aug.", "Sep.", "Oct.", "Nov.", "Dec.")
            else -> arrayOf("January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December")
        }
        // month is 1-based, and values outside 1..12 throw ArrayIndexOutOfBoundsException.
        return names[month - 1]
    }

    /**
     * day is a 1-based index into the format_week_day resource array, so the weekday order comes
     * from that resource.
     */
    fun formatChinaDayOfWeek(day: Int): String = getStringArray(R.array.format_week_day)[day - 1]

}
