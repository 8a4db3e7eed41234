/*
 * Holds one set of cloud settings, with a nested list of promotion entries, and only settingId can
 * be reassigned; every property has a default, so an instance can be built with no arguments.
 */
package com.galmetra.lib.base.bean

/**
 * As a data class it gets value equality, copy and toString; Boolean? switches can be null as a
 * third state, while plain Boolean ones default to false.
 */
data class CloudSettingBean(
        var settingId: String? = null,
        val autoCarousel: Boolean = false,
        val enabledConcurrency: Boolean? = null,
        val enabledDown: Boolean? = null,
        val enableChat: Boolean? = null,
        val enabledProjection: Boolean = false,
        val helpUrl: String? = null,
        val lastModifyTime: String? = null,
        val sign: Boolean = false,
        val enableCreditLevel: Boolean? = null, // 信用等级开关
        val uuid: String? = null,
        val enabledAR: Boolean? = null,
        val enabledMicroListen: Boolean? = null,
        val enabledColleague: Boolean? = null,      //同事圈开关
        val hideHomePage: Boolean? = null, //隐身门店首页
        val homePageModifyTime: Long? = null,
        val enabledCustomRank: Boolean? = null,
        val popularizeList: List<PopularizeBean>? = null,
        val enabledCommunicate: Boolean? = null,
        val autoSign: Boolean = false,// 是否自动签到
        val allowSavePicture: Boolean = false //保存图片
) {
    /**
     * A plain class, so equal-looking entries compare by reference; its times are Long defaulting
     * to 0, unlike the outer String lastModifyTime.
     */
    class PopularizeBean(
            val popularizeId: String? = null,
            val storeFileId: String? = null,
            val subFileName: String? = null,
            val subFileName2: String? = null,
            val subFileName3: String? = null,
            val sourceType: String? = null,
            val resourceId: String? = null,
            val linkTitle: String? = null,
            val enabled: Boolean? = null,
            val showOrder: Float? = null,
            val linkUrl: String? = null,
            val corpCode: String? = null,
            val createBy: String? = null,
            val createTime: Long = 0,
            val lastModifyBy: String? = null,
            val lastModifyTime: Long = 0,
            val imagePath: String? = null,
            val fileUrl: String? = null
    )
}
