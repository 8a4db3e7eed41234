/*
 * Holds one page of catalogue courses in records, with total, pageNo and hasNext beside it.
 */
package com.galmetra.biz.course.mvp.model.bean

/** One page of catalogue courses. */
data class CourseListBean(
    val records: List<CourseListDetail> = emptyList(),
    val total: Int = 0,
    val pageNo: Int = 1,
    val hasNext: Boolean = false
) {
    /**
     * Computed from records on every read rather than stored, so it always equals records.
     */
    val rows: List<CourseListDetail>
        get() = records

    /** terminal lists the clients the course plays on, e.g. "PC,ANDROID,IOS". */
    data class CourseListDetail(
        val id: String = "",
        val courseTitle: String? = null,
        val coursePeriod: Double? = null,
        val score: Double? = null,
        val coverImgUrl: String? = null,
        val courseStatus: String? = null,
        val terminal: String? = null
    )
}
