package com.galmetra.biz.course.mvp.model.bean

/** Filter of the self-chosen courses: comma-separated statuses, null for all. */
data class QueryCondition(
    var courseStatus: String? = null
)
