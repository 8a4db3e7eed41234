/*
 * Builds the URLs that H5 module pages load from and appends query parameters to them. getHost
 * picks a host for each module: the H5 host when the module's client reads from the local host,
 * otherwise the gateway host. The private formatH5Url then picks one of three results: host plus
 * module id plus page, host plus the default redirect page, or host plus the versioned path from
 * getModulePath. The TargetPage overload first replaces the page with the client's resource path
 * for the page's key, when there is one. Two checks are also offered: whether a URL points off
 * localhost, and whether it is a complete web URL.
 */
package com.teldalin.campo;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

import com.teldalin.campo.redirect.RedirectPageManager;
import com.teldalin.campo.redirect.TargetPage;
import com.teldalin.redirect.URLProvider;
import com.lib.utilities.log.JLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.HttpUrl;

public class CampoUrlUtil {

    public static final String NOFOUNDPAGEACTION = "webPageNoFound";

    //是否从服务器端请求
    public static boolean isLoadFromService(String url) {
        if (TextUtils.isEmpty(url)) {
            JLog.i("url is null");
            return false;
        }

        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        return TextUtils.isEmpty(host) || !host.contains("localhost");
    }

    /**
     * With a client for the module, the result is host, module id, "/" and page, built through
     * getH5HostPath; otherwise it is host plus page. For example, host "h/" with module "m" and
     * page "a.html" gives "h/m/a.html" or "h/a.html".
     */
    public static String formatH5TargetUrl(String modeldId, String sourcePage) {
        CampoClient campoClient = findCampoClient(modeldId);
        if (campoClient != null) {
            return String.format("%s%s", getH5HostPath(modeldId), sourcePage);
        }

        return String.format("%s%s", getHost(modeldId), sourcePage);
    }

    /**
     * The cases are tried in order: a host off localhost gives host + moduleId + "/" + page; an
     * empty module id gives host + the default redirect page; anything else gives host + the
     * versioned path from getModulePath.
     */
    private static String formatH5Url(String modeldId, String key, String sourcePage) {
        String gateWayHost = getHost(modeldId);
        if (isLoadFromService(gateWayHost)) {
            return String.format("%s%s/%s", gateWayHost, modeldId, sourcePage);
        }

        if (TextUtils.isEmpty(modeldId)) {
            return String.format("%s%s", gateWayHost, RedirectPageManager.DEFAULT.getPage());
        }

        return String.format("%s%s", gateWayHost, getModulePath(modeldId, key, sourcePage));
    }


    /**
     * When the module has a client and the page carries a key, the key is resolved to the client's
     * relative path. Only the local reference is swapped for a new TargetPage; the argument object
     * is not modified here.
     */
    public static String formatH5Url(TargetPage targetPage) {
        CampoClient client = CampoManager.findClient(targetPage.getModuleID());

        if (client != null) {
            String finalPage = targetPage.getPage();

            if (!TextUtils.isEmpty(targetPage.getKey())) {
                finalPage = client.getResourceManager().getRelativePath(targetPage.getKey());
            }

            // Keeps the original TargetPage when the key resolved to nothing or to the same page.
            if (!TextUtils.isEmpty(finalPage) && !finalPage.equals(targetPage.getPage())) {
                targetPage = RedirectPageManager.get().createTargetPage(targetPage.getModuleID(), targetPage.getKey(), finalPage);
            }
        }

        return formatH5Url(targetPage.getModuleID(), targetPage.getKey(), targetPage.getPage());
    }


    /**
     * For example, host "h/" and module "m" give "h/m/".
     */
    public static String getH5HostPath(String modeldId) {
        return String.format("%s%s/", getHost(modeldId), modeldId);
    }

    /**
     * Builds the page URL first and then merges the "name=value" strings in params into it. Throws
     * when the built URL is empty.
     */
    public static String formatH5Url(String modeldId, String key, String sourcePage, String... params) throws Exception {
        String url = formatH5Url(modeldId, key, sourcePage);
        url = CampoUrlUtil.addQueryParams(url, params);
        return url;
    }

    /**
     * The H5 host from URLProvider is used only when a client exists for the module and its
     * resource manager reports reading from the local host. That host is forced to end in "/".
     * Every other case goes to the gateway host.
     */
    private static String getHost(String moduleId) {
        CampoClient campoClient = CampoManager.findClient(moduleId);

        if (campoClient != null && campoClient.getResourceManager().isReadLocalHost()) {
            return endWith(URLProvider.get().getH5Host());
        }

        return getGateWayHost();
    }

    public static String endWith(String host) {
        if (!host.endsWith("/")) {
            host = String.format("%s/", host);
        }
        return host;
    }

    private static String getGateWayHost() {
        return "";
    }


    /**
     * Asks the client for the TargetPage matching key and page and renders it for the resource
     * manager's version. If the client has none, the module's default page at that version is
     * used; without a client, the global default page is used.
     */
    private static String getModulePath(String modeldId, String key, String sourcePage) {
        CampoClient campoClient = findCampoClient(modeldId);
        if (campoClient != null) {
            String version = campoClient.getResourceManager().getVersion();
            TargetPage targetPage = campoClient.getTargetPage(key, sourcePage);
            if (targetPage != null) {
                return targetPage.getTargetPage(version);
            }

            targetPage = RedirectPageManager.get().createDefault(modeldId);
            return targetPage.getTargetPage(version);
        }

        return RedirectPageManager.DEFAULT.getPage();
    }

    private static String getModuleSubPath(String modeldId, String key, String sourcePage) {
        CampoClient campoClient = findCampoClient(modeldId);
        if (campoClient != null) {
            String version = campoClient.getResourceManager().getVersion();
            TargetPage targetPage = campoClient.getTargetPage(key, sourcePage);
            if (targetPage != null) {
                return targetPage.getSubPath(version);
            }

            targetPage = new TargetPage(modeldId, key, sourcePage);
            return targetPage.getSubPath(version);
        }

        return String.format("%s/", modeldId);
    }

    /**
     * Returns null for an empty id or an unknown module. It reads campoClient.getVersion(),
     * whereas the path methods use the resource manager's getVersion().
     */
    public static String getVersion(String moduleId) {
        CampoClient campoClient = findCampoClient(moduleId);
        if (campoClient == null) {
            return null;
        }
        return campoClient.getVersion();
    }

    /**
     * Guards the lookup so a null or empty id yields null without asking CampoManager.
     */
    private static CampoClient findCampoClient(String modeldId) {
        if (TextUtils.isEmpty(modeldId)) {
            return null;
        }

        return CampoManager.findClient(modeldId);
    }


    /**
     * Each param is split at its first "=", so "a=b=c" gives name "a" and value "b=c". An http or
     * https URL goes through okhttp's HttpUrl, which does the encoding. Any URL HttpUrl cannot
     * parse gets the pairs appended as text, URL-encoded in UTF-8, and existing values are left in
     * place. For example, "app/page" with "a=1" and "b=x y" gives "app/page?a=1&b=x+y".
     */
    public static String addQueryParams(String url, String... params) throws Exception {
        if (TextUtils.isEmpty(url)) {
            throw new Exception("url is null !");
        }

        // With nothing to add, the url comes back untouched and is not normalised by HttpUrl.
        if (params == null || params.length == 0) {
            return url;
        }

        HttpUrl httpUrl = HttpUrl.parse(url);

        if (httpUrl != null) {
            HttpUrl.Builder builder = httpUrl.newBuilder();

            String[] arr = null;
            for (String param : params) {
                // Null entries are skipped only on the HttpUrl path.
                if (param == null) {
                    continue;
                }

                arr = param.split("=", 2);
                // Removing first makes a param replace any existing value rather than add to it:
                // "?a=1" plus "a=2" gives "?a=2". A name repeated in params keeps only its last
                // value.
                builder.removeAllQueryParameters(arr[0]);

                if (arr.length > 1) {
                    builder.addQueryParameter(arr[0], arr[1]);
                } else {
                    // A null value writes the bare name, so "flag" gives "?flag".
                    builder.addQueryParameter(arr[0], null);
                }
            }

            HttpUrl newHttpUrl = builder.build();
            return newHttpUrl.toString();
        } else {
            int len = params.length;

            StringBuilder sb = new StringBuilder(url);
            String[] arr = null;
            int pos = url.indexOf("?");
            // noParam decides whether the first appended pair opens with "?" or "&".
            boolean noParam = pos <= 0;
            for (int i = 0; i < len; i++) {
                arr = params[i].split("=", 2);

                String format = "&%s=%s";
                if (i == 0 && noParam) {
                    format = "?%s=%s";
                }

                String str = String.format(format, encodeStr(arr[0]),
                        encodeStr(arr.length > 1 ? arr[1] : null));
                sb.append(str);
            }

            url = sb.toString();
        }

        return url;
    }

    /**
     * Null or empty input gives no text; anything else is form-encoded with UTF-8, where a space
     * becomes "+".
     */
    private static String encodeStr(String str) throws UnsupportedEncodingException {
        return TextUtils.isEmpty(str) ? "" : URLEncoder.encode(str, "utf-8");
    }

    public static boolean checkWebUrlIntegrity(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (TextUtils.isEmpty(Uri.parse(url).getHost())){
            return false;
        }
        return Patterns.WEB_URL.matcher(url).matches();
    }
}
