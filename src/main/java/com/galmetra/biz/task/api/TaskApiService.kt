package com.galmetra.biz.task.api

import com.galmetra.biz.task.mvp.model.bean.HeadlineChannel
import com.galmetra.biz.task.mvp.model.bean.HeadlineNewsBean
import com.galmetra.biz.task.mvp.model.bean.HeadlineNewsQueryBean
import com.galmetra.biz.task.mvp.model.bean.MixH5ProjectBean
import com.galmetra.biz.task.mvp.model.bean.OldTaskCourseBean
import com.galmetra.biz.task.mvp.model.bean.OpenPage
import com.galmetra.biz.task.mvp.model.bean.StudyPlansListBean
import com.galmetra.biz.task.mvp.model.bean.UnCompleteCountMapBean
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.net.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The task module's calls (待办中心 and 头条). Every call is a POST; parameters go as the JSON body.
 */
interface TaskApiService {

    /** 最新头条资讯 (the ticker of the task page and the fixed "main_news" channel) */
    @POST("headline/listLatestInfoContent.do")
    fun listLatestInfoContent(): Observable<BaseResponse<MutableList<HeadlineNewsBean>>>

    /** 头条一级栏目 */
    @POST("headline/listFirstChannel.do")
    fun listFirstChannel(): Observable<BaseResponse<List<HeadlineChannel>>>

    /** 栏目下可见的资讯, one page */
    @POST("headline/getAvailableContents.do")
    fun getAvailableContents(@Body query: HeadlineNewsQueryBean): Observable<BaseResponse<OpenPage<HeadlineNewsBean>>>

    /** 面授项目、活动、认证的未完成数量 */
    @POST("task/getUnCompleteCountMap.do")
    fun getUnCompleteCountMap(): Observable<BaseResponse<UnCompleteCountMapBean>>

    /** 时光易培项目 (mix-H5) */
    @POST("task/getMinaFaceProjectList.do")
    fun getMinaFaceProjectList(): Observable<BaseResponse<List<MixH5ProjectBean>>>

    /** 下发课程 (学习计划), one page */
    @POST("task/listStudyPlans.do")
    fun listStudyPlans(@Body page: PageBean): Observable<BaseResponse<StudyPlansListBean>>

    /** 自选课程 */
    @POST("task/ownerChooseCourseList.do")
    fun ownerChooseCourseList(): Observable<BaseResponse<List<OldTaskCourseBean>>>

    /** 学习计划中的课程, one page; params: pageNo, pageSize, studyPlanId, completeStatus */
    @POST("task/listPlanCourse.do")
    fun listPlanCourse(@Body params: Map<String, @JvmSuppressWildcards Any>): Observable<BaseResponse<OpenPage<OldTaskCourseBean>>>
}
