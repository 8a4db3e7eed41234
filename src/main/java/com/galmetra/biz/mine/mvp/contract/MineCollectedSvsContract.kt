package com.galmetra.biz.mine.mvp.contract

import com.galmetra.biz.mine.mvp.model.bean.SvBean
import com.galmetra.lib.base.base.IBaseView
import com.galmetra.lib.base.base.IPresenter
import com.galmetra.lib.base.bean.PageBean

/**
 * 收藏的微视: one page of the list at a time, and cancelling the collection of the chosen items.
 */
interface MineCollectedSvsContract {
    interface View : IBaseView {
        /**
         * The page asked for last; null when the reply carried no list.
         */
        fun showMyCollectedShortVideos(shortVideos: List<SvBean>?)

        /**
         * The collection of the chosen items was cancelled, so the list is loaded again.
         */
        fun refreshCollectedShortVideos()
    }

    interface Presenter : IPresenter<View> {
        fun getMyCollectedShortVideos(page: PageBean)
        fun cancelCollection(shortVideoList: List<SvBean>)
    }
}
