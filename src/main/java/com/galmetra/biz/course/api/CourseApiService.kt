/*
 * Declares the Retrofit POST that uploads many course study-log records in one request; the reply
 * is typed as a BaseResponse with no data payload.
 */
package com.galmetra.biz.course.api

import com.galmetra.lib.base.dao.CourseStudyLogBean
import com.galmetra.lib.base.net.BaseResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * @description: 课程中心
 */
interface CourseApiService {
    /**
     * 批量保存学习纪录
     */
    @POST("course/batchSaveStudyLog.do")
    suspend fun batchSaveStudyLog(@Body studyLogBeans: BatchStudyLogBean): Response<BaseResponse<Void>>

    /**
     * The records are wrapped in one object whose only field, studyLogVOS, holds the list.
     */
    data class BatchStudyLogBean(val studyLogVOS: List<CourseStudyLogBean>)
}
