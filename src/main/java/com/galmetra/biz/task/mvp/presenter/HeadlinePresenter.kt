/*
 * Fetches the first-level headline channel list on each call and passes it to the view, or shows
 * the handled error message as a toast.
 */
package com.galmetra.biz.task.mvp.presenter

import com.galmetra.biz.task.mvp.contract.HeadlineContract
import com.galmetra.biz.task.mvp.model.HeadlineModel
import com.galmetra.lib.base.base.BasePresenter
import com.galmetra.lib.base.net.exception.ExceptionHandle

class HeadlinePresenter : BasePresenter<HeadlineContract.View>(), HeadlineContract.Presenter {

    private val model: HeadlineModel by lazy { HeadlineModel() }

    override fun getHeadlineChannel() {
        // mRootView is read only when the result arrives, so a result that comes back while no
        // view is attached is dropped.
        val disposable = model.listFirstChannel().subscribe({ data ->
            mRootView?.getHeadlineChannelResult(data)
        }, { throwable ->
            mRootView?.showToast(ExceptionHandle.handleMessage(throwable))
        })
        addSubscription(disposable)
    }
}
