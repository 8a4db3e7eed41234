/*
 * Serves MyCourseActivity's pager from a fixed list of fragments.
 */
package com.galmetra.biz.course.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The pages of MyCourseActivity, the fragments it is given in their order. */
class MyCourseFragmentStateAdapter(
    activity: FragmentActivity,
    private val fragments: List<Fragment>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = fragments.size

    /**
     * Returns the instance held at that position instead of building one, so the pages follow the
     * list's order.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}
