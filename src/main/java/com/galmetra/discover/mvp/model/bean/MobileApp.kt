package com.galmetra.discover.mvp.model.bean

/**
 * 应用广场->应用列表
 */
data class MobileApp(
        var appId: String? = null,
        var appCode: String? = null,
        var appName: String? = null,
        var appIcon: String? = null,
        var apkId: String? = null,
        var apkDownloadUrl: String? = null,
        var appType: String? = null,
        var corpCode: String? = null,
        var singleSignOn: Boolean? = null,
        var materialId: String? = null,
        var sourceType: String? = null
)
