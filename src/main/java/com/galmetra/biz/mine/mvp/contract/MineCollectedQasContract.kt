package com.galmetra.biz.mine.mvp.contract

import com.galmetra.biz.mine.mvp.model.bean.QaBean
import com.galmetra.lib.base.base.IBaseView
import com.galmetra.lib.base.base.IPresenter
import com.galmetra.lib.base.bean.PageBean

/**
 * 收藏的问答: one page of the list at a time, and cancelling the collection of the chosen items.
 */
interface MineCollectedQasContract {
    interface View : IBaseView {
        /**
         * The page asked for last; null when the reply carried no list.
         */
        fun showMyCollectedQuestions(questions: List<QaBean>?)

        /**
         * The collection of the chosen items was cancelled, so the list is loaded again.
         */
        fun refreshCollectedQuestions()
    }

    interface Presenter : IPresenter<View> {
        fun getMyCollectionQuestions(page: PageBean)
        fun cancelCollection(questionList: List<QaBean>)
    }
}
