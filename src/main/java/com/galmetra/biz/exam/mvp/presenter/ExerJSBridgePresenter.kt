/*
 * Submits an exercise's answers through the model while the view shows loading, then passes the
 * server's bizResult to the view, or shows an error toast on failure.
 */
package com.galmetra.biz.exam.mvp.presenter

import com.galmetra.biz.exam.mvp.contract.ExerJSBridgeContract
import com.galmetra.biz.exam.mvp.model.ExerJSBridgeModel
import com.galmetra.lib.base.base.BasePresenter
import com.galmetra.lib.base.net.exception.ExceptionHandle

/**
 * 练习webView的js桥梁presenter
 */
class ExerJSBridgePresenter : BasePresenter<ExerJSBridgeContract.View>(),
    ExerJSBridgeContract.Presenter {

    private val exerJSBridgeModel by lazy {
        ExerJSBridgeModel()
    }

    override fun submitExerAnswer(exerInfo: Any) {
        val disposable = exerJSBridgeModel.submitExer(exerInfo)
            .doOnSubscribe {
                mRootView?.showLoading()
            }.doFinally {
                mRootView?.dismissLoading()
            }.subscribe({
                mRootView?.showExerAnswerResult(it.bizResult)
            }, {
                mRootView?.showToast(ExceptionHandle.handleMessage(it))
            })
        addSubscription(disposable)
    }
}
