/*
 * Hashes text with MD5 and writes the 16-byte digest as hexadecimal text.
 */
package com.galmetra.android.defaults.app.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests.
 */
public class MD5GeneratorUtil {

    /**
     * MD5 of the text's UTF-8 bytes as 32 lower-case hex digits; null for a null text.
     */
    public static String getHexMD5(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte gives two digits, high nibble first. The mask after the shift drops
                // the sign bits, so byte 0xAB (-85) gives 'a' then 'b'. forDigit keeps leading
                // zeros, so 0x05 gives "05".
                hex.append(Character.forDigit((b >> 4) & 0xF, 16));
                hex.append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
}
