/*
 * MVP pair for answering a scanned PC login. Both presenter calls take the scanned code, and the
 * view's single callback carries the outcome.
 */
package com.galmetra.biz.login.mvp.contract

import com.galmetra.lib.base.base.IBaseView
import com.galmetra.lib.base.base.IPresenter

/**
 * 扫码登录确认: the presenter confirms or cancels the PC login of a scanned code; the view is told
 * when the login was confirmed.
 */
interface LoginQRCodeResultContract {
    interface View : IBaseView {
        fun successLoginQRCode(success: Boolean)
    }

    interface Presenter : IPresenter<View> {
        fun confirmLoginQRCode(qrCode: String)
        fun confirmLoginQRCodeCancel(qrCode: String)
    }
}
