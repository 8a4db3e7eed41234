/*
 * Confirms or cancels a scanned QR-code login through the model. Confirming shows loading around
 * the request. On response code 1001 it tells the view the login succeeded; otherwise it toasts
 * the server's msg, or the ExceptionHandle text on failure. Each subscription is passed to the
 * base presenter's addSubscription.
 */
package com.galmetra.biz.login.mvp.presenter

import com.galmetra.biz.login.mvp.contract.LoginQRCodeResultContract
import com.galmetra.biz.login.mvp.model.LoginQRCodeResultModel
import com.galmetra.lib.base.base.BasePresenter
import com.galmetra.lib.base.net.exception.ExceptionHandle

class LoginQRCodeResultPresenter : BasePresenter<LoginQRCodeResultContract.View>(), LoginQRCodeResultContract.Presenter {

    private val model = LoginQRCodeResultModel()

    override fun confirmLoginQRCode(qrCode: String) {
        // Confirm and cancel use the same model call and differ only in the action string passed
        // as its second argument.
        model.confirmLoginQRCode(qrCode, "affirm")
                .doOnSubscribe { mRootView?.showLoading() }
                .doFinally { mRootView?.dismissLoading() }
                .subscribe({
                    // Only 1001 counts as success; any other code surfaces the server message
                    // instead.
                    if (it.code == 1001) {
                        mRootView?.successLoginQRCode(true)
                    } else {
                        mRootView?.showToast(it.msg)
                    }
                }, {
                    mRootView?.showToast(ExceptionHandle.handleMessage(it))
                }).run { addSubscription(this) }
    }

    override fun confirmLoginQRCodeCancel(qrCode: String) {
        // Fire-and-forget: no loading indicator and an empty error handler, so a failed cancel is never
        // reported to the user.
        model.confirmLoginQRCode(qrCode, "cancel")
                .subscribe({}, {})
                .run { addSubscription(this) }
    }

}
