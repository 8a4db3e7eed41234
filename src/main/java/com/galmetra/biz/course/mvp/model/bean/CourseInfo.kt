package com.galmetra.biz.course.mvp.model.bean

/** A course the user chose to study, with the step reached and the step that completes it. */
data class CourseInfo(
    val courseId: String? = null,
    val courseName: String? = null,
    val couserImage: String? = null,
    val courseStudyType: String? = null,
    val currentStep: String? = null,
    val currentStepRate: String? = null,
    val finishCondition: String? = null,
    val getScoreTime: Long? = null,
    val terminal: String? = null
)
