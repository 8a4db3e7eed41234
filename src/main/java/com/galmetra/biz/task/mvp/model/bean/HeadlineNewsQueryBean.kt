package com.galmetra.biz.task.mvp.model.bean

import com.galmetra.lib.base.bean.PageBean

/**
 * 头条栏目内容的查询条件, sent whole as the JSON body: the page wanted and the channel.
 */
data class HeadlineNewsQueryBean(
    val openPage: PageBean,
    val channelId: String
)
