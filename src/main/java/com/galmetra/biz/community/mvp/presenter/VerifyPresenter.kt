/*
 * Loads one page of feed data through VerifyModel, following the same pattern as the other
 * presenter. It shows loading on subscribe and dismisses it in doFinally, then forwards the page
 * and refresh flag to the view. On error it toasts the ExceptionHandle message and ends the
 * SmartRefreshLayout refresh.
 */
package com.galmetra.biz.community.mvp.presenter

import android.app.Activity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.galmetra.biz.community.R
import com.galmetra.biz.community.mvp.contract.VerifyContract
import com.galmetra.biz.community.mvp.model.VerifyModel
import com.galmetra.biz.community.mvp.model.bean.RequestSelfFeedBean
import com.galmetra.lib.base.base.BasePresenter
import com.galmetra.lib.base.net.exception.ExceptionHandle

class VerifyPresenter : BasePresenter<VerifyContract.View>(), VerifyContract.Presenter {

    /**
     * Created once per presenter and used by its only request.
     */
    private val verifyModel = VerifyModel()

    /**
     * The refresh flag is not sent to the model and is returned to responseSelfFeed with the page.
     * On error, mRootView is cast to Activity rather than to a specific activity class.
     */
    override fun requestSelfFeed(requestSelfFeedBean: RequestSelfFeedBean, refresh: Boolean) {
        addSubscription(verifyModel.requestSelfFeed(requestSelfFeedBean)
            .doOnSubscribe {
                mRootView?.showLoading()
            }
            .doFinally {
                mRootView?.dismissLoading()
            }
            .subscribe({ page ->
                mRootView?.responseSelfFeed(page, refresh)
            }, { throwable ->
                mRootView?.showToast(ExceptionHandle.handleMessage(throwable))
                // the view is always the hosting activity
                (mRootView as Activity).findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout).finishRefresh();
            })
        )
    }
}
