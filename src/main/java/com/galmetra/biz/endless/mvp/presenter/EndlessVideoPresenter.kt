/*
 * Drives the endless video feed: it loads a page of videos, loads one video by id and reports
 * viewing time. It uses the same pattern as the item presenter: model streams are subscribed,
 * passed to addSubscription, and results or toasted errors are sent to the view with safe calls.
 */
package com.galmetra.biz.endless.mvp.presenter

import com.galmetra.biz.endless.mvp.contract.EndlessVideoContract
import com.galmetra.biz.endless.mvp.model.EndlessVideoModel
import com.galmetra.lib.base.base.BasePresenter
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.net.exception.ExceptionHandle

class EndlessVideoPresenter : BasePresenter<EndlessVideoContract.View>(), EndlessVideoContract.Presenter {

    private val model = EndlessVideoModel()

    /**
     * The loader is shown on subscribe and hidden in doFinally, and only bizResult is handed to
     * the view.
     */
    override fun getVideoInfoList(pageBean: PageBean) {
        val subscription = model.getVideoInfoList(pageBean)
            .doOnSubscribe { mRootView?.showLoading() }
            .doFinally { mRootView?.dismissLoading() }
            .subscribe({ response ->
                mRootView?.getVideoInfoListResult(response.bizResult)
            }, {
                mRootView?.showToast(ExceptionHandle.handleMessage(it))
            })
        addSubscription(subscription)
    }

    /**
     * Unlike the list call, the whole emitted bean goes to the view rather than its bizResult.
     */
    override fun getVideoInfoById(videoId: String) {
        val subscription = model.getVideoInfoById(videoId)
            .doOnSubscribe { mRootView?.showLoading() }
            .doFinally { mRootView?.dismissLoading() }
            .subscribe({ bean ->
                mRootView?.getVideoInfoByIdResult(bean)
            }, {
                mRootView?.showToast(ExceptionHandle.handleMessage(it))
            })
        addSubscription(subscription)
    }

    /**
     * Fire-and-forget: both handlers are empty, so the view learns neither success nor failure of
     * saving the watch time.
     */
    override fun saveVideoViewedAndTime(time: Int, videoId: String) {
        val subscription = model.saveVideoViewedAndTime(time, videoId)
            .subscribe({ }, { })
        addSubscription(subscription)
    }
}
