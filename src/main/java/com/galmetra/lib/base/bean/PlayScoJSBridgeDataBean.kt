package com.galmetra.lib.base.bean

/**
 * H5 bridge data: play a SCO of a course.
 */
data class PlayScoJSBridgeDataBean(
        val courseId: String? = null,
        val scoId: String? = null
)
