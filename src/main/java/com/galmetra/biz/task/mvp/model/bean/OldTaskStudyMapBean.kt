package com.galmetra.biz.task.mvp.model.bean

/**
 * 学习地图任务. Its JSON is handed to "task_click_study_map_detail_provide", which opens the map
 * from projectName, projectId and mobileMapTemplate.
 *
 * @param totalStage 阶段数
 * @param totalCoursePeriod 总学时
 * @param totalCourseScore 总学分
 * @param complete 完成百分比, 100 when completed
 */
data class OldTaskStudyMapBean(
    val projectId: String? = null,
    val projectName: String? = null,
    val mobileMapTemplate: String? = null,
    val totalStage: Int = 0,
    val totalCoursePeriod: Double = 0.0,
    val totalCourseScore: Double = 0.0,
    val complete: Int = 0
)
