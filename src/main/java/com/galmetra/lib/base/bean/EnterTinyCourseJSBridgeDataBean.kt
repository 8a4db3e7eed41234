package com.galmetra.lib.base.bean

/**
 * H5 bridge data: open a micro course; isSelected tells whether the user already chose it.
 */
data class EnterTinyCourseJSBridgeDataBean(
        val courseId: String? = null,
        val isSelected: Boolean = false
)
