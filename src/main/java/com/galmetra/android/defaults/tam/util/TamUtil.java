package com.galmetra.android.defaults.tam.util;

import com.galmetra.android.defaults.app.business.constants.AppEnvConstants;
import com.galmetra.android.defaults.app.business.constants.GlobalH5UrlDefine;

/**
 * Links of the offline activities module.
 */
public class TamUtil {

    /**
     * The H5 page of a micro course or micro website (sourceType MICRO_COURSE or MICRO_WEBSITE)
     * with the material's id. Its callers pass no activity id or visit scope.
     */
    public static String getMircoActivityLink(String sourceType, String activityId, String materialId, String visitScope) {
        return GlobalH5UrlDefine.wxProtocol + AppEnvConstants.host + "/mobile/html/mobile/trainActivity.index.do#/"
                + ("MICRO_WEBSITE".equals(sourceType) ? "micro_website/" : "micro_course/") + materialId;
    }
}
