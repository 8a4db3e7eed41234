package com.easefun.polyv.cloudclassdemo.api

import com.easefun.polyv.cloudclassdemo.model.bean.ClockInBean
import com.easefun.polyv.commonui.bean.OpenVHallUser
import com.galmetra.lib.base.net.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Every call posts its parameters as a JSON-style body map; the server wraps each result in
 * BaseResponse, which LiveModel unwraps.
 * The maps' value types are kept without wildcards, which Retrofit refuses.
 */
@JvmSuppressWildcards
interface LiveApiService {

    /**
     * The only call with no body, so the server must identify the user without a corpCode or
     * userId here.
     */
    @POST("live/getCoinAmount.do")
    fun getCoinAmount(): Observable<BaseResponse<Int?>>

    @POST("live/recordCloudAppDataInfo.do")
    fun recordCloudAppData(@Body params: Map<String, String>): Observable<BaseResponse<Void>>

    @POST("live/removeCloudAppData.do")
    fun removeCloudAppData(@Body params: Map<String, String>): Observable<BaseResponse<Void>>

    @POST("live/randomSign.do")
    fun randomSign(@Body params: Map<String, Any>): Observable<BaseResponse<ClockInBean>>

    @POST("live/listUserByRoomId.do")
    fun listUserByRoomId(@Body params: Map<String, String>): Observable<BaseResponse<List<OpenVHallUser>>>

    @POST("live/rewardLive.do")
    fun rewardLive(@Body params: Map<String, Any>): Observable<BaseResponse<Boolean?>>

    /**
     * Lives under the "mc/" path rather than "live/", unlike every other call in this interface.
     */
    @POST("mc/getTipAmount.do")
    fun getTipAmount(@Body params: Map<String, String>): Observable<BaseResponse<Int?>>
}
