/*
 * Backs the category-sorting screen by fetching the selected and unselected category lists and
 * uploading a new selection. The two fetches unwrap their results through the shared result
 * handler. The upload returns the raw BaseResponse, so the caller has to check its status itself.
 */
package com.galmetra.biz.course.mvp.model

import com.galmetra.biz.course.api.CourseIndexService
import com.galmetra.biz.course.mvp.model.bean.SelectedListBean
import com.galmetra.biz.course.mvp.model.bean.UnselectedListBean
import com.galmetra.lib.base.net.BaseResponse
import com.galmetra.lib.base.net.ResponseUtils
import com.galmetra.lib.base.rx.scheduler.SchedulerUtils
import io.reactivex.rxjava3.core.Observable

/**
 * @description: 课程中心
 */
class CourseIndexSortModel {
    private val apiService: CourseIndexService by lazy {
        createCourseIndexSortApiService()
    }

    /**
     * 获取我的精选
     */
    fun getSelectedSortList(): Observable<List<SelectedListBean>> {
        return apiService.getSelectedSortList()
            .compose(SchedulerUtils.ioToMain())
            .compose(ResponseUtils.handleResult())
    }

    /**
     * 获取未选择列表
     */
    fun getUnselectedSortList(): Observable<List<UnselectedListBean>> {
        return apiService.getUnselectedSortList()
            .compose(SchedulerUtils.ioToMain())
            .compose(ResponseUtils.handleResult())
    }

    /**
     * 上传
     */
    fun uploadSortList(categoryIdList: ArrayList<String>): Observable<BaseResponse<String>> {
        // All ids are sent under the single categoryIds key, in the list's order, and no result
        // unwrapping is applied here.
        return apiService.uploadSelectedSortList(
            mapOf(
                "categoryIds" to categoryIdList
            )
        ).compose(SchedulerUtils.ioToMain())
    }
}
