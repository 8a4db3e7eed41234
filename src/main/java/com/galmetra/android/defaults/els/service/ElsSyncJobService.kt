/*
 * Runs course study-record syncing as JobIntentService work. Callers enqueue an intent, and
 * onHandleWork, on a background thread, syncs one course or all of them based on the intent's
 * extras.
 */
package com.galmetra.android.defaults.els.service

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.galmetra.android.defaults.els.util.ElsSyncUtil

class ElsSyncJobService : JobIntentService() {

    companion object {
        /**
         * 入队
         *
         * @param context 上下文
         * @param configIntent 设置启动 job 的intent
         */
        @JvmStatic
        @JvmOverloads
        fun enqueueWork(context: Context, configIntent: Intent.() -> Unit = {}) {
            enqueueWork(
                context,
                ElsSyncJobService::class.java,
                JOB_ID,
                Intent(context, ElsSyncJobService::class.java).apply(configIntent)
            )
        }

        /**
         * The companion object's hashCode, computed once on first use and reused for every enqueue
         * in the process.
         */
        private val JOB_ID by lazy { hashCode() }

        const val SINGLE_SYNC = "singleSync"
        const val COURSE_ID = "courseId"
    }

    override fun onHandleWork(intent: Intent) {
        if (isStopped) {
            return
        }
        synchronized(ElsSyncJobService::class.java) {
            val singleSync = intent.getBooleanExtra(SINGLE_SYNC, false)
            val isComplete = intent.getBooleanExtra("isComplete", false)
            // A missing singleSync extra means false, so all courses sync, and isComplete is
            // passed only to the single-course sync.
            if (singleSync) {
                ElsSyncUtil.syncSingleCourseStudyRecord(intent.getStringExtra(COURSE_ID), isComplete)
            } else {
                ElsSyncUtil.syncAllCourseStudyRecord()
            }
        }
    }
}
