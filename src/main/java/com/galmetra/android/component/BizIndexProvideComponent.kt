package com.galmetra.android.component

import android.app.Activity
import android.content.Intent

import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponent
import com.galmetra.android.defaults.app.business.base.AppWebViewActivity
import com.galmetra.android.defaults.app.utils.LinkUtil
import com.galmetra.android.defaults.ck.service.CkIntentService
import com.galmetra.android.defaults.ck.util.CkEventColectionUtil
import com.galmetra.android.defaults.dis.ui.DiscoverMainFragment
import com.galmetra.android.defaults.res.ui.ResIndexFragment
import com.galmetra.android.defaults.square.util.MobileAppUtil
import com.galmetra.android.defaults.tam.util.TamUtil
import com.galmetra.biz.home.ui.HomeIndexFragment
import com.galmetra.lib.base.utils.CCUtils

/**
 * What the app module provides to the index module (IndexTabActivity and its "+" popup): the
 * fragments of the HOME, RESOURCES and DISCOVER tabs, the event collection of a tab click, the
 * start of the CK service, the screen of the push message that opened the app, and the
 * micro-audio entry of the community.
 */
class BizIndexProvideComponent : IComponent {

    override fun getName(): String = "biz_index_provide"

    override fun onCall(cc: CC): Boolean {
        when (cc.actionName) {
            "index_tab_home_provide" -> {//首页Tab
                CC.sendCCResult(cc.callId, CCResult.successWithNoKey(HomeIndexFragment()))
            }
            "index_tab_resources_provide" -> {//学习资源Tab
                CC.sendCCResult(cc.callId, CCResult.successWithNoKey(ResIndexFragment.newInstance()))
            }
            "index_tab_discover_provide" -> {//发现Tab
                CC.sendCCResult(cc.callId, CCResult.successWithNoKey(DiscoverMainFragment.newInstance()))
            }
            // Tab clicks are collected as the old tab host IndexActivity did.
            "index_event_collection_task_provide" -> {
                CkEventColectionUtil().pushTastFragmentTab()
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            "index_event_collection_resources_provide" -> {
                CkEventColectionUtil().pushResFragmentTab()
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            "index_event_collection_discover_provide" -> {
                CkEventColectionUtil().pushFindFragmentTab()
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            "index_event_collection_mine_provide" -> {
                CkEventColectionUtil().pushMyFragmentTab()
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            "index_start_ck_job_service_provide" -> {//设备登录记录
                cc.context.startService(Intent(cc.context, CkIntentService::class.java))
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            "index_intent_push_message_provide" -> intentPushMessage(cc)
            "index_intent_community_micro_audio_provide" -> intentCommunityMicroAudio(cc)
            else -> {
                CC.sendCCResult(cc.callId, CCResult.errorUnsupportedActionName())
            }
        }
        // Every action has sent its result before returning, so false tells CC not to wait for a
        // later result.
        return false
    }

    /**
     * Opens the target of the push message the calling activity was started with (extras
     * "messageType" and "messageValue", as a notification tap sets them): a custom link in the web
     * view, the activity module, or the chat of a material. The extras are removed afterwards, so a
     * recreated activity does not open the target again.
     */
    private fun intentPushMessage(cc: CC) {
        if (CCUtils.checkContextInstanceOfActivity(cc)) {
            return
        }
        val activity = cc.context as Activity
        val intent = activity.intent
        val messageType = intent?.getStringExtra("messageType")
        val messageValue = intent?.getStringExtra("messageValue")
        when (messageType) {
            "custom_link" -> {// 自定义链接
                val webIntent = Intent(activity, AppWebViewActivity::class.java)
                webIntent.putExtra("url", LinkUtil.getFormatLink(messageValue, "push"))
                activity.startActivity(webIntent)
            }
            "PUBLISH_ACTIVITY" -> {// 报名活动
                MobileAppUtil.openDefaultApp(activity, "tam_activity_manage",
                    MobileAppUtil.getAppDefaultName("tam_activity_manage", null), "push")
            }
            "PUBLISH_MATERIAL" -> {// 素材
                TamUtil.navigateToChatActivity(activity, messageValue, "", "", "", "", false)
            }
        }
        intent?.removeExtra("messageType")
        intent?.removeExtra("messageValue")
        CC.sendCCResult(cc.callId, CCResult.success())
    }

    /**
     * The micro-audio recording belongs to the community: the call is passed on to it with the
     * place it was made from ("index_intent_from"), and its result is handed back.
     */
    private fun intentCommunityMicroAudio(cc: CC) {
        val result = CC.obtainBuilder("biz_community_provide")
            .setActionName("community_intent_audio_micro_provide")
            .setContext(cc.context)
            .addParam("community_intent_from", cc.getParamItem<String>("index_intent_from"))
            .build()
            .call()
        CC.sendCCResult(cc.callId, result)
    }
}
