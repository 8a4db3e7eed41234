package com.galmetra.biz.course.mvp.model.bean

import java.io.Serializable

/**
 * A course category as a tab of the catalogue (first level) or a chip under it (second level).
 * Serializable: the sort screen hands the chosen list back in an intent.
 */
data class CourseIndicatorBean(
    var categoryId: String = "",
    var categoryName: String = ""
) : Serializable
