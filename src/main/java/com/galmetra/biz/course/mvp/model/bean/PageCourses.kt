package com.galmetra.biz.course.mvp.model.bean

/** One page of a "my courses" list. */
data class PageCourses<T>(
    val pageNo: Int = 1,
    val rows: List<T>? = null
)
