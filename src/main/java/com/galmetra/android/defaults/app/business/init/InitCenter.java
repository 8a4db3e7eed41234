/*
 * Runs two start-up stages in order. initBeforeLogin sets up the utility library, then rebuilds
 * the server addresses from a stored environment choice; initAfterLogin starts the session
 * keep-alive. restoreAppEnv writes the shared static fields of AppEnvConstants and UrlConstant, so
 * every request built afterwards goes to the restored host.
 */
package com.galmetra.android.defaults.app.business.init;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.galmetra.android.defaults.app.business.constants.AppEnvConstants;
import com.galmetra.android.defaults.uc.service.MaintainSessionCoroutine;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.storage.TbcSharedpreferences;
import com.galmetra.lib.base.api.UrlConstant;

/**
 * The app's start-up steps: what must be ready before anyone logs in (run when the application
 * is created) and what starts once a login has succeeded.
 */
public class InitCenter {

    /**
     * Makes the stored preferences readable and restores the server environment last chosen on
     * the environment list screen, which stores it as JSON under "CURRENTENV"; without a stored
     * choice the configured environment stays.
     */
    public static void initBeforeLogin(Context context) {
        // Comes first because restoreAppEnv below reads the stored preferences.
        Utils.init((Application) context.getApplicationContext());
        restoreAppEnv();
    }

    /**
     * Starts the periodic calls that keep the new session alive on the server. Logging out stops
     * them.
     */
    public static void initAfterLogin(Context context) {
        MaintainSessionCoroutine.start();
    }

    private static void restoreAppEnv() {
        // Without a stored value, the blank default ends the restore early.
        String envJson = TbcSharedpreferences.get("CURRENTENV", "");
        if (StringUtils.isBlank(envJson)) {
            return;
        }
        // Malformed JSON makes Gson throw here, and the exception leaves initBeforeLogin.
        JsonObject env = new Gson().fromJson(envJson, JsonObject.class);
        String host = stringOf(env, "host");
        if (StringUtils.isBlank(host)) {
            return;
        }
        // The same values the environment list sets when the environment is chosen.
        AppEnvConstants.host = host;
        AppEnvConstants.baseUrl = "https://" + host + "/" + AppEnvConstants.baseDir + "/";
        AppEnvConstants.customBaseUrl = "https://" + host + "/" + AppEnvConstants.custom_baseDir + "/";
        // An absent or null field sets null here, replacing the configured key.
        AppEnvConstants.appKey = stringOf(env, "appKey");
        AppEnvConstants.appSecret = stringOf(env, "appSecret");
        UrlConstant.INSTANCE.setBASE_URL("https://" + host);
    }

    private static String stringOf(JsonObject object, String name) {
        JsonElement element = object.get(name);
        // Gives null for an absent or JSON-null field; a number or boolean comes back as its text.
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
