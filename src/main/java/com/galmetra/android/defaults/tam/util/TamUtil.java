/*
 * Builds the offline activities module's H5 link for a material, and opens the chat screen for a
 * material.
 */
package com.galmetra.android.defaults.tam.util;

import android.content.Context;
import android.content.Intent;

import com.galmetra.android.defaults.app.business.constants.AppEnvConstants;
import com.galmetra.android.defaults.app.business.constants.GlobalH5UrlDefine;
import com.galmetra.android.defaults.eim.ui.EimChatActivity;

/**
 * Links of the offline activities module.
 */
public class TamUtil {

    /**
     * The H5 page of a micro course or micro website (sourceType MICRO_COURSE or MICRO_WEBSITE)
     * with the material's id. Its callers pass no activity id or visit scope.
     */
    public static String getMircoActivityLink(String sourceType, String activityId, String materialId, String visitScope) {
        // For example, sourceType "MICRO_WEBSITE" with materialId "m1" ends the link in
        // "#/micro_website/m1". Any other sourceType, null included, ends it in
        // "#/micro_course/m1".
        return GlobalH5UrlDefine.wxProtocol + AppEnvConstants.host + "/mobile/html/mobile/trainActivity.index.do#/"
                + ("MICRO_WEBSITE".equals(sourceType) ? "micro_website/" : "micro_course/") + materialId;
    }

    /**
     * Opens the chat of an activity's material (a pushed PUBLISH_MATERIAL message) with the
     * material's id, as the chat screen is handed it elsewhere. Its only caller passes the id alone
     * and leaves the other values empty.
     */
    public static void navigateToChatActivity(Context context, String materialId, String activityId, String actMatId,
                                              String voteType, String title, boolean finished) {
        // Only materialId goes on the intent, under the "materialId" extra.
        context.startActivity(new Intent(context, EimChatActivity.class).putExtra("materialId", materialId));
    }
}
