/*
 * Random-sign result that getRandomSign returns once the response is unwrapped.
 */
package com.easefun.polyv.cloudclassdemo.model.bean

data class ClockInBean(
    val nextTime: String,//next sign time
    val status: Boolean,
    val ruleNum: Int
)
