/*
 * Backs a ViewPager with a fixed list of already built fragments: page i is fgList[i], and the
 * page count is the list's size.
 */
package com.galmetra.biz.mine.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * One page per fragment of fgList, in the list's order.
 */
class MineCollectionsIndexViewpagerAdapter(
    fm: FragmentManager,
    private val fgList: List<Fragment>
) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment = fgList[position]

    override fun getCount(): Int = fgList.size
}
