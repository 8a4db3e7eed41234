/*
 * Exercise counterpart of the exam contract. The presenter submits the answers and the view gets
 * the marked ExamPagerBean.
 */
package com.galmetra.biz.exam.mvp.contract

import com.galmetra.biz.exam.mvp.model.bean.ExamPagerBean
import com.galmetra.lib.base.base.IBaseView
import com.galmetra.lib.base.base.IPresenter

/** The exercise page: the answers handed in, and the marked paper back. */
interface ExerJSBridgeContract {

    interface View : IBaseView {
        fun showExerAnswerResult(infoBean: ExamPagerBean)
    }

    interface Presenter : IPresenter<View> {
        fun submitExerAnswer(exerInfo: Any)
    }
}
