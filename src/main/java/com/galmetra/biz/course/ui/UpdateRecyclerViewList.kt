/*
 * Declares the two calls the search box makes on each page of MyCourseActivity.
 */
package com.galmetra.biz.course.ui

/**
 * A page of MyCourseActivity that follows the screen's search box: it hides its status filter
 * while a search is typed and reloads its list for the keyword.
 */
interface UpdateRecyclerViewList {
    fun hideRadioGroup()
    fun updateRecyclerViewListAndVisibleOfRadioGroup(keyword: String)
}
