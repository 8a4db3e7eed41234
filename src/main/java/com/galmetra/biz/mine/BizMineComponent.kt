/*
 * Serves the mine module as the CC component biz_mine. onCall routes each action name to a
 * handler, and each handler replies with CC.sendCCResult under the caller's callId. Some handlers
 * open activities from the caller's context. Others fetch data through MineIndexModel or
 * MineUserInfoModel, and two of them pass work on to the biz_mine_provide component. User info
 * that they fetch is stored in GlobalData.
 */
package com.galmetra.biz.mine

import android.content.Context
import android.content.Intent
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponent
import com.billy.cc.core.component.IComponentCallback
import com.blankj.utilcode.util.GsonUtils
import com.galmetra.biz.mine.mvp.model.MineIndexModel
import com.galmetra.biz.mine.mvp.model.MineUserInfoModel
import com.galmetra.biz.mine.ui.MineCollectionsIndexActivity
import com.galmetra.biz.mine.ui.MineIndexFragment
import com.galmetra.biz.mine.ui.MineReleaseAndReplyActivity
import com.galmetra.biz.mine.ui.popup.MineSignInPopup
import com.galmetra.lib.base.GlobalData
import com.galmetra.lib.base.net.ResponseUtils
import com.galmetra.lib.base.net.exception.ExceptionHandle
import com.galmetra.lib.base.rx.scheduler.SchedulerUtils
import com.galmetra.lib.base.utils.CCUtils
import io.reactivex.rxjava3.core.Observable

/**
 * 我的模块组件化
 */
class BizMineComponent : IComponent {
    override fun getName() = "biz_mine"

    override fun onCall(cc: CC): Boolean {
        when (cc.actionName) {
            "action_mine_intent_mine_release_and_reply_activity" -> {//跳转我的发布与回复
                intent2MineReleaseAndReply(cc, cc.context)
            }
            "action_mine_intent_mine_collections_activity" -> {//跳转我的收藏
                intent2MineCollectionsActivity(cc, cc.context)
            }
            "mine_new_instance_mine_index_fragment" -> {//新建我的首页Fragment
                // The unnamed result is a new MineIndexFragment on each call.
                CC.sendCCResult(cc.callId, CCResult.successWithNoKey(MineIndexFragment()))
            }
            "mine_face_info_upload" -> {//用户人脸录入认证result, faceSupplier, imgPath
                uploadFaceInfo(cc)
            }
            "mine_user_tbc_coin_count" -> {//获取我的金币
                getUserStatisticsInfo4TbcCoin(cc)
            }
            "mine_update_user_info" -> {//获取我的资料
                updateUserInfo(cc)
            }
            "mine_auto_sign_in" -> {//签到
                autoSignIn(cc, cc.context)
            }
            else -> {
                CC.sendCCResult(cc.callId, CCResult.errorUnsupportedActionName())
            }
        }
        // In CC a true return keeps the call open for a later sendCCResult. The coin, face upload
        // and sign-in handlers reply from callbacks, so a new action that replies asynchronously
        // must be added to this check.
        return cc.actionName == "mine_user_tbc_coin_count" || cc.actionName == "mine_face_info_upload" ||  cc.actionName == "mine_auto_sign_in"
    }

    private fun uploadFaceInfo(cc: CC) {
        // Only imgPath goes to the provider; faceSupplier is held for the save that follows.
        val faceSupplier = cc.getParamItem<String>("faceSupplier")
        val imgPath = cc.getParamItem<String>("imgPath")
        CC.obtainBuilder("biz_mine_provide")
            .setActionName("mine_face_info_upload_provide")
            .setParamWithNoKey(imgPath)
            .build()
            .callAsync(object : IComponentCallback {
                override fun onResult(callCc: CC, result: CCResult) {
                    if (result.isSuccess) {
                        // The provider's unnamed result, with an empty-string default, is saved
                        // with the supplier. Base info is fetched only when bizResult is true;
                        // otherwise the stream fails with the server's msg.
                        MineUserInfoModel().saveFaceDetect(
                            faceSupplier,
                            result.getDataItemWithNoKey("")
                        ).flatMap {
                            if (it.bizResult == true) {
                                MineUserInfoModel().getUserBaseInfo()
                            } else {
                                Observable.error(Exception(it.msg))
                            }
                        }.subscribe({
                            // GlobalData is updated before the reply, so the caller can read the
                            // new user info at once.
                            GlobalData.getInstance().userInfo = it
                            CC.sendCCResult(cc.callId, CCResult.success())
                        }, {
                            // A failure in either the save or the fetch is returned as the
                            // exception's message.
                            CC.sendCCResult(cc.callId, CCResult.error(it.message))
                        })
                    } else {
                        // When the provider fails, the save is skipped and the provider's error
                        // message is passed back.
                        CC.sendCCResult(cc.callId, CCResult.error(result.errorMessage))
                    }
                }
            })
    }

    /**
     * 获取用户金币
     */
    private fun getUserStatisticsInfo4TbcCoin(cc: CC) {
        GlobalData.getInstance().userInfo?.let { user ->
            user.userId?.let {
                // This runs only when GlobalData holds a user with a userId. The coin amount is
                // the unnamed result, and error text comes from ExceptionHandle.handleMessage.
                MineIndexModel().getUserStatisticsInfo(it)
                    .compose(SchedulerUtils.ioToMain())
                    .compose(ResponseUtils.handleResult())
                    .subscribe({ model ->
                        CC.sendCCResult(cc.callId, CCResult.successWithNoKey(model.coinAmount))
                    }, {
                        CC.sendCCResult(
                            cc.callId,
                            CCResult.error(
                                ExceptionHandle.handleMessage(it)
                            )
                        )
                    })
            }
        }
    }

    /**
     * 更新用户信息
     */
    private fun updateUserInfo(cc: CC) {
        MineUserInfoModel()
            .getUserBaseInfo()
            .subscribe(
                {
                    GlobalData.getInstance().userInfo = it
                    val call =
                        CC.obtainBuilder("biz_mine_provide").setActionName("mine_update_user_info_provide")
                            .setParamWithNoKey(GsonUtils.toJson(it))
                    // The fetched user goes to the provider component as JSON in a synchronous
                    // call.
                    call.build().call()
                },
                {}
            )
        // Success is sent as soon as the fetch is subscribed, without waiting for it. Fetch errors
        // are dropped by the empty handler.
        CC.sendCCResult(cc.callId, CCResult.success())
    }

    /**
     * 自动签到
     */
    private fun autoSignIn(cc: CC, context: Context) {
        // When the CCUtils check returns true, the handler returns without sending a result of its
        // own.
        if (CCUtils.checkContextInstanceOfActivity(cc)) return
        MineIndexModel().saveSign()
            .subscribe({ bean ->
                if (!bean.haveSign) {
                    // If the user has not signed in yet, the reply is a MineSignInPopup built from
                    // the caller's context and the sign result. Otherwise the reply is an error
                    // saying the user has already signed in.
                    CC.sendCCResult(cc.callId, CCResult.successWithNoKey(MineSignInPopup(context, bean)))
                } else {
                    CC.sendCCResult(cc.callId, CCResult.error("已签到"))
                }
            }, {
                CC.sendCCResult(cc.callId, CCResult.error(ExceptionHandle.handleMessage(it)))
            })
    }

    /**
     * 跳转我的收藏界面
     */
    private fun intent2MineCollectionsActivity(cc: CC, context: Context) {
        if (CCUtils.checkContextInstanceOfActivity(cc)) return
        context.startActivity(Intent(context, MineCollectionsIndexActivity::class.java))
        CC.sendCCResult(cc.callId, CCResult.success())
    }

    /**
     * 跳转我的发布与回复活动
     */
    private fun intent2MineReleaseAndReply(cc: CC, context: Context) {
        if (CCUtils.checkContextInstanceOfActivity(cc)) return
        context.startActivity(Intent(context, MineReleaseAndReplyActivity::class.java))
        CC.sendCCResult(cc.callId, CCResult.success())
    }
}
