package com.galmetra.biz.course.api

import com.galmetra.biz.course.mvp.model.bean.CourseMapIndexBean
import com.galmetra.lib.base.net.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/** 学习地图: the user's study maps. */
interface CourseMapIndexApiService {

    /** one page; params: pageNo, pageSize, keywords, hssRmProject {roadMapSort, finished} */
    @POST("map/listMyLeanRoadMapByCondition.do")
    fun listMyLeanRoadMapByCondition(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<List<CourseMapIndexBean>>>
}
