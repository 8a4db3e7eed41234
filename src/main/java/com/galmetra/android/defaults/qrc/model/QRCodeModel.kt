/*
 * Reports QR code scans to the server through a Retrofit service and hands the outcome to an
 * optional callback as a success flag plus message. Each call builds its service from
 * RetrofitManager, applies SchedulerUtils.ioToMain, and turns a thrown error into a message with
 * ExceptionHandle.
 */
package com.galmetra.android.defaults.qrc.model

import com.galmetra.android.defaults.qrc.api.QRCodeService
import com.galmetra.android.defaults.qrc.api.RequestQrcode
import com.galmetra.lib.base.net.RetrofitManager
import com.galmetra.lib.base.net.exception.ExceptionHandle
import com.galmetra.lib.base.rx.scheduler.SchedulerUtils

object QRCodeModel {

    /**
     * 扫描二维码后通知服务端,结果通过[callback]回调
     */
    fun scanQrCodeNotify(qrCode: String, callback: ((isSuccess: Boolean, msg: String?) -> Unit)? = null) {
        RetrofitManager.createApiService(QRCodeService::class.java)
            .scanQrCodeNotify(RequestQrcode(qrCode))
            .compose(SchedulerUtils.ioToMain())
            .subscribe({
                // bizResult is compared with true, so a null bizResult counts as failure; on
                // success the server message is dropped and null is passed.
                if (it.bizResult == true) {
                    callback?.invoke(true, null)
                } else {
                    callback?.invoke(false, it.msg)
                }
            }, {
                // Request or parsing errors end here, with false and a message from
                // ExceptionHandle.
                callback?.invoke(false, ExceptionHandle.handleMessage(it))
            })
    }

    /**
     * 确认扫码操作,结果通过[callback]回调
     */
    fun scanQrConfirmSign(qrCode: String, type: String, callback: ((isSuccess: Boolean, msg: String?) -> Unit)? = null) {
        // The parameters are sent as a map keyed qrCode and type, and unlike scanQrCodeNotify the
        // server message is forwarded on success too.
        RetrofitManager.createApiService(QRCodeService::class.java)
            .scanQrConfirmSign(mapOf("qrCode" to qrCode, "type" to type))
            .compose(SchedulerUtils.ioToMain())
            .subscribe({ callback?.invoke(it.bizResult == true, it.msg) },
                { callback?.invoke(false, ExceptionHandle.handleMessage(it)) })
    }

}
