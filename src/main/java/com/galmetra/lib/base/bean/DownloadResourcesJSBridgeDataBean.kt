/*
 * Carries a numeric type and an optional resource id, both defaulted.
 */
package com.galmetra.lib.base.bean

data class DownloadResourcesJSBridgeDataBean(
        val type: Int = 0,
        val resId: String? = null
)
