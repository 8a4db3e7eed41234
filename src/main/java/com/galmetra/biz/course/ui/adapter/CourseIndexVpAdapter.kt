/*
 * Maps each category of a shared list to one page of the catalogue's pager. The list is read on
 * every call, so it must be changed before the adapter is notified.
 */
package com.galmetra.biz.course.ui.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galmetra.biz.course.mvp.model.bean.CourseIndicatorBean
import com.galmetra.biz.course.ui.fragment.CourseIndexListFragment

/**
 * The catalogue's pages: one CourseIndexListFragment per first-level category of the list it is
 * given (the caller refills that list and notifies).
 */
class CourseIndexVpAdapter(
    private val categories: List<CourseIndicatorBean>,
    activity: FragmentActivity
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = categories.size

    // Pages are keyed by category, so a reordered list gets the fragments of its own categories.
    override fun getItemId(position: Int): Long = categories[position].categoryId.hashCode().toLong()

    /**
     * Uses the same hash key as getItemId, so a saved page is kept only while its category is
     * still in the list.
     */
    override fun containsItem(itemId: Long): Boolean = categories.any { it.categoryId.hashCode().toLong() == itemId }

    /**
     * Passes the category's id and name to the new fragment under the keys categoryId and
     * categoryName.
     */
    override fun createFragment(position: Int): Fragment = CourseIndexListFragment().apply {
        arguments = Bundle().apply {
            putString("categoryId", categories[position].categoryId)
            putString("categoryName", categories[position].categoryName)
        }
    }
}
