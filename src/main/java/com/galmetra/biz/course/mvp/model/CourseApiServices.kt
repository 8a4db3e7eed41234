/*
 * Top-level factories, one per API interface, each asking RetrofitManager.createApiService for
 * that interface's implementation.
 */
package com.galmetra.biz.course.mvp.model

import com.galmetra.biz.course.api.CourseArrangeApiService
import com.galmetra.biz.course.api.CourseIndexService
import com.galmetra.biz.course.api.CourseMapIndexApiService
import com.galmetra.biz.course.api.CourseSelfChooseApiService
import com.galmetra.lib.base.net.RetrofitManager

/** The course models' API services, made on the app's Retrofit. */
fun createCourseIndexApiService(): CourseIndexService = RetrofitManager.createApiService(CourseIndexService::class.java)

/**
 * Same interface as createCourseIndexApiService: the category sort calls also live in
 * CourseIndexService, so only the factory's name differs.
 */
fun createCourseIndexSortApiService(): CourseIndexService = RetrofitManager.createApiService(CourseIndexService::class.java)

fun createCourseArrangeApiService(): CourseArrangeApiService = RetrofitManager.createApiService(CourseArrangeApiService::class.java)

fun createCourseSelfChooseApiService(): CourseSelfChooseApiService = RetrofitManager.createApiService(CourseSelfChooseApiService::class.java)

fun createCourseMapIndexApiService(): CourseMapIndexApiService = RetrofitManager.createApiService(CourseMapIndexApiService::class.java)
