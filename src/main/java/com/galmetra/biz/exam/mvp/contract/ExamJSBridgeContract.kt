/*
 * MVP pair of the exam page. The presenter takes the page's answers as untyped examInfo and
 * reports each outcome through its own view method.
 */
package com.galmetra.biz.exam.mvp.contract

import com.galmetra.biz.exam.mvp.model.bean.ExamInvigilateInfoBean
import com.galmetra.biz.exam.mvp.model.bean.ExamScoreInfoBean
import com.galmetra.lib.base.base.IBaseView
import com.galmetra.lib.base.base.IPresenter
import com.galmetra.lib.base.dao.ExamAnswerStorageBean

/**
 * The exam page: answers kept on the device and on the server while answering, the paper handed
 * in, invigilation, and the mark afterwards.
 */
interface ExamJSBridgeContract {

    interface View : IBaseView {
        fun getExamInvigilateInfoResult(infoBean: ExamInvigilateInfoBean)
        fun submitExamAnswerResult(result: Boolean)
        fun getExamScoreWhenSubmitSuccessResult(infoBean: ExamScoreInfoBean)
        /**
         * Gets back the examId and examInfo of the failed hand-in, so the view can keep them or
         * try again.
         */
        fun submitExamAnswerFailed(examId: String, examInfo: Any)
    }

    interface Presenter : IPresenter<View> {
        /**
         * Answers through a callback instead of a return value, so the read can finish off the
         * caller's thread.
         */
        fun getLocalExamAnswer(examId: String, callback: (ExamAnswerStorageBean?) -> Unit)
        fun holdExamAnswerLocal(examId: String, examInfo: Any)
        fun deleteExamAnswerLocal(examId: String)
        fun holdExamAnswerRemote(examId: String, examInfo: Any)
        fun submitExamAnswer(examId: String, examInfo: Any)
        fun getExamInvigilateInfo(examId: String)
        fun getExamScoreWhenSubmitSuccess(resultId: String)
    }
}
