/*
 * Builds the app-square query from three optional filters and calls the Retrofit service for it.
 * It returns the unwrapped MobileApp list on the scheduler set by SchedulerUtils.ioToMain.
 */
package com.galmetra.discover.mvp.model

import com.galmetra.discover.api.AppSquareApiService
import com.galmetra.discover.mvp.model.bean.MobileApp
import com.galmetra.lib.base.net.ResponseUtils
import com.galmetra.lib.base.net.RetrofitManager
import com.galmetra.lib.base.rx.scheduler.SchedulerUtils

import io.reactivex.rxjava3.core.Observable

/**
 * 应用广场->Model
 */
class AppSquareModel {

    /**
     * Created once for each model instance through RetrofitManager.
     */
    private val apiService: AppSquareApiService = RetrofitManager.createApiService(AppSquareApiService::class.java)

    /**
     * 应用广场
     * @param platform 平台
     */
    fun getListMobileAppByConditionNew(
            showWhere: String?,
            platform: String?,
            cloudVersion: String?
    ): Observable<List<MobileApp>> {
        // Null arguments stay in the map as null values, since the API takes Map<String, String?>.
        val map = mapOf(
                "showWhere" to showWhere,
                "platform" to platform,
                "cloudVersion" to cloudVersion
        )
        // handleResult runs after the scheduler switch and turns the BaseResponse wrapper into the
        // bare list that the return type declares.
        return apiService.listMobileAppByConditionNew(map)
                .compose(SchedulerUtils.ioToMain())
                .compose(ResponseUtils.handleResult())

    }

}
