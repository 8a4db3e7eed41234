/*
 * Forwards the three page events of a ViewPager2 to a MagicIndicator by registering one callback
 * on the pager, so the indicator follows both swipes and page changes made in code. Call bind once
 * per pair, because each call adds another callback.
 */
package com.galmetra.biz.task.utils

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Links a MagicIndicator to a ViewPager2 (the library's ViewPagerHelper only knows the old
 * ViewPager): every page event of the pager is passed on to the indicator.
 */
object Viewpager2Helper {

    /**
     * Lets Java call Viewpager2Helper.bind(...) as a static method, without going through
     * INSTANCE.
     */
    @JvmStatic
    fun bind(magicIndicator: MagicIndicator, viewPager: ViewPager2) {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                magicIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                magicIndicator.onPageScrollStateChanged(state)
            }
        })
    }
}
