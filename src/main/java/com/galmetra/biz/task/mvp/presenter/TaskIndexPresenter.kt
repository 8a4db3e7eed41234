/*
 * Presenter for the task index screen. Headline news and uncompleted counts go straight from model
 * observables to the view, while getAllTask builds one mixed list of older-style tasks from seven
 * sources on a background coroutine. Each source helper blocks in runBlocking until its data
 * arrives, either by draining a model observable through await4ObservableSubscribe or by calling a
 * CC component whose callback resumes a suspended continuation. Most helpers first check a feature
 * flag and return an empty list when it is off.
 */
package com.galmetra.biz.task.mvp.presenter

import com.billy.cc.core.component.CC
import com.galmetra.biz.task.mvp.contract.TaskIndexContract
import com.galmetra.biz.task.mvp.model.TaskIndexModel
import com.galmetra.biz.task.mvp.model.bean.MixH5ProjectBean
import com.galmetra.biz.task.mvp.model.bean.OldTaskCourseBean
import com.galmetra.biz.task.mvp.model.bean.OldTaskEvaluationBean
import com.galmetra.biz.task.mvp.model.bean.OldTaskExamBean
import com.galmetra.biz.task.mvp.model.bean.OldTaskStudyMapBean
import com.galmetra.biz.task.mvp.model.bean.OldTaskSurveyBean
import com.galmetra.biz.task.mvp.model.bean.StudyPlansBean
import com.galmetra.lib.base.base.BasePresenter
import com.galmetra.lib.base.net.BaseResponse
import com.galmetra.lib.base.utils.FunctionReleaseUtils
import io.reactivex.rxjava3.core.Observable
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class TaskIndexPresenter : BasePresenter<TaskIndexContract.View>(), TaskIndexContract.Presenter {

    /**
     * Created on first use and shared by every fetch in this presenter.
     */
    private val taskIndexModel: TaskIndexModel by lazy {
        TaskIndexModel()
    }

    override fun getHeadlineNews() {
        addSubscription(
            taskIndexModel.getHeadlineNews().subscribe {
                // mRootView is nullable, so a result arriving after the view is gone is silently
                // dropped.
                mRootView?.getHeadlineNewsResult(it.bizResult)
            }
        )
    }

    override fun getUnCompleteCountMap() {
        addSubscription(
            taskIndexModel.getUnCompleteCountMap().subscribe {
                mRootView?.getUnCompleteCountMapResult(it.bizResult)
            }
        )
    }

    /**
     * 获取所有旧版本任务
     */
    override fun getAllTask() {
        // Each helper wraps its work in runBlocking, so the seven fetches run one after another on
        // this coroutine's thread rather than in parallel. The order of the addAll calls fixes the
        // list order, with issued courses first and optional courses last.
        GlobalScope.launch {
            val taskCourseList: ArrayList<Any> = ArrayList()
            taskCourseList.addAll(getIssuedCourseCoroutine())
            taskCourseList.addAll(getMixH5Coroutine())
            taskCourseList.addAll(getExamCoroutine())
            taskCourseList.addAll(getSurveyCoroutine())
            taskCourseList.addAll(getEvaluationCoroutine())
            taskCourseList.addAll(getStudyMapCoroutine())
            taskCourseList.addAll(getOptionalCourseCoroutine())
            // The view gets the mixed list only once, after all seven sources have returned. A
            // disabled or empty source just contributes nothing.
            mRootView?.getOldTaskListResult(taskCourseList)
        }
    }

    fun getMixH5Coroutine(): ArrayList<MixH5ProjectBean> = runBlocking {
        /*结果集*/
        val mixH5List = arrayListOf<MixH5ProjectBean>()
        // When the feature is not enabled, the model is never queried and an empty list is
        // returned.
        if (!FunctionReleaseUtils.hasMobileApp("mix_h5")) return@runBlocking mixH5List
        val minaFaceProjectList = taskIndexModel.getMinaFaceProjectList()
        mixH5List.addAll(minaFaceProjectList.await4ObservableSubscribe())
        mixH5List
    }

    fun getExamCoroutine(): ArrayList<OldTaskExamBean> = runBlocking {
        /*结果集*/
        val examList = arrayListOf<OldTaskExamBean>()
        if (!FunctionReleaseUtils.hasMobileApp("ems_my_exam")) return@runBlocking examList
        val cc = CC.obtainBuilder("biz_task_provide")
            .setActionName("task_exam_task_provide")
            .build()
        // The callback's value is cast to List<*>, and filterIsInstance keeps only OldTaskExamBean
        // items, discarding any other element types.
        val result = suspendCoroutine<Any?> { cc.callAsync(ExamAwaitCcCallback(it)) } as List<*>
        examList.addAll(result.filterIsInstance<OldTaskExamBean>())
        examList
    }

    fun getSurveyCoroutine(): ArrayList<OldTaskSurveyBean> = runBlocking {
        /*结果集*/
        val surveyList = arrayListOf<OldTaskSurveyBean>()
        if (!FunctionReleaseUtils.hasMobileApp("qsm_user")) return@runBlocking surveyList
        val cc = CC.obtainBuilder("biz_task_provide")
            .setActionName("task_survey_task_provide").build()
        // The callback may resume with null. orEmpty turns that into an empty contribution.
        val result = suspendCoroutine<ArrayList<OldTaskSurveyBean>?> { cc.callAsync(SurveyCallback(it)) }
        surveyList.addAll(result.orEmpty())
        surveyList
    }

    fun getEvaluationCoroutine(): ArrayList<OldTaskEvaluationBean> = runBlocking {
        /*结果集*/
        val taskList = arrayListOf<OldTaskEvaluationBean>()
        if (!FunctionReleaseUtils.hasMobileApp("oem_user")) return@runBlocking taskList
        val cc = CC.obtainBuilder("biz_task_provide")
            .setActionName("task_evaluation_task_provide")
            .build()
        // Same pattern as the exam fetch: only OldTaskEvaluationBean elements survive the filter.
        val result = suspendCoroutine<Any?> { cc.callAsync(EvaluationAwaitCcCallback(it)) } as List<*>
        taskList.addAll(result.filterIsInstance<OldTaskEvaluationBean>())
        taskList
    }

    fun getStudyMapCoroutine(): ArrayList<OldTaskStudyMapBean> = runBlocking {
        /*结果集*/
        val taskList = arrayListOf<OldTaskStudyMapBean>()
        if (!FunctionReleaseUtils.hasMobileApp("els_my_road_map")) return@runBlocking taskList
        val cc = CC.obtainBuilder("biz_task_provide")
            .setActionName("task_study_map_task_provide").build()
        // A null result from StudyMapCallback adds nothing to the list.
        val result = suspendCoroutine<ArrayList<OldTaskStudyMapBean>?> { cc.callAsync(StudyMapCallback(it)) }
        taskList.addAll(result.orEmpty())
        taskList
    }

    /**
     * Unlike most other helpers, this source has no feature-flag check and is always requested.
     */
    fun getIssuedCourseCoroutine(): ArrayList<StudyPlansBean> = runBlocking {
        /*结果集*/
        val taskList = arrayListOf<StudyPlansBean>()
        val observable =
            taskIndexModel.listStudyPlans().flatMap { Observable.just(it) }
        taskList.addAll(observable.await4ObservableSubscribe())
        taskList
    }

    /**
     * Also unconditionally requested, with no feature-flag check.
     */
    fun getOptionalCourseCoroutine(): ArrayList<OldTaskCourseBean> = runBlocking {
        val taskList = arrayListOf<OldTaskCourseBean>()
        val observable = taskIndexModel.ownerChooseCourseList()
        taskList.addAll(observable.await4ObservableSubscribe())
        taskList
    }

    // Suspends until the observable finishes, collecting every non-null business result
    private suspend inline fun <T> Observable<BaseResponse<List<T>>>.await4ObservableSubscribe(): List<T> =
        suspendCoroutine { continuation ->
            val taskList: ArrayList<T> = ArrayList()
            // doFinally runs after completion or an error, so the coroutine resumes with whatever
            // was collected up to that point. An error therefore yields a partial or empty list
            // instead of suspending forever.
            doFinally { continuation.resume(taskList) }
                .subscribe { response ->
                    response.bizResult?.let { taskList.addAll(it) }
                }
        }
}
