package com.galmetra.android.defaults.app.business.constants;

/**
 * The server environment the app talks to. The values start from settings (Java system
 * properties, so a build or a test can point the app at another server, e.g. a local stand-in
 * backend) and are replaced at run time when the environment is switched or the corp's own domain
 * is found.
 * <ul>
 * <li>app.host: host name and optional port, without scheme (callers add "https://" and the path);
 * default 127.0.0.1:8080</li>
 * <li>app.baseDir / app.customBaseDir: first path segment of the app API and of the custom API</li>
 * <li>app.baseUrl / app.customBaseUrl: root URLs of those two APIs, ending with "/"; by default
 * built as http://host/dir/</li>
 * </ul>
 */
public class AppEnvConstants {

    public static String host = System.getProperty("app.host", "127.0.0.1:8080");

    // the open API signs the path after "open" (AppendPostParamUtil), so the default dir is "open"
    public static String baseDir = System.getProperty("app.baseDir", "open");

    public static String custom_baseDir = System.getProperty("app.customBaseDir", "custom");

    public static String baseUrl =
            System.getProperty("app.baseUrl", "http://" + host + "/" + baseDir + "/");

    public static String customBaseUrl =
            System.getProperty("app.customBaseUrl", "http://" + host + "/" + custom_baseDir + "/");

    /**
     * Key and secret of the app on the open API; every request is signed with them.
     */
    public static String appKey = "YOUR_APP_KEY";

    public static String appSecret = "YOUR_APP_SECRET";

    /**
     * Sent with each request as the caller's name.
     */
    public static String appName = "CloudStudy";

    /**
     * Key of the video conference SDK.
     */
    public static String linkKey = "YOUR_LINK_KEY";
}
