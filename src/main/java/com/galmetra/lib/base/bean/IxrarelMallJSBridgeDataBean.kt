package com.galmetra.lib.base.bean

/**
 * H5 bridge data: open the mall for this company and login name.
 */
data class IxrarelMallJSBridgeDataBean(
        val companyId: Long = 0,
        val loginName: String? = null
)
