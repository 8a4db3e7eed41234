/*
 * Every register function binds one handler name on the given BridgeWebView. The handler receives
 * the page's data typed as its first type argument and replies through the callback it is handed.
 * Most functions delegate to registerComponentAction, which starts an asynchronous CC call using
 * the context from activityOf. saveImage, jsOpenUrl, jsOpenModule and closeWebPage do their own
 * work, and the three title-bar functions bind a handler the caller supplies. The object keeps no
 * state, so the functions can run in any order.
 */
package com.galmetra.lib.jsbridge.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.IComponentCallback
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.galmetra.lib.base.intent2TbcWeb
import com.galmetra.lib.jsbridge.BridgeHandler
import com.galmetra.lib.jsbridge.BridgeWebView
import com.galmetra.lib.jsbridge.CallBackFunction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.net.URL

/**
 * Registers the app's standard page handlers on a BridgeWebView. Each xxxRegister makes the
 * handler "xxx" callable from the page.
 *
 * Most of them pass the page's data (as text, usually JSON) to the matching action of a native
 * component and answer the page with the component's result item (null when it has none).
 */
object JSBridgeHandlerUtils {

    /**
     * These are CC component names; registerComponentAction pairs each one with an action string,
     * and the pair must be one that component handles.
     */
    private const val NAME_WEB_PROVIDE = "biz_web_provide"
    private const val NAME_CHILD_PROVIDE = "child_provide"
    private const val NAME_MINE = "biz_mine"

    /** Page data: 1 transparent title bar over the page, 2 no title bar, else the normal bar. */
    fun setTitleStatusBarRegister(webView: BridgeWebView, handler: BridgeHandler<Int, Any>) {
        // The caller's handler gets the page's value already as the stated type and decides what
        // to show; this function only binds the name.
        webView.registerHandler("setTitleStatusBar", handler)
    }

    /** Page data: the title text. */
    fun setTitleTextRegister(webView: BridgeWebView, handler: BridgeHandler<String, Any>) {
        webView.registerHandler("setTitleText", handler)
    }

    /** Page data: which button the title bar shows on its right. */
    fun setTitleRightBtnRegister(webView: BridgeWebView, handler: BridgeHandler<Int, Any>) {
        webView.registerHandler("setTitleRightBtn", handler)
    }

    /** Opens the scanner; the page receives the scanned content. */
    fun scanQRCodeForResultRegister(webView: BridgeWebView) {
        registerComponentAction(webView, "scanQRCodeForResult", NAME_WEB_PROVIDE, "provide_action_web_scan_qrcode_for_result")
    }

    /**
     * Saves the page's image to the album: base64 data (a data: URL or plain base64) or an http(s)
     * address. The page receives true when it was saved.
     */
    fun saveImageRegister(webView: BridgeWebView) {
        webView.registerHandler("saveImage", object : BridgeHandler<String, Boolean> {
            override fun handler(data: String?, function: CallBackFunction<Any>) {
                // Blank or missing data answers false at once, without starting the coroutine.
                if (data.isNullOrBlank()) {
                    function.onCallBack(false)
                    return
                }
                // Fetching and decoding run on the IO dispatcher, off the main thread, and the
                // answer is sent from that background thread when the work ends.
                GlobalScope.launch(Dispatchers.IO) {
                    val saved = try {
                        val bytes = if (data.startsWith("http://") || data.startsWith("https://")) {
                            URL(data).openStream().use { it.readBytes() }
                        } else {
                            // substringAfter keeps the whole string when "base64," is absent, so
                            // plain base64 passes through unchanged and
                            // "data:image/png;base64,XYZ" becomes "XYZ".
                            EncodeUtils.base64Decode(data.substringAfter("base64,"))
                        }
                        val bitmap: Bitmap? = ImageUtils.bytes2Bitmap(bytes)
                        // The answer is false when the bytes are not an image or save2Album
                        // returns null; the image is saved as PNG whatever its source format.
                        bitmap != null && ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG) != null
                    } catch (e: Exception) {
                        false
                    }
                    function.onCallBack(saved)
                }
            }
        })
    }

    /** Opens an address in a new web page. Page data: `{"url": ..., "title": ...}` or the bare url. */
    fun jsOpenUrlRegister(webView: BridgeWebView) {
        webView.registerHandler("jsOpenUrl", object : BridgeHandler<String, Any> {
            override fun handler(data: String?, function: CallBackFunction<Any>) {
                // Blank data, unparsable JSON and a missing url all return without calling
                // function, so the page gets no answer.
                if (data.isNullOrBlank()) return
                // Leading spaces are ignored when deciding whether the data is JSON; a bare url is
                // used exactly as given, with no title.
                val openUrl = if (data.trimStart().startsWith("{")) {
                    GsonUtils.fromJson(data, OpenUrlData::class.java) ?: return
                } else {
                    OpenUrlData(null, data)
                }
                if (openUrl.url.isNullOrBlank()) return
                activityOf(webView).intent2TbcWeb(openUrl.title, openUrl.url)
            }
        })
    }

    /**
     * Opens a native module through its component action. Page data:
     * `{"componentName": ..., "actionName": ..., "params": {...}}`; the page receives the result item.
     */
    fun jsOpenModuleRegister(webView: BridgeWebView) {
        webView.registerHandler("jsOpenModule", object : BridgeHandler<OpenModuleData, Any> {
            override fun handler(data: OpenModuleData?, function: CallBackFunction<Any>) {
                val componentName = data?.componentName
                // Null data or a missing componentName ends without an answer; a null actionName
                // is passed on unchanged, and missing params become an empty map.
                if (data == null || componentName.isNullOrEmpty()) return
                CC.obtainBuilder(componentName)
                    .setActionName(data.actionName)
                    .setContext(activityOf(webView))
                    .setParams(data.params ?: emptyMap())
                    .build()
                    .callAsyncCallbackOnMainThread(IComponentCallback { _, result ->
                        function.onCallBack(result.getDataItemWithNoKey<Any?>())
                    })
            }
        })
    }

    /** Reloads the user's profile after the page changed it. */
    fun updateUserInfoRegister(webView: BridgeWebView) {
        registerComponentAction(webView, "updateUserInfo", NAME_MINE, "mine_update_user_info")
    }

    /** Shares; page data: the share JSON (title, desc, image, detailUrl, socialType, type...). */
    fun shareSocializeRegister(webView: BridgeWebView) {
        registerComponentAction(webView, "shareSocialize", NAME_CHILD_PROVIDE, "child_share_socialize_provide")
    }

    /** Shows pictures full screen; page data: `{"images": [...], "position": n, "canSave": bool}`. */
    fun viewBigPictureRegister(webView: BridgeWebView) {
        registerComponentAction(webView, "viewBigPicture", NAME_CHILD_PROVIDE, "child_event_view_big_picture_provide")
    }

    /** Closes [activity], the screen showing the page. */
    fun closeWebPageRegister(webView: BridgeWebView, activity: Activity) {
        webView.registerHandler("closeWebPage", object : BridgeHandler<Any, Any> {
            override fun handler(data: Any?, function: CallBackFunction<Any>) {
                // Ignores the page's data and never calls function, so the page gets no answer.
                activity.finish()
            }
        })
    }

    fun openStudyMapStageDetailRegister(webView: BridgeWebView) {
        registerComponentAction(webView, "openStudyMapStageDetail", NAME_WEB_PROVIDE, "child_open_study_map_stage_detail_provide")
    }

    fun downloadResourcesRegister(webView: BridgeWebView) {
        registerComponentAction(webView, "downloadResources", NAME_WEB_PROVIDE, "provide_action_web_event_download_resources")
    }

    fun playScoRegister(webView: BridgeWebView) {
        registerComponentAction(webView, "playSco", NAME_WEB_PROVIDE, "provide_action_web_event_play_sco")
    }

    fun finishCourseRegister(webView: BridgeWebView) {
        registerComponentAction(webView, "finishCourse", NAME_WEB_PROVIDE, "provide_action_web_event_finish_course")
    }

    fun enterTinyCourseRegister(webView: BridgeWebView) {
        registerComponentAction(webView, "enterTinyCourse", NAME_WEB_PROVIDE, "provide_action_web_enter_tiny_course")
    }

    fun publishVoteResultRegister(webView: BridgeWebView) {
        registerComponentAction(webView, "publishVoteResult", NAME_WEB_PROVIDE, "provide_action_web_publish_vote_result")
    }

    fun toVipCourseDetailRegister(webView: BridgeWebView) {
        registerComponentAction(webView, "toVipCourseDetail", NAME_WEB_PROVIDE, "provide_action_web_to_vip_course_detail")
    }

    fun accomplishedNoviceTaskRegister(webView: BridgeWebView) {
        registerComponentAction(webView, "accomplishedNoviceTask", NAME_WEB_PROVIDE, "provide_action_web_accomplished_novice_task")
    }

    /** Page data: the material id of the completed activity. */
    fun completedActivityRegister(webView: BridgeWebView) {
        registerComponentAction(webView, "completedActivity", NAME_WEB_PROVIDE, "provide_action_web_completed_activity")
    }

    /** Places a WeChat order; the page receives the order result as JSON. */
    fun wechatOrderRegister(webView: BridgeWebView) {
        registerComponentAction(webView, "wechatOrder", NAME_WEB_PROVIDE, "provide_action_web_wechat_order")
    }

    /** Pays with WeChat; page data: the prepay id. The page receives the payment result. */
    fun wechatPayRegister(webView: BridgeWebView) {
        registerComponentAction(webView, "wechatPay", NAME_WEB_PROVIDE, "provide_action_web_wechat_pay")
    }

    fun openIxrarelMallRegister(webView: BridgeWebView) {
        registerComponentAction(webView, "openIxrarelMall", NAME_WEB_PROVIDE, "provide_action_web_enter_ixrarel_mall")
    }

    /**
     * Registers [handlerName] to call [actionName] of [componentName] with the page's data as text,
     * from the page's activity; the page receives the result item when the call ends.
     */
    private fun registerComponentAction(webView: BridgeWebView, handlerName: String, componentName: String, actionName: String) {
        // Typed String, so the page's data arrives as text and is passed on unchanged, null
        // included, as the keyless parameter; parsing it is left to the component.
        webView.registerHandler(handlerName, object : BridgeHandler<String, Any> {
            override fun handler(data: String?, function: CallBackFunction<Any>) {
                CC.obtainBuilder(componentName)
                    .setActionName(actionName)
                    .setContext(activityOf(webView))
                    .setParamWithNoKey(data)
                    .build()
                    .callAsyncCallbackOnMainThread(IComponentCallback { _, result ->
                        function.onCallBack(result.getDataItemWithNoKey<Any?>())
                    })
            }
        })
    }

    /** The activity showing the web view; components that open screens need an Activity context. */
    private fun activityOf(webView: BridgeWebView): Context =
        ActivityUtils.getActivityByContext(webView.context) ?: webView.context

    /**
     * Either field may be null; jsOpenUrl builds one directly, with a null title, for a bare url.
     */
    private data class OpenUrlData(val title: String?, val url: String?)

    /**
     * Fields mirror the page's JSON keys componentName, actionName and params; each may be null,
     * and jsOpenModule checks or defaults them.
     */
    private data class OpenModuleData(
        val componentName: String?,
        val actionName: String?,
        val params: Map<String, Any?>?
    )
}
