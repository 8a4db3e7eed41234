/*
 * Builds statistics events through the two factory methods, which fill in a fixed type and the
 * current time; callers only supply the code and name.
 */
package com.galmetra.lib.base.bean

/**
 * One user event for the event statistics, sent as JSON to "child_event_statistics_provide",
 * which stores it as an EventCollection record.
 *
 * @param eventType kind of event
 * @param eventCode what exactly happened, e.g. the share target or the app code
 * @param eventName readable name, e.g. the app name shown to the user
 * @param createTime when it happened, in milliseconds
 */
data class EventStatisticsBean(
        val eventType: String? = null,
        val eventCode: String? = null,
        val eventName: String? = null,
        val createTime: Long = 0
) {
    /**
     * The event types stay private, so a new kind of event needs its own factory here, though the
     * constructor still accepts any type.
     */
    companion object {
        /**
         * createTime is fixed with System.currentTimeMillis() at the moment a factory runs.
         */
        private const val EVENT_TYPE_SIGN_IN_SHARE = "SIGN_IN_SHARE"
        private const val EVENT_TYPE_OPEN_APP_SQUARE = "OPEN_APP_SQUARE"
        /**
         * createOpenAppSquareEvent(true, code, name) picks this type and false picks
         * OPEN_APP_SQUARE. The sign-in event leaves eventName null.
         */
        private const val EVENT_TYPE_OPEN_APP_DISCOVER = "OPEN_APP_DISCOVER"

        /**
         * The daily sign-in card was shared.
         *
         * @param shareTarget e.g. "daily_check_in_to_wx"
         */
        fun createSignInShareEvent(shareTarget: String): EventStatisticsBean =
                EventStatisticsBean(
                        eventType = EVENT_TYPE_SIGN_IN_SHARE,
                        eventCode = shareTarget,
                        createTime = System.currentTimeMillis()
                )

        /**
         * An app was opened from the app square, or from the discover page when isFromDis.
         */
        fun createOpenAppSquareEvent(isFromDis: Boolean, appCode: String?, appName: String?): EventStatisticsBean =
                EventStatisticsBean(
                        eventType = if (isFromDis) EVENT_TYPE_OPEN_APP_DISCOVER else EVENT_TYPE_OPEN_APP_SQUARE,
                        eventCode = appCode,
                        eventName = appName,
                        createTime = System.currentTimeMillis()
                )
    }
}
