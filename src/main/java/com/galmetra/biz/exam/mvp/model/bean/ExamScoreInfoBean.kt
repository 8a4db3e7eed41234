package com.galmetra.biz.exam.mvp.model.bean

/** The mark of a handed-in paper, out of totalScore, and whether it passed. */
data class ExamScoreInfoBean(
    val resultId: String?,
    val examId: String?,
    val examName: String?,
    val mark: Double,
    val totalScore: Double,
    val isPass: Boolean
)
