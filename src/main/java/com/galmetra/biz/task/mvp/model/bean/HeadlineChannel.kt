package com.galmetra.biz.task.mvp.model.bean

/**
 * 头条栏目: one tab of the headline screen. The fixed first tab uses the channelId "main_news".
 * Compared by value, so its hashCode serves as the page id of the tab.
 */
data class HeadlineChannel(
    val channelName: String? = null,
    val channelId: String = ""
)
