/*
 * Uploads offline-saved course study logs in one batch and deletes them locally once the server
 * accepts them. onHandleWork starts one background loop that syncs at once and then every ten
 * seconds. An EventBus event asks for an extra immediate sync, and the service listens for it only
 * between onCreate and onDestroy. The loop is kept in a shared companion field.
 */
package com.galmetra.biz.course.service

import android.annotation.SuppressLint
import android.content.Intent
import androidx.core.app.JobIntentService
import com.blankj.utilcode.util.NetworkUtils
import com.galmetra.biz.course.api.CourseApiService
import com.galmetra.lib.base.bean.EventStudyLogUploadNow
import com.galmetra.lib.base.dao.AppRemoteDatabase
import com.galmetra.lib.base.dao.CourseStudyLogBean
import com.galmetra.lib.base.net.RetrofitManager
import com.galmetra.lib.base.utils.TbcSPUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 课程学习信息同步工作线程,因为学习记录采用离线保存原则,当检测到网络联通时同步需要立刻同步学习记录
 */
class CourseStudyLogJobService:JobIntentService() {

    companion object {
        /**
         * The companion object's hash code, computed once per process.
         */
        val JOB_ID : Int by lazy {
            this.hashCode()
        }

        /**
         * Volatile so each onHandleWork call sees the job stored by an earlier one.
         */
        @Volatile
        private var syncJob: Job? = null
    }

    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @SuppressLint("CheckResult")
    override fun onHandleWork(intent: Intent) {
        if (isStopped) return
        // The loop is not tied to the service lifecycle: it keeps syncing every ten seconds after
        // onHandleWork returns, and only one loop runs at a time.
        if (syncJob?.isActive == true) return
        syncJob = GlobalScope.launch {
            syncCourseStudyLog()
            while (true){
                delay(10_000)
                syncCourseStudyLog()
            }
        }
    }

    suspend fun syncCourseStudyLog(){
        // Without a stored SESSIONID or a network connection, the logs stay queued for a later
        // attempt.
        if ("" == TbcSPUtils.getSP().getString("SESSIONID", ""))return
        if (!NetworkUtils.isConnected()) return
        try {
            val courseStudyLogDao = AppRemoteDatabase.getInstance().getCourseStudyLogDao()
            val courseApiService = RetrofitManager.createApiService(CourseApiService::class.java)
            val courseStudyLogs: List<CourseStudyLogBean> = courseStudyLogDao.queryAllCourseStudyLog()
            if (courseStudyLogs.isEmpty()) return
            val batchStudyLogBean =
                CourseApiService.BatchStudyLogBean(courseStudyLogs)
            val batchSaveStudyLogResponse = courseApiService.batchSaveStudyLog(batchStudyLogBean)
            // Both the HTTP status and the body's own flag must report success before anything is
            // deleted.
            if (batchSaveStudyLogResponse.isSuccessful
                && batchSaveStudyLogResponse.body()?.isSuccessful == true
            ) {
                // Deletes only the rows that were sent, so logs saved during the request wait for
                // the next round.
                courseStudyLogDao.deleteCourseStudyLog(*courseStudyLogs.toTypedArray())
            }
        } catch (e: Exception) {
            // Failures are only printed, so the loop keeps running.
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventStudyLogUploadNow(eventStudyLogUploadNow:EventStudyLogUploadNow){
        // One-off sync that does not wait for the next loop tick.
        GlobalScope.launch { syncCourseStudyLog()  }
    }
}
