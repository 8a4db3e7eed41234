package com.galmetra.biz.community.mvp.model.bean

/**
 * Describe:
 * post reward param.
 */
data class RewardInfoBean(
    var referId: String, var rewardAmount: Int, var fromUserId: String? = null, var toUserId: String? = null,
    var coinAmount: Int? = null
)
