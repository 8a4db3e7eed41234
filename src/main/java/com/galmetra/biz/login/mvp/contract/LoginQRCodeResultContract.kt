package com.galmetra.biz.login.mvp.contract

import com.galmetra.lib.base.base.IBaseView
import com.galmetra.lib.base.base.IPresenter

interface LoginQRCodeResultContract {

    interface View : IBaseView {

        fun successLoginQRCode(success: Boolean)
    }

    interface Presenter : IPresenter<View> {

        fun confirmLoginQRCode(qrCode: String)

        fun confirmLoginQRCodeCancel(qrCode: String)
    }
}
