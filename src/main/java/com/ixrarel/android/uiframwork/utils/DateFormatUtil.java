/*
 * Turns millisecond timestamps into display strings for chats, lists and files. Most methods use
 * Android DateUtils, which follows the device locale, and split time into today, yesterday
 * (through isYesterday) and older. The wrapper methods only delegate.
 */
package com.ixrarel.android.uiframwork.utils;

import android.content.Context;
import android.text.format.DateUtils;

import com.teldalin.campo.R;
import com.lib.utilities.arith.JTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatUtil {
    // 时间格式化
    public static String formatTime(long time) {
        // Always 24-hour HH:mm in the default locale and time zone, unlike the DateUtils-based
        // methods below.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return formatter.format(new Date(time));
    }

    // 格式化时间。刚刚、几分钟前、几小时前、一小时前。
    public static String formatTimes(Context ctx, long timestamp) {
        // Returns wording relative to the current time, such as a number of minutes or hours ago.
        return DateUtils.getRelativeTimeSpanString(ctx, timestamp).toString();
    }

    public static String formatMessageTime(Context ctx, long timestamp) {
        return formatTimeOfDate(ctx, timestamp);
    }

    public static String formatJGroupFileToLocalTime(long time) {
        String formatDate = "";
        try {
            // On ParseException the empty string set above is returned.
            formatDate = JTime.formatDate(time, "yyyy-MM-dd HH:mm", TimeZone.getDefault());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatDate;

    }

    /**
     * @Description:(格式化列表时间：今天显示时间，昨天显示"昨天"，更早显示日期)
     * @param:(context 上下文件语言环境 timestamp 时间戳)
     */
    public static String formatTimeOfListView(Context ctx, long timestamp) {
        return formatTimeOfMessageList(ctx, timestamp);
    }

    public static String formatTimeOfMessageList(Context ctx, long timestamp) {
        String str = "";
        // Today shows only the time and yesterday shows the localized yesterday label. Anything
        // else, including future days, shows only the date.
        if (DateUtils.isToday(timestamp)) {
            str = DateUtils.formatDateTime(ctx, timestamp, DateUtils.FORMAT_SHOW_TIME);
            return str;
        }
        if (isYesterday(timestamp)) {
            str = ctx.getResources().getString(R.string.yesterdayStr);
            return str;
        }
        str = DateUtils.formatDateTime(ctx, timestamp, DateUtils.FORMAT_SHOW_DATE);
        return str;
    }

    public static String formatTimeOfDate(Context ctx, long timestamp) {
        String str = "";
        if (DateUtils.isToday(timestamp)) {
            str = DateUtils.formatDateTime(ctx, timestamp, DateUtils.FORMAT_SHOW_TIME);
            return str;
        }
        if (isYesterday(timestamp)) {
            str = DateUtils.formatDateTime(ctx, timestamp, DateUtils.FORMAT_SHOW_TIME);
            // For example, a timestamp from yesterday at 9:05 becomes the yesterday label, then a
            // space, then the formatted time.
            return String.format("%s %s", ctx.getResources().getString(R.string.yesterdayStr), str);
        }
        str = DateUtils.formatDateTime(ctx, timestamp,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
        return str;
    }

    public static String formatTimeOfFile(Context ctx, long timestamp) {
        String str = "";
        str = DateUtils.formatDateTime(ctx, timestamp,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
        return str;
    }

    public static String formatTimeNeedAddTimeZoneGM8OfFile(Context ctx, long timestamp) {
        // The timestamp is shifted by JTime first; formatTimeOfFile still renders the shifted
        // value in the device time zone.
        long transferTimeToGMT8 = JTime.transferTimeToGMT8(timestamp);
        return formatTimeOfFile(ctx, transferTimeToGMT8);
    }

    /**
     * @description:是否是昨天
     * @param:timestamp
     *            本地时间
     * @return
     */
    public static boolean isYesterday(long timestamp) {
        // Builds yesterday's local midnight by stepping back one calendar day and then zeroing the
        // hour, minute and second.
        Calendar ca = Calendar.getInstance();
        ca.add(Calendar.DATE, -1);
        ca.set(Calendar.HOUR_OF_DAY, 0);
        ca.set(Calendar.MINUTE, 0);
        ca.set(Calendar.SECOND, 0);
        long start = ca.getTimeInMillis();
        long end = start + 24 * 60 * 60 * 1000;
        // Yesterday is the half-open range from start up to start plus 24 hours. At any time on
        // day D, start is midnight of day D-1 and end is midnight of day D, so midnight of day D
        // itself is not counted.
        if (timestamp >= start && timestamp < end) {
            return true;
        } else {
            return false;
        }
    }
}
