package com.galmetra.android.defaults.app.business.constants;

/**
 * Addresses of the H5 pages the app opens. The paths are relative to the server host
 * ({@link AppEnvConstants#host}) and are put after {@link #wxProtocol} and the host.
 */
public class GlobalH5UrlDefine {

    public static final String wxProtocol = "https://";

    /**
     * The H5 app; its pages are routes after "#", e.g. wxBaseUrl + "#/myCourse/...".
     */
    public static final String wxBaseUrl = "/wxIndex/";

    /**
     * Detail page of a race; takes the race as "?raceId=".
     */
    public static final String raceDetailUrl = "/race-mobile/mobile/raceDetail.do";

    /**
     * The rankings page.
     */
    public static final String rankActiveUrl = "/wx/html/front/rankActive.do";

    /**
     * Builds the address of an H5 page with the user's parameters: corp_code, eln_session_id,
     * cloud_version, mobileType and the channel the page is opened from. With withHost the path is
     * prefixed with the protocol and host. The result always has a query, so callers can append
     * "&name=value".
     */
    public static String formatH5Url(String url, boolean withHost, String corpCode,
            String sessionId, String cloudVersion, String channel) {
        StringBuilder builder = new StringBuilder();
        if (withHost) {
            builder.append(wxProtocol).append(AppEnvConstants.host);
        }
        builder.append(url);
        builder.append(url.contains("?") ? "&" : "?");
        builder.append("corp_code=").append(orEmpty(corpCode));
        builder.append("&eln_session_id=").append(orEmpty(sessionId));
        builder.append("&cloud_version=").append(orEmpty(cloudVersion));
        builder.append("&mobileType=android");
        builder.append("&channel=").append(orEmpty(channel));
        return builder.toString();
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
