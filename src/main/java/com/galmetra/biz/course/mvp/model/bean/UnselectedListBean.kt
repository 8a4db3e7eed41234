package com.galmetra.biz.course.mvp.model.bean

/** A category that the user has not put among their tabs. */
data class UnselectedListBean(
    val categoryId: String = "",
    val categoryName: String = ""
)
