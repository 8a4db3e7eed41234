/*
 * Declares the reward-detail screen: the Presenter takes the post's messageId with an
 * OpenPage<Void> used only for paging, and the View gets a page of RewardDetailBean rows. Both
 * sides carry a refresh flag, which SelfFeedsActivity uses to choose between replacing and
 * appending rows.
 */
package com.galmetra.biz.community.mvp.contract

import com.galmetra.biz.community.mvp.model.bean.OpenPage
import com.galmetra.biz.community.mvp.model.bean.RequestRewardDetailBean
import com.galmetra.biz.community.mvp.model.bean.RewardDetailBean
import com.galmetra.lib.base.base.IBaseView
import com.galmetra.lib.base.base.IPresenter

/**
 * 打赏明细: the rewards given to one post.
 */
interface RewardDetailContract {
    interface View : IBaseView {
        fun getRewardDetailResult(result: OpenPage<RewardDetailBean>, refresh: Boolean)
    }

    interface Presenter : IPresenter<View> {
        fun getRewardDetail(requestBean: RequestRewardDetailBean, refresh: Boolean)
    }
}
