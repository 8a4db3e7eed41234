package com.galmetra.biz.task.mvp.model.bean

/**
 * 下发课程的分页结果; rows is null when the server sends no rows.
 */
data class StudyPlansListBean(
    val rows: List<StudyPlansBean>? = null
)
