package com.galmetra.biz.mine.mvp.model

import com.galmetra.biz.mine.api.MineApiService
import com.galmetra.lib.base.bean.UserInfoBean
import com.galmetra.lib.base.net.BaseResponse
import com.galmetra.lib.base.net.ResponseUtils
import com.galmetra.lib.base.rx.scheduler.SchedulerUtils
import io.reactivex.rxjava3.core.Observable

/**
 * 用户资料: reloads the user, and saves the face photo of the face enrolment.
 */
class MineUserInfoModel {
    private val apiService: MineApiService by lazy { apiServiceFactory() }

    /**
     * The user's profile, unwrapped: a failed reply arrives as an error.
     */
    fun getUserBaseInfo(): Observable<UserInfoBean> {
        return apiService.getUserBaseInfo()
            .compose(SchedulerUtils.ioToMain())
            .compose(ResponseUtils.handleResult())
    }

    /**
     * 抓拍管理保存: records the uploaded face photo as the user's face for this supplier. The raw
     * reply is returned; bizResult true means it was saved.
     *
     * @param faceSupplier 人脸识别提供商 (face++ / baidu)
     * @param faceImgUrl 已上传的人脸照片
     */
    fun saveFaceDetect(faceSupplier: String, faceImgUrl: String): Observable<BaseResponse<Boolean>> {
        return apiService.saveFaceDetect(mapOf("faceSupplier" to faceSupplier, "faceImgUrl" to faceImgUrl))
            .compose(SchedulerUtils.ioToMain())
    }
}
