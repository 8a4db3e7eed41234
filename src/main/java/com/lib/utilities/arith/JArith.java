/*
 * Text checks and hashing: a whole-number test by regular expression, and a SHA-1 digest as hex.
 */
package com.lib.utilities.arith;

import java.security.MessageDigest;

public class JArith {

    /** Whether the text is a whole number (digits, with an optional minus sign). */
    public static boolean isNumeric(String text) {
        // There is no length limit: "-12" passes while "+5", "1.0" and "" fail, and a passing
        // value may still overflow int or long.
        return text != null && text.matches("-?\\d+");
    }

    /** SHA-1 of the UTF-8 text, as lower-case hex. */
    public static String computeSHA1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"))) {
                // %02x prints each byte, negative ones included, as two unsigned hex digits, so -1
                // prints as ff.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
