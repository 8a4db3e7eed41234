/*
 * Declares the review list's single request and its answer: a RequestSelfFeedBean, the same type
 * the notice screen pages with, goes in, and a page of ColleagueComment rows comes back with the
 * refresh flag. VerifyModel serves it.
 */
package com.galmetra.biz.community.mvp.contract

import com.galmetra.biz.community.mvp.model.bean.ColleagueComment
import com.galmetra.biz.community.mvp.model.bean.OpenPage
import com.galmetra.biz.community.mvp.model.bean.RequestSelfFeedBean
import com.galmetra.lib.base.base.IBaseView
import com.galmetra.lib.base.base.IPresenter

/**
 * 认证朋友圈: the user's posts under review or refused.
 */
interface VerifyContract {
    interface View : IBaseView {
        fun responseSelfFeed(openPage: OpenPage<ColleagueComment>, isRefresh: Boolean)
    }

    interface Presenter : IPresenter<View> {
        fun requestSelfFeed(requestSelfFeedBean: RequestSelfFeedBean, refresh: Boolean)
    }
}
