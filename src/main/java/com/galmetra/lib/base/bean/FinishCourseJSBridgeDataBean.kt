package com.galmetra.lib.base.bean

/**
 * H5 bridge data: the course was finished with this score and these rewards.
 */
data class FinishCourseJSBridgeDataBean(
        val score: Double = 0.0,
        val coinAmount: Double = 0.0,
        val transAmount: Double = 0.0
)
