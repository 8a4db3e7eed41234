/*
 * Declares the Retrofit POST endpoint that sends the filter map as the request body and emits the
 * server's wrapped MobileApp list.
 */
package com.galmetra.discover.api

import com.galmetra.discover.mvp.model.bean.MobileApp
import com.galmetra.lib.base.net.BaseResponse

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface AppSquareApiService {

    /**
     * 查询应用列表
     */
    @POST("index/listMobileAppByConditionNew.do")
    fun listMobileAppByConditionNew(@Body params: Map<String, String?>): Observable<BaseResponse<List<MobileApp>>>

}
