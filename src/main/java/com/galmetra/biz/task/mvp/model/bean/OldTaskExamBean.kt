package com.galmetra.biz.task.mvp.model.bean

/**
 * 考试任务. Its JSON is handed to "task_click_exam_detail_provide", which opens the exam by examId.
 *
 * @param startTime 开始时间 (ms)
 * @param endTime 结束时间 (ms)
 * @param examStatus 考试状态, e.g. NOT_START, ONGOING, JUDGING, PASS, NO_PASS, END
 */
data class OldTaskExamBean(
    val examId: String? = null,
    val examName: String? = null,
    val startTime: Long? = null,
    val endTime: Long? = null,
    val examStatus: String? = null
)
