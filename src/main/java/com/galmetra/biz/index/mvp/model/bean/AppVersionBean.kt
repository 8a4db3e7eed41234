package com.galmetra.biz.index.mvp.model.bean

/**
 * 最新的App版本信息
 *
 * @param version 版本号, e.g. "2.3.1"
 * @param forceUpgrade 是否强制升级
 * @param releaseNotes 更新说明
 * @param url 下载地址
 */
data class AppVersionBean(
    val version: String = "",
    val forceUpgrade: Boolean = false,
    val releaseNotes: String = "",
    val url: String = ""
)
