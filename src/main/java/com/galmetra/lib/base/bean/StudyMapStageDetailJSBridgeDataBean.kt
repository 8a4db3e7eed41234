package com.galmetra.lib.base.bean

/**
 * H5 bridge data: open a stage of a study map.
 */
data class StudyMapStageDetailJSBridgeDataBean(
        val rmProjectId: String? = null,
        val stageId: String? = null,
        val process: String? = null,
        val mobileMapTemplate: String? = null
)
