package com.galmetra.lib.base.bean

/**
 * H5 bridge data: open a purchased VIP course.
 */
data class ToVipCourseDetailJSBridgeDataBean(
        val goodsId: String? = null,
        val orderItemId: String? = null,
        val codeItemId: String? = null
)
