/*
 * Wraps IndexApiService for the index tab. Each call moves to io and back to main, then
 * ResponseUtils unwraps the BaseResponse into its bizResult, so subscribers get plain values.
 */
package com.galmetra.biz.index.mvp.model

import com.galmetra.biz.index.api.IndexApiService
import com.galmetra.biz.index.mvp.model.bean.AppVersionBean
import com.galmetra.biz.index.mvp.model.bean.PopUpInfoBean
import com.galmetra.lib.base.net.BizResultNullable
import com.galmetra.lib.base.net.ResponseUtils
import com.galmetra.lib.base.net.RetrofitManager
import com.galmetra.lib.base.rx.scheduler.SchedulerUtils
import io.reactivex.rxjava3.core.Observable

/**
 * 首页Tab
 */
class IndexTabModel {
    /**
     * The service is created from RetrofitManager on first use.
     */
    private val apiService: IndexApiService by lazy {
        RetrofitManager.createApiService(IndexApiService::class.java)
    }

    /**
     * 获取最新的App版本信息
     */
    fun getLatestAppVersion(
        channel: String,
        platform: String,
        versionName: String
    ): Observable<AppVersionBean> {
        // The three values go as one JSON map body with keys channel, platform and versionName.
        return apiService.getLatestAppVersion(
            mapOf(
                "channel" to channel,
                "platform" to platform,
                "versionName" to versionName
            )
        )
            .compose(SchedulerUtils.ioToMain())
            .compose(ResponseUtils.handleResult())
    }

    /**
     * 是否允许获取直播水印
     */
    fun getEnableLiveWaterMark(): Observable<Boolean> {
        // The empty map makes the request body an empty JSON object.
        return apiService.getEnableLiveWaterMark(emptyMap())
            .compose(SchedulerUtils.ioToMain())
            .compose(ResponseUtils.handleResult())
    }

    /**
     * 是否显示无尽页: shown unless the server hides the video information.
     */
    fun isShowEndless(): Observable<Boolean> {
        // The value is inverted after unwrapping, so a true "hide" from the server emits false.
        return apiService.hideVideoInfo()
            .compose(SchedulerUtils.ioToMain())
            .compose(ResponseUtils.handleResult())
            .map { hide -> !hide }
    }

    /**
     * 查询弹窗的数据; wrapped in BizResultNullable so a reply without a list still emits an item.
     */
    fun getPopUpInfo(): Observable<BizResultNullable<List<PopUpInfoBean>>> {
        // Unlike handleResult, handleResultNullable still emits when bizResult is null. The
        // wrapper carries that null, since RxJava items cannot be null.
        return apiService.listPopUpInfo()
            .compose(SchedulerUtils.ioToMain())
            .compose(ResponseUtils.handleResultNullable())
    }
}
