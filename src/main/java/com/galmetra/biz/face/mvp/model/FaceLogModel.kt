/*
 * Sends one record per face check to the app's backend, holding the supplier, the source scene,
 * the pass/fail outcome and a fixed terminal tag. The Completable from Retrofit becomes an
 * Observable<Void>, which emits no items, so callers see only completion or an error.
 */
package com.galmetra.biz.face.mvp.model

import com.galmetra.lib.base.rx.scheduler.SchedulerUtils
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

class FaceLogModel {

    /**
     * 提供人脸识别日志记录服务
     */
    interface ApiService {

        /**
         * Wraps the record in an outer object, so the record sits under a faceLog field in the
         * body.
         */
        data class FaceLogSuperBean(
            val faceLog: FaceLog
        ) {

            data class FaceLog(
                val faceSupplier: String,
                val fromScene: String,
                val identifyResult: Boolean,
                val terminal: String = "ANDROID"
            )
        }

        @POST("face/faceLogRecord.do")
        fun faceLogRecord(@Body faceLog: FaceLogSuperBean): Completable
    }

    private val apiService: ApiService by lazy {
        RetrofitHelper.with(ApiService::class.java, UrlConstants.getHttpsNetworkWebViewUrlWorks())
    }

    /**
     * 记录每次人脸识别的结果
     * （提供人脸识别结果记录，包括通过/未通过，人脸识别来源场景，人脸识别提供商）
     *
     * @param faceSupplier 该人脸识别所用的人脸识别提供商，有旷视sdk：face++；百度sdk：baidu
     * @param fromScene 该人脸识别所来自的场景
     * @param identifyResult 该人脸识别结果是否通过
     *
     * @return 日志记录请求
     */
    fun faceLogRecord(
        faceSupplier: String,
        fromScene: String,
        identifyResult: Boolean
    ): Observable<Void> {
        // toObservable on a Completable emits no onNext, so the Void type only shapes the
        // signature and subscribers react to onComplete or onError.
        return apiService.faceLogRecord(
            ApiService.FaceLogSuperBean(
                ApiService.FaceLogSuperBean.FaceLog(
                    faceSupplier,
                    fromScene,
                    identifyResult
                )
            )
        )
            .toObservable<Void>()
            .compose(
                SchedulerUtils.ioToMain()
            )
    }
}
