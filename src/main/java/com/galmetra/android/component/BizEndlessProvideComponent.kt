/*
 * Serves the short-video feed's calls by action name. The navigation actions open a screen from
 * the call's context and send success at once, the course check answers later with a server reply,
 * and the share shows a chooser dialog over the activity. Only the share action is asked onto the
 * main thread.
 */
package com.galmetra.android.component

import android.app.Activity
import android.content.Intent
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponent
import com.billy.cc.core.component.IMainThread
import com.blankj.utilcode.util.ToastUtils
import com.galmetra.android.defaults.els.widget.ElsShareDialog
import com.galmetra.android.defaults.live.util.LiveShare
import com.galmetra.android.defaults.square.util.MobileAppUtil
import com.galmetra.biz.endless.api.EndlessApiService
import com.galmetra.lib.base.intent2TbcWeb
import com.galmetra.lib.base.net.exception.ExceptionHandle
import com.galmetra.lib.base.net.RetrofitManager
import com.galmetra.lib.base.rx.scheduler.SchedulerUtils
import com.galmetra.lib.base.utils.CCUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb

/**
 * What the app module provides to the short-video feed: the course, knowledge or link a video
 * points to, the check whether the user may study that course, the share of a video, and the
 * colleague-circle send screen of a shared link under review.
 */
class BizEndlessProvideComponent : IComponent, IMainThread {

    override fun getName(): String = "biz_endless_provide"

    /** The share asks where to share in a dialog, which needs the main thread. */
    override fun shouldActionRunOnMainThread(actionName: String, cc: CC) = "endless_share_provide" == actionName

    override fun onCall(cc: CC): Boolean {
        when (cc.actionName) {
            "endless_check_course_has_auth_provide" -> {
                checkCourseHasAuth(cc)
                // The answer comes with the server's reply.
                return true
            }
            "endless_intent_course_provide" -> intentCourse(cc)
            "endless_intent_link_provide" -> {
                // A link opens in the web screen under the resource's name.
                cc.context.intent2TbcWeb(cc.getParamItem<String>("endless_link_resourceName"), cc.getParamItem<String>("endless_link_linkUrl"))
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            "endless_intent_knowledge_provide" -> {
                // A knowledge item opens in the web screen at the detail link MobileAppUtil builds
                // from km_user, the resource id and its sub type.
                cc.context.intent2TbcWeb(cc.getParamItem<String>("endless_knowledge_resourceName"),
                    MobileAppUtil.getModelDetailLink("km_user", cc.getParamItem("endless_knowledge_resourceId"),
                        cc.getParamItem("endless_knowledge_subType")))
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            "endless_share_provide" -> share(cc)
            "provide_action_endless_share_from_self_feed" -> {
                // The cast below needs an activity; when this check returns true, the call returns
                // here without this method sending a result.
                if (CCUtils.checkContextInstanceOfActivity(cc)) return false
                LiveShare(cc.context as Activity).tsCircleShareMessageContent(cc.getParamItem("endless_share_videoId"), null,
                    cc.getParamItem("endless_share_videoName"), cc.getParamItem("endless_share_videoUrl"),
                    cc.getParamItem("endless_share_description"), cc.getParamItem("endless_share_videoType"),
                    cc.getParamItem("messageId"), cc.getParamItem("messageContent"), cc.getParamItem("publishType"))
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            else -> CC.sendCCResult(cc.callId, CCResult.errorUnsupportedActionName())
        }
        // False for every action but the course check, whose result is sent when its request ends.
        return false
    }

    /**
     * Answers with the server's check; when the check itself fails, only its reason comes back
     * (checkCourseHasAuth_authCause), without hasAuth.
     */
    private fun checkCourseHasAuth(cc: CC) {
        // A missing course id is sent as an empty string, so the request always goes out.
        RetrofitManager.createApiService(EndlessApiService::class.java)
            .checkCourseHasAuth(mapOf("courseId" to (cc.getParamItem<String>("endless_course_resourceId") ?: "")))
            .compose(SchedulerUtils.ioToMain())
            .subscribe({ response ->
                val auth = response.bizResult
                // The four answer fields are copied from bizResult under checkCourseHasAuth_ keys;
                // a field the server leaves out comes back null.
                CC.sendCCResult(cc.callId, CCResult.success(mapOf(
                    "checkCourseHasAuth_hasAuth" to auth["hasAuth"],
                    "checkCourseHasAuth_protocol" to auth["protocol"],
                    "checkCourseHasAuth_authCause" to auth["authCause"],
                    "checkCourseHasAuth_courseStandard" to auth["courseStandard"]
                )))
            }, {
                // The result is a success even here, so a caller can tell a failed check only by
                // the missing hasAuth.
                CC.sendCCResult(cc.callId, CCResult.success(mapOf("checkCourseHasAuth_authCause" to ExceptionHandle.handleMessage(it))))
            })
    }

    /**
     * Opens the course's detail screen, as the course module does for a course the user may
     * study; an error result when the app has no such screen.
     */
    private fun intentCourse(cc: CC) {
        // The detail screen is named by a string, so whether it exists is known only at run time.
        val intent = Intent().setClassName(cc.context, COURSE_DETAIL_ACTIVITY)
            .putExtra("courseId", cc.getParamItem<String>("endless_course_resourceId"))
        // resolveActivity is null when no installed activity matches, and the caller then gets an
        // error result instead of a crash.
        if (intent.resolveActivity(cc.context.packageManager) == null) {
            CC.sendCCResult(cc.callId, CCResult.error("No course detail screen"))
            return
        }
        // Starting an activity from a non-activity context needs a new task.
        if (cc.context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        cc.context.startActivity(intent)
        CC.sendCCResult(cc.callId, CCResult.success())
    }

    /**
     * Asks where to share the video and shares its link to WeChat. The like and collection stay as
     * they were, and are handed back as AGREE and COLLECTION.
     */
    private fun share(cc: CC) {
        // Same check as the feed share; the dialog below needs an activity.
        if (CCUtils.checkContextInstanceOfActivity(cc)) return
        val activity = cc.context as Activity
        ElsShareDialog(activity) { tabIndex ->
            val platform = when (tabIndex) {
                // Tab 0 shares to a WeChat chat and tab 1 to the WeChat timeline; any other tab
                // shares nothing.
                0 -> SHARE_MEDIA.WEIXIN
                1 -> SHARE_MEDIA.WEIXIN_CIRCLE
                else -> null
            }
            if (platform != null) {
                ShareAction(activity)
                    .setPlatform(platform)
                    .withMedia(UMWeb(cc.getParamItem<String>("endless_share_videoUrl")).apply {
                        setTitle(cc.getParamItem<String>("endless_share_videoName"))
                        setDescription(cc.getParamItem<String>("endless_share_description"))
                    })
                    .setCallback(shareListener)
                    .share()
            }
        }.show()
        // Sent as soon as the dialog is shown, before a platform is picked or the share ends, so
        // the result says nothing about the share.
        CC.sendCCResult(cc.callId, CCResult.success(mapOf(
            "AGREE" to cc.getParamItem<Boolean>("endless_share_isAgree"),
            "COLLECTION" to cc.getParamItem<Boolean>("endless_share_isCollection")
        )))
    }

    /**
     * Only a failed share is surfaced, as a toast of its message; start, result and cancel are
     * silent.
     */
    private val shareListener = object : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA) {
        }

        override fun onResult(platform: SHARE_MEDIA) {
        }

        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
            ToastUtils.showShort(t.message)
        }

        override fun onCancel(platform: SHARE_MEDIA) {
        }
    }

    companion object {
        /**
         * Used by intentCourse, which opens the screen by this class name.
         */
        private const val COURSE_DETAIL_ACTIVITY = "com.galmetra.android.defaults.els.ui.ElsDetailNewActivity"
    }
}
