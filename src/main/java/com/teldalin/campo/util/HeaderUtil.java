/*
 * Reads request headers to classify a request and builds the app's user agent string.
 */
package com.teldalin.campo.util;

import com.ixrarel.netcore.http.BaseHttpRequest;
import com.lib.utilities.pubdata.UrlConfig;

import java.util.Locale;

public class HeaderUtil
{

    public static boolean isH5Request(BaseHttpRequest request) {
        return "H5".equalsIgnoreCase(getHeaderValue(request, "reqType"));
    }

    public static boolean isNeedAuth(BaseHttpRequest request) {
        // Auth is needed unless the auth header is exactly 0, so a missing header counts as
        // needing auth.
        return !"0".equals(getHeaderValue(request, "auth"));
    }


    private static String getHeaderValue(BaseHttpRequest request, String key) {
        if (request == null) {
            // A null request and a missing header both read as an empty string.
            return "";
        }
        String value = request.header(key);
        return value != null ? value : "";
    }

    public static String getUserAgent() {
        return String.format(Locale.US, "Ixrarel-Android/%1$s", UrlConfig.sAppVersion);
    }
}
