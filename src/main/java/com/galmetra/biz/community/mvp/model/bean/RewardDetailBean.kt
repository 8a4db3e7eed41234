package com.galmetra.biz.community.mvp.model.bean

/**
 * Describe:
 * reward item
 */
data class RewardDetailBean(
    var accountId: String,
    var nickName: String,
    var faceUrl: String,
    var coinAmount: Int,
    var createTime: Long
)
