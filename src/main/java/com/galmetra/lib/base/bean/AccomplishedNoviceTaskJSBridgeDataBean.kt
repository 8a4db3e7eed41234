package com.galmetra.lib.base.bean

/**
 * H5 bridge data: a novice task was completed.
 */
data class AccomplishedNoviceTaskJSBridgeDataBean(
        val taskType: String? = null,
        val appCode: String? = null
)
