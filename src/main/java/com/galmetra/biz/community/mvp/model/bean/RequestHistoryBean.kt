package com.galmetra.biz.community.mvp.model.bean

/**
 * Describe:
 * History default request
 */
data class RequestHistoryBean(
    /**
     * query condition
     */
    val queryCondition: WorkmateCircleItem,
    /**
     * paging info
     */
    val openPage: OpenPage<WorkmateCircleItem>
)
