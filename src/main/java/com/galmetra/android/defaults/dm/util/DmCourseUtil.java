/*
 * Two static helpers: the on-disk location of a course unit's download, and a byte count formatted
 * as megabytes for the download screens.
 */
package com.galmetra.android.defaults.dm.util;

import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * Where a downloaded course unit is kept, and file sizes as the download screens show them.
 */
public class DmCourseUtil {

    /** The unit's file: {external storage}/galmetra/course/{courseId}/{scoId}. */
    public static String getScoLocalPathByCourseIdAndScoId(String courseId, String scoId) {
        // Only builds the string; no directory is created here.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "galmetra"
                + File.separator + "course" + File.separator + courseId + File.separator + scoId;
    }

    /** Bytes as megabytes with two decimals, e.g. 1572864 gives "1.50M". */
    public static String bytes2mb(long bytes) {
        // Locale.US keeps a dot as the decimal mark on any device; 0 bytes gives "0.00M".
        return String.format(Locale.US, "%.2fM", bytes / 1024f / 1024f);
    }
}
