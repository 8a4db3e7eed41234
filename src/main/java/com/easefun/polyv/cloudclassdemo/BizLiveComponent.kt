/*
 * Serves as a CC component named "biz_live" that routes four actions to live-streaming work:
 * starting the push screen, checking an RTMP channel login, opening a watch screen, and returning
 * a LiveFacePopUp. The watch path runs checkToken, which on success sets the app id and secret on
 * the SDK clients. It then goes either to requestPlayBackStatus and startActivityForPlayback when
 * a vid is present, or to requestLiveStatus, requestLiveDetail and startActivityForLive. A loading
 * dialog is shown before the login check and the watch chain and is later dismissed from their
 * callbacks. The watch-path callbacks share failedStatus, errorStatus, the isParticipant flag and
 * the disposable fields.
 */
package com.easefun.polyv.cloudclassdemo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log

import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponent
import com.billy.cc.core.component.IMainThread
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.easefun.polyv.businesssdk.PolyvChatDomainManager
import com.easefun.polyv.businesssdk.model.chat.PolyvChatDomain
import com.easefun.polyv.businesssdk.model.video.PolyvPlayBackVO
import com.easefun.polyv.businesssdk.service.PolyvLoginManager
import com.easefun.polyv.businesssdk.vodplayer.PolyvVodSDKClient
import com.easefun.polyv.cloudclass.chat.PolyvChatApiRequestHelper
import com.easefun.polyv.cloudclass.config.PolyvLiveSDKClient
import com.easefun.polyv.cloudclass.model.PolyvLiveClassDetailVO
import com.easefun.polyv.cloudclass.model.PolyvLiveStatusVO
import com.easefun.polyv.cloudclass.net.PolyvApiManager
import com.easefun.polyv.cloudclassdemo.broadcast.PolyvMainActivity
import com.easefun.polyv.cloudclassdemo.model.bean.PolyvActivityInfo
import com.easefun.polyv.cloudclassdemo.ui.popup.LiveFacePopUp
import com.easefun.polyv.cloudclassdemo.watch.PolyvCloudClassHomeActivity
import com.easefun.polyv.cloudclassdemo.watch.PolyvCloudVerticalClassHomeActivity
import com.easefun.polyv.foundationsdk.log.PolyvCommonLog
import com.easefun.polyv.foundationsdk.net.PolyvResponseBean
import com.easefun.polyv.foundationsdk.net.PolyvResponseExcutor
import com.easefun.polyv.foundationsdk.net.PolyvrResponseCallback
import com.easefun.polyv.linkmic.PolyvLinkMicClient
import com.easefun.polyv.thirdpart.blankj.utilcode.util.StringUtils
import com.easefun.polyv.thirdpart.blankj.utilcode.util.ToastUtils
import com.easefun.polyvsdk.rtmp.chat.PolyvChatManager
import com.easefun.polyvsdk.rtmp.core.login.IPolyvRTMPLoginListener
import com.easefun.polyvsdk.rtmp.core.login.PolyvRTMPLoginErrorReason
import com.easefun.polyvsdk.rtmp.core.login.PolyvRTMPLoginVerify
import com.galmetra.lib.base.constant.CommonConstant.POLYV_APP_ID
import com.galmetra.lib.base.constant.CommonConstant.POLYV_APP_SECRET
import com.galmetra.lib.base.constant.CommonConstant.POLYV_USER_ID
import com.galmetra.lib.base.utils.CCUtils
import com.galmetra.lib.base.utils.LoadingUtils

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.io.IOException

import retrofit2.adapter.rxjava2.HttpException

/**
 * Implements IComponent for action dispatch and IMainThread so that shouldActionRunOnMainThread
 * can choose the thread for each action.
 */
class BizLiveComponent : IComponent, IMainThread {

    /**
     * The component name callers use to reach these actions through CC.
     */
    override fun getName(): String {
        return "biz_live"
    }

    /**
     * Read when the live detail arrives and passed on to both live screens; while true, an rtcType
     * of "urtc" or an empty one keeps the live screen from opening.
     */
    var isParticipant = false
    /**
     * Holds the request from whichever of requestPlayBackStatus or requestLiveStatus ran last;
     * each checkToken success starts only one of the two.
     */
    private var verifyDispose: Disposable? = null
    private var getTokenDisposable: Disposable? = null
    /**
     * Disposed before each new requestLiveDetail call, so only the newest detail request can still
     * reach its consumer.
     */
    private var liveDetailDisposable: Disposable? = null

    /**
     * The return value follows CC's contract: true means the result will be sent later. Only
     * verify_polyv_login, whose result comes from an async listener, returns true. The other
     * branches send their result before returning false, except where the Activity check returns
     * early.
     */
    override fun onCall(cc: CC): Boolean {
        when (cc.actionName) {
            "create_polyv_live_streaming" -> {
                veryLoginThenIntent2PolyvMain(cc.context, cc)
                return false
            }
            "verify_polyv_login" -> {
                verifyPolyvLogin(cc, cc.context)
                return true
            }
            "login_intent_polyv_login_activity" -> {
                // PolyvCloudClassApp.init() runs on every call of this action, before the watch
                // flow starts.
                PolyvCloudClassApp.init()
                intent2PolyvCloudClassHomeActivity(cc, cc.context)
                return false
            }
            "action_course_get_pop_up" -> {
                // Builds the popup with the caller's context and sends it back as the result's
                // no-key value.
                CC.sendCCResult(cc.callId, CCResult.successWithNoKey(LiveFacePopUp(cc.context)))
                return false
            }

            else -> {
                // Unknown action names get an unsupported-action error and then fall through to
                // the final return false.
                CC.sendCCResult(cc.callId, CCResult.errorUnsupportedActionName())
            }
        }
        return false
    }

    /**
     * Shows the loading dialog, then verifies the channelId and password params; the result is
     * sent from the listener, which is why onCall returns true for this action.
     */
    private fun verifyPolyvLogin(cc: CC, context: Context) {
        LoadingUtils.showLoading(context)
        PolyvRTMPLoginVerify.verify(cc.getParamItem<String>("channelId"), cc.getParamItem<String>("password"), object : IPolyvRTMPLoginListener {
            override fun onSuccess(strings: Array<String>) {
                LoadingUtils.dismissLoading()
                // Chat is configured with the app id and secret from the verified publish data,
                // which is read only after verify succeeds.
                PolyvChatManager.initConfig(
                    PolyvRTMPLoginVerify.getPolyvPublishVO().appId,
                    PolyvRTMPLoginVerify.getPolyvPublishVO().appSecret
                )
                CC.sendCCResult(cc.callId, CCResult.success())
            }

            override fun onError(polyvRTMPLoginErrorReason: PolyvRTMPLoginErrorReason?) {
                if (polyvRTMPLoginErrorReason != null) {
                    Log.d(TAG, "veryLoginThenIntent2PolyvMain: error")
                    LoadingUtils.dismissLoading()
                    // Each known error type maps to a fixed message. Type 2 passes the SDK's own
                    // msg through, so a type 2 reason with msg "x" yields an error result "x". Any
                    // other unlisted type falls back to the generic text.
                    val errorMsg = when (polyvRTMPLoginErrorReason.type) {
                        3 -> "无法连接网络"
                        5 -> "请输入直播频道ID"
                        6 -> "请输入直播密码"
                        8 -> "登陆失败"
                        2 -> polyvRTMPLoginErrorReason.msg
                        1 -> "服务返回状态为空"
                        4 -> "数据错误"
                        9 -> "请使用普通直播场景频道登录"
                        else -> "未知错误"
                    }
                    CC.sendCCResult(cc.callId, CCResult.error(errorMsg))
                }
            }
        }, Utils.getApp())
    }

    /**
     * When CCUtils.checkContextInstanceOfActivity(cc) returns true, nothing runs and no result is
     * sent here. Otherwise success is sent as soon as checkToken has started its request, before
     * the token check finishes, so a later failure shows only as a toast.
     */
    private fun intent2PolyvCloudClassHomeActivity(cc: CC, context: Context) {
        if (CCUtils.checkContextInstanceOfActivity(cc)) return
        checkToken(cc, context)
        CC.sendCCResult(cc.callId, CCResult.success())
    }

    /**
     * Starts the token check for the activity info's roomId and vid. A vid that is not blank after
     * trimming marks a playback, and in that case the app secret is passed as null. On success the
     * app id and secret are set on the link-mic, live and VOD clients, and control then splits
     * into the playback request or the live request.
     */
    private fun checkToken(cc: CC, context: Context?) {
        LoadingUtils.showLoading(context)
        // The activity info arrives as a JSON string in the no-key param.
        val polyvActivityInfo = GsonUtils.fromJson(cc.getParamItemWithNoKey<String>(), PolyvActivityInfo::class.java)

        //点播vid
        val vid = polyvActivityInfo.vid
        //是否是点播
        val isPlayBack = !StringUtils.isTrimEmpty(vid)

        //有vid时不传应用密钥
        val secretkey = if (isPlayBack) null else POLYV_APP_SECRET
        //校验token
        getTokenDisposable = PolyvLoginManager.checkLoginToken(
            POLYV_USER_ID,
            secretkey,
            POLYV_APP_ID,
            polyvActivityInfo.roomId,
            vid,
            object : PolyvrResponseCallback<PolyvChatDomain>() {

                // Logs, runs the base handling, then toasts the server message and dismisses
                // loading through failedStatus.
                override fun onFailure(responseBean: PolyvResponseBean<PolyvChatDomain>) {
                    Log.d(TAG, "onFailure: ")
                    super.onFailure(responseBean)
                    failedStatus(responseBean.message)
                }

                override fun onError(e: Throwable) {
                    Log.d(TAG, "onError: $e")
                    super.onError(e)
                    errorStatus(e)
                }

                override fun onSuccess(responseBean: PolyvChatDomain?) {
                    Log.d(TAG, "onSuccess: ")
                    //初始化应用appId和secret
                    PolyvLinkMicClient.getInstance().setAppIdSecret(POLYV_APP_ID, POLYV_APP_SECRET)
                    PolyvLiveSDKClient.getInstance().setAppIdSecret(POLYV_APP_ID, POLYV_APP_SECRET)
                    PolyvVodSDKClient.getInstance().initConfig(
                        POLYV_APP_ID,
                        POLYV_APP_SECRET
                    )
                    //点播
                    if (isPlayBack) {
                        requestPlayBackStatus(polyvActivityInfo, context)
                        // Returning here keeps the playback path from requesting live status or
                        // storing the chat domain.
                        return
                    }
                    requestLiveStatus(polyvActivityInfo, context)
                    // The chat domain is stored only on the live path; the !! makes a null
                    // response throw here.
                    PolyvChatDomainManager.getInstance().chatDomain = responseBean!!
                }
            })
    }

    private fun requestPlayBackStatus(
        polyvActivityInfo: PolyvActivityInfo, context: Context?
    ) {
        // An empty vid returns before any request; from checkToken the vid is never empty here,
        // because it was already checked as not blank.
        if (TextUtils.isEmpty(polyvActivityInfo.vid)) {
            return
        }
        verifyDispose =
            PolyvLoginManager.getPlayBackType(polyvActivityInfo.vid, object : PolyvrResponseCallback<PolyvPlayBackVO>() {

                override fun onFailure(responseBean: PolyvResponseBean<PolyvPlayBackVO>) {
                    super.onFailure(responseBean)
                    failedStatus(responseBean.message)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    errorStatus(e)
                }

                // A liveType of 0 counts as normal live playback; any other value gives false,
                // which startActivityForPlayback weighs against the video list type. Loading is
                // dismissed only after the screen start has been attempted.
                override fun onSuccess(playBack: PolyvPlayBackVO) {
                    //点播
                    val isNormalLivePlayBack = playBack.liveType == 0
                    //跳转，开始播放
                    startActivityForPlayback(
                        polyvActivityInfo,
                        context,
                        isNormalLivePlayBack
                    )
                    LoadingUtils.dismissLoading()
                }
            })
    }

    private fun requestLiveStatus(
        polyvActivityInfo: PolyvActivityInfo, context: Context?
    ) {
        // Recomputed from the vid; checkToken reaches this only when the vid is blank, so on that
        // path the live screen does get started.
        val isPlayBack = !StringUtils.isTrimEmpty(polyvActivityInfo.vid)
        //获取直播状态
        verifyDispose = PolyvResponseExcutor.excuteUndefinData(
            PolyvApiManager.getPolyvLiveStatusApi().geLiveStatusJson(polyvActivityInfo.roomId),
            object : PolyvrResponseCallback<PolyvLiveStatusVO<*>>() {

                override fun onFailure(responseBean: PolyvResponseBean<PolyvLiveStatusVO<*>>) {
                    super.onFailure(responseBean)
                    failedStatus(responseBean.message)
                }

                override fun onSuccess(statusVO: PolyvLiveStatusVO<*>) {
                    // The status data must hold at least two comma-separated parts, and the second
                    // one decides isAlone: "a,alone" gives ["a","alone"] and isAlone true, while
                    // "a,ppt" gives false.
                    val channelMode = statusVO.data.split(",".toRegex()).toTypedArray()
                    val isAlone = "alone" == channelMode[1]
                    // The live screen opens only after the class detail returns its rtcType. The
                    // consumer dismisses loading first, so the participant toast shows with no
                    // dialog on screen.
                    requestLiveDetail(Consumer<String> { rtcType ->
                        LoadingUtils.dismissLoading()
                        // For participants, an rtcType of "urtc" or an empty one stops here with a
                        // toast and no screen; non-participants continue with any rtcType.
                        if (isParticipant) {
                            if ("urtc" == rtcType || TextUtils.isEmpty(rtcType)) {
                                ToastUtils.showShort("暂不支持该频道观看")
                                return@Consumer
                            }
                        }
                        if (!isPlayBack) {
                            startActivityForLive(
                                polyvActivityInfo, context, isAlone, rtcType
                            )
                        }
                    }, polyvActivityInfo.roomId)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    errorStatus(e)
                }
            })
    }

    /**
     * Looks up the class detail for the channel, trimmed of leading and trailing characters up to
     * the space code, and hands its rtcType to onSuccess.
     */
    internal fun requestLiveDetail(onSuccess: Consumer<String>, channel: String?) {
        liveDetailDisposable?.dispose()
        liveDetailDisposable = PolyvResponseExcutor.excuteUndefinData(
            PolyvChatApiRequestHelper.getInstance()
                .requestLiveClassDetailApi(channel?.trim { it <= ' ' }),
            object : PolyvrResponseCallback<PolyvLiveClassDetailVO>() {
                override fun onSuccess(responseData: PolyvLiveClassDetailVO) {
                    // An exception thrown by the consumer, including one from a null data or
                    // rtcType, is printed and passed to errorStatus, which dismisses the loading
                    // dialog and shows a message.
                    try {
                        onSuccess.accept(responseData.data.rtcType)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        errorStatus(e)
                    }
                }

                // Request errors go straight to errorStatus and never reach the consumer.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    errorStatus(e)
                }
            })
    }

    /**
     * Shows the message of a failed response, then closes the loading dialog.
     */
    fun failedStatus(message: String?) {
        ToastUtils.showLong(message)
        LoadingUtils.dismissLoading()
    }

    /**
     * Logs the throwable and dismisses loading. It then shows the HTTP error body for an
     * HttpException, or the exception message for anything else. An IOException while reading the
     * body is only printed, so no toast appears.
     */
    fun errorStatus(e: Throwable) {
        PolyvCommonLog.exception(e)
        LoadingUtils.dismissLoading()
        if (e is HttpException) {
            try {
                val errorMsg = e.response()!!.errorBody()!!.string()
                ToastUtils.showLong(errorMsg)
            } catch (e1: IOException) {
                e1.printStackTrace()
            }

        } else {
            ToastUtils.showLong(e.message)
        }
    }

    /**
     * A startWay of "APP" opens the vertical home screen, and any other value opens the standard
     * one. Both get the same room, user id, isAlone, isParticipant, rtcType and activity info. The
     * context must be an Activity, since the cast throws otherwise, including when it is null.
     */
    internal fun startActivityForLive(
        polyvActivityInfo: PolyvActivityInfo,
        context: Context?,
        isAlone: Boolean,
        rtcType: String
    ) {
        if (polyvActivityInfo.startWay == "APP")
            PolyvCloudVerticalClassHomeActivity.startActivityForLiveWithParticipant(
                context as Activity,
                polyvActivityInfo.roomId,
                POLYV_USER_ID,
                isAlone,
                isParticipant,
                rtcType,
                polyvActivityInfo
            )
        else
            PolyvCloudClassHomeActivity.startActivityForLiveWithParticipant(
                context as Activity,
                polyvActivityInfo.roomId,
                POLYV_USER_ID,
                isAlone,
                isParticipant,
                rtcType, polyvActivityInfo
            )
    }

    /**
     * Stops with a toast when the playback is not normal live playback and the video list type is
     * 1. Otherwise it picks the vertical or standard screen by startWay, as the live path does,
     * passing the vid, room, playback flag and list type; the context must be an Activity for the
     * cast.
     */
    private fun startActivityForPlayback(
        polyvActivityInfo: PolyvActivityInfo,
        context: Context?,
        isNormalLivePlayBack: Boolean
    ) {
        //判断是否三分屏场景
        if (!isNormalLivePlayBack && getVideoListType() == 1) {
            ToastUtils.showShort("三分屏场景暂不支持使用点播列表播放")
            return
        }
        if (polyvActivityInfo.startWay == "APP")
            PolyvCloudVerticalClassHomeActivity.startActivityForPlayBack(
                context as Activity, polyvActivityInfo.vid,
                polyvActivityInfo.roomId, POLYV_USER_ID, isNormalLivePlayBack, getVideoListType(), polyvActivityInfo
            )//跳转，开始播放
        else
            PolyvCloudClassHomeActivity.startActivityForPlayBack(
                context as Activity, polyvActivityInfo.vid,
                polyvActivityInfo.roomId, POLYV_USER_ID, isNormalLivePlayBack, getVideoListType(), polyvActivityInfo
            )//跳转，开始播放
    }

    /**
     * 视频列表类型
     */
    private fun getVideoListType(): Int {
        // A constant 0, which startActivityForPlayback compares with 1 and also passes to both
        // playback screens.
        return 0
    }

    /**
     * Only verify_polyv_login is marked to run on the main thread, where it shows the loading
     * dialog and starts the login. Every other action name, including null, gets false.
     */
    override fun shouldActionRunOnMainThread(actionName: String?, cc: CC?): Boolean {
        return when (actionName) {
            "verify_polyv_login" -> true
            else -> false
        }
    }

    /**
     * 跳转到直播推流页面
     */
    private fun veryLoginThenIntent2PolyvMain(context: Context, cc: CC) {
        // Returns with no result sent here when CCUtils.checkContextInstanceOfActivity(cc) is
        // true, the same guard the watch path uses.
        if (CCUtils.checkContextInstanceOfActivity(cc)) return
        // The push screen receives the channelId param, orientation 1, definition 2 and beauty
        // turned on as intent extras.
        val intent = Intent(context, PolyvMainActivity::class.java)
        val channelId = cc.getParamItem<String>("channelId")
        intent.putExtra("channelId", channelId)
        val orientationMode = 1
        intent.putExtra("orientation", orientationMode)
        //视频画质
        intent.putExtra("definition", 2)
        //开启美颜
        val enableBeauty = true
        intent.putExtra("isBeautyOn", enableBeauty)
        context.startActivity(intent)
        // Success is sent right after startActivity, without waiting for the push screen.
        CC.sendCCResult(cc.callId, CCResult.success())
    }
}

/**
 * File-level tag for the debug logs of the login check and the token check.
 */
private const val TAG = "BizLiveComponent"
