/*
 * Wraps the course-collection endpoints. It fetches one page of collected courses and cancels
 * collections by id. Both calls return the Retrofit Observable after SchedulerUtils.ioToMain,
 * still wrapped in BaseResponse, for the caller to subscribe to.
 */
package com.galmetra.biz.mine.mvp.model

import com.galmetra.biz.mine.api.MineApiService
import com.galmetra.biz.mine.mvp.model.bean.ElsCourseBean
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.net.BaseResponse
import com.galmetra.lib.base.rx.scheduler.SchedulerUtils
import io.reactivex.rxjava3.core.Observable

class MineCollectedCoursesModel {
    /**
     * Built by apiServiceFactory on first use, then reused for every later call on this instance.
     */
    private val apiService: MineApiService by lazy { apiServiceFactory() }

    fun getMyCollectionCourse(page: PageBean): Observable<BaseResponse<List<ElsCourseBean>>>{
        return apiService.searchMyCollectionCourse(page)
            .compose(SchedulerUtils.ioToMain())
    }

    /**
     * Posts the ids as {"courseIds": [...]}; an empty list is sent as is.
     */
    fun cancleCollection(courseIdList:ArrayList<String>):Observable<BaseResponse<String>>{
        return apiService.cancelCollectionCourse(mapOf("courseIds" to courseIdList))
            .compose(SchedulerUtils.ioToMain())
    }
}
