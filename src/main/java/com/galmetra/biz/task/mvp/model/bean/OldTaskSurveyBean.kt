package com.galmetra.biz.task.mvp.model.bean

/**
 * 调查任务. Its JSON is handed to "task_click_survey_detail_provide", which opens the survey by
 * surveyId.
 *
 * @param startTime 开始时间 (ms)
 * @param endTime 结束时间 (ms)
 * @param joined 是否已参与
 */
data class OldTaskSurveyBean(
    val surveyId: String? = null,
    val surveyName: String? = null,
    val startTime: Long = 0,
    val endTime: Long = 0,
    val joined: Boolean = false
)
