package com.galmetra.biz.login.api

import com.galmetra.biz.login.mvp.model.bean.RequestQRCode
import com.galmetra.lib.base.net.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Logging in on a PC by scanning the QR code its login page shows: the app reports the scanned
 * code, then confirms ("affirm") or cancels ("cancel") that login.
 */
interface LoginQRCodeApi {
    /** bizResult is true while the code is waiting for this user's answer, false once it expired. */
    @POST("uc/qrCodeLogin/scan.do")
    fun qrCodeResult(@Body qrCode: RequestQRCode): Observable<BaseResponse<Boolean>>

    /** Body: qrCode and type ("affirm" or "cancel"). */
    @POST("uc/qrCodeLogin/confirm.do")
    fun confirmLoginQRCode(@Body body: Map<String, String>): Observable<BaseResponse<Boolean>>
}
