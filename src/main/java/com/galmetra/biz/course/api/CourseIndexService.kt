package com.galmetra.biz.course.api

import com.galmetra.biz.course.mvp.model.bean.CourseBannerBean
import com.galmetra.biz.course.mvp.model.bean.CourseIndicatorBean
import com.galmetra.biz.course.mvp.model.bean.CourseListBean
import com.galmetra.biz.course.mvp.model.bean.CourseListQueryBean
import com.galmetra.biz.course.mvp.model.bean.SelectedListBean
import com.galmetra.biz.course.mvp.model.bean.UnselectedListBean
import com.galmetra.lib.base.net.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 课程中心: the catalogue's categories (the user's chosen order and the others), their courses and
 * the banner. Every call is a POST with a JSON body.
 */
interface CourseIndexService {

    /** 我的分类, in the user's order */
    @POST("course/getSelectedCategoryList.do")
    fun getSelectedSortList(): Observable<BaseResponse<List<SelectedListBean>>>

    /** 未选择的分类 */
    @POST("course/getUnselectedCategoryList.do")
    fun getUnselectedSortList(): Observable<BaseResponse<List<UnselectedListBean>>>

    /** 保存我的分类; params: categoryIds */
    @POST("course/saveSelectedCategoryList.do")
    fun uploadSelectedSortList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<String>>

    /** 二级分类; params: categoryId */
    @POST("course/listChildCategory.do")
    fun getSecondarySortList(@Body params: Map<String, @JvmSuppressWildcards Any?>): Observable<BaseResponse<List<CourseIndicatorBean>>>

    /** 按分类查询课程 (the "hot" list), not paged */
    @POST("course/listCourseByCategory.do")
    fun listCourseByCategory(@Body query: CourseListQueryBean): Observable<BaseResponse<List<CourseListBean.CourseListDetail>>>

    /** 查询分类下课程, one page */
    @POST("course/listCourseByEmptyCategory.do")
    fun listCourseByEmptyCategory(@Body query: CourseListQueryBean): Observable<BaseResponse<CourseListBean>>

    /** 推广信息 (banner) */
    @POST("course/getPopularizeDataForWxAndApp.do")
    fun getPopularizeDataForWxAndApp(): Observable<BaseResponse<CourseBannerBean>>
}
