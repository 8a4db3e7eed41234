/*
 * Runs an exam page from bundled web assets inside a JS-bridge WebView, either for taking an exam
 * or for viewing answers, depending on the type in the intent bundle. Setup runs in this order:
 * onBeforeSuperCreate sets the capture flag, initData checks the paper and seeds the screen-cut
 * count, initView shows tips, and startLoad loads the page, registers handlers and pushes language
 * and exam data. In exam mode a Handler then drives a save every minute, an invigilation check
 * every three minutes, and a per-second counter while the app is in the background. Every
 * submission passes through formatExamData and the presenter, then ends in a delayed score fetch
 * or in retry dialogs.
 */
package com.galmetra.biz.exam.ui

import android.os.Bundle
import android.os.Message
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.callbacks.onShow
import com.billy.cc.core.component.CC
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.internal.LinkedTreeMap
import com.galmetra.biz.exam.R
import com.galmetra.biz.exam.mvp.contract.ExamJSBridgeContract
import com.galmetra.biz.exam.mvp.model.bean.ExamInvigilateInfoBean
import com.galmetra.biz.exam.mvp.model.bean.ExamScoreInfoBean
import com.galmetra.biz.exam.mvp.presenter.ExamJSBridgePresenter
import com.galmetra.lib.base.GlobalData
import com.galmetra.lib.base.base.BaseMvpActivity
import com.galmetra.lib.base.constant.CommonConstant
import com.galmetra.lib.base.constant.ExamBizConstant
import com.galmetra.lib.base.doDestroy
import com.galmetra.lib.base.utils.FastClickUtil
import com.galmetra.lib.base.utils.MaterialDialogUtils
import com.galmetra.lib.base.utils.ResUtils
import com.galmetra.lib.base.utils.StringFormatUtils
import com.galmetra.lib.base.utils.TbcSPUtils
import com.galmetra.lib.jsbridge.BridgeHandler
import com.galmetra.lib.jsbridge.BridgeWebView
import com.galmetra.lib.jsbridge.CallBackFunction
import com.tencent.smtt.sdk.WebStorage
import org.json.JSONObject

class ExamJSBridgeWebActivity : BaseMvpActivity<ExamJSBridgePresenter>(), ExamJSBridgeContract.View {

    companion object {
        /**
         * In debug mode these intervals shrink to 15 s and 30 s, so the periodic save and the
         * invigilation check can be seen quickly.
         */
        private var MS_ONE_MIN: Long = if (CommonConstant.debugMode) 15_000L else 60_000L
        private var MS_THREE_MIN: Long = if (CommonConstant.debugMode) 30_000L else 180_000L
        private const val MS_ONE_SECOND: Long = 1000L

        /**
         * These are the message `what` codes for mHandler. handleMessage dispatches on them, and
         * stopCountdown clears all of them at once.
         */
        private const val COUNTDOWN_EVERY_ONE_MIN = 10001
        private const val COUNTDOWN_EVERY_THREE_MIN = 10002
        private const val COUNTDOWN_EVERY_SECOND = 10003
    }

    private val dataBundle: Bundle? by lazy { intent.getBundleExtra("exam_jsbridge_intent_bundle_data") }
    private val dataType: Int? by lazy { dataBundle?.getInt("exam_jsbridge_intent_data_type") }
    /**
     * An empty examId is treated as bad data in initData.
     */
    private val examId: String by lazy { dataBundle?.getString("exam_jsbridge_intent_data_exam_id") ?: "" }
    private val examTitle: String? by lazy { dataBundle?.getString("exam_jsbridge_intent_data_exam_title") }
    private val examPaperIsAllowBack: Boolean? by lazy { dataBundle?.getBoolean("exam_jsbridge_intent_data_exam_info_is_allow_back") }
    /**
     * This is null unless the open_cut_screen flag is true. A null value turns off both the cut
     * tips and the forced submit in onRestart.
     */
    private val examPaperMaxCutNumbers: Int? by lazy {
        if (dataBundle?.getBoolean("exam_jsbridge_intent_data_exam_info_open_cut_screen", false) == true) dataBundle?.getInt(
            "exam_jsbridge_intent_data_exam_info_cut_numbers"
        ) else null
    }
    private val examPaperViewAnswer: String? by lazy { dataBundle?.getString("exam_jsbridge_intent_data_exam_info_view_answer") }
    /**
     * The paper is read once from ExamBizManager and then deleted from local storage, so this lazy
     * value holds the only copy. The delete runs even when the bundle is null.
     */
    private val examPaperInfo: Any? by lazy {
        val info = if (dataBundle == null) null else ExamBizManager.getLocalExamPaperInfo(examId)
        ExamBizManager.delLocalExamPaperInfo(examId)
        info
    }

    /**
     * Set by formatExamData from the page's resultId field. After a successful submit it names the
     * result whose score is fetched.
     */
    private var resultId: String? = null
    /**
     * False until the first submit failure. The first failure shows a timed retry dialog, and
     * later failures show a final dialog that only closes the screen.
     */
    private var isRetry = false
    /**
     * Seeded from the cached cutNum in initData, raised in onStop, and sent to the server as
     * cutNum on every save and submit.
     */
    private var nowCutNumbers: Int = 0
    /**
     * Counts the seconds spent in the background. It is passed to the page in onRestart and reset
     * only when the page replies true, so unacknowledged time keeps building up.
     */
    private var reduceTime: Int = 0
    private var retryDialog: MaterialDialog? = null

    override fun createPresenter(): ExamJSBridgePresenter = ExamJSBridgePresenter()

    /**
     * Clearing the page's web storage before the page loads means it starts without data left over
     * from an earlier session. Screenshots are blocked only for users who are not admins when the
     * my_exam snapshot switch is on.
     */
    override fun onBeforeSuperCreate() {
        // 删除缓存
        WebStorage.getInstance().deleteOrigin("file:///android_asset/wxExam/index.html")
        // 是否允许截屏
        if (true != GlobalData.getInstance().userInfo?.adminRole && true == GlobalData.getInstance().appBaseInfo.snapshotForbidMap?.my_exam) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    override fun layoutId(): Int = R.layout.biz_exam_jsbridge_web_activity

    override fun initData() {
        // initData reads examPaperInfo first, so this check is what triggers the one-time read and
        // delete.
        if (examId == "" || examPaperInfo == null) {
            showToast(ResUtils.getString(R.string.biz_exam_data_error))
            finish()
        }
        try {
            // The paper is turned into JSON with Gson and then read as bizResult.examCache.cutNum.
            // Numbers are read as doubles, so a value of 2 comes back as 2.0 and becomes 2. If the
            // value is missing, or examCache is not an object, the count is 0.
            val bizResultData = JsonUtils.getJSONObject(GsonUtils.toJson(examPaperInfo), "bizResult", null)
            val examCacheData = bizResultData?.opt("examCache")
            val cacheData = if (examCacheData != null && examCacheData is JSONObject) examCacheData else null
            // 获取最新的准备重连前的切屏次数
            nowCutNumbers = JsonUtils.getDouble(cacheData, "cutNum", 0.0).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvExamJSBridgeWebTitle).text = examTitle
        findViewById<ImageView>(R.id.ivExamJSBridgeWebBack).setOnClickListener { onBackPressedSupport() }
        // In exam mode a warning appears when going back is not allowed; a null value counts as
        // not allowed. In answer mode the view-answer policy is mapped to a tip, and an unknown
        // policy shows no dialog.
        when (dataType) {
            ExamBizConstant.ExamJSBridgeType.EXAM_START.value -> {
                if (true != examPaperIsAllowBack) {
                    MaterialDialogUtils(mContext).message(R.string.biz_exam_not_retreat).positiveButton(
                            text = StringFormatUtils.formatColorCharSequence(R.string.okay, R.color.red_remind)
                    ).show()
                }
            }
            ExamBizConstant.ExamJSBridgeType.EXAM_ANSWER.value -> {
                when (examPaperViewAnswer) {
                    "no" -> R.string.biz_exam_view_answer_no
                    "noRight" -> R.string.biz_exam_view_answer_no_right
                    "showRight" -> R.string.biz_exam_view_answer_show_right
                    "allowSome" -> R.string.biz_exam_view_answer_allow_some
                    "allowAll" -> R.string.biz_exam_view_answer_allow_all
                    else -> null
                }?.let { tipsStr ->
                    MaterialDialogUtils(mContext).message(tipsStr).positiveButton(
                            text = StringFormatUtils.formatColorCharSequence(R.string.okay, R.color.red_remind)
                    ).show()
                }
            }
        }
    }

    override fun startLoad() {
        findViewById<BridgeWebView>(R.id.wvExamJSBridgeWeb).loadUrl("file:///android_asset/wxExam/index.html")

        registerHandler()

        // This callback ignores its reply. It exists so the language and answer-view calls have
        // something to report to.
        val loadDataCallBackFunction = object : CallBackFunction<Boolean> {
            override fun onCallBack(data: Boolean?) {
            }
        }
        // The page language comes from the saved cookie and defaults to zh_CN.
        findViewById<BridgeWebView>(R.id.wvExamJSBridgeWeb).callHandler(
                "loadLanguage", TbcSPUtils.getSP().getString("languageCookie", "zh_CN"), loadDataCallBackFunction
        )
        when (dataType) {
            ExamBizConstant.ExamJSBridgeType.EXAM_START.value -> {
                // Locally saved answers and the original paper are sent together, so the page can
                // restore progress. The countdown starts only once the page confirms the data has
                // loaded, so no save runs before that.
                mPresenter.getLocalExamAnswer(examId) { examAnswerBean ->
                    findViewById<BridgeWebView>(R.id.wvExamJSBridgeWeb).callHandler("loadExamData",
                            mapOf(
                                    "localData" to GsonUtils.fromJson(examAnswerBean?.examAnswer, Any::class.java),
                                    "originalData" to examPaperInfo
                            ), object : CallBackFunction<Boolean> {
                        override fun onCallBack(data: Boolean?) {
                            loadDataCallBackFunction.onCallBack(data)
                            startCountdown()
                        }
                    }
                    )
                }
            }
            ExamBizConstant.ExamJSBridgeType.EXAM_ANSWER.value -> {
                // Answer mode sends only the paper and never starts the countdown.
                findViewById<BridgeWebView>(R.id.wvExamJSBridgeWeb).callHandler("loadExamDataWithAnswer", examPaperInfo, loadDataCallBackFunction)
            }
        }
    }

    private fun registerHandler() {
        // 自动保存答案
        findViewById<BridgeWebView>(R.id.wvExamJSBridgeWeb).registerHandler(
                "holdExamAnswer", object : BridgeHandler<LinkedTreeMap<String, Any?>, Any?> {
            // The page pushes answers here to be saved locally. formatExamData also updates
            // resultId and cutNum along the way. Null data is ignored, and the page's callback is
            // never called.
            override fun handler(data: LinkedTreeMap<String, Any?>?, function: CallBackFunction<*>) {
                data?.let { mPresenter.holdExamAnswerLocal(examId, formatExamData(it)) }
            }
        })
        // 点击时提交。
        findViewById<BridgeWebView>(R.id.wvExamJSBridgeWeb).registerHandler(
                "submitExamByClick", object : BridgeHandler<LinkedTreeMap<String, Any?>, Any?> {
            // Both the click handler and the timeout handler lead to submitExam, which closes any
            // open retry dialog first.
            override fun handler(data: LinkedTreeMap<String, Any?>?, function: CallBackFunction<*>) {
                data?.let { submitExam(it) }
            }
        })
        // 倒计时结束时提交。
        findViewById<BridgeWebView>(R.id.wvExamJSBridgeWeb).registerHandler(
                "submitExamByTimeout", object : BridgeHandler<LinkedTreeMap<String, Any?>, Any?> {
            override fun handler(data: LinkedTreeMap<String, Any?>?, function: CallBackFunction<*>) {
                data?.let { submitExam(it) }
            }
        })
    }

    /**
     * The one-minute save fires right away and then reschedules itself. The three-minute check is
     * queued only once here and is requeued by getExamInvigilateInfoResult, so if no result comes
     * back the checks stop.
     */
    private fun startCountdown() {
        mHandler.sendEmptyMessage(COUNTDOWN_EVERY_ONE_MIN)
        mHandler.sendEmptyMessageDelayed(COUNTDOWN_EVERY_THREE_MIN, MS_THREE_MIN)
    }

    private fun stopCountdown() {
        // A null token removes every pending message and runnable, including the
        // background-seconds counter.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            COUNTDOWN_EVERY_ONE_MIN -> {
                // This asks the page for its current answers and saves them remotely. The next
                // tick is queued whether or not the page replies.
                findViewById<BridgeWebView>(R.id.wvExamJSBridgeWeb).callHandler(
                        "getExamAnswerData", 0, object : CallBackFunction<LinkedTreeMap<String, Any?>> {
                    override fun onCallBack(data: LinkedTreeMap<String, Any?>?) {
                        data?.let { mPresenter.holdExamAnswerRemote(examId, formatExamData(it)) }
                    }
                }
                )
                mHandler.sendEmptyMessageDelayed(COUNTDOWN_EVERY_ONE_MIN, MS_ONE_MIN)
            }
            COUNTDOWN_EVERY_THREE_MIN -> {
                mPresenter.getExamInvigilateInfo(examId)
            }
            // This loop starts in onStop and is removed in onRestart. About 90 s in the background
            // gives a reduceTime of roughly 90.
            COUNTDOWN_EVERY_SECOND -> {
                // 为了算出后台时长
                reduceTime += 1
                mHandler.sendEmptyMessageDelayed(COUNTDOWN_EVERY_SECOND, MS_ONE_SECOND)
            }
        }
    }

    override fun getExamInvigilateInfoResult(infoBean: ExamInvigilateInfoBean) {
        // A server-side forced submit pulls the answers from the page and submits them.
        if (infoBean.isSubmit) {
            ToastUtils.showShort(R.string.biz_exam_forced_delivery)
            submitExamPaper()
        }
        // The next check is queued in every case. Checks continue until stopCountdown runs on a
        // submit result.
        mHandler.sendEmptyMessageDelayed(COUNTDOWN_EVERY_THREE_MIN, MS_THREE_MIN)
    }

    override fun submitExamAnswerResult(result: Boolean) {
        // The timers stop whether the submit succeeded or failed, so the periodic saves end here.
        stopCountdown()
        if (result) {
            // 提交成功，延迟两秒再拉取成绩。
            resultId?.let { mHandler.postDelayed(SubmitExamResultRunnable(it, this), 2000) }
        } else {
            ToastUtils.showShort(R.string.biz_exam_submit_fail)
            dismissLoading()
        }
    }

    override fun getExamScoreWhenSubmitSuccessResult(infoBean: ExamScoreInfoBean) {
        // The score is passed as JSON to another component's action, and this screen closes only
        // if that call reports success.
        CC.obtainBuilder("biz_exam_provide")
                .setActionName("exam_submit_result_provide").setContext(mContext).setParamWithNoKey(GsonUtils.toJson(infoBean))
                .build().call().apply {
                    if (isSuccess) finish()
                }
    }

    override fun onRestart() {
        super.onRestart()
        // With a limit of 3 and three cuts, the tip shows "3 of 3" and then a forced submit
        // follows, but only in exam mode.
        examPaperMaxCutNumbers?.let { maxCutNumbers ->
            if (nowCutNumbers > 0) {
                ToastUtils.showShort(ResUtils.getString(R.string.biz_exam_screen_cuts_tips, nowCutNumbers, maxCutNumbers))
            }
            if (ExamBizConstant.ExamJSBridgeType.EXAM_START.value == dataType &&
                    nowCutNumbers >= maxCutNumbers) {
                ToastUtils.showShort(ResUtils.getString(R.string.biz_exam_screen_cuts, maxCutNumbers))
                submitExamPaper()
            }
        }
        // This stops counting background seconds before the total is handed to the page.
        mHandler.removeMessages(COUNTDOWN_EVERY_SECOND)
        findViewById<BridgeWebView>(R.id.wvExamJSBridgeWeb).callHandler("reduceTime", reduceTime, object : CallBackFunction<Boolean> {
            override fun onCallBack(data: Boolean?) {
                if (data == true) {
                    reduceTime = 0
                }
            }
        }
        )
    }

    override fun onStop() {
        super.onStop()
        // A cut is counted only in exam mode and only when the whole app is in the background.
        // Being covered by another screen of the same app does not count.
        if (ExamBizConstant.ExamJSBridgeType.EXAM_START.value == dataType && !AppUtils.isAppForeground()) {
            // 如果 app 退到后台，则认为触发切屏。
            nowCutNumbers += 1
        }
        // 统计后台时长。
        mHandler.sendEmptyMessageDelayed(COUNTDOWN_EVERY_SECOND, MS_ONE_SECOND)
    }

    override fun onBackPressedSupport() {
        // WebView history is unwound first. Only at the root does back mean leaving the exam.
        if (findViewById<BridgeWebView>(R.id.wvExamJSBridgeWeb).canGoBack()) {
            findViewById<BridgeWebView>(R.id.wvExamJSBridgeWeb).goBack()
        } else {
            // In exam mode, leaving means submitting after confirmation. The debug-only neutral
            // button closes the screen without submitting.
            if (ExamBizConstant.ExamJSBridgeType.EXAM_START.value == dataType) {
                MaterialDialog(mContext).apply {
                    message(R.string.biz_exam_confirm_return)
                    positiveButton(
                            text = StringFormatUtils.formatColorCharSequence(R.string.okay, R.color.red_remind)
                    ) {
                        submitExamPaper()
                    }
                    negativeButton(
                            text = StringFormatUtils.formatColorCharSequence(R.string.cancel, R.color.gray_9)
                    )
                    if (CommonConstant.debugMode) {
                        neutralButton(text = "test close") { finish() }
                    }
                    show()
                }
            } else { //查看答案返回
                finish()
            }
        }
    }

    /**
     * The page is asked for its answers with argument 1, unlike the periodic save, which sends 0.
     * If the reply is null, a failure toast is shown instead of submitting.
     */
    private fun submitExamPaper() {
        findViewById<BridgeWebView>(R.id.wvExamJSBridgeWeb).callHandler(
                "getExamAnswerData", 1,
                object : CallBackFunction<LinkedTreeMap<String, Any?>> {
                    override fun onCallBack(data: LinkedTreeMap<String, Any?>?) {
                        data?.let { submitExam(it) } ?: showToast(ResUtils.getString(R.string.biz_exam_submit_fail))
                    }
                }
        )
    }

    /**
     * The map is changed in place and returned. cutNum is stored as a string and the timestamp is
     * wall-clock milliseconds. A missing resultId turns into the text "null".
     */
    private fun formatExamData(data: LinkedTreeMap<String, Any?>): LinkedTreeMap<String, Any?> {
        resultId = "${data["resultId"]}"
        data["cutNum"] = "$nowCutNumbers"
        data["examResultDetailTimestamp"] = System.currentTimeMillis()
        return data
    }

    private fun submitExam(data: LinkedTreeMap<String, Any?>) {
        retryDialog?.dismiss()
        mPresenter.submitExamAnswer(examId, formatExamData(data))
    }

    /**
     * The presenter returns the already formatted answers, and a retry resends them exactly as
     * they are, without formatting them again.
     */
    override fun submitExamAnswerFailed(examId: String, examInfo: Any) {
        if (isRetry) {
            MaterialDialog(mContext).apply {
                message(text = "提交失败，答案已缓存，请稍后重新进入考试提交试卷。")
                positiveButton(
                        text = StringFormatUtils.formatColorCharSequence(R.string.okay, R.color.gray_3)
                ) {
                    finish()
                }
                noAutoDismiss()
                cancelable(false)
                cancelOnTouchOutside(false)
                show()
            }
        } else {
            isRetry = true
            retryDialog = MaterialDialog(mContext).apply {
                // The label counts down from "(10)" to "(1)" once a second, then changes to plain
                // text about 10 s after the dialog appears. A tap does nothing until retryTime
                // reaches 0 or below, or if it comes too fast after the last one.
                var retryTime = 10
                message(text = "提交失败，请稍后重新提交！")
                positiveButton { _ ->
                    if (FastClickUtil.isFastClick() || retryTime > 0) return@positiveButton
                    mPresenter.submitExamAnswer(examId, examInfo)
                    dismiss()
                }
                getActionButton(WhichButton.POSITIVE).apply {
                    val retryRunnable = object : Runnable {
                        override fun run() {
                            // The countdown stops once the dialog is hidden, and onDismiss also
                            // removes any pending tick.
                            if (!isShowing) return
                            val retryText = if (retryTime <= 0) {
                                "重新提交"
                            } else {
                                postDelayed(this, 1000)
                                "重新提交（${retryTime}）"
                            }
                            retryTime -= 1
                            text = StringFormatUtils.formatColorCharSequence(retryText, ResUtils.getColor(R.color.red_remind))
                        }
                    }
                    onShow {
                        retryRunnable.run()
                    }
                    onDismiss {
                        removeCallbacks(retryRunnable)
                    }
                }
                // Along with cancelable(false), this keeps the dialog open until a retry actually
                // goes through.
                noAutoDismiss()
                cancelable(false)
                cancelOnTouchOutside(false)
                show()
            }
        }
    }

    override fun onDestroy() {
        // The WebView is torn down before the base class finishes its own destroy steps.
        findViewById<BridgeWebView>(R.id.wvExamJSBridgeWeb).doDestroy()
        super.onDestroy()
    }

    /**
     * Posted two seconds after a successful submit. It asks the presenter to fetch the score for
     * the given resultId.
     */
    private class SubmitExamResultRunnable(
            private val resultId: String,
            private val activity: ExamJSBridgeWebActivity
    ) : Runnable {
        override fun run() {
            activity.mPresenter.getExamScoreWhenSubmitSuccess(resultId)
        }
    }

}
