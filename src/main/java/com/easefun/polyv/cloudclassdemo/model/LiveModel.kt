/*
 * Wraps the LiveApiService calls for the live room. Each method builds a body map from its
 * arguments, and several calls also add the corpCode and userId captured when the model is
 * created. Each call then composes ioToMain and then handleResult, so callers receive
 * Observable<T> instead of Observable<BaseResponse<T>>. Apart from those two ids, the model keeps
 * no state between calls.
 */
package com.easefun.polyv.cloudclassdemo.model

import com.easefun.polyv.cloudclassdemo.api.LiveApiService
import com.easefun.polyv.cloudclassdemo.model.bean.ClockInBean
import com.easefun.polyv.commonui.bean.OpenVHallUser
import com.galmetra.lib.base.GlobalData
import com.galmetra.lib.base.net.ResponseUtils
import com.galmetra.lib.base.net.RetrofitManager
import com.galmetra.lib.base.rx.scheduler.SchedulerUtils
import io.reactivex.rxjava3.core.Observable

class LiveModel {

  private val apiService: LiveApiService = RetrofitManager.createApiService(LiveApiService::class.java)
  /**
   * Read once at construction and set to empty when no user info exists, so a model built before
   * login keeps empty ids for its whole lifetime.
   */
  private val corpCode: String = GlobalData.getInstance().userInfo?.corpCode ?: ""
  private val userId: String = GlobalData.getInstance().userInfo?.userId ?: ""


  /**
   * 获取活动的打赏金额
   */
  fun getTipAmount(activityId: String): Observable<Int?> {
    return apiService.getTipAmount(
        mapOf("activityId" to activityId, "corpCode" to corpCode))
        .compose(SchedulerUtils.ioToMain())
        .compose(ResponseUtils.handleResult())
  }

  fun listUserByRoomId(roomId: String): Observable<List<OpenVHallUser>> {
    return apiService.listUserByRoomId(mapOf("roomId" to roomId, "corpCode" to corpCode))
        .compose(SchedulerUtils.ioToMain())
        .compose(ResponseUtils.handleResult())
  }

  fun getCoinAmount(): Observable<Int?> {
    return apiService.getCoinAmount()
        .compose(SchedulerUtils.ioToMain())
        .compose(ResponseUtils.handleResult())
  }

  /**
   * The corpCode parameter shadows the field, so the caller's value, not the logged-in one, goes
   * into the reward body; amount stays an Int in the Any-valued map.
   */
  fun rewardLive(fromUserId: String, toUserId: String, activityId: String,
      amount: Int, corpCode: String, fromUserName: String): Observable<Boolean?> {
    return apiService.rewardLive(mapOf("fromUserId" to fromUserId, "toUserId" to toUserId,
        "activityId" to activityId, "amount" to amount, "corpCode" to corpCode, "fromUserName" to fromUserName))
        .compose(SchedulerUtils.ioToMain())
        .compose(ResponseUtils.handleResult())
  }

  /**
   * 记录学生进入直播间
   */
  fun recordCloudAppData(roomId: String): Observable<Void> {
    return apiService.recordCloudAppData(
        mapOf("roomId" to roomId, "userId" to userId, "corpCode" to corpCode))
        .compose(SchedulerUtils.ioToMain())
        .compose(ResponseUtils.handleResult())
  }

  /**
   * 删除记录学生进入直播间
   */
  fun removeCloudAppData(roomId: String): Observable<Void> {
    return apiService.removeCloudAppData(
        mapOf("roomId" to roomId, "userId" to userId, "corpCode" to corpCode))
        .compose(SchedulerUtils.ioToMain())
        .compose(ResponseUtils.handleResult())
  }

  /**
   * Sends only onlyTime and activityId, with onlyTime kept as a Boolean; no user or corp id is
   * added to this body.
   */
  fun getRandomSign(onlyTime: Boolean, activityId: String): Observable<ClockInBean> {
    return apiService.randomSign(mapOf("onlyTime" to onlyTime, "activityId" to activityId))
        .compose(SchedulerUtils.ioToMain())
        .compose(ResponseUtils.handleResult())
  }
}
