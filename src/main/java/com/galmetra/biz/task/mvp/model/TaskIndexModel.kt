/*
 * Supplies the task index presenter with five requests. Unlike HeadlineModel, nothing is unwrapped
 * here: each observable carries the whole BaseResponse, switched by SchedulerUtils.ioToMain(), and
 * the caller inspects it. Only listStudyPlans reshapes its response, turning the paged
 * StudyPlansListBean into a plain list.
 */
package com.galmetra.biz.task.mvp.model

import com.galmetra.biz.task.api.TaskApiService
import com.galmetra.biz.task.mvp.model.bean.HeadlineNewsBean
import com.galmetra.biz.task.mvp.model.bean.MixH5ProjectBean
import com.galmetra.biz.task.mvp.model.bean.OldTaskCourseBean
import com.galmetra.biz.task.mvp.model.bean.StudyPlansBean
import com.galmetra.biz.task.mvp.model.bean.UnCompleteCountMapBean
import com.galmetra.biz.task.mvp.presenter.IssuedCourseListMapper
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.net.BaseResponse
import com.galmetra.lib.base.net.RetrofitManager
import com.galmetra.lib.base.rx.scheduler.SchedulerUtils
import io.reactivex.rxjava3.core.Observable

/**
 * 任务首页. Every call returns the raw BaseResponse on the main thread; the presenter reads
 * bizResult itself.
 */
class TaskIndexModel {
    /**
     * Created by RetrofitManager on the first request.
     */
    private val apiService: TaskApiService by lazy {
        RetrofitManager.createApiService(TaskApiService::class.java)
    }

    /** 头条资讯 for the ticker */
    fun getHeadlineNews(): Observable<BaseResponse<MutableList<HeadlineNewsBean>>> {
        // This is the same endpoint HeadlineModel uses for the main_news channel, here kept as a
        // raw response.
        return apiService.listLatestInfoContent()
            .compose(SchedulerUtils.ioToMain())
    }

    /** 面授课程、活动、认证中心的未完成数量 */
    fun getUnCompleteCountMap(): Observable<BaseResponse<UnCompleteCountMapBean>> {
        return apiService.getUnCompleteCountMap()
            .compose(SchedulerUtils.ioToMain())
    }

    /** 时光易培项目 */
    fun getMinaFaceProjectList(): Observable<BaseResponse<List<MixH5ProjectBean>>> {
        return apiService.getMinaFaceProjectList()
            .compose(SchedulerUtils.ioToMain())
    }

    /**
     * 下发课程: the first page of the study plans, unwrapped to its rows (an empty list when the
     * page has none).
     */
    fun listStudyPlans(): Observable<BaseResponse<List<StudyPlansBean>>> {
        // The mapper is applied ahead of SchedulerUtils.ioToMain(), so the subscriber already
        // receives the reshaped BaseResponse. Plans past the default page are never requested.
        return apiService.listStudyPlans(PageBean())
            .flatMap(IssuedCourseListMapper.INSTANCE)
            .compose(SchedulerUtils.ioToMain())
    }

    /** 自选课程 */
    fun ownerChooseCourseList(): Observable<BaseResponse<List<OldTaskCourseBean>>> {
        return apiService.ownerChooseCourseList()
            .compose(SchedulerUtils.ioToMain())
    }
}
