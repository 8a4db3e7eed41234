/*
 * Hosts a collections screen with a row of tabs in a RecyclerView above a ViewPager that pages
 * through four fragments. initData fills tabList and fgList in matching order, so tab index i and
 * page index i always name the same section, and initView then builds the tab grid and the pager
 * from those lists. A tab click only moves the pager, and the pager's page-selected callback moves
 * the tab highlight, so swipes and clicks update the tabs in one place. The manage button flips
 * mInManageMode and passes the new state to all four fragments at once.
 */
package com.galmetra.biz.mine.ui

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager

import com.galmetra.biz.mine.R
import com.galmetra.biz.mine.mvp.model.bean.TabBean
import com.galmetra.biz.mine.ui.adapter.MineCollectionsIndexTabsAdapter
import com.galmetra.biz.mine.ui.adapter.MineCollectionsIndexViewpagerAdapter
import com.galmetra.lib.base.base.BaseActivity
import com.galmetra.lib.base.utils.ResUtils
import kotlinx.android.synthetic.main.biz_mine_collections_index_activity.*

class MineCollectionsIndexActivity : BaseActivity() {


    // Starts false, so the screen opens outside manage mode. Only the manage button's click
    // handler flips it, and setManageMode reads it.
    private var mInManageMode = false

    override fun layoutId(): Int { return R.layout.biz_mine_collections_index_activity}


    private val tabList : ArrayList<TabBean> by lazy { ArrayList<TabBean>() }
    private val tabAdapter : MineCollectionsIndexTabsAdapter by lazy { MineCollectionsIndexTabsAdapter(tabList) }

    private val fgList : ArrayList<Fragment> by lazy { ArrayList<Fragment>() }
    // Each lazy fragment property yields one instance for the activity's life, so the object added
    // to fgList in initData is the same one setManageMode later calls.
    private val mineCollectedCourseFragment: MineCollectedCourseFragment by lazy { MineCollectedCourseFragment() }
    private val mineCollectedKmFragment: MineCollectedKmFragment by lazy { MineCollectedKmFragment() }
    private val mineCollectedQaFragment: MineCollectedQaFragment by lazy { MineCollectedQaFragment() }
    private val mineCollectedSvFragment: MineCollectedSvFragment by lazy { MineCollectedSvFragment() }

    // The order of the adds fixes both tab order and page order. A new section needs its title and
    // its fragment appended together, or tabs and pages fall out of step.
    override fun initData() {
        tabList.add(TabBean(ResUtils.getString(R.string.biz_mine_collocation_course_tab_title)))
        fgList.add(mineCollectedCourseFragment)

        tabList.add(TabBean(ResUtils.getString(R.string.biz_mine_collocation_km_tab_title)))
        fgList.add(mineCollectedKmFragment)

        tabList.add(TabBean(ResUtils.getString(R.string.biz_mine_collocation_qa_tab_title)))
        fgList.add(mineCollectedQaFragment)

        tabList.add(TabBean(ResUtils.getString(R.string.biz_mine_collocation_sv_tab_title)))
        fgList.add(mineCollectedSvFragment)
    }

    override fun initView() {

        ivMineCollectionBack.setOnClickListener {
            finish()
        }

        rvMineCollectionTabList.apply {
            isFocusable = false
            // The span count is tabList.size, so tabList must already be filled. With four tabs,
            // each tab takes one of four equal columns, while an empty list would give a span
            // count of zero, which GridLayoutManager rejects.
            layoutManager = GridLayoutManager(mContext,tabList.size)
            adapter = tabAdapter.apply {
                // A click only sets the pager page. The highlight then follows through
                // onPageSelected below.
                setOnItemClickListener { adapter, view, position ->
                    vpMineCollectionResults.setCurrentItem(position)
                }
            }
        }

        // Highlights the first tab by hand to match the pager's starting page, index 0.
        tabAdapter.setSelected(0)

        vpMineCollectionResults.apply {
            adapter = MineCollectionsIndexViewpagerAdapter(supportFragmentManager,fgList)
        }

        vpMineCollectionResults.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                tabAdapter.setSelected(position)
            }

        })

        // Keeps up to three pages on each side of the current one. With four pages, every fragment
        // stays within that range from any position, so none is torn down while swiping.
        vpMineCollectionResults.offscreenPageLimit = 3

        // Each click inverts the mode, so taps alternate between entering and cancelling.
        tvMineCollectionManage.setOnClickListener {
            mInManageMode = !mInManageMode
            setManageMode(mInManageMode)
        }

    }

    // Sets the button label to the cancel text while managing and back to the manage text
    // otherwise, and passes the same flag to all four fragments, including those not on screen.
    private fun setManageMode(isManageMode : Boolean){
        if(isManageMode){
            tvMineCollectionManage.text = ResUtils.getString(R.string.cancel)
            mineCollectedCourseFragment.setEditMode(true)
            mineCollectedKmFragment.setEditMode(true)
            mineCollectedQaFragment.setEditMode(true)
            mineCollectedSvFragment.setEditMode(true)
        }else{
            tvMineCollectionManage.text = ResUtils.getString(R.string.biz_mine_app_manage)
            mineCollectedCourseFragment.setEditMode(false)
            mineCollectedKmFragment.setEditMode(false)
            mineCollectedQaFragment.setEditMode(false)
            mineCollectedSvFragment.setEditMode(false)
        }
    }

}
