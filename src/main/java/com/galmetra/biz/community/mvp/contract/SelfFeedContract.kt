/*
 * Declares the notice screen's requests and answers. SelfFeedsActivity sends the same
 * RequestSelfFeedBean to requestSelfFeed or requestSystemFeed and takes either page reply through
 * one path. getToDetail and deleteSingleItem carry a context, origin or row position that
 * reappears in their success callbacks, so the screen can open the post or drop that row.
 */
package com.galmetra.biz.community.mvp.contract

import android.content.Context
import com.galmetra.biz.community.mvp.model.bean.ColleagueComment
import com.galmetra.biz.community.mvp.model.bean.OpenPage
import com.galmetra.biz.community.mvp.model.bean.RequestSelfFeedBean
import com.galmetra.biz.community.mvp.model.bean.WorkmateCircleItem
import com.galmetra.lib.base.base.IBaseView
import com.galmetra.lib.base.base.IPresenter

/**
 * 消息通知: the user's own notices (likes, comments, rewards on their posts) and the system's.
 */
interface SelfFeedContract {
    interface View : IBaseView {
        fun getToDetailSuccess(item: WorkmateCircleItem, context: Context, from: String)
        fun deleteSingleItemSuccess(position: Int)
        fun deleteAllSuccess()
        fun responseSystemFeed(page: OpenPage<ColleagueComment>, refresh: Boolean)
        fun responseSelfFeedSuccess(page: OpenPage<ColleagueComment>, refresh: Boolean)
    }

    interface Presenter : IPresenter<View> {
        /**
         * SelfFeedsActivity passes the tapped notice's messageId here as commentId.
         */
        fun getToDetail(commentId: String?, context: Context, from: String)
        fun deleteSingleItem(commentId: String?, position: Int)
        fun deleteAll()
        fun requestSystemFeed(requestSelfFeedBean: RequestSelfFeedBean, refresh: Boolean)
        fun requestSelfFeed(requestSelfFeedBean: RequestSelfFeedBean, refresh: Boolean)
    }
}
