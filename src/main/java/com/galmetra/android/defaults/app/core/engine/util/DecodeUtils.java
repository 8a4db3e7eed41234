/*
 * URL-decodes text as UTF-8; e.g. a%26b gives a&b, and a plus sign gives a space.
 */
package com.galmetra.android.defaults.app.core.engine.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class DecodeUtils {

    /**
     * Undoes the URL encoding CustomGsonConverterFactory puts on every query value, once the
     * request URL itself has been decoded.
     */
    public static String decodeMessages(String message) {
        try {
            return URLDecoder.decode(message, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this fallback is not reached.
            return message;
        }
    }
}
