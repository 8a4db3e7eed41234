package com.galmetra.android.defaults.live.model.bean

/**
 * Description : 签到
 */
data class ClockInBean(val nextTime: String, val status: Boolean, val ruleNum: Int)
