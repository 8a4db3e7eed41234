/*
 * Holds the web module name, an action, key strings and the WebType codes.
 */
package com.galmetra.lib.base.constant

object WebBizConstant {

    const val NAME_WEB = "biz_web"

    const val ACTION_WEB_INTENT_TO_WEB_ACTIVITY = "web_intent_to_web_activity"
    const val WEB_INTENT_DATA = "web_intent_data"
    const val WEB_INTENT_REQUEST_CODE = "web_intent_request_code"
    const val WEB_INTENT_DATA_URL = "web_intent_data_url"
    const val WEB_INTENT_DATA_TITLE = "web_intent_data_title"


    /**
     * The entries carry codes 0 to 6 in declaration order. Pass value, not ordinal, so that
     * reordering the entries keeps the codes stable.
     */
    enum class WebType(val value: Int) {
        NORMAL(0),
        WEB_COURSE(1),
        ANNUAL_BILL(2),
        PLAY_BACKSTAGE(3),
        ANTI_SCREENCAST(4),
        ONLY_FOR_RESULT(5),
        TRANSPARENT_STATUS_BAR(6)
    }
}
