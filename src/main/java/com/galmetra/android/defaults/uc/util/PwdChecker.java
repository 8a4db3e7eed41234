package com.galmetra.android.defaults.uc.util;

/**
 * Strength of a new password, from the kinds of characters it mixes (digits, lower case, upper
 * case, others) and its length.
 */
public class PwdChecker {

    /**
     * @return -1 for an empty password, 0 weak (shorter than 8 or a single kind of character),
     * 1 medium (two kinds), 2 strong (three kinds or more)
     */
    public static int checkPasswordStrength(String password) {
        if (password == null || password.isEmpty()) {
            return -1;
        }
        boolean digit = false;
        boolean lower = false;
        boolean upper = false;
        boolean other = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (c >= '0' && c <= '9') {
                digit = true;
            } else if (c >= 'a' && c <= 'z') {
                lower = true;
            } else if (c >= 'A' && c <= 'Z') {
                upper = true;
            } else {
                other = true;
            }
        }
        int kinds = (digit ? 1 : 0) + (lower ? 1 : 0) + (upper ? 1 : 0) + (other ? 1 : 0);
        if (password.length() < 8 || kinds < 2) {
            return 0;
        }
        return kinds == 2 ? 1 : 2;
    }
}
