/*
 * Loads the reward detail of a colleague message through CommunityModel and passes it to the view,
 * without any loading indicator.
 */
package com.galmetra.biz.community.mvp.presenter

import com.galmetra.biz.community.mvp.contract.RewardDetailContract
import com.galmetra.biz.community.mvp.model.CommunityModel
import com.galmetra.biz.community.mvp.model.bean.RequestRewardDetailBean
import com.galmetra.lib.base.base.BasePresenter
import com.galmetra.lib.base.net.exception.ExceptionHandle

class RewardDetailPresenter : BasePresenter<RewardDetailContract.View>(),
    RewardDetailContract.Presenter {

    private val model = CommunityModel()

    /**
     * refresh is handed back unchanged with the result; on error only a toast appears and
     * getRewardDetailResult is not called.
     */
    override fun getRewardDetail(requestBean: RequestRewardDetailBean, refresh: Boolean) {
        val disposable = model.getTipDetailByColleagueMessageId(requestBean)
                .subscribe(
                    {
                        mRootView?.getRewardDetailResult(it, refresh)
                    }, {
                        mRootView?.showToast(ExceptionHandle.handleMessage(it))
                    }
                )
        addSubscription(disposable)
    }
}
