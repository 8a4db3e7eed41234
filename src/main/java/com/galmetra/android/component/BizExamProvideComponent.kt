/*
 * Handles the two submit results by action name. Each reads its bean from the call's JSON
 * parameter and answers an unusable one with an error result. The exam branch toasts the mark at
 * once, while the exercise branch sends success straight away and opens the answer view only when
 * the server's error view arrives.
 */
package com.galmetra.android.component

import android.content.Intent
import android.os.Bundle
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponent
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.galmetra.android.defaults.R
import com.galmetra.android.defaults.exam.domain.ExamPagerBean
import com.galmetra.android.defaults.exam.model.ExamDetail2Model
import com.galmetra.biz.exam.mvp.model.bean.ExamScoreInfoBean
import com.galmetra.biz.exam.ui.ExerJSBridgeWebActivity
import com.galmetra.lib.base.constant.ExamBizConstant
import com.galmetra.lib.base.constant.MainAppConstant
import com.galmetra.lib.base.net.exception.ExceptionHandle
import com.galmetra.lib.base.utils.ResUtils

/**
 * "biz_exam_provide": what follows a submitted paper. An exam's mark is shown (the exam detail
 * screen, shown again, then has it too); an exercise's wrong questions open in the exercise page's
 * answer view, from the server's error view of that exercise.
 */
class BizExamProvideComponent : IComponent {

    override fun getName(): String = MainAppConstant.PROVIDE_NAME_EXAM

    override fun onCall(cc: CC): Boolean {
        when (cc.actionName) {
            MainAppConstant.PROVIDE_ACTION_EXAM_SUBMIT_RESULT -> showExamScore(cc)
            MainAppConstant.PROVIDE_ACTION_EXER_SUBMIT_RESULT -> openExerErrorView(cc)
            else -> CC.sendCCResult(cc.callId, CCResult.errorUnsupportedActionName())
        }
        return false
    }

    private fun showExamScore(cc: CC) {
        // When the JSON yields no score, an error result is sent and no toast is shown.
        val score = GsonUtils.fromJson(cc.getParamItemWithNoKey<String>(""), ExamScoreInfoBean::class.java)
        if (score == null) {
            CC.sendCCResult(cc.callId, CCResult.error("no score"))
            return
        }
        // For example, a passed exam named Safety with 85 of 100 fills the message with Safety,
        // 85, 100 and the pass text; a null name becomes empty.
        ToastUtils.showLong(ResUtils.getString(R.string.exam_submit_result, score.examName ?: "",
            score.mark, score.totalScore,
            ResUtils.getString(if (score.isPass) R.string.exam_state_pass else R.string.exam_state_not_pass)))
        CC.sendCCResult(cc.callId, CCResult.success())
    }

    private fun openExerErrorView(cc: CC) {
        val marked = GsonUtils.fromJson(cc.getParamItemWithNoKey<String>(""), ExamPagerBean::class.java)
        // A missing bean, or an examInfo that isn't a map, ends in the error result.
        val exerInfo = marked?.examInfo as? Map<*, *>
        if (exerInfo == null) {
            CC.sendCCResult(cc.callId, CCResult.error("no exercise"))
            return
        }
        // The application context outlives the caller, since the screen opens only after the
        // reply. It is not an activity, so it needs the NEW_TASK flag added below.
        val context = cc.context.applicationContext
        ExamDetail2Model().getExercisePaperErrorView(exerInfo["exerciseId"]?.toString(), exerInfo["version"]?.toString())
            .subscribe({ response ->
                if (!response.isSuccessful) {
                    ToastUtils.showShort(response.msg)
                    return@subscribe
                }
                val bundle = Bundle()
                // EXER_ANSWER makes the exercise page open in its answer view, with the title and
                // the reply's bizResult serialised back to JSON.
                bundle.putInt("exer_jsbridge_intent_data_type", ExamBizConstant.ExerJSBridgeType.EXER_ANSWER.value)
                bundle.putString("exer_jsbridge_intent_data_exer_title", exerInfo["exerciseName"]?.toString())
                bundle.putString("exer_jsbridge_intent_data_exer_info_json", GsonUtils.toJson(response.bizResult))
                context.startActivity(Intent(context, ExerJSBridgeWebActivity::class.java)
                    .putExtra("exer_jsbridge_intent_bundle_data", bundle)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }, { ToastUtils.showShort(ExceptionHandle.handleMessage(it)) })
        // Success is sent before the request ends, so the caller never hears of a failed error
        // view; that failure only shows a toast.
        CC.sendCCResult(cc.callId, CCResult.success())
    }
}
