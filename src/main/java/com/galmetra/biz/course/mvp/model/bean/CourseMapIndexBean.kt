package com.galmetra.biz.course.mvp.model.bean

/** A study map (learning path) of the user with its progress (complete, a percentage). */
data class CourseMapIndexBean(
    val projectId: String? = null,
    val projectName: String? = null,
    val mobileMapTemplate: String? = null,
    val complete: String? = null,
    val totalStage: Int = 0,
    val totalCoursePeriod: String? = null,
    val totalCourseScore: String? = null,
    val certName: String? = null,
    val currentStageName: String = "",
    val currentStageDeadline: String = "",
    val currentIsForceTime: Boolean = false
)
