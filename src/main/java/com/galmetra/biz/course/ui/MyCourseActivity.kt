/*
 * A screen with three tabbed course pages, shown in a ViewPager2 under a MagicIndicator tab bar,
 * with one search box shared by all pages. Tapping a tab title moves the pager, and the pager's
 * page-change callback passes scroll, select and state events back to the indicator, so the two
 * stay in step. The first page comes from the "SELECT_TYPE" intent extra. A search, from the
 * keyboard's search key or the cancel button, drops focus and the keyboard, then sends the box
 * text to every fragment. Each fragment is cast to UpdateRecyclerViewList.
 */
package com.galmetra.biz.course.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView

import androidx.annotation.IntDef
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.galmetra.biz.course.R
import com.galmetra.biz.course.mvp.presenter.MyCoursePresenter
import com.galmetra.biz.course.ui.adapter.MyCourseFragmentStateAdapter
import com.galmetra.biz.course.ui.fragment.CourseArrangeListFragment
import com.galmetra.biz.course.ui.fragment.CourseMapIndexFragment
import com.galmetra.biz.course.ui.fragment.CourseSelfChooseListFragment
import com.galmetra.lib.base.base.BaseFragment
import com.galmetra.lib.base.base.BaseMvpActivity
import com.galmetra.lib.base.utils.ResUtils

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

import kotlinx.android.synthetic.main.biz_course_my_course_activity.*

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class MyCourseActivity : BaseMvpActivity<MyCoursePresenter>() {

    companion object {
        /** 安排课程 */
        const val COURSE_LIST = 0

        /** 学习地图 */
        const val STUDY_LIST = 1

        /** 自选课程 */
        const val SELF_CHOOSE_LIST = 2

        /** 页面数量 */
        const val PAGE_COUNT = 3

        /**
         * Limits the values to the three page constants. Because retention is SOURCE, only lint
         * checks it and nothing is kept at runtime.
         */
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(
            COURSE_LIST,
            STUDY_LIST,
            SELF_CHOOSE_LIST
        )
        @Target(AnnotationTarget.EXPRESSION, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER)
        annotation class FlagPageDef
    }

    /** 选择的页面 */
    @get:FlagPageDef
    private val selectType by lazy {
        // Falls back to the first page when the extra is missing. The value is not range-checked
        // here.
        intent.getIntExtra("SELECT_TYPE", COURSE_LIST)
    }

    /** 页面数据集合 */
    private val fragments by lazy {
        // Order must match the page constants, because indexes 0, 1 and 2 are used both as tab
        // indexes and as pager positions. The size must equal PAGE_COUNT.
        arrayListOf<BaseFragment>(
            CourseArrangeListFragment(),
            CourseMapIndexFragment(),
            CourseSelfChooseListFragment()
        )
    }

    /** 分页适配器 */
    private val adapter by lazy {
        MyCourseFragmentStateAdapter(this, fragments)
    }

    /** 指示器适配器 */
    private val navigatorAdapter by lazy {
        object : CommonNavigatorAdapter() {

            /**
             * Fixed at PAGE_COUNT, not read from fragments.size, so the tab count and the fragment
             * list must be kept in step by hand.
             */
            override fun getCount(): Int = PAGE_COUNT

            override fun getTitleView(
                context: Context,
                index: Int
            ): IPagerTitleView {
                val colorTransitionPagerTitleView =
                    ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.run {
                    // Each title takes a third of the screen width, so the three tabs fill the
                    // row. For example, a 1080 px wide screen gives 360 px per title.
                    width = ScreenUtils.getScreenWidth() / 3
                    normalColor = ResUtils.getColor(R.color.gray_6)
                    selectedColor = ResUtils.getColor(R.color.gray_3)
                    // Any index outside the three constants gets an empty title.
                    text = when (index) {
                        COURSE_LIST -> "安排课程"
                        STUDY_LIST -> "学习地图"
                        SELF_CHOOSE_LIST -> "自选课程"
                        else -> ""
                    }
                    setOnClickListener {
                        // Uses the one-argument currentItem setter, so a tap scrolls to the page
                        // with animation. The pager then reports the change back to the indicator.
                        this@MyCourseActivity.findViewById<ViewPager2>(R.id.viewPagerWithFragment).currentItem =
                            index
                    }
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                linePagerIndicator.run {
                    // MODE_EXACTLY draws the line at the fixed lineWidth, 20 dp here, instead of
                    // the title's width.
                    mode = LinePagerIndicator.MODE_EXACTLY
                    lineWidth = SizeUtils.dp2px(20F).toFloat()
                    setColors(ResUtils.getColor(R.color.red_remind))
                }
                return linePagerIndicator
            }
        }
    }

    override fun layoutId(): Int = R.layout.biz_course_my_course_activity

    override fun createPresenter(): MyCoursePresenter = MyCoursePresenter()

    override fun initView() {
        findViewById<ImageView>(R.id.ivMyCourseActivityBackButton).setOnClickListener {
            onBackPressedSupport()
        }

        setupEditTextSearch()

        tvMyCourseActivityCancel.setOnClickListener {
            etMyCourseActivity.text.clear()
            performSearch()
            tvMyCourseActivityCancel.visibility = View.GONE
        }

        val indicator =
            findViewById<MagicIndicator>(R.id.indicatorMyCourseTab)

        val navigator = CommonNavigator(mContext)
        navigator.adapter = navigatorAdapter
        indicator.navigator = navigator

        // Must run before setCurrentItem below, because the pager needs an adapter with items
        // before it can move to selectType.
        setupViewPagerWithFragments()

        with(findViewById<ViewPager2>(R.id.viewPagerWithFragment)) {
            // With three pages, a limit of 2 keeps every page loaded whichever page is shown.
            offscreenPageLimit = PAGE_COUNT - 1
            registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(
                        position,
                        positionOffset,
                        positionOffsetPixels
                    )
                    // Forwards drag progress so the indicator line and title colours follow a
                    // swipe as it happens.
                    this@MyCourseActivity.findViewById<MagicIndicator>(R.id.indicatorMyCourseTab).onPageScrolled(
                        position,
                        positionOffset,
                        positionOffsetPixels
                    )
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    this@MyCourseActivity.findViewById<MagicIndicator>(R.id.indicatorMyCourseTab).onPageSelected(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    this@MyCourseActivity.findViewById<MagicIndicator>(R.id.indicatorMyCourseTab).onPageScrollStateChanged(
                        state
                    )
                }
            })
            // Passing false opens straight on the requested page, with no scroll animation.
            setCurrentItem(selectType, false)
        }
    }

    private fun setupEditTextSearch() {
        etMyCourseActivity.apply {
            // Cancel is shown while the box has focus or holds non-blank text. Every time that
            // branch runs, each fragment's radio group is hidden.
            setOnFocusChangeListener { _, hasFocus ->
                tvMyCourseActivityCancel.visibility =
                    if (hasFocus || !StringUtils.isTrimEmpty(etMyCourseActivity.text.toString())) {
                        fragments.forEach { fragment ->
                            (fragment as UpdateRecyclerViewList).hideRadioGroup()
                        }
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                // The blank overlay follows focus alone, whatever the text.
                vSearchBlankView.visibility =
                    if (hasFocus) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
            setOnEditorActionListener { _, actionID, _ ->
                return@setOnEditorActionListener if (actionID == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch()
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * Clears focus first, then updates the lists, so the focus listener has already set the cancel
     * and overlay visibility before the fragments get the query.
     */
    fun performSearch() {
        resetSearch()
        updateCurrentSelectedFragment()
    }

    /** 按搜索内容更新各页面列表 */
    private fun updateCurrentSelectedFragment() {
        // Updates all fragments, not just the selected one. After cancel, the text is empty, so
        // each page gets an empty query.
        fragments.forEach { fragment ->
            (fragment as UpdateRecyclerViewList).updateRecyclerViewListAndVisibleOfRadioGroup(
                etMyCourseActivity.text.toString()
            )
        }
    }

    /** 重置搜索 */
    private fun resetSearch() {
        // Losing focus fires the focus listener. That hides the blank overlay, and it hides cancel
        // when the text is blank.
        etMyCourseActivity.clearFocus()
        KeyboardUtils.hideSoftInput(this)
    }

    override fun initData() {

    }

    private fun setupViewPagerWithFragments() {
        with(findViewById<ViewPager2>(R.id.viewPagerWithFragment)) {
            adapter = this@MyCourseActivity.adapter
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
        }
    }

    /** 搜索状态下返回时先取消搜索 */
    override fun onBackPressedSupport() {
        // A visible cancel button means search mode. Its click clears the text, reruns the search
        // with an empty query and hides itself, so the screen stays open.
        if (tvMyCourseActivityCancel.visibility == View.VISIBLE) {
            tvMyCourseActivityCancel.performClick()
        } else {
            super.onBackPressedSupport()
        }
    }
}
