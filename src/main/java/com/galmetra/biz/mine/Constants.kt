/*
 * String keys and tags shared by code in this module.
 */
package com.galmetra.biz.mine

object Constants{
    var KNOWLEDGE = "KNOWLEDGE"
    var COURSE = "COURSE"
    var LINK = "LINK"

    const val UNREAD_COUNT = "UNREAD_COUNT"
    const val UNREAD_COUNT_BROADCAST = "unread_count_broadcast"
}
