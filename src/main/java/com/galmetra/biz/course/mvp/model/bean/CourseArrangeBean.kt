package com.galmetra.biz.course.mvp.model.bean

/** A study plan assigned to the user, with its course counts and dates (millis). */
data class CourseArrangeBean(
    val planId: String? = null,
    val planName: String? = null,
    val totalMustCourses: Int? = null,
    val unfinishedMustCourses: Int? = null,
    val totalSelectiveCourses: Int? = null,
    val unfinishedSelectiveCourses: Int? = null,
    val startDate: Long? = null,
    val endDate: Long? = null,
    val completed: Boolean? = null
)
