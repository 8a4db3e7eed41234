/*
 * Decodes base64 text with Android's own decoder in its default mode.
 */
package com.lib.utilities.arith;

public class Base64 {

    /** The bytes of the base64 text (standard alphabet). */
    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }
}
