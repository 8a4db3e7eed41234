/*
 * Sends the user's decision on a QR-code login to the server, posting the code and a type string
 * such as the "cancel" that BizLoginComponent passes. The service is created lazily, and the call
 * is scheduled with ioToMain.
 */
package com.galmetra.biz.login.mvp.model

import com.galmetra.biz.login.api.LoginQRCodeApi
import com.galmetra.lib.base.net.BaseResponse
import com.galmetra.lib.base.net.RetrofitManager
import com.galmetra.lib.base.rx.scheduler.SchedulerUtils
import io.reactivex.rxjava3.core.Observable

class LoginQRCodeResultModel{
    private val apiService : LoginQRCodeApi by lazy { RetrofitManager.createApiService(LoginQRCodeApi::class.java) }

    fun confirmLoginQRCode(qrCode : String,type : String) : Observable<BaseResponse<Boolean>>{
        return  apiService.confirmLoginQRCode(mapOf("qrCode" to qrCode,"type" to type)).compose(SchedulerUtils.ioToMain<BaseResponse<Boolean>>())
    }

}
