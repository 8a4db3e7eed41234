/*
 * Turns a version string into its major number as an int.
 */
package com.teldalin.campo.util;

import android.text.TextUtils;

public class VersionUtil {
    public static int getVersionInt(String version) {
        int versionInt = 1;
        if (TextUtils.isEmpty(version)) {
            versionInt = 1;
        } else {
            // Keeps only the digits before the first dot, e.g. 3.2 gives 3. Empty or null input, a
            // leading dot, and non-numeric text such as v2 all give 1.
            int indexOfDot = version.indexOf('.');
            if (indexOfDot >= 0) {
                if (indexOfDot == 0) {
                    version = "1";
                } else {
                    version = version.substring(0, indexOfDot);
                }
            }
            try {
                versionInt = Integer.parseInt(version);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                versionInt = 1;
            }
        }
        return versionInt;
    }

}
