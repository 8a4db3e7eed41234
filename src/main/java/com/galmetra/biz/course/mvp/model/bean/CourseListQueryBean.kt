/*
 * Holds the body of a course-list request: an OpenPage with the sort name and paging (by default
 * the first page of ten), plus a category filter.
 */
package com.galmetra.biz.course.mvp.model.bean

/** The body of a catalogue course-list request: the page, the category filter and the list kind. */
data class CourseListQueryBean(
    val page: OpenPage,
    val queryCondition: QueryCondition,
    val categoryId: String = ""
) {
    data class OpenPage(
        val sortName: String,
        val pageNo: Int = 1,
        val pageSize: Int = 10
    )

    data class QueryCondition(
        val categoryId: String? = null
    )
}
