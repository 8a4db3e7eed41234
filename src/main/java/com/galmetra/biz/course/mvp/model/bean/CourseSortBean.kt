/*
 * Holds one row of the category sort screen; itemType is read from the mutable type on every
 * access, so setting type changes the row's view.
 */
package com.galmetra.biz.course.mvp.model.bean

/**
 * A row of the category sort screen. type: 1 header of the user's categories, 2 one of them,
 * 3 header of the others, 4 one of the others; itemType follows type as a row changes group.
 */
data class CourseSortBean(
    val categoryId: String = "",
    val categoryName: String = "",
    val recommend: Boolean = false,
    var type: Int = 0
) {
    val itemType: Int
        get() = type
}
