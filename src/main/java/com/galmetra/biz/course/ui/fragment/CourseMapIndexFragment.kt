/*
 * Shows a paged list of course maps that the user can filter by completion tab, search by keyword
 * and sort, and opens a map's detail through a CC component call when a row is tapped. Every
 * request goes through the presenter with the shared state page, keyword, sortIndex and
 * isFinished. The result callback either replaces the list or appends to it. initView must run
 * first: it wires the tabs, the pull-to-refresh and load-more handlers, the adapter and the sort
 * popup, and all of them change that shared state before they request.
 */
package com.galmetra.biz.course.ui.fragment

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.billy.cc.core.component.CC
import com.blankj.utilcode.util.StringUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.galmetra.biz.course.R
import com.galmetra.biz.course.mvp.contract.CourseMapIndexListContract
import com.galmetra.biz.course.mvp.model.bean.CourseMapIndexBean
import com.galmetra.biz.course.mvp.presenter.CourseMapIndexPresenter
import com.galmetra.biz.course.ui.UpdateRecyclerViewList
import com.galmetra.biz.course.ui.adapter.CourseMapIndexListAdapter
import com.galmetra.biz.course.ui.popup.CourseMapSortPopup
import com.galmetra.lib.base.base.BaseMvpFragment
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.utils.ResUtils
import com.galmetra.lib.base.utils.TbcSPUtils

import razerdp.basepopup.BasePopupWindow

/**
 * Implements the presenter's View contract for results and animations, and UpdateRecyclerViewList
 * for keyword updates through updateRecyclerViewListAndVisibleOfRadioGroup.
 */
class CourseMapIndexFragment : BaseMvpFragment<CourseMapIndexPresenter>(), CourseMapIndexListContract.View,
    UpdateRecyclerViewList {

    companion object {
        /**
         * Shared-preferences key for the chosen sort index. It is read when the fragment is
         * constructed and written whenever a sort option is picked.
         */
        const val SP_COURSE_MAP_SORT_TYPE = "sp_course_map_sort_type"
    }

    override fun layoutId(): Int = R.layout.biz_course_my_fragment
    override fun createPresenter() = CourseMapIndexPresenter()

    /**
     * The adapter holds this same list, so clearing or appending here followed by
     * notifyDataSetChanged is what updates the screen.
     */
    private val courseMapList by lazy { arrayListOf<CourseMapIndexBean>() }
    private val courseMapIndexAdapter by lazy { CourseMapIndexListAdapter(courseMapList) }
    /**
     * One PageBean is changed in place; its pageNo is the page that the next presenter call asks
     * for.
     */
    private val page by lazy { PageBean() }

    /**
     * The pageNo recorded when the last result arrived. It starts at the PageBean's initial
     * pageNo.
     */
    private var loadedPageNo = page.pageNo
    /**
     * sortIndex indexes this list, both for the label text and in the popup, so it must stay
     * within its size.
     */
    private val sortPopupList by lazy { ResUtils.getStringArray(R.array.biz_course_map_sort_array).toMutableList() }
    private var sortIndex = TbcSPUtils.getSP().getInt(SP_COURSE_MAP_SORT_TYPE, 0)
    /**
     * Built on the first sort tap. While the popup shows, the sort label and icon are highlighted,
     * and they are reset to gray and the default icon before it dismisses.
     */
    private val sortPopup by lazy {
        CourseMapSortPopup(mContext, sortPopupList)
            .apply {
                setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                    override fun onBeforeDismiss(): Boolean {
                        requireView().findViewById<TextView>(R.id.tvCourseMapSortName)
                            .setTextColor(ResUtils.getColor(R.color.gray_3))
                        requireView().findViewById<ImageView>(R.id.ivCourseMapSortIcon)
                            .setImageResource(R.drawable.biz_course_map_sort_default)
                        // Returning the superclass result keeps the default dismissal behaviour.
                        return super.onBeforeDismiss()
                    }

                    override fun onDismiss() {

                    }

                })

                setOnPopupWindowShowListener(object : BasePopupWindow.OnPopupWindowShowListener {
                    override fun onShowing() {
                        requireView().findViewById<TextView>(R.id.tvCourseMapSortName)
                            .setTextColor(ResUtils.getColor(R.color.biz_course_index_indicator_end_color))
                        requireView().findViewById<ImageView>(R.id.ivCourseMapSortIcon)
                            .setImageResource(R.drawable.biz_course_map_sort_selected)
                    }
                })
            }
    }
    private var keyword = ""
    private var isFinished: Boolean? = null
    /**
     * Only sort index 1 sends true to the presenter; any other index sends false.
     */
    private val isSortExpired: Boolean
        get() = sortIndex == 1
    /**
     * Created once so that the same instance can be detached and reattached around a programmatic
     * check.
     */
    private val radioGroupListener by lazy {
        RadioGroup.OnCheckedChangeListener { group, checkedId ->
            when {
                // rbMyFirst shows all maps, rbMySecond only finished ones (true), rbMyThird only
                // unfinished ones (false); each restarts paging from the first page.
                checkedId == requireView().findViewById<RadioButton>(R.id.rbMyFirst).id -> {
                    // fromSearchBar false with the default null isFinished clears the completion
                    // filter.
                    filterCall(fromSearchBar = false)
                }
                checkedId == requireView().findViewById<RadioButton>(R.id.rbMySecond).id -> {
                    // Traced through filterCall: fromSearchBar false, so isFinished becomes true.
                    filterCall(true, false)
                }
                checkedId == requireView().findViewById<RadioButton>(R.id.rbMyThird).id -> {
                    filterCall(false, false)
                }
            }
        }
    }

    /**
     * Called by the presenter to hide the row holding the tabs and the sort control.
     */
    override fun hideRadioGroup() {
        requireView().findViewById<RelativeLayout>(R.id.rlCourseMyMapLabel).visibility = View.GONE
    }

    override fun startLoad() {
        // Called without the isFinished argument, so the current tab filter is not passed on this
        // load.
        mPresenter.getListMyLeanRoadMapByCondition(page, keyword, isSortExpired)
    }

    override fun initView() {
        //tab
        requireView().findViewById<RadioGroup>(R.id.rgMyGroup)
            .setOnCheckedChangeListener(radioGroupListener)
        // The labels are "All", "Finished" and "Unfinished".
        requireView().findViewById<RadioButton>(R.id.rbMyFirst).text = "全部"
        requireView().findViewById<RadioButton>(R.id.rbMySecond).text = "已完成"
        requireView().findViewById<RadioButton>(R.id.rbMyThird).text = "未完成"
        requireView().findViewById<RadioButton>(R.id.rbMyForth).run {
            text = "已完成"
            // INVISIBLE rather than GONE, so the fourth button stays hidden but still takes up its
            // place in the layout.
            visibility = View.INVISIBLE
        }

        //smart refresh layout
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshCourseMyFragment)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // A pull-to-refresh reloads page 1 and keeps the current keyword, sort and
                    // completion filter.
                    page.pageNo = 1
                    mPresenter.getListMyLeanRoadMapByCondition(page, keyword, isSortExpired, isFinished)
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The page number is raised from the last page that loaded, so a failed
                    // request is retried for the same page; the list is appended to when the
                    // result arrives.
                    page.pageNo = loadedPageNo
                    ++page.pageNo
                    mPresenter.getListMyLeanRoadMapByCondition(page, keyword, isSortExpired, isFinished)
                }
            })

        //recycler view
        requireView().findViewById<RecyclerView>(R.id.rcCourseMyFragment).run {
            layoutManager = LinearLayoutManager(mContext)
            setPadding(0, 0, 0, 0)
            adapter = courseMapIndexAdapter.apply {
                // The adapter shows this view when courseMapList is empty.
                setEmptyView(View.inflate(mContext, R.layout.biz_course_empty_view, null))
                // Passes the tapped row's projectName, projectId and mobileMapTemplate to the
                // "course_intent_map_detail" action of "biz_course_provider".
                setOnItemClickListener { _, _, position ->
                    CC.obtainBuilder("biz_course_provider")
                        .setActionName("course_intent_map_detail")
                        .setContext(mContext)
                        .setParams(
                            mapOf(
                                Pair("projectName", courseMapIndexAdapter.getItem(position).projectName),
                                Pair("projectId", courseMapIndexAdapter.getItem(position).projectId),
                                Pair("mobileMapTemplate", courseMapIndexAdapter.getItem(position).mobileMapTemplate)
                            )
                        )
                        .build()
                        .call()
                }
            }
        }

        //排序
        requireView().findViewById<LinearLayout>(R.id.llCourseMyMapSort).visibility = View.VISIBLE
        // The label starts with the persisted sort choice.
        requireView().findViewById<TextView>(R.id.tvCourseMapSortName).text = sortPopupList[sortIndex]
        requireView().findViewById<LinearLayout>(R.id.llCourseMyMapSort).setOnClickListener {
            // The popup is anchored at the divider and preselects sortIndex; the callback receives
            // the chosen index.
            sortPopup.showPopupWindow(
                requireView().findViewById<View>(R.id.vDividerForRadioGroup),
                sortIndex
            ) {
                requireView().findViewById<TextView>(R.id.tvCourseMapSortName).text = sortPopupList[it]
                sortIndex = it
                // The choice is persisted so that the next fragment instance starts with it.
                TbcSPUtils.getSP().put(SP_COURSE_MAP_SORT_TYPE, it)
                requireView().findViewById<RecyclerView>(R.id.rcCourseMyFragment).scrollToPosition(0)
                // A new sort reloads from page 1 with the same keyword and filter, after scrolling
                // to the top.
                page.pageNo = 1
                mPresenter.getListMyLeanRoadMapByCondition(page, keyword, isSortExpired, isFinished)
            }
        }
    }

    /**
     * A blank or whitespace-only keyword brings the tab row back and resets it to "All"; any other
     * keyword hides the tabs. In both cases filterCall with fromSearchBar true clears isFinished,
     * so a keyword search is never filtered by completion.
     */
    override fun updateRecyclerViewListAndVisibleOfRadioGroup(keyword: String) {
        if (StringUtils.isTrimEmpty(keyword)) {
            requireView().findViewById<RelativeLayout>(R.id.rlCourseMyMapLabel).visibility = View.VISIBLE
            requireView().findViewById<RadioGroup>(R.id.rgMyGroup).run {
                // The listener is detached while checking so that check() does not fire a second
                // request on top of the filterCall below.
                setOnCheckedChangeListener(null)
                check(requireView().findViewById<RadioButton>(R.id.rbMyFirst).id)
                setOnCheckedChangeListener(radioGroupListener)
            }
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rlCourseMyMapLabel).visibility = View.GONE
        }

        this.keyword = keyword
        filterCall(fromSearchBar = true)
    }

    /**
     * How isFinished is chosen: fromSearchBar null gives null, true gives null, and false gives
     * the isFinished argument. For example, filterCall(false, false) sets false, while
     * filterCall(fromSearchBar = true) sets null.
     */
    private fun filterCall(isFinished: Boolean? = null, fromSearchBar: Boolean? = null) {
        // Both search-bar and tab calls restart paging, so a new filter always starts from the
        // first page.
        page.pageNo = 1
        this.isFinished = if (fromSearchBar != null) {
            if (fromSearchBar) null else isFinished
        } else null
        mPresenter.getListMyLeanRoadMapByCondition(page, keyword, isSortExpired, this.isFinished)
    }

    override fun getListMyLeanRoadMapByConditionResult(mapIndexList: List<CourseMapIndexBean>?) {
        // Records page.pageNo as it stands when the result arrives. load-more then continues from
        // this value.
        loadedPageNo = page.pageNo
        // Page 1 replaces the list: it scrolls to the top, ends the refresh animation and clears
        // the old rows. Later pages end the load-more animation and append.
        if (page.pageNo == 1) {
            requireView().findViewById<RecyclerView>(R.id.rcCourseMyFragment).scrollToPosition(0)
            finishRefreshAnimate()
            courseMapList.clear()
        } else {
            finishLoadMoreAnimate()
        }

        // A null result adds no rows but still marks the end of the data below.
        if (mapIndexList != null) {
            courseMapList.addAll(mapIndexList)
        }

        // finishRefresh is called for every result, load-more pages included.
        finishRefreshAnimate()
        courseMapIndexAdapter.notifyDataSetChanged()
        // Fewer than 50 items, or null, turns off load-more. For example, 50 items keeps it on,
        // while 37 turns it off.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshCourseMyFragment)
            .setNoMoreData(mapIndexList == null || mapIndexList.size < 50)
    }

    override fun runRefreshAnimate() {
        // Plays only the refresh animation; it does not trigger onRefresh, so no extra request is
        // made.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshCourseMyFragment).autoRefreshAnimationOnly()
    }

    override fun finishRefreshAnimate() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshCourseMyFragment).finishRefresh()
    }

    /**
     * Ends the load-more footer animation; it is called for results of pages after the first.
     */
    override fun finishLoadMoreAnimate() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshCourseMyFragment).finishLoadMore()
    }
}
