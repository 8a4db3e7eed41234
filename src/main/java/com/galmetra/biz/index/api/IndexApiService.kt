/*
 * Declares the Retrofit endpoints that the index module uses for the app-version check, the live
 * watermark permission, pop-up data and hiding video info. Each call is a POST that returns an
 * RxJava Observable of BaseResponse. The first two send their map as the request body, and the
 * last two send no body.
 */
package com.galmetra.biz.index.api

import com.galmetra.biz.index.mvp.model.bean.AppVersionBean
import com.galmetra.biz.index.mvp.model.bean.PopUpInfoBean
import com.galmetra.lib.base.net.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface IndexApiService {

    /**按条件获取升级信息*/
    @POST("mobile/getLatestAppVersion.do")
    fun getLatestAppVersion(
        @Body map: Map<String, String>
    ): Observable<BaseResponse<AppVersionBean>>

    /**是否允许获取直播水印*/
    @POST("live/canEnableWatermark.do")
    fun getEnableLiveWaterMark(
        @Body map: Map<String, String>
    ): Observable<BaseResponse<Boolean>>

    /**
    查询弹窗的数据
    请求参数：无
     */
    @POST("csm/listPopUpInfo.do")
    fun listPopUpInfo(): Observable<BaseResponse<List<PopUpInfoBean>>>

    /**
    隐藏视频信息
    请求参数：无
     */
    @POST("video/hideVideoInfo.do")
    fun hideVideoInfo(): Observable<BaseResponse<Boolean>>
}
