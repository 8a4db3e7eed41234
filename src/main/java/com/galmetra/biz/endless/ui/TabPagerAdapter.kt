/*
 * Holds prebuilt page views for a ViewPager, and each view also serves as its page's key object.
 * Pages are appended with addView, found by tag with getPagerView and dropped together with
 * removeViewAll.
 */
package com.galmetra.biz.endless.ui

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class TabPagerAdapter : PagerAdapter() {

    private val pagerList by lazy {
        ArrayList<View>()
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun getCount(): Int {
        return pagerList.size
    }

    /**
     * Views no longer in the list report POSITION_NONE, so the ViewPager removes them after
     * notifyDataSetChanged.
     */
    override fun getItemPosition(`object`: Any): Int {
        val index = pagerList.indexOf(`object`)
        return if (index == -1)
            POSITION_NONE
        else
            index
    }

    fun addView(newPage: View): Int {
        return addView(newPage, pagerList.size)
    }

    fun addView(
        newPage: View,
        position: Int
    ): Int {
        pagerList.add(position, newPage)
        notifyDataSetChanged()
        return position
    }

    /**
     * Detaching and reattaching the adapter makes the ViewPager discard its current pages while
     * the list is cleared.
     */
    fun removeViewAll(viewPager: ViewPager) {
        viewPager.adapter = null
        pagerList.clear()
        viewPager.adapter = this
        notifyDataSetChanged()
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = pagerList[position]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * Returns the first page whose tag equals the given one, or null when none matches.
     */
    fun getPagerView(tag: String): View? {
        pagerList.forEach {
            if (it.tag == tag) {
                return it
            }
        }
        return null
    }
}
