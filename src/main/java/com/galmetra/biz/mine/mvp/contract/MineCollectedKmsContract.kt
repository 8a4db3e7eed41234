package com.galmetra.biz.mine.mvp.contract

import com.galmetra.biz.mine.mvp.model.bean.KmBean
import com.galmetra.lib.base.base.IBaseView
import com.galmetra.lib.base.base.IPresenter
import com.galmetra.lib.base.bean.PageBean

/**
 * 收藏的知识: one page of the list at a time, and cancelling the collection of the chosen items.
 */
interface MineCollectedKmsContract {
    interface View : IBaseView {
        /**
         * The page asked for last; null when the reply carried no list.
         */
        fun showMyCollectedKnowledges(knowledges: List<KmBean>?)

        /**
         * The collection of the chosen items was cancelled, so the list is loaded again.
         */
        fun refreshCollectedKnowledges()
    }

    interface Presenter : IPresenter<View> {
        fun getMyCollectionKnowledges(page: PageBean)
        fun cancelCollection(knowledgeList: List<KmBean>)
    }
}
