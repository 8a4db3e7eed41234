package com.galmetra.biz.mine.mvp.model.bean

/**
 * 签到信息 (is/saveSign.do)
 *
 * @param haveSign 今天是否已签到 (before this call)
 * @param signDate 签到日期 (ms)
 * @param signDay 签到日是星期几 (0 = Sunday)
 * @param signCount 累计签到天数
 * @param aphorism 每日一句
 * @param aphorismAuthor 每日一句的作者
 * @param signImagePath 签到图片
 */
data class SignInInfoBean(
    val haveSign: Boolean = false,
    val signDate: Long = 0,
    val signDay: Int = 0,
    val signCount: Int = 0,
    val aphorism: String? = null,
    val aphorismAuthor: String? = null,
    val signImagePath: String? = null
)
