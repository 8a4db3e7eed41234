/*
 * Supplies user info, statistics, sign-in, an adapted link and the group list from MineApiService.
 * All five calls pass through SchedulerUtils.ioToMain. Only saveSign and getGroupSsoList also
 * apply ResponseUtils.handleResult, which turns a BaseResponse<T> stream into a T stream, as their
 * return types show. The other three hand the whole BaseResponse to the caller.
 */
package com.galmetra.biz.mine.mvp.model

import com.galmetra.biz.mine.api.MineApiService
import com.galmetra.biz.mine.mvp.model.bean.GroupBean
import com.galmetra.biz.mine.mvp.model.bean.SignInInfoBean
import com.galmetra.biz.mine.mvp.model.bean.UserStatisticsBean
import com.galmetra.lib.base.bean.UserInfoBean
import com.galmetra.lib.base.net.BaseResponse
import com.galmetra.lib.base.net.ResponseUtils
import com.galmetra.lib.base.rx.scheduler.SchedulerUtils
import io.reactivex.rxjava3.core.Observable

class MineIndexModel {
    /**
     * Built by apiServiceFactory on the first call and reused afterwards.
     */
    private val apiService: MineApiService by lazy { apiServiceFactory() }

    fun getUserBaseInfo(): Observable<BaseResponse<UserInfoBean>>{
        return apiService.getUserBaseInfo()
            .compose(SchedulerUtils.ioToMain())
    }

    fun getUserStatisticsInfo(userId: String):Observable<BaseResponse<UserStatisticsBean>>{
        // The id goes out as {"userId": userId}, the map shape the endpoint's body declares.
        return apiService.getUserStatisticsInfo(mapOf("userId" to userId))
            .compose(SchedulerUtils.ioToMain())
    }

    fun saveSign(): Observable<SignInInfoBean> {
        return apiService.saveSign()
            .compose(SchedulerUtils.ioToMain())
            .compose(ResponseUtils.handleResult())
    }

    /**
     * Kept wrapped, unlike saveSign, so the caller reads the link from the BaseResponse itself.
     */
    fun getOnlineService():Observable<BaseResponse<String>>{
        return apiService.getAdaptedLink().compose(SchedulerUtils.ioToMain())
    }

    fun getGroupSsoList():Observable<List<GroupBean>>{
        return apiService.groupSsoList().compose(SchedulerUtils.ioToMain()).compose(ResponseUtils.handleResult())
    }

}
