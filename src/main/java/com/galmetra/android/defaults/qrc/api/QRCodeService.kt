package com.galmetra.android.defaults.qrc.api

import com.galmetra.lib.base.net.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Sign-in codes: the app reports a scanned code, then confirms the sign-in it names.
 */
interface QRCodeService {
    /** bizResult is true when the code is a valid sign-in code for this user. */
    @POST("qrCode/scanQrCodeNotify.do")
    fun scanQrCodeNotify(@Body qrCode: RequestQrcode): Observable<BaseResponse<Boolean>>

    /** Body: qrCode and type. */
    @POST("qrCode/scanQrConfirmSign.do")
    fun scanQrConfirmSign(@Body body: Map<String, String>): Observable<BaseResponse<Boolean>>
}
