package com.galmetra.android.defaults.exam.domain

/**
 * A paper of an exam or exercise as the server hands it out: the exam's info, the result it is
 * answered under, its questions (examPaperItem), the answers kept from an earlier attempt
 * (examCache), and once marked, each question's result (examResultDetailList, with isPass).
 * The items are kept as parsed JSON: the exam page reads them as they came.
 */
data class ExamPagerBean(
    val examInfo: Any?,
    val resultId: String?,
    val examPaperItem: List<Any>?,
    val examCache: Any?,
    val examResultDetailList: List<Any>?
)
