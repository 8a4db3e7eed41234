/*
 * Declares the history screen's two sides. The Presenter takes a RequestHistoryBean page request,
 * a post's messageId or a local picture path. The View receives a page of WorkmateCircleItem
 * posts, one post, or the uploaded background's url, and supplies the bar title, which may be
 * null.
 */
package com.galmetra.biz.community.mvp.contract

import com.galmetra.biz.community.mvp.model.bean.OpenPage
import com.galmetra.biz.community.mvp.model.bean.RequestHistoryBean
import com.galmetra.biz.community.mvp.model.bean.WorkmateCircleItem
import com.galmetra.lib.base.base.IBaseView
import com.galmetra.lib.base.base.IPresenter

/**
 * 我的历史: one user's posts a page at a time, one post's detail, and the owner's background.
 */
interface CommunityHistoryContract {
    interface View : IBaseView {
        /** Title of the screen's bar. */
        fun getTitleName(): String?

        fun getCommunityListResult(bean: OpenPage<WorkmateCircleItem>)
        fun uploadBgImageResult(imageUrl: String)
        fun getCommunityDetailResult(item: WorkmateCircleItem)
    }

    interface Presenter : IPresenter<View> {
        fun getCommunityList(bean: RequestHistoryBean)
        fun uploadBgImage(localPath: String)
        fun getCommunityDetail(messageId: String)
    }
}
