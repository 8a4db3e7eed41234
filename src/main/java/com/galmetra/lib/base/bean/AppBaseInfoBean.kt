package com.galmetra.lib.base.bean

/**
 * App-wide switches of the user's company, held by GlobalData.appBaseInfo.
 *
 * Every property has a default so Gson can build it from a partial response.
 */
data class AppBaseInfoBean(
        /** Extra check after login: 1 WeChat verification, 2 face verification, anything else none. */
        var loginCheckType: Int = 0,
        /** Route of the custom H5 home page; null falls back to the default route. */
        var homeTemplateType: String? = null,
        /** Screens on which screenshots are forbidden. */
        var snapshotForbidMap: SnapshotForbidMap? = null,
        /** Anti-cheat check while studying a course; null means no check. */
        var courseSystemSetting: CourseSystemSetting? = null,
        var canShowImall: Boolean = false,
        var enableHomePage: Boolean = false,
        var canShowLink: Boolean = false,
        var canShowMc: Boolean = false,
        var review: Boolean = false,
        var enableNewQA: Boolean = false,
        var canCreateLive: Boolean = false,
        /** Subsidy mode: the WeChat binding cannot be removed. */
        var subsidySwitch: Boolean = false,
        var isZoDZCorp: Boolean = false
) {

    /**
     * Field names follow the screen codes of the server, so they keep its snake case.
     */
    data class SnapshotForbidMap(
            val my_course: Boolean = false,
            val els_course_center: Boolean = false,
            val km_user: Boolean = false,
            val my_exam: Boolean = false
    )

    /**
     * checkType: 0 off, 1 face verification, 2 slider captcha. The check fires at a random moment
     * between preventCheatTime and preventCheatTimeTo minutes.
     */
    data class CourseSystemSetting(
            val checkType: Int = 0,
            val preventCheatTime: Int = 0,
            val preventCheatTimeTo: Int = 0
    )
}
