/*
 * Holds one activity record as a mutable, Java-serializable value with no behaviour of its own.
 * Every constructor parameter has a default, so on the JVM Kotlin also generates a no-argument
 * constructor. An instance can then be created empty and filled in field by field.
 */
package com.easefun.polyv.cloudclassdemo.model.bean

import java.io.Serializable

/**
 * Being a data class, equals, hashCode, toString and copy cover every property listed here.
 * Nullable properties start as null, meaning unset. The non-null Boolean flags start as false, and
 * reserveTotal, amount, beforeSignType and randomSignType start as 0, so an untouched value cannot
 * be told apart from an explicit false or zero.
 */
data class PolyvActivityInfo(
    var roomId: String? = null,
    var activityId: String? = null,
    var activityName: String? = null,
    var startTime: Long? = null,
    var endTime: Long? = null,
    var status: String? = null,
    var anchorName: String? = null,
    var introduction: String? = null,
    var viewType: String? = null,
    var password: String? = null,
    var activityNum: Long? = null,
    var liveType: String? = null,
    var fileUrl: String? = null,
    var posterUrl: String? = null,
    var templateId: String? = null,
    var onLine: Long? = null,
    var anchorFaceUrl: String? = null,
    var buffer: Long? = null,
    var category: String? = null,
    var isAutoRecord: Boolean = false,
    var isAllowExtension: Boolean = false,
    var enableRecord: Boolean = false,
    var hasRecord: Boolean = false,
    var id: String? = null,
    var tipAmount: Int? = null,
    var createSource: String? = null,
    var startAuth: Boolean? = null,
    var activityType: String? = null,
    var period: Double? = null,
    var score: Double? = null,
    var enableGain: Boolean = false,
    var dataTreating: String? = null,
    var reserveTotal: Long = 0,
    var isHasReserve: Boolean = false,
    var enableBeforeSign: Boolean = false,
    var enableRandomSign: Boolean = false,
    var platform: String? = null,
    var vid: String? = null,
    var beforeSignType: Int = 0,
    var randomSignType: Int = 0,
    var amount: Long = 0,
    var startWay: String? = null,
    var enableBarrage: Boolean = false
) : Serializable
