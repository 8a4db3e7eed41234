/*
 * Shows the user's study courses as a paged list that can be filtered by status and searched by
 * keyword. initView wires up a radio group, a refresh/load-more layout and a RecyclerView whose
 * adapter shares courseInfoList. Refresh, load-more, startLoad and filterCall all pass the same
 * page, queryCondition and keyword objects to the presenter. The presenter answers through
 * getMyStudyCourseListResult, which replaces the list when the returned pageNo is 1 and appends to
 * it otherwise. A search keyword arrives through updateRecyclerViewListAndVisibleOfRadioGroup.
 */
package com.galmetra.biz.course.ui.fragment

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.StringUtils
import com.billy.cc.core.component.CC
import com.blankj.utilcode.util.GsonUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.galmetra.biz.course.R
import com.galmetra.biz.course.mvp.contract.CourseSelfChooseListContract
import com.galmetra.biz.course.mvp.model.bean.CourseInfo
import com.galmetra.biz.course.mvp.model.bean.PageCourses
import com.galmetra.biz.course.mvp.model.bean.QueryCondition
import com.galmetra.biz.course.mvp.presenter.CourseSelfChoosePresenter
import com.galmetra.biz.course.ui.UpdateRecyclerViewList
import com.galmetra.biz.course.ui.adapter.TaskItemImageTextAdapter
import com.galmetra.lib.base.base.BaseMvpFragment
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.weiget.RecycleViewDivider

import java.util.ArrayList

class CourseSelfChooseListFragment : BaseMvpFragment<CourseSelfChoosePresenter>(), CourseSelfChooseListContract.View,
    UpdateRecyclerViewList {
    companion object {
        //课程类型: 未开始 NOT_STARTED, 进行中 STUDY, 已过期 HAS_EXPIRED, 已结束 HAS_ENDED
        const val ALL_STUDY = "STUDY,NOT_STARTED,HAS_EXPIRED,HAS_ENDED"
        const val NOT_STUDY = "NOT_STARTED"
        const val HAS_EXPIRED = "STUDY,HAS_EXPIRED"
        const val HAS_ENDED = "HAS_ENDED"
    }

    private var keyword = ""

    /**
     * One instance for the fragment's lifetime, and filterCall changes its courseStatus in place,
     * so later refresh and load-more requests keep the last filter.
     */
    private val queryCondition by lazy { QueryCondition() }
    /**
     * The adapter is built on this same list, so clearing or adding rows followed by
     * notifyDataSetChanged updates the view without handing the adapter new data.
     */
    private val courseInfoList by lazy { ArrayList<CourseInfo>() }
    private val courseIndexListAdapter by lazy {TaskItemImageTextAdapter(courseInfoList) }
    private val page by lazy { PageBean() }

    /**
     * Starts at the page's initial pageNo and changes only when a result arrives, so it always
     * holds the last page that actually loaded.
     */
    private var loadedPageNo = page.pageNo

    override fun layoutId(): Int {
        return R.layout.biz_course_my_fragment
    }

    override fun createPresenter(): CourseSelfChoosePresenter {
        return CourseSelfChoosePresenter()
    }

    override fun hideRadioGroup() {
        requireView().findViewById<RelativeLayout>(R.id.rlCourseMyMapLabel).visibility = View.GONE
    }

    override fun initView() {
        requireView().findViewById<RadioGroup>(R.id.rgMyGroup).setOnCheckedChangeListener(radioGroupListener)
        requireView().findViewById<RadioButton>(R.id.rbMyFirst).text="全部"
        requireView().findViewById<RadioButton>(R.id.rbMySecond).text="未学习"
        requireView().findViewById<RadioButton>(R.id.rbMyThird).text="进行中"
        requireView().findViewById<RadioButton>(R.id.rbMyForth).text="已完成"


        requireView().findViewById<SmartRefreshLayout>(R.id.refreshCourseMyFragment)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // A refresh goes back to page 1 but keeps the current status filter and
                    // keyword.
                    page.pageNo = 1
                    mPresenter.getMyStudyCourseList(page, queryCondition,keyword)
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // pageNo is raised from the last page that loaded, so a failed load-more
                    // request is retried for the same page.
                    page.pageNo = loadedPageNo
                    page.pageNo++
                    mPresenter.getMyStudyCourseList(page, queryCondition,keyword)
                }

            })
        requireView().findViewById<RecyclerView>(R.id.rcCourseMyFragment).layoutManager =
            LinearLayoutManager(mContext)
        requireView().findViewById<RecyclerView>(R.id.rcCourseMyFragment)
            .addItemDecoration(RecycleViewDivider())
        requireView().findViewById<RecyclerView>(R.id.rcCourseMyFragment).apply {
            //适配器获得数据
            adapter = courseIndexListAdapter.apply {
                setEmptyView(View.inflate(mContext, R.layout.biz_course_empty_view, null))
                // A tapped course is serialized to JSON and passed without a key to a CC component
                // call, which handles the detail view.
                setOnItemClickListener { _, _, position ->
                    CC.obtainBuilder("biz_task_provide")
                        .setActionName("task_click_course_detail_provide")
                        .setContext(mContext)
                        .setParamWithNoKey(GsonUtils.toJson(getItem(position)))
                        .build().call()
                }
            }
        }

    }
    override fun startLoad() {
        mPresenter.getMyStudyCourseList(page, queryCondition,keyword)
    }

    override fun getMyStudyCourseListResult(pageResult: PageCourses<CourseInfo>) {
        // For example, if page 2 has loaded, load-more asks for 3. If that request never comes
        // back, loadedPageNo stays 2, and the next load-more asks for 3 again.
        loadedPageNo = page.pageNo
        // The branch uses the pageNo reported in the result, not page.pageNo, to decide between
        // replacing and appending.
        if (pageResult.pageNo == 1) {
            requireView().findViewById<RecyclerView>(R.id.rcCourseMyFragment).scrollToPosition(0)
            finishRefreshAnimate()
            courseInfoList.clear()
        } else {
            finishLoadMoreAnimate()
        }
        // A null rows value adds nothing, so the list keeps what it already had.
        pageResult.rows?.let { courseInfoList.addAll(it) }
        finishRefreshAnimate()
        courseIndexListAdapter.notifyDataSetChanged()
        // There is no more data when rows is null or shorter than pageSize. For example, with
        // pageSize 10 and 7 rows returned, load-more is turned off until the next page-1 load.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshCourseMyFragment)
            .setNoMoreData(
                pageResult.rows == null || pageResult.rows!!.size < page.pageSize
            )
    }

    override fun updateRecyclerViewListAndVisibleOfRadioGroup(keyword: String) {
        if (StringUtils.isTrimEmpty(keyword)) {
            requireView().findViewById<RelativeLayout>(R.id.rlCourseMyMapLabel).visibility = View.VISIBLE
            requireView().findViewById<RadioGroup>(R.id.rgMyGroup).apply {
                // The listener is detached while the first button is checked, so check() does not
                // start a second, ALL_STUDY request next to the one filterCall makes below.
                setOnCheckedChangeListener(null)
                check(requireView().findViewById<RadioButton>(R.id.rbMyFirst).id)
                setOnCheckedChangeListener(radioGroupListener)
            }
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rlCourseMyMapLabel).visibility = View.GONE
        }
        this.keyword = keyword
        // from = true sets courseStatus to null, so a search, blank or not, clears the status
        // filter instead of keeping the last radio choice.
        filterCall(from = true)
    }
    private val radioGroupListener by lazy {
        // The checked id is compared with each button's id, looked up at the time of the callback.
        // Ids that match none of the four buttons start no request.
        RadioGroup.OnCheckedChangeListener { _, i ->
            when (i) {
                requireView().findViewById<RadioButton>(R.id.rbMyFirst).id -> filterCall(study = ALL_STUDY, from = false)
                requireView().findViewById<RadioButton>(R.id.rbMySecond).id -> filterCall(study = NOT_STUDY, from = false)
                requireView().findViewById<RadioButton>(R.id.rbMyThird).id -> filterCall(study = HAS_EXPIRED, from = false)
                requireView().findViewById<RadioButton>(R.id.rbMyForth).id -> filterCall(study = HAS_ENDED, from = false)
            }
        }
    }

    override fun runRefreshAnimate() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshCourseMyFragment).autoRefreshAnimationOnly()
    }

    override fun finishRefreshAnimate() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshCourseMyFragment).finishRefresh()
    }

    override fun finishLoadMoreAnimate() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshCourseMyFragment).finishLoadMore()

    }

    /**
     * @param study 课程状态筛选条件
     *
     * @param from true从searchBar改变, false为RadioButton筛选
     */
    fun filterCall(
        study: String? = null,
        from: Boolean? = null
    ) {
        // Every filter change restarts at page 1, so the result replaces the list instead of
        // appending to it.
        page.pageNo = 1
        // from = true gives null, from = false gives study, and from = null also gives null.
        queryCondition.courseStatus = from?.let { if (it) null else study }
        mPresenter.getMyStudyCourseList(page, queryCondition,keyword)
    }
}
