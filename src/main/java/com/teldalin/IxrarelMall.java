/*
 * Keeps the host app's credentials and token state in one process-wide instance and offers static
 * helpers around it. open() writes the credentials into a UserInfo, fixes the app language to
 * Chinese, initialises the router, stores a new instance and starts the mall index page. Every
 * other static method reads or changes token data on that instance's UserInfo. Each one falls back
 * to a default (null, false or true) or does nothing when open() has not run or reset() has
 * cleared the instance.
 */
package com.teldalin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.teldalin.api.UserInfo;
import com.teldalin.api.janus.AccessTokenResponse;
import com.teldalin.api.janus.JanusTokenResponse;
import com.teldalin.campo.redirect.RouterManger;
import com.teldalin.campo.redirect.TargetPage;
import com.teldalin.redirect.RouterManager;
import com.teldalin.support.language.Language;
import com.teldalin.support.language.LanguageSettings;

import java.util.Locale;

public class IxrarelMall {


    /**
     * Null until open() runs and again after reset(); the static getters test it before every
     * access.
     */
    private static IxrarelMall ixrarelMall;

    UserInfo userInfo;

    public static void open(Activity activity, String refreshToken, String clientId,
                     String clientSecret, long companyId, String loginName) {
        // The credentials are written onto this UserInfo before the instance wraps it, so the
        // later token calls can read the client id, secret, company and login name.
        UserInfo userInfo = UserInfo.getUser();
        userInfo.setRefreshToken(refreshToken);
        userInfo.setClientId(clientId);
        userInfo.setClientSecret(clientSecret);
        userInfo.setCompanyId(companyId);
        userInfo.setLoginName(loginName);

        // The language is fixed to the ZH_CH entry, which matches the lang=zh_CN parameter sent
        // with the redirect below.
        initLanguage(activity, LanguageSettings.Support.ZH_CH.getId());

        // The router is initialised with the application context before getRedirectIntent is asked
        // for an intent.
        RouterManger.init(activity.getApplicationContext());

        // Each call to open() replaces any earlier instance, so the token state held by the
        // previous UserInfo is no longer reachable through these helpers.
        ixrarelMall = new IxrarelMall(userInfo);
        TargetPage target = new TargetPage("301", "", "index");
        Intent intent = RouterManager.getRedirectIntent(activity, target, true, false, "client=mga",
                "auth=1", "lang=zh_CN", "appver=8.8.1",
                "sysadmin=0", "puse=mga");
        // When no intent can be built, nothing is started and open() returns silently.
        if (intent != null) {
            activity.startActivity(intent);
        }

    }
    /**
     * 初始化语言设置
     */
    private static void initLanguage(Context context, int languageId) {
        // A DEFAULT id takes the language from the device's current Locale; any other id is looked
        // up among the app's own languages.
        Language targetLan = null;
        if (languageId == LanguageSettings.Support.DEFAULT.getId()) {
            //使用当前系统的语言
            Locale locale = Locale.getDefault();
            Language language = LanguageSettings.getLanageByLocale(locale);
            targetLan = language;
        } else {
            //使用app自己定义过的语言
            Language language = LanguageSettings.getLanageById(languageId);
            targetLan = language;
        }

        LanguageSettings.setAppLanage(targetLan, true);
        LanguageSettings.configLocale(context.getResources(), targetLan);
    }


    /**
     * Returns null before open() and after reset().
     */
    public static IxrarelMall getInstance() {
        return ixrarelMall;
    }

    /**
     * Only the static reference is dropped; after this every helper returns its fallback value.
     */
    public static void reset() {
        ixrarelMall = null;
    }

    private IxrarelMall(UserInfo userInfo) {
        this.userInfo = userInfo;
    }


    public static UserInfo getUserInfo() {
        UserInfo rst = null;
        if (ixrarelMall != null) {
            rst = ixrarelMall.userInfo;
        }

        return rst;
    }

    /**
     * Returns true only when an instance exists and its access token is missing or expired, and
     * false when there is no instance. isTokenExpired() gives the opposite answer (true) for that
     * case.
     */
    public static boolean needRefresToken() {
        boolean rst = false;
        if (ixrarelMall != null) {
            AccessTokenResponse accessTokenResponse = ixrarelMall.userInfo.getAccessToken();
            if (accessTokenResponse == null || accessTokenResponse.isExpired()) {
                rst = true;
            }
        }
        return rst;
    }

    /**
     * Overwrites refreshStamp on the current access token and does nothing when there is no token
     * yet.
     */
    public static void refreshTokenTimestamp(long timestamp) {
        if (ixrarelMall != null) {
            AccessTokenResponse accessTokenResponse = ixrarelMall.userInfo.getAccessToken();
            if (accessTokenResponse != null) {
                accessTokenResponse.refreshStamp = timestamp;
            }
        }
    }

    /**
     * A null argument is stored as well, and isTokenExpired() then reports true.
     */
    public static void refresToken(AccessTokenResponse accessTokenResponse) {
        if (ixrarelMall != null && ixrarelMall.userInfo != null) {
            ixrarelMall.userInfo.setAccessToken(accessTokenResponse);
        }
    }

    /**
     * The header is built from the Janus token, not the access token. For example, an accessToken
     * of "abc" gives "Bearer abc", and the result is null when no Janus token is stored.
     */
    public static String getAuthorization() {
        String accessToken = null;
        if (ixrarelMall != null) {
            JanusTokenResponse tokenResponse = ixrarelMall.userInfo.getToken();
            if (tokenResponse != null) {
                accessToken = "Bearer " +tokenResponse.accessToken;
            }
        }

        return accessToken;
    }

    /**
     * Starts at true and becomes false only when an instance exists, holds an access token and
     * that token reports it is not expired.
     */
    public static boolean isTokenExpired() {
        boolean rst = true;
        if (ixrarelMall != null) {
            AccessTokenResponse accessTokenResponse = ixrarelMall.userInfo.getAccessToken();
            if (accessTokenResponse != null) {
                if (!accessTokenResponse.isExpired()) {
                    rst = false;
                }
            }
        }

        return rst;
    }

    /**
     * Clears only the Janus token, so getAuthorization() returns null until a new token is set.
     */
    public static void makeTokenExpired() {
        if (ixrarelMall != null && ixrarelMall.userInfo != null) {
            ixrarelMall.userInfo.setToken(null);
        }
    }

}
