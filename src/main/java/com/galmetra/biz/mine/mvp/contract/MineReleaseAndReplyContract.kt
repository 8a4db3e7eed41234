package com.galmetra.biz.mine.mvp.contract

import com.galmetra.biz.mine.mvp.model.bean.QaBean
import com.galmetra.lib.base.base.IBaseView
import com.galmetra.lib.base.base.IPresenter
import com.galmetra.lib.base.bean.PageBean

/**
 * 我的发布与回复: one page at a time of the questions the user asked, or of those he answered.
 */
interface MineReleaseAndReplyContract {
    interface View : IBaseView {
        /**
         * The page asked for last; null when the reply carried no list.
         */
        fun showQuestions(questions: List<QaBean>?)

        /**
         * The page could not be loaded; the reason has been shown already.
         */
        fun showQuestionsFailed()
    }

    interface Presenter : IPresenter<View> {
        fun getMyReleaseQuestions(page: PageBean)
        fun getMyReplyQuestions(page: PageBean)
    }
}
