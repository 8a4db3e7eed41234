package com.galmetra.biz.login.api

import com.galmetra.biz.login.mvp.model.bean.RequestQRCode
import com.galmetra.lib.base.net.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Log-in on another device by a scanned QR code: the scan, then the confirmation or cancel.
 */
interface LoginQRCodeApi {

    /** Reports the scanned code; true when it is still waiting for a confirmation. */
    @POST("uc/qrCodeResult.do")
    fun qrCodeResult(@Body request: RequestQRCode): Observable<BaseResponse<Boolean>>

    /** Confirms ("affirm") or cancels ("cancel") the log-in of the code (qrCode, type). */
    @POST("uc/confirmLoginQRCode.do")
    fun confirmLoginQRCode(@Body params: Map<String, String>): Observable<BaseResponse<Boolean>>
}
