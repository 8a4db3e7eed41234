package com.galmetra.biz.task.mvp.model.bean

/**
 * 选修课程任务. Its JSON is handed to "task_click_course_detail_provide", which opens the course
 * by id (or courseId).
 *
 * @param getScoreTime 获得学分的时间; set once the course is completed
 * @param currentStep 当前环节 (COURSE_PRETEST, COURSE_COURSE_STUDY, COURSE_EVALUATE, COURSE_EXAM)
 * @param currentStepRate 当前环节进度, a percentage such as "35" or "35.5"
 * @param finishCondition 完成条件, a step like currentStep
 * @param terminal 课程支持的终端, e.g. "PC,ANDROID,IOS"
 * @param courseStudyType MUST, SELECTIVE or SELF
 */
data class OldTaskCourseBean(
    val id: String? = null,
    val courseId: String? = null,
    val courseName: String? = null,
    val couserImage: String? = null,
    val getScoreTime: Long? = null,
    val currentStep: String? = null,
    val currentStepRate: String? = null,
    val finishCondition: String? = null,
    val terminal: String? = null,
    val courseStudyType: String? = null
)
