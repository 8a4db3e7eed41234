/*
 * Starts seven fetches on the presenter at once, wraps each non-empty result in a TaskModuleBean
 * with its own number and key, sorts the modules and hands them to the view on the main thread.
 * Every async is started before the first await, so the fixed await order only sets the order in
 * which modules are appended. It does not serialize the requests. An exception rethrown by any
 * await skips the result call, and the view gets a message instead.
 */
package com.galmetra.biz.task.mvp.presenter

import com.galmetra.biz.task.mvp.model.bean.TaskModuleBean
import com.galmetra.lib.base.net.exception.ExceptionHandle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Declared on CoroutineScope because async needs a scope, and the caller's scope owns the seven
 * child jobs.
 */
internal suspend fun CoroutineScope.getAllTaskCoroutine(presenter: TaskIndexPresenter) {
    try {
        val tasks = arrayListOf<TaskModuleBean>()

        // 并行获取所有数据
        val mixDeferred = async {
            presenter.getMixH5Coroutine()
        }
        val examDeferred = async {
            presenter.getExamCoroutine()
        }
        val surveyDeferred = async {
            presenter.getSurveyCoroutine()
        }
        val evaluationDeferred = async {
            presenter.getEvaluationCoroutine()
        }
        val studyMapDeferred = async {
            presenter.getStudyMapCoroutine()
        }
        val issuedDeferred = async {
            presenter.getIssuedCourseCoroutine()
        }
        val optionalDeferred = async {
            presenter.getOptionalCourseCoroutine()
        }

        // 混合任务
        val mixList = mixDeferred.await()
        // An empty list adds no module, so a category without items is left out. If all seven are
        // empty, the view receives an empty list.
        if (mixList.isNotEmpty()) {
            tasks.add(TaskModuleBean(7, "mix_h5", mixList.toMutableList()))
        }

        // 考试
        val examList = examDeferred.await()
        if (examList.isNotEmpty()) {
            tasks.add(TaskModuleBean(6, "exam", examList.toMutableList()))
        }

        // 问卷
        val surveyList = surveyDeferred.await()
        if (surveyList.isNotEmpty()) {
            tasks.add(TaskModuleBean(5, "survey", surveyList.toMutableList()))
        }

        // 评估
        val evaluationList = evaluationDeferred.await()
        if (evaluationList.isNotEmpty()) {
            tasks.add(TaskModuleBean(4, "evaluation", evaluationList.toMutableList()))
        }

        // 学习地图
        val studyMapList = studyMapDeferred.await()
        if (studyMapList.isNotEmpty()) {
            tasks.add(TaskModuleBean(3, "study_map", studyMapList.toMutableList()))
        }

        // 下发课程
        val issuedList = issuedDeferred.await()
        if (issuedList.isNotEmpty()) {
            tasks.add(TaskModuleBean(2, "issued_course", issuedList.toMutableList()))
        }

        // 选修课程
        val optionalList = optionalDeferred.await()
        if (optionalList.isNotEmpty()) {
            tasks.add(TaskModuleBean(1, "optional_course", optionalList.toMutableList()))
        }

        // The final order comes from TaskModuleBean's own comparison, not from the append order
        // above.
        tasks.sort()

        // The safe call skips delivery when mRootView is null.
        withContext(Dispatchers.Main) {
            presenter.mRootView?.getAllTaskResult(tasks)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            presenter.mRootView?.showMessage(ExceptionHandle.handleMessage(e))
        }
    }
}
