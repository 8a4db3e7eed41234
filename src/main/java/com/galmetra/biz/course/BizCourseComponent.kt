/*
 * CC routes calls to onCall by component name and action name. Each action starts a screen,
 * enqueues the study-log job, saves a study event or hands back a helper, then answers through
 * CC.sendCCResult with the call id. Unknown actions get an unsupported-action error. The return
 * value tells CC whether the answer comes later.
 */
package com.galmetra.biz.course

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponent
import androidx.core.app.JobIntentService
import com.galmetra.biz.course.service.CourseStudyLogJobService
import com.galmetra.biz.course.ui.CourseIndexActivity
import com.galmetra.biz.course.ui.MyCourseActivity
import com.galmetra.biz.course.utils.PreventCheatIntervalUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 课程模块组件化 (name_course): opens the course catalogue, and "my courses" on the page given as
 * the unkeyed parameter (0 study plans, 1 study maps, 2 self-chosen courses); starts the job that
 * uploads the study log, keeps a study event (a JSON CourseStudyLogBean) for it, and hands over
 * the anti-cheat check.
 */
class BizCourseComponent : IComponent {
    override fun getName(): String = "name_course"

    /**
     * Returns false for every action answered before returning, and true only for the save, whose
     * result is sent from the coroutine after onCall has returned.
     */
    override fun onCall(cc: CC): Boolean {
        when (cc.actionName) {
            "action_course_intent_index_activity" -> {
                startActivity(cc.context, Intent(cc.context, CourseIndexActivity::class.java))
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            "action_course_intent_my_course_activity" -> {
                val intent = Intent(cc.context, MyCourseActivity::class.java)
                // SELECT_TYPE is added only when the caller passed an unkeyed Int; otherwise
                // MyCourseActivity gets no such extra.
                cc.getParamItemWithNoKey<Int>()?.let { intent.putExtra("SELECT_TYPE", it) }
                startActivity(cc.context, intent)
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            "action_course_start_course_study_log_job_service" -> {
                // Enqueued under the service's fixed JOB_ID, as JobIntentService needs the same id
                // for all work of one service.
                JobIntentService.enqueueWork(cc.context, CourseStudyLogJobService::class.java,
                    CourseStudyLogJobService.JOB_ID, Intent(cc.context, CourseStudyLogJobService::class.java))
                CC.sendCCResult(cc.callId, CCResult.success())
            }
            "action_course_save_study_log" -> {
                // The save runs on the IO dispatcher, and success is sent only after saveStudyLog
                // returns.
                GlobalScope.launch(Dispatchers.IO) {
                    saveStudyLog(cc)
                    CC.sendCCResult(cc.callId, CCResult.success())
                }
                return true
            }
            "action_course_prevent_cheat_interval_util" -> {
                // Hands back the PreventCheatIntervalUtil object itself, so the caller uses the
                // same instance as this module.
                CC.sendCCResult(cc.callId, CCResult.successWithNoKey(PreventCheatIntervalUtil))
            }
            else -> {
                CC.sendCCResult(cc.callId, CCResult.errorUnsupportedActionName())
            }
        }
        return false
    }

    private fun startActivity(context: Context, intent: Intent) {
        // A context that is not an Activity, such as the application, has no task, so the new
        // activity needs FLAG_ACTIVITY_NEW_TASK to start.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
