/*
 * Decides whether a newer version name exists by comparing dot-separated parts as integers.
 */
package com.galmetra.android.defaults.me.util;

/**
 * Compares app version names such as "2.3.1".
 */
public class VersionUtil {

    /**
     * Whether newest is a later version than current, compared part by part as numbers ("2.10" is
     * later than "2.9"; a missing part counts as 0). A part that is not a number compares as 0; an
     * empty newest is never later.
     */
    public static boolean checkHasUpdate(String current, String newest) {
        if (newest == null || newest.trim().isEmpty()) {
            return false;
        }
        // A null current has no parts, so every part reads 0 and any newest with a positive part
        // is later.
        String[] currentParts = current == null ? new String[0] : current.trim().split("\\.");
        String[] newestParts = newest.trim().split("\\.");
        // For "2.10" against "2.9", part 0 gives 2-2=0 and part 1 gives 10-9=1, so the answer is
        // true.
        for (int i = 0; i < Math.max(currentParts.length, newestParts.length); i++) {
            int difference = part(newestParts, i) - part(currentParts, i);
            if (difference != 0) {
                return difference > 0;
            }
        }
        // All parts are equal, as in "2.3" against "2.3.0", so there is no update.
        return false;
    }

    private static int part(String[] parts, int index) {
        try {
            // Each part is trimmed before parsing, so "3 " reads 3. A part such as "1a" reads 0.
            return index < parts.length ? Integer.parseInt(parts[index].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
