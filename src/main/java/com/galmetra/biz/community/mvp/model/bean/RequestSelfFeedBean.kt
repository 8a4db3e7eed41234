package com.galmetra.biz.community.mvp.model.bean

/**
 * Describe:
 * Self feed request
 */
data class RequestSelfFeedBean(
    val queryCondition: ColleagueComment, val openPage: OpenPage<ColleagueComment>
)
