/*
 * Registers the task module with the CC component bus under the name biz_task. onCall switches on
 * the action name and always answers synchronously through CC.sendCCResult before it returns.
 */
package com.galmetra.biz.task

import android.app.Activity
import android.content.Intent
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponent
import com.galmetra.biz.task.ui.TaskIndexFragment
import com.galmetra.biz.task.ui.TaskStudyPlansDetailActivity
import org.json.JSONObject

/**
 * 任务模块组件化: answers "task_new_instance_task_index_fragment" with a new TaskIndexFragment (the
 * TASK tab) and "action_task_intent_task_study_plans_detail" (a plan as JSON) with the plan's
 * TaskStudyPlansDetailActivity; every other action name gets an unsupported-action error.
 */
class BizTaskComponent : IComponent {
    override fun getName(): String = "biz_task"

    override fun onCall(cc: CC): Boolean {
        when (cc.actionName) {
            "task_new_instance_task_index_fragment" -> {//新建任务首页Fragment
                CC.sendCCResult(cc.callId, CCResult.successWithNoKey(TaskIndexFragment()))
            }
            "action_task_intent_task_study_plans_detail" -> {//学习计划详情
                // The single unnamed parameter is a plan's JSON. optString yields an empty string
                // for a missing planId or planName, so the activity still starts.
                val plan = JSONObject(cc.getParamItemWithNoKey<String>())
                val intent = Intent(cc.context, TaskStudyPlansDetailActivity::class.java)
                    .putExtra("study_plan_id", plan.optString("planId"))
                    .putExtra("actionbar_title", plan.optString("planName"))
                // Starting an activity from a context that is not an Activity, such as the
                // application context, requires FLAG_ACTIVITY_NEW_TASK.
                if (cc.context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                cc.context.startActivity(intent)
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            else -> {
                // Unknown action names still get a result, so the caller is not left waiting for
                // one.
                CC.sendCCResult(cc.callId, CCResult.errorUnsupportedActionName())
            }
        }
        // The result is already sent synchronously above, so false tells CC not to wait for a
        // later result.
        return false
    }
}
