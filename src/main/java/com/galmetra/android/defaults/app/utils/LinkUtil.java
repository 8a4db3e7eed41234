/*
 * Builds the links the app opens by appending query parameters to a given address, using one
 * separator chosen by whether the address already holds a '?'. getFormatLink adds fixed app
 * identifiers plus values read at call time: the global user info, the stored session preference,
 * the app version and the device. getLinkUrl adds a source plus caller-supplied parameters. Each
 * value passes through encode, so nulls become empty and special characters are percent-encoded.
 * Parameters already on the address are never removed, so passing a result back in repeats them.
 */
package com.galmetra.android.defaults.app.utils;

import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.storage.TbcSharedpreferences;
import com.galmetra.android.mc.util.AppInfoUtil;
import com.galmetra.lib.base.GlobalData;
import com.galmetra.lib.base.bean.UserInfoBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds the links that the app opens in its web views.
 */
public class LinkUtil {

    /**
     * Appends the app's standard parameters to a web link: app_id, terminal, mobileType, the
     * channel the link is opened from (e.g. "ME", "SEARCH", "push", "android_banner"), the logged
     * in user's corp_code and eln_session_id ("" without a user), cloud_version, device_info and
     * os_version. They go after "&" when the link already has a "?", otherwise after "?". A null
     * link stays null.
     */
    public static String getFormatLink(String url, String channel) {
        if (url == null) {
            return null;
        }
        StringBuilder link = new StringBuilder(url);
        link.append(url.contains("?") ? "&" : "?");
        link.append("app_id=CloudStudy&terminal=app&mobileType=android");
        link.append("&channel=").append(encode(channel));
        UserInfoBean userInfo = GlobalData.getInstance().getUserInfo();
        // Without a logged-in user, the value is empty but the corp_code name is still written.
        link.append("&corp_code=").append(encode(userInfo != null ? userInfo.getCorpCode() : null));
        // The session id stored at login ("" when there is none).
        link.append("&eln_session_id=").append(encode(TbcSharedpreferences.get("SESSIONID", "")));
        link.append("&cloud_version=").append(encode(AppInfoUtil.getVersionName()));
        link.append("&device_info=").append(encode(DeviceInfoUtil.getDeviceInfo()));
        link.append("&os_version=").append(encode(DeviceInfoUtil.getPhoneOsVersion()));
        return link.toString();
    }

    /**
     * Adds the link's source (e.g. "BANNER") as the "source" parameter, followed by the link's own
     * extra parameters ("a=1&b=2", as configured for it) when there are any.
     */
    public static String getLinkUrl(String url, String source, String linkParam) {
        if (url == null) {
            return null;
        }
        StringBuilder link = new StringBuilder(url);
        link.append(url.contains("?") ? "&" : "?");
        link.append("source=").append(encode(source));
        if (StringUtils.isNotBlank(linkParam)) {
            String param = linkParam.trim();
            // Only one leading separator is dropped: "?a=1" and "&a=1" both become "a=1", but
            // "&&a=1" keeps one '&'. The rest is appended without encoding, so it must already be
            // a valid query fragment.
            if (param.startsWith("?") || param.startsWith("&")) {
                param = param.substring(1);
            }
            link.append("&").append(param);
        }
        return link.toString();
    }

    /**
     * URL-encodes a parameter value; null becomes "".
     */
    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not reached
            // in practice.
            return value;
        }
    }
}
