/*
 * Builds a fresh model for each course presenter on every call; nothing here is cached or shared.
 */
package com.galmetra.biz.course.mvp.presenter

import com.galmetra.biz.course.mvp.model.CourseArrangeModel
import com.galmetra.biz.course.mvp.model.CourseIndexModel
import com.galmetra.biz.course.mvp.model.CourseIndexSortModel
import com.galmetra.biz.course.mvp.model.CourseMapIndexModel

/** The course presenters' models. */
fun createCourseIndexModel() = CourseIndexModel()

/**
 * Returns the same model class as createCourseIndexModel, but a new instance each time.
 */
fun createCourseIndexListModel() = CourseIndexModel()

fun createCourseIndexSortModel() = CourseIndexSortModel()

fun createCourseArrangeModel() = CourseArrangeModel()

fun createCourseMapIndexModel() = CourseMapIndexModel()
