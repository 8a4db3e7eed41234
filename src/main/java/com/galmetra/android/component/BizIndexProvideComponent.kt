/*
 * Answers CC calls to the component named "biz_index_provide" by switching on the action name in
 * onCall. Each action does one of four things: builds a tab fragment and returns it as the no-key
 * result, records a tab click, starts a service or opens a push message's target, or forwards the
 * call to the community component. Every branch hands its result to CC.sendCCResult under the
 * call's id before onCall ends. An unknown action name gets CC's unsupported-action error.
 */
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

/**
 * What the app module provides to the index module (IndexTabActivity and its "+" popup): the
 * fragments of the HOME, RESOURCES and DISCOVER tabs, the event collection of a tab click, the start of the CK service, the
 * target of a tapped push message, and the micro-audio entry of the community.
 */
class BizIndexProvideComponent : IComponent {

    override fun getName(): String = "biz_index_provide"

    override fun onCall(cc: CC): Boolean {
        when (cc.actionName) {
            "index_tab_home_provide" -> {//首页Tab
                // A new fragment is built on every call, so two calls never share one instance and
                // the caller owns what it gets back.
                CC.sendCCResult(cc.callId, CCResult.successWithNoKey(HomeIndexFragment()))
            }
            "index_tab_resources_provide" -> {//资源Tab
                CC.sendCCResult(cc.callId, CCResult.successWithNoKey(ResIndexFragment.newInstance()))
            }
            "index_tab_discover_provide" -> {//发现Tab
                CC.sendCCResult(cc.callId, CCResult.successWithNoKey(DiscoverMainFragment.newInstance()))
            }
            // Tab clicks are collected as the old tab host IndexActivity did.
            "index_event_collection_task_provide" -> {
                // Each collection branch builds a fresh CkEventColectionUtil for one push call. It
                // then reports success without learning anything of that push's outcome.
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
                // The service is started with an explicit intent on the call's context. Success is
                // reported as soon as startService returns, not when the service has done its
                // work.
                cc.context.startService(Intent(cc.context, CkIntentService::class.java))
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            "index_intent_push_message_provide" -> {//推送消息跳转
                // The call reports success even when intentPushMessage opened nothing, for example
                // because the context was not an Activity or the message type was unknown.
                intentPushMessage(cc)
                CC.sendCCResult(cc.callId, CCResult.success())
            }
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
        // The community component's result, success or error, is passed back unchanged, and it is
        // the only result sent for that action.
        CC.sendCCResult(cc.callId, result)
    }

    /**
     * Opens the target of the push message the main screen was started with (PushMsgHandler puts
     * "messageType" and "messageValue" in its intent), as the old tab host IndexActivity did: a
     * custom link opens its page, a published activity the offline activities module, a published
     * material its chat. Without a message nothing is opened.
     */
    private fun intentPushMessage(cc: CC) {
        // Only an Activity has a starting intent to read, so any other context returns at once.
        val activity = cc.context as? Activity ?: return
        val intent = activity.intent
        val messageValue = intent.getStringExtra("messageValue")
        // A missing message type, or one other than the three below, matches no branch and opens
        // nothing.
        when (intent.getStringExtra("messageType")) {
            "custom_link" -> {// 自定义链接
                // The message value is formatted by LinkUtil with "push" as its source and put
                // under "url", which AppWebViewActivity reads before it builds its web view.
                cc.context.startActivity(
                    Intent(cc.context, AppWebViewActivity::class.java)
                        .putExtra("url", LinkUtil.getFormatLink(messageValue, "push"))
                )
            }
            "PUBLISH_ACTIVITY" -> {// 报名活动
                // This branch does not use the message value; it opens the app by its key and
                // default name, with "push" as the origin.
                MobileAppUtil.openDefaultApp(activity, "tam_activity_manage",
                    MobileAppUtil.getAppDefaultName("tam_activity_manage", null), "push")
            }
            "PUBLISH_MATERIAL" -> {// 素材
                // The message value is the only message data passed on; the remaining arguments
                // are fixed empty strings and false.
                TamUtil.navigateToChatActivity(activity, messageValue, "", "", "", "", false)
            }
        }
    }
}
