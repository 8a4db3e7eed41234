/*
 * Reads and clears the paper stored under one key through the weak-data helpers.
 */
package com.galmetra.biz.exam.ui

import com.galmetra.biz.exam.mvp.model.bean.ExamPagerBean
import com.galmetra.lib.base.net.BaseResponse
import com.galmetra.lib.base.utils.getWeakData
import com.galmetra.lib.base.utils.putWeakData

/**
 * The paper handed from the exam detail screen to the exam page (under
 * "exam_or_exer_paper_info_data", the server's whole reply), read once by the page.
 */
object ExamBizManager {

    private const val PAPER_INFO_KEY = "exam_or_exer_paper_info_data"

    /** The paper handed over, or null when there is none or it is another exam's. */
    fun getLocalExamPaperInfo(examId: String): Any? {
        val paper = getWeakData<Any>(PAPER_INFO_KEY) ?: return null
        // Any cast that fails gives null: the data not a BaseResponse, bizResult not an
        // ExamPagerBean, or examInfo not a map.
        val examInfo = ((paper as? BaseResponse<*>)?.bizResult as? ExamPagerBean)?.examInfo as? Map<*, *>
        val paperExamId = examInfo?.get("examId")
        // Example: a stored examId "a" asked for as "b" gives null, while "a" or a missing id
        // gives the whole reply.
        return if (paperExamId == null || paperExamId == examId) paper else null
    }

    fun delLocalExamPaperInfo(examId: String) {
        // Clears only a paper that matches examId or has no id, so another exam's handover stays.
        if (getLocalExamPaperInfo(examId) != null) putWeakData(PAPER_INFO_KEY, null)
    }
}
