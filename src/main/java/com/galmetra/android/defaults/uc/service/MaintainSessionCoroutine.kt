/*
 * Keeps the login session alive by calling the server-time endpoint every five minutes from a
 * single background coroutine. start replaces any running loop with a new one on GlobalScope, and
 * stop cancels it. The job field is the only shared state.
 */
package com.galmetra.android.defaults.uc.service

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.galmetra.lib.base.net.BaseResponse
import com.galmetra.lib.base.net.RetrofitManager

import io.reactivex.rxjava3.core.Observable

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import retrofit2.http.POST

/**
 * 定期保持服务器通信,以达到保持登录状态的作用
 */
object MaintainSessionCoroutine {
    private var jobCoroutine: Job? = null

    @JvmStatic
    fun start() {
        // Cancelling first means repeated start calls leave only one loop running.
        jobCoroutine?.cancel()
        jobCoroutine = GlobalScope.launch {
            val service = RetrofitManager.createApiService(MaintainApiService::class.java)
            //延迟5分钟发送
            delay(5 * 60 * 1000L)
            // Loops until the job is cancelled; delay is the suspension point where cancellation
            // takes effect.
            while (true) {
                // While the app is in the background or offline the ping is skipped, but the loop
                // keeps waiting and checking again.
                if (AppUtils.isAppForeground() && NetworkUtils.isConnected()) {
                    // Both the response and any error are ignored.
                    service.getServerTime().subscribe({ }, { })
                }
                //延迟5分钟发送
                delay(5 * 60 * 1000L)
            }
        }
    }

    @JvmStatic
    fun stop() {
        jobCoroutine?.cancel()
        jobCoroutine = null
    }

    internal interface MaintainApiService {
        /**
         *
         * 接口描述:获取服务器时间
         *
         */
        @POST("mobile/getServerTime.do")
        fun getServerTime(): Observable<BaseResponse<Long>>
    }
}
