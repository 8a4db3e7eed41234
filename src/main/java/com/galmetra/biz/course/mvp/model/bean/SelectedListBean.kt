package com.galmetra.biz.course.mvp.model.bean

/**
 * A category of the user's own tab list; a recommended one is set by the company and stays there.
 */
data class SelectedListBean(
    val categoryId: String = "",
    val categoryName: String = "",
    val recommend: Boolean = false
)
