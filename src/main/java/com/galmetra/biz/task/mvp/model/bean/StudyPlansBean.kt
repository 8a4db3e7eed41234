package com.galmetra.biz.task.mvp.model.bean

/**
 * 下发课程 (学习计划)
 *
 * @param startDate 开始日期 (ms)
 * @param endDate 结束日期 (ms)
 * @param totalMustCourses 必修课程数
 * @param unfinishedMustCourses 未完成的必修课程数
 * @param totalSelectiveCourses 选修课程数
 * @param unfinishedSelectiveCourses 未完成的选修课程数
 */
data class StudyPlansBean(
    val planId: String? = null,
    val planName: String? = null,
    val startDate: Long? = null,
    val endDate: Long? = null,
    val totalMustCourses: Int = 0,
    val unfinishedMustCourses: Int = 0,
    val totalSelectiveCourses: Int = 0,
    val unfinishedSelectiveCourses: Int = 0
)
