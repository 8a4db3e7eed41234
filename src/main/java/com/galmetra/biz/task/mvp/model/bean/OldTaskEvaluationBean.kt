package com.galmetra.biz.task.mvp.model.bean

/**
 * 评估任务. Its JSON is handed to "task_click_evaluation_detail_provide", which opens the project
 * by projectId.
 *
 * @param startTime 开始时间 (ms)
 * @param endTime 结束时间 (ms), 0 for a project without end
 * @param progress 完成进度, 100.0 when completed
 */
data class OldTaskEvaluationBean(
    val projectId: String? = null,
    val projectName: String? = null,
    val startTime: Long = 0,
    val endTime: Long = 0,
    val progress: Double = 0.0
)
