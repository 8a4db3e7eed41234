/*
 * Formats a millisecond duration as zero-padded hours:minutes:seconds, with the hours field
 * growing past two digits when needed.
 */
package com.easefun.polyv.cloudclassdemo.utils;

public class TimeFormater {

    public static String formatMs(long ms) {
        // Truncates to whole seconds. Note that mm holds seconds, hh minutes and h hours. For
        // example, 3725000 ms gives ss 3725, mm 5, hh 2 and h 1, which formats as 01:02:05.
        int ss = (int) (ms / 1000);
        int mm = ss % 60;
        int hh = (ss / 60) % 60;
        int h = ss / 3600;

        StringBuilder sb = new StringBuilder("");
        // Hours above 9 are printed unpadded and uncapped, so 100 hours start with "100:".
        if (h > 9) {
            sb.append(h);
            sb.append(":");
        } else if (h >= 0) {
            sb.append("0");
            sb.append(h);
            sb.append(":");
        }

        if (hh > 9) {
            sb.append(hh);
            sb.append(":");
        } else if (hh > 0) {
            sb.append("0");
            sb.append(hh);
            sb.append(":");
        } else {
            sb.append("00");
            sb.append(":");
        }

        if (mm > 9) {
            sb.append(mm);
        } else if (mm > 0) {
            sb.append("0");
            sb.append(mm);
        } else {
            sb.append("00");
        }
        return sb.toString();
    }
}
