/*
 * Wraps the face-frame API service so callers get streams that run on the IO scheduler, deliver on
 * the main thread, and pass through the shared result handlers. The service is created on first
 * use. The query unwraps a non-null bean, while the save goes through the nullable handler because
 * its payload type is Void?.
 */
package com.galmetra.android.defaults.me.model

import com.galmetra.android.defaults.me.api.MeDetailFaceChooseTypeApiService
import com.galmetra.android.defaults.me.api.bean.QueryFaceFrameInfoBean
import com.galmetra.lib.base.net.BizResultNullable
import com.galmetra.lib.base.net.ResponseUtils
import com.galmetra.lib.base.net.RetrofitManager
import com.galmetra.lib.base.rx.scheduler.SchedulerUtils

import io.reactivex.rxjava3.core.Observable

class MeDetailFaceChooseTypeModel {

    private val apiService: MeDetailFaceChooseTypeApiService by lazy {
        RetrofitManager.createApiService(MeDetailFaceChooseTypeApiService::class.java)
    }


    /**
     * 查询头像挂件信息
     */
    fun queryFaceFrameInfo(): Observable<QueryFaceFrameInfoBean> {
        return apiService.queryFaceFrameInfo()
                .compose(SchedulerUtils.ioToMain())
                .compose(ResponseUtils.handleResult())
    }

    /**
     * 保存用户头像挂件
     */
    fun saveUserFaceFrame(storeFileId: String): Observable<BizResultNullable<Void?>> {
        // The file id is sent as a one-entry map under the key storeFileId.
        return apiService
                .saveUserFaceFrame(mutableMapOf("storeFileId" to storeFileId))
                .compose(SchedulerUtils.ioToMain())
                .compose(ResponseUtils.handleResultNullable())
    }
}
