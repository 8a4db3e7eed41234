/*
 * Hosts a local HTML exercise page in a JS-bridge web view. The intent bundle supplies a title, a
 * mode and exercise JSON, and startLoad pushes these into the page along with a language setting.
 * The page replies through two registered handlers, which pass the answer map to the presenter.
 * The presenter's result comes back through showExerAnswerResult, which hands it to another
 * component and closes the activity on success. Back navigation first unwinds attachment pages and
 * web history, and asks for confirmation only in start mode.
 */
package com.galmetra.biz.exam.ui

import com.billy.cc.core.component.CC
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.internal.LinkedTreeMap
import com.galmetra.biz.exam.R
import com.galmetra.biz.exam.mvp.contract.ExerJSBridgeContract
import com.galmetra.biz.exam.mvp.model.bean.ExamPagerBean
import com.galmetra.biz.exam.mvp.presenter.ExerJSBridgePresenter
import com.galmetra.lib.base.base.BaseMvpActivity
import com.galmetra.lib.base.constant.ExamBizConstant
import com.galmetra.lib.base.doDestroy
import com.galmetra.lib.base.utils.MaterialDialogUtils
import com.galmetra.lib.base.utils.StringFormatUtils
import com.galmetra.lib.base.utils.TbcSPUtils
import com.galmetra.lib.jsbridge.BridgeHandler
import com.galmetra.lib.jsbridge.CallBackFunction
import com.tencent.smtt.sdk.WebStorage
import kotlinx.android.synthetic.main.biz_exam_jsbridge_web_activity.*

class ExerJSBridgeWebActivity :
    BaseMvpActivity<ExerJSBridgePresenter>(), ExerJSBridgeContract.View {

    // The bundle may be absent. Every field derived from it is then null, so the title stays empty
    // and neither load branch in startLoad runs.
    private val dataBundle by lazy {
        intent.getBundleExtra("exer_jsbridge_intent_bundle_data")
    }
    private val dataType by lazy {
        dataBundle?.getInt("exer_jsbridge_intent_data_type")
    }
    private val exerTitle by lazy {
        dataBundle?.getString("exer_jsbridge_intent_data_exer_title")
    }
    // Parsed into a generic Gson object tree rather than a typed bean, so it can be passed to the
    // page as-is. It is null when the bundle or key is missing.
    private val exerInfoJson by lazy {
        val exerInfoJson = dataBundle?.getString("exer_jsbridge_intent_data_exer_info_json")
        exerInfoJson?.let {
            GsonUtils.fromJson(it, Any::class.java)
        }
    }

    override fun createPresenter(): ExerJSBridgePresenter = ExerJSBridgePresenter()

    override fun onBeforeSuperCreate() {
        // Runs before super.onCreate, so stored web data for the page's origin is cleared before
        // the page loads again.
        WebStorage.getInstance().deleteOrigin("file:///android_asset/wxExam/index.html")
    }

    override fun layoutId(): Int = R.layout.biz_exam_jsbridge_web_activity

    override fun initView() {
        tvExamJSBridgeWebTitle.text = exerTitle

        ivExamJSBridgeWebBack.setOnClickListener {
            onBackPressedSupport()
        }
    }

    override fun startLoad() {

        wvExamJSBridgeWeb.loadUrl("file:///android_asset/wxExam/index.html")

        // The handlers are registered right after loadUrl, so the page's submit calls can reach
        // them.
        registerHandler()

        //回调数据设置
        val callBackFunction = object : CallBackFunction<Boolean> {
            // Shared by all three calls below. Any answer other than true, including null, shows
            // an error toast and closes the activity.
            override fun onCallBack(data: Boolean?) {
                if (true != data) {
                    ToastUtils.showShort(R.string.biz_exam_data_error)
                    finish()
                }
            }
        }

        // The language falls back to zh_CN when no preference is stored.
        wvExamJSBridgeWeb.callHandler("loadLanguage", TbcSPUtils.getSP().getString("languageCookie", "zh_CN"), callBackFunction)

        // Any other type, or a null one, loads no exercise data, and only the language is sent.
        when (dataType) {
            ExamBizConstant.ExerJSBridgeType.EXER_START.value -> {
                wvExamJSBridgeWeb.callHandler("loadExerData", exerInfoJson, callBackFunction)
            }
            ExamBizConstant.ExerJSBridgeType.EXER_ANSWER.value -> {
                wvExamJSBridgeWeb.callHandler("loadExerDataWithAnswer", exerInfoJson, callBackFunction)
            }
        }
    }

    private fun registerHandler() {
        // Both submit handlers act alike. A null payload is ignored, and the callback function is
        // never invoked, so the page gets no reply.
        wvExamJSBridgeWeb.registerHandler("submitExerByClick", object : BridgeHandler<LinkedTreeMap<String, Any>, Any> {
            override fun handler(data: LinkedTreeMap<String, Any>?, function: CallBackFunction<*>) {
                data?.let {
                    mPresenter.submitExerAnswer(it)
                }
            }
        })
        wvExamJSBridgeWeb.registerHandler("submitExerByTimeout", object : BridgeHandler<LinkedTreeMap<String, Any>, Any> {
            override fun handler(data: LinkedTreeMap<String, Any>?, function: CallBackFunction<*>) {
                data?.let {
                    mPresenter.submitExerAnswer(it)
                }
            }
        })
    }

    override fun showExerAnswerResult(infoBean: ExamPagerBean) {
        // Serialises the bean to JSON and calls the exam component synchronously, passing it as
        // the unkeyed param. If the call fails, the activity stays open.
        val result = CC.obtainBuilder("biz_exam_provide")
            .setActionName("exer_submit_result_provide")
            .setContext(mContext)
            .setParamWithNoKey(GsonUtils.toJson(infoBean))
            .build()
            .call()

        if (result.isSuccess) finish()
    }

    override fun onBackPressedSupport() {

        val tempUrl = wvExamJSBridgeWeb.url
        // An attachment page opened inside the web view is left by reloading the main page rather
        // than by going back.
        if (tempUrl.startsWith("file://") && tempUrl.contains("moreAnnex")) {
            wvExamJSBridgeWeb.loadUrl("file:///android_asset/wxExam/index.html")
            wvExamJSBridgeWeb.needClearHistory = true
            return
        }

        if (wvExamJSBridgeWeb.canGoBack()) wvExamJSBridgeWeb.goBack()
        else {
            // Outside start mode the activity closes at once. In start mode a dialog asks first,
            // and cancel only dismisses it.
            if (ExamBizConstant.ExerJSBridgeType.EXER_START.value != dataType) finish()
            else {
                MaterialDialogUtils(mContext)
                    .message(R.string.biz_exam_exer_confirm_return)
                    .positiveButton(StringFormatUtils.formatColorCharSequence(R.string.okay, R.color.red_remind)) {
                        finish()
                    }
                    .negativeButton(StringFormatUtils.formatColorCharSequence(R.string.cancel, R.color.gray_9))
                    .show()
            }
        }
    }

    override fun onDestroy() {
        // The web view is torn down before super.onDestroy runs.
        wvExamJSBridgeWeb.doDestroy()
        super.onDestroy()
    }
}
