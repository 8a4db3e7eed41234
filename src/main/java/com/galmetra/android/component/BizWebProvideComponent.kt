/*
 * Receives actions sent through the CC component bus, mostly from web pages, and turns each one
 * into a native step: opening a screen, returning a result to the calling activity, storing a
 * value, or running a WeChat order or payment. onCall picks a private handler by action name. Most
 * handlers decode a JSON parameter into a bean with GsonUtils, act on the calling activity, and
 * send a CC result. Three actions answer later, so onCall returns true for them and their result
 * goes out with the same call id once the work or the outside screen finishes.
 */
package com.galmetra.android.component

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponent
import com.billy.cc.core.component.IMainThread
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.teldalin.IxrarelMall
import com.teldalin.campo.CampoManager
import com.parfoismeng.override.callback.start4Callback
import com.galmetra.android.canon.R
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil
import com.galmetra.android.defaults.app.core.net.util.ServiceManager
import com.galmetra.android.defaults.app.utils.HttpUtils
import com.galmetra.android.defaults.dm.ui.DmCourseDetailActivity
import com.galmetra.android.defaults.eim.ui.EimChatActivity
import com.galmetra.android.defaults.eim.util.EimPopupActUtil
import com.galmetra.android.defaults.els.ui.ElsScoPlayerActivity
import com.galmetra.android.defaults.km.api.KnowledgeService
import com.galmetra.android.defaults.km.domain.KmKnowledgeDetail
import com.galmetra.android.defaults.km.ui.KnowledgeDownloadActivity
import com.galmetra.android.defaults.live.domain.PelvaDorActivityInfo
import com.galmetra.android.defaults.live.ui.LiveDetailActivity
import com.galmetra.android.defaults.map.ui.MapStageDetailActivity
import com.galmetra.android.defaults.me.util.NoviceTaskUtil
import com.galmetra.android.defaults.qrc.ui.QRCodeMainActivity
import com.galmetra.android.defaults.tmc.api.TmcService
import com.galmetra.android.defaults.tmc.domain.TimeMicroCourse
import com.galmetra.android.defaults.tmc.ui.TmcActionReviewActivity
import com.galmetra.android.defaults.tmc.ui.TmcCourseMultitaskAndDetailsActivity
import com.galmetra.android.defaults.tmc.util.TmcUtil
import com.galmetra.android.defaults.vip.detail.VipCourseDetailActivity
import com.galmetra.android.defaults.vip.domain.VipCourseInfo
import com.galmetra.android.defaults.wxapi.WXPayEntryActivity
import com.galmetra.android.defaults.wxapi.domain.WxPayReqData
import com.galmetra.android.defaults.wxapi.domain.WxPayUnifiedorderResData
import com.galmetra.android.defaults.wxapi.util.WxPayUtil
import com.galmetra.lib.base.bean.AccomplishedNoviceTaskJSBridgeDataBean
import com.galmetra.lib.base.bean.DownloadResourcesJSBridgeDataBean
import com.galmetra.lib.base.bean.EnterTinyCourseJSBridgeDataBean
import com.galmetra.lib.base.bean.FinishCourseJSBridgeDataBean
import com.galmetra.lib.base.bean.IxrarelMallJSBridgeDataBean
import com.galmetra.lib.base.bean.PlayScoJSBridgeDataBean
import com.galmetra.lib.base.bean.PublishVoteResultJSBridgeDataBean
import com.galmetra.lib.base.bean.StudyMapStageDetailJSBridgeDataBean
import com.galmetra.lib.base.bean.ToVipCourseDetailJSBridgeDataBean
import com.galmetra.lib.base.constant.CommonConstant
import com.galmetra.lib.base.utils.CCUtils
import com.galmetra.lib.base.utils.LoadingUtils
import com.galmetra.lib.base.utils.PermissionUtils
import com.tencent.mm.sdk.modelpay.PayReq
import com.tencent.mm.sdk.openapi.WXAPIFactory
import java.io.Serializable
import java.nio.charset.Charset
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import rx.Observable
import rx.Observer

/**
 * Keeps one piece of state, isIxrarelInit, so the mall SDK is set up only once per instance; every
 * other handler works only from the call it is given.
 */
class BizWebProvideComponent : IComponent, IMainThread {

    /**
     * Starts false and turns true the first time enterIxrarelMall opens the mall. It is never
     * reset, so later calls skip the setup and the 800 ms wait.
     */
    private var isIxrarelInit = false

    /**
     * CC sends calls addressed to this name to onCall.
     */
    override fun getName(): String = "biz_web_provide"

    /** Its actions open screens, dialogs and toasts; their network work runs on threads of its own. */
    override fun shouldActionRunOnMainThread(actionName: String, cc: CC) = true

    /**
     * Returning true tells CC the result will be sent later with cc.callId; returning false means
     * the handler has already sent it. Only the QR scan, WeChat pay and WeChat order branches
     * return true. Any action name not listed gets an unsupported-action error right away.
     */
    override fun onCall(cc: CC): Boolean {
        val actionName = cc.actionName
        val context = cc.context
        when (actionName) {
            "provide_action_web_enter_live_detail" -> {
                enterLiveDetail(cc, context)
            }
            "provide_action_web_completed_activity" -> completedActivity(cc)
            "child_open_study_map_stage_detail_provide" -> {
                openStudyMapStageDetail(cc, context)
            }
            "provide_action_web_enter_tiny_course" -> enterTinyCourse(cc, context)

            "provide_action_web_event_finish_course" -> finishCourse(cc, context)
            "provide_action_web_scan_qrcode_for_result" -> {
                // The result is sent later, by the scanner screen, which receives the call id.
                scanQRCodeForResult(cc, context)
                return true
            }
            "provide_action_web_accomplished_novice_task" -> {
                accomplishedNoviceTask(cc, context)
            }
            "provide_action_web_to_vip_course_detail" -> {
                toVipCourseDetail(cc, context)
            }
            "provide_action_web_wechat_pay" -> {
                // The call id is handed to WXPayEntryActivity, so the result is sent once the
                // payment response comes back.
                wechatPay(cc, context)
                return true
            }
            "provide_action_web_wechat_order" -> {
                // The order request runs in a coroutine, which sends the result when it ends.
                wechatOrder(cc)
                return true
            }
            "provide_action_web_event_play_sco" ->
                playSco(cc, context)
            "provide_action_web_event_download_resources" ->
                downloadResources(cc, context)
            "provide_action_web_publish_vote_result" ->
                publishVoteResult(cc, context)
            "provide_action_web_enter_ixrarel_mall" ->
                enterIxrarelMall(cc, context)
            else ->
                CC.sendCCResult(cc.callId, CCResult.errorUnsupportedActionName())
        }
        // Every other branch, and the unsupported-name branch, has already sent its result, or
        // left without one after the early check.
        return false
    }

    /**
     * 打开直播详情
     */
    private fun enterLiveDetail(cc: CC, context: Context) {
        // When CCUtils.checkContextInstanceOfActivity returns true, the method leaves at once and
        // sends no result from here. The other handlers use the same check in the same way.
        if (CCUtils.checkContextInstanceOfActivity(cc)) {
            return
        }
        val bean = GsonUtils.fromJson(
            cc.getParamItemWithNoKey(""),
            PelvaDorActivityInfo::class.java
        )
        // A missing or unparsable parameter gives an error result, and no screen opens.
        if (bean == null) {
            CC.sendCCResult(cc.callId, CCResult.error("缺少传参 - 直播详情"))
            return
        }
        val intent = Intent(context, LiveDetailActivity::class.java)
        // enableGain goes in as its own extra as well as inside the whole bean passed under the
        // next key.
        intent.putExtra("enableGain", bean.enableGain)
        intent.putExtra("PelvaDorActivityInfo", bean)
        context.startActivity(intent)
        CC.sendCCResult(cc.callId, CCResult.success())
    }

    /**
     * web调用扫描二维码
     */
    private fun scanQRCodeForResult(cc: CC, context: Context) {
        if (CCUtils.checkContextInstanceOfActivity(cc)) {
            return
        }
        // The scanner opens only from the callback of the camera permission request. The call id
        // in the extra lets that screen send the CC result itself.
        PermissionUtils.requestCamera({
            val intent = Intent(context, QRCodeMainActivity::class.java)
            intent.putExtra("CC_CallId", cc.callId)
            context.startActivity(intent)
        })
    }

    /**
     * 进入微课
     */
    private fun enterTinyCourse(cc: CC, context: Context) {
        if (CCUtils.checkContextInstanceOfActivity(cc)) {
            return
        }
        val bean = GsonUtils.fromJson(
            cc.getParamItemWithNoKey(""),
            EnterTinyCourseJSBridgeDataBean::class.java
        )
        (if (bean.isSelected) {
            Observable.just(null)
        } else {
            val nowTime = Date()
            val calendar = Calendar.getInstance()
            calendar.time = nowTime
            // Example: a call made on 30 November gets an end time of 28 or 29 February, because
            // Calendar.add clamps the day to the end of the shorter month.
            calendar.add(Calendar.MONTH, 3)
            val threeMonthLaterTime = calendar.time
            ServiceManager.getService(TmcService::class.java)
                    .selectMicroCourse(bean.courseId, nowTime.time, threeMonthLaterTime.time)
                    .compose(RxJavaUtil.applySchedulersAndHandleError())
        }).flatMap {
            ServiceManager.getService(TmcService::class.java)
                    .findTmCourseByCourseId(bean.courseId)
                    .compose(RxJavaUtil.applySchedulersAndHandleError())
        }.compose(RxJavaUtil.applySchedulers())
                .doOnSubscribe { LoadingUtils.showLoading(context) }
                .doAfterTerminate { LoadingUtils.dismissLoading() }
                .subscribe(object : Observer<TimeMicroCourse> {
                    override fun onCompleted() {}

                    // The error is turned into app error info, and its cause is shown only if it
                    // is not empty; no CC result reflects the failure.
                    override fun onError(e: Throwable) {
                        val errorInfo = ThrowableUtil.throwableToAppErrorInfo(e)
                        val errorMsg = errorInfo.cause
                        if (!StringUtils.isEmpty(errorMsg)) {
                            ToastUtils.showShort(errorMsg)
                        }
                    }

                    override fun onNext(course: TimeMicroCourse) {
                        // With FLAG_ACTIVITY_CLEAR_TOP, an instance of the target screen already
                        // in the task is brought to the front, and the activities above it are
                        // cleared.
                        val intent = Intent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        // 如果微课程已完成则直接跳成绩页
                        if (TmcUtil.isCompleteAllCourse(course)) {
                            intent.setClass(context, TmcActionReviewActivity::class.java)
                            intent.putExtra("courseName", course.courseTitle)
                            intent.putExtra("courseId", bean.courseId)
                        } else {
                            intent.setClass(context, TmcCourseMultitaskAndDetailsActivity::class.java)
                            intent.putExtra("TimeMicroCourse", course)
                        }
                        // The calling activity is finished after the next screen starts, so it
                        // does not stay under it.
                        context.startActivity(intent)
                        (context as Activity).finish()
                    }

                })
        // Success is sent as soon as the request is subscribed, before any network reply, so it
        // does not mean the course opened.
        CC.sendCCResult(cc.callId, CCResult.success())
    }

    /**
     * Returns vote data to whoever started the calling activity, then closes that activity.
     */
    private fun publishVoteResult(cc: CC, context: Context) {
        if (CCUtils.checkContextInstanceOfActivity(cc)) {
            return
        }
        val activity = context as Activity

        val bean = GsonUtils.fromJson(
            cc.getParamItemWithNoKey(""),
            PublishVoteResultJSBridgeDataBean::class.java
        )
        // The intent is never started. It only carries the vote id, type and material id back as
        // result data with RESULT_OK.
        val eimChatActivity = Intent(context, EimChatActivity::class.java)
        eimChatActivity.putExtra("materialId", bean.voteId)
        eimChatActivity.putExtra("voteType", bean.voteType)
        eimChatActivity.putExtra("actMatId", bean.actMatId)
        activity.setResult(Activity.RESULT_OK, eimChatActivity)
        activity.finish()
        CC.sendCCResult(cc.callId, CCResult.success())
    }

    private fun toVipCourseDetail(cc: CC, context: Context) {
        if (CCUtils.checkContextInstanceOfActivity(cc)) {
            return
        }
        val activity = context as Activity

        val bean = GsonUtils.fromJson(
            cc.getParamItemWithNoKey(""),
            ToVipCourseDetailJSBridgeDataBean::class.java
        )
        val intent = Intent(context, VipCourseDetailActivity::class.java)
        // Only goodsId, orderItemId and codeItemId are set on a new VipCourseInfo. The detail
        // screen gets every other field at its default.
        val vipCourseInfo = VipCourseInfo()
        vipCourseInfo.goodsId = bean.goodsId
        vipCourseInfo.orderItemId = bean.orderItemId
        vipCourseInfo.codeItemId = bean.codeItemId
        // The cast selects the putExtra overload that takes a Serializable.
        intent.putExtra("vip_course_detail", vipCourseInfo as Serializable)
        context.startActivity(intent)
        CC.sendCCResult(cc.callId, CCResult.success())
    }

    private fun accomplishedNoviceTask(cc: CC, context: Context) {
        if (CCUtils.checkContextInstanceOfActivity(cc)) {
            return
        }
        val bean = GsonUtils.fromJson(
            cc.getParamItemWithNoKey(""),
            AccomplishedNoviceTaskJSBridgeDataBean::class.java
        )
        // taskType and appCode are passed on unchanged, and success is sent without waiting on the
        // outcome of the call.
        NoviceTaskUtil.noviceTaskCompleted(context, bean.taskType, bean.appCode)
        CC.sendCCResult(cc.callId, CCResult.success())
    }

    private fun completedActivity(cc: CC) {
        // The parameter must be a String or the cast throws. The value goes into a static field on
        // EimPopupActUtil, where the popup code can read it later.
        EimPopupActUtil.finishedMaterialId = cc.getParamItemWithNoKey() as String
        CC.sendCCResult(cc.callId, CCResult.success())
    }

    /**
     * Sends a WeChat unified-order request and returns the decoded reply to the caller as JSON. It
     * runs in GlobalScope, so the blocking HTTP post stays off the calling thread.
     */
    private fun wechatOrder(cc: CC) {
        GlobalScope.launch {
            try {
                val bean = GsonUtils.fromJson(
                    cc.getParamItemWithNoKey(""),
                    WxPayReqData::class.java
                )
                val params = HashMap<String, String>()
                params["appid"] = ""
                params["attach"] = bean.attach
                params["body"] = bean.body
                params["detail"] = bean.detail
                params["mch_id"] = ""
                // A fresh nonce is made for each order, so two identical requests still differ.
                params["nonce_str"] = WxPayUtil.genNonceStr()
                params["notify_url"] = bean.notify_url
                params["out_trade_no"] = bean.out_trade_no
                params["spbill_create_ip"] = bean.spbill_create_ip
                params["total_fee"] = bean.total_fee.toString()
                params["trade_type"] = "APP"
                // The signature is computed before the "sign" key is added, so it covers only the
                // fields above it.
                params["sign"] = WxPayUtil.getSign(params)
                val xmlString = WxPayUtil.toXml(params)
                val xmlBytes = xmlString.toByteArray(Charsets.UTF_8)
                // Each UTF-8 byte becomes one ISO-8859-1 char. A Chinese character of three UTF-8
                // bytes, for example, becomes three chars here, and encoding the string again as
                // ISO-8859-1 gives back the same bytes.
                val xmlBody = String(xmlBytes, Charset.forName("ISO8859-1"))
                val result =
                    HttpUtils.sendPost(WxPayUtil.payHost() + "/pay/unifiedorder", xmlBody)
                // The XML reply is read into a map, and each field is copied by name. Keys missing
                // from the reply stay null in resData.
                val resStr = WxPayUtil.decodeXml(result.value.toString())
                val resData = WxPayUnifiedorderResData(
                    resStr["sign"],
                    resStr["appid"],
                    resStr["mch_id"],
                    resStr["nonce_str"],
                    resStr["prepay_id"],
                    resStr["return_msg"],
                    resStr["trade_type"],
                    resStr["result_code"],
                    resStr["return_code"]
                )
                CC.sendCCResult(
                    cc.callId,
                    CCResult.successWithNoKey(GsonUtils.toJson(resData))
                )
            } catch (e: Exception) {
                // Any exception while parsing, signing, posting or decoding gives one generic
                // error result, so the caller always receives an answer.
                CC.sendCCResult(cc.callId, CCResult.error("wechatOrder - Catch Exception"))
            }
        }
    }

    /**
     * Builds and signs a WeChat PayReq for the prepay id passed in, then hands it to the WeChat
     * app.
     */
    private fun wechatPay(cc: CC, context: Context) {
        val prepayId = cc.getParamItemWithNoKey("")
        val msgApi = WXAPIFactory.createWXAPI(context, "")
        msgApi.registerApp("")
        val req = PayReq()
        req.prepayId = prepayId
        req.appId = ""
        req.partnerId = ""
        req.nonceStr = WxPayUtil.genNonceStr()
        // WeChat expects seconds, so milliseconds are divided by 1000. For example, 1700000000123
        // ms gives "1700000000".
        req.timeStamp = (System.currentTimeMillis() / 1000).toString()
        req.packageValue = "Sign=WXPay"
        // These keys use WeChat's lowercase client-side names. The sign is computed over exactly
        // these six pairs.
        val params = HashMap<String, String>()
        params["appid"] = req.appId
        params["noncestr"] = req.nonceStr
        params["package"] = req.packageValue
        params["partnerid"] = req.partnerId
        params["prepayid"] = prepayId
        params["timestamp"] = req.timeStamp
        req.sign = WxPayUtil.getSign(params)
        msgApi.sendReq(req)
        // The call id is stored in a static field on WXPayEntryActivity so the payment screen can
        // send the CC result for this call.
        WXPayEntryActivity.callId = cc.callId
    }

    private fun downloadResources(cc: CC, context: Context) {
        if (CCUtils.checkContextInstanceOfActivity(cc)) {
            return
        }
        val bean = GsonUtils.fromJson(
            cc.getParamItemWithNoKey(""),
            DownloadResourcesJSBridgeDataBean::class.java
        )
        // Type 0 is a knowledge item to download and type 1 a course to open. Any other type only
        // shows a download-error toast.
        when (bean.type) {
            0 -> {
                val kmService = ServiceManager.getService(KnowledgeService::class.java)
                kmService.downloadKm(bean.resId)
                        .compose(RxJavaUtil.applySchedulersAndHandleError())
                        .subscribe(object : Observer<KmKnowledgeDetail> {
                            override fun onNext(kmKnowledgeDetail: KmKnowledgeDetail) {
                                // Only mp4 files, or knowledge of type DOC, AUDIO or PIC, can be
                                // downloaded. Anything else shows the can't-download toast.
                                if (kmKnowledgeDetail.fileType == "mp4"
                                        || kmKnowledgeDetail.knowledgeType == "DOC"
                                        || kmKnowledgeDetail.knowledgeType == "AUDIO"
                                        || kmKnowledgeDetail.knowledgeType == "PIC") {
                                    val activity = context as FragmentActivity
                                    val kmIntent = Intent(context, KnowledgeDownloadActivity::class.java)
                                    kmIntent.putExtra("knowledgeId", bean.resId)
                                    // start4Callback runs the lambda with the download screen's
                                    // result. The novice task counts as done only on RESULT_OK.
                                    activity.start4Callback(kmIntent)
                                    { resultCode, data ->
                                        if (resultCode == Activity.RESULT_OK) {
                                            NoviceTaskUtil.noviceTaskCompleted(context,
                                                    "TASK_KM_DOWNLOAD",
                                                    "km_user")
                                        }
                                    }
                                } else {
                                    ToastUtils.showShort(R.string.can_not_download)
                                }
                            }

                            override fun onCompleted() {
                            }

                            // Errors are ignored here, so a failed lookup shows nothing beyond
                            // what applySchedulersAndHandleError itself does.
                            override fun onError(e: Throwable) {
                            }
                        })
            }
            1 -> {
                val dmIntent = Intent(context, DmCourseDetailActivity::class.java)
                dmIntent.putExtra("courseId", bean.resId)
                context.startActivity(dmIntent)
            }
            else -> ToastUtils.showShort(R.string.download_error)
        }
        // Success is sent for every type, and before the knowledge lookup returns.
        CC.sendCCResult(cc.callId, CCResult.success())
    }

    private fun playSco(cc: CC, context: Context) {
        if (CCUtils.checkContextInstanceOfActivity(cc)) {
            return
        }
        val activity = context as Activity
        val bean = GsonUtils.fromJson(
            cc.getParamItemWithNoKey(""),
            PlayScoJSBridgeDataBean::class.java
        )
        val intent = Intent(context, ElsScoPlayerActivity::class.java)
        intent.putExtra("courseId", bean.courseId)
        intent.putExtra("sco_id", bean.scoId)
        // The player's result comes back to the calling activity's onActivityResult with request
        // code 103.
        activity.startActivityForResult(intent, 103)
        CC.sendCCResult(cc.callId, CCResult.success())
    }

    private fun finishCourse(cc: CC, context: Context) {
        if (CCUtils.checkContextInstanceOfActivity(cc)) {
            return
        }
        val activity = context as Activity

        val bean = GsonUtils.fromJson(
            cc.getParamItemWithNoKey(""),
            FinishCourseJSBridgeDataBean::class.java
        )
        val intent = Intent()
        intent.putExtra("score", bean.score)
        intent.putExtra("coinAmount", bean.coinAmount)
        intent.putExtra("transAmount", bean.transAmount)
        // The calling activity finishes with result code 511. Its caller reads score, coinAmount
        // and transAmount from the data intent.
        activity.setResult(511, intent)
        activity.finish()
        CC.sendCCResult(cc.callId, CCResult.success())
    }


    /**
     * 打开任务详情
     */
    private fun openStudyMapStageDetail(cc: CC, context: Context) {
        if (CCUtils.checkContextInstanceOfActivity(cc)) {
            return
        }
        val bean = GsonUtils.fromJson(
            cc.getParamItemWithNoKey(""),
            StudyMapStageDetailJSBridgeDataBean::class.java
        )
        // The ids and display settings from the page go straight into extras for the stage detail
        // screen.
        val activity = Intent(context, MapStageDetailActivity::class.java)
        activity.putExtra("PROJECT_ID", bean.rmProjectId)
        activity.putExtra("STAGE_ID", bean.stageId)
        activity.putExtra("PROCESS", bean.process)
        activity.putExtra("MOBILE_MAP_TEMPLATE", bean.mobileMapTemplate)
        context.startActivity(activity)
        CC.sendCCResult(cc.callId, CCResult.success())
    }

    private fun enterIxrarelMall(cc: CC, context: Context) {
        if (CCUtils.checkContextInstanceOfActivity(cc)) {
            return
        }
        val bean = GsonUtils.fromJson(
            cc.getParamItemWithNoKey(""),
            IxrarelMallJSBridgeDataBean::class.java
        )
        // A null bean opens nothing, yet the next steps still send success.
        if (bean != null) {
            // The coroutine runs on GlobalScope's default dispatcher, not the main thread. Only
            // the first call per instance initializes CampoManager and waits 800 ms before opening
            // the mall.
            GlobalScope.launch {
                if (!isIxrarelInit) {
                    CampoManager.initialize(context)
                    isIxrarelInit = true
                    delay(800)
                }
                // The fixed token and client credentials come from CommonConstant. Only companyId
                // and loginName come from the page.
                IxrarelMall.open(context as Activity,
                        CommonConstant.IXRAREL_REFRESH_TOKEN,
                        CommonConstant.IXRAREL_CLIENT_ID,
                        CommonConstant.IXRAREL_CLIENT_SECRET,
                        bean.companyId,
                        bean.loginName)
            }
        }
        // Success is sent at once, without waiting for the coroutine to open the mall.
        CC.sendCCResult(cc.callId, CCResult.success())
    }
}
