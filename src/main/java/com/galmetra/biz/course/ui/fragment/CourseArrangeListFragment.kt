/*
 * Shows a paged list of study plans in a pull-to-refresh RecyclerView, filtered by a
 * completion-status radio group and by a search keyword pushed in from outside through
 * updateRecyclerViewListAndVisibleOfRadioGroup. Every request goes through the presenter's
 * getListStudyPlans with the shared page, keyword and status fields, so these must be set before
 * each call. Results arrive in getListStudyPlansResult, which replaces the list when the response
 * is page 1 and appends otherwise. Tapping a row serializes that item to JSON and hands it to
 * another component through CC.
 */
package com.galmetra.biz.course.ui.fragment

import android.view.View
import android.widget.RadioGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.billy.cc.core.component.CC
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.galmetra.biz.course.R
import com.galmetra.biz.course.mvp.contract.CourseArrangeListContract
import com.galmetra.biz.course.mvp.model.bean.CourseArrangeBean
import com.galmetra.biz.course.mvp.model.bean.PageCourses
import com.galmetra.biz.course.mvp.presenter.CourseArrangeListPresenter
import com.galmetra.biz.course.ui.UpdateRecyclerViewList
import com.galmetra.biz.course.ui.adapter.CourseArrangeListAdapter
import com.galmetra.lib.base.base.BaseMvpFragment
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.utils.ResUtils
import com.galmetra.lib.base.weiget.RecycleViewDivider
import kotlinx.android.synthetic.main.biz_course_my_fragment.*

/**
 * 学习中心我的fragment
 */
class CourseArrangeListFragment : BaseMvpFragment<CourseArrangeListPresenter>(), CourseArrangeListContract.View,
    UpdateRecyclerViewList {
    // Sent with every request and set only by updateRecyclerViewListAndVisibleOfRadioGroup.
    private var keyword = ""

    // Either empty for all, or COMPLETE or INCOMPLETE from the radio buttons; it is cleared
    // whenever a keyword arrives from the search bar.
    private var status = ""

    private val courseArrangeList by lazy { ArrayList<CourseArrangeBean>() }

    private val courseArrangeListAdapter by lazy { CourseArrangeListAdapter(courseArrangeList) }

    private val page by lazy { PageBean() }

    // Page number of the last successful response, starting from the fresh PageBean's default;
    // load-more counts up from here rather than from page.pageNo.
    private var loadedPageNo = page.pageNo

    // Each branch goes through filterCall(false), which keeps the status just chosen and restarts
    // at page 1; the hidden rbMyForth has no branch.
    private val radioGroupListener by lazy { object : RadioGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
            when (checkedId) {
                rbMyFirst.id -> { //全部
                    status = ""
                    filterCall(false)
                }
                rbMySecond.id -> {//已完成
                    status = COMPLETE
                    filterCall(false)
                }
                rbMyThird.id -> {//未完成
                    status = INCOMPLETE
                    filterCall(false)
                }
            }
        }
    } }

    override fun layoutId() = R.layout.biz_course_my_fragment

    override fun createPresenter() = CourseArrangeListPresenter()

    // Hides the whole filter bar, not just the radio group.
    override fun hideRadioGroup() {
        rlCourseMyMapLabel.visibility = View.GONE
    }

    override fun startLoad() {
        mPresenter.getListStudyPlans(page, keyword, status)
    }

    override fun initView() {
        rgMyGroup.setOnCheckedChangeListener(radioGroupListener)

        rbMyFirst.text = "全部"
        rbMySecond.text = "已完成"
        rbMyThird.text = "未完成"
        rbMyForth.text = "已完成"
        // INVISIBLE rather than GONE, so the fourth button still takes its place in the layout.
        rbMyForth.visibility = View.INVISIBLE

        refreshCourseMyFragment.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Pull-to-refresh restarts at page 1 and keeps the current keyword and status.
                page.pageNo = 1
                mPresenter.getListStudyPlans(page, keyword, status)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // pageNo is raised from the last page that loaded, so a failed load-more request
                // is retried for the same page.
                page.pageNo = loadedPageNo
                page.pageNo++
                mPresenter.getListStudyPlans(page, keyword, status)
            }
        })
        rcCourseMyFragment.layoutManager = LinearLayoutManager(mContext)
        rcCourseMyFragment.setPadding(SizeUtils.dp2px(10f), SizeUtils.dp2px(10f), SizeUtils.dp2px(10f), SizeUtils.dp2px(10f))
        rcCourseMyFragment.addItemDecoration(RecycleViewDivider(SizeUtils.dp2px(10f)))
        rcCourseMyFragment.adapter = courseArrangeListAdapter.apply {
            setEmptyView(View.inflate(mContext, R.layout.biz_course_empty_view, null))
            setOnItemClickListener { _, _, position ->
                CC.obtainBuilder("biz_task").setActionName("action_task_intent_task_study_plans_detail")
                    .setContext(mContext).setParamWithNoKey(GsonUtils.toJson(courseArrangeListAdapter.getItem(position))).build().call()
            }
        }
    }


    override fun updateRecyclerViewListAndVisibleOfRadioGroup(keyword: String) {
        // A blank or whitespace-only keyword shows the filter bar again, while any other keyword
        // hides it.
        if(StringUtils.isTrimEmpty(keyword)) {
            rlCourseMyMapLabel.visibility = View.VISIBLE
            /**
             * 关键字为空时，恢复默认选中“全部”，且不触发筛选监听
             */
            rgMyGroup.setOnCheckedChangeListener(null)
            // With the listener detached, this check does not send a second request in addition to
            // filterCall below.
            rgMyGroup.check(rbMyFirst.id)
            rgMyGroup.setOnCheckedChangeListener(radioGroupListener)
        } else {
            rlCourseMyMapLabel.visibility = View.GONE
        }
        this.keyword = keyword
        // Passing true clears status, so a search always spans all statuses.
        filterCall(true)
    }


    override fun getListStudyPlansResult(studyPlansResult: PageCourses<CourseArrangeBean>) {
        // For example, after page 3 loads this becomes 3, and the next load-more asks for page 4.
        loadedPageNo = page.pageNo
        // Uses the page number in the response, not page.pageNo, to decide whether to replace or
        // append.
        if(studyPlansResult.pageNo == 1) {
            rcCourseMyFragment.scrollToPosition(0)
            finishRefreshAnimate()
            courseArrangeList.clear()
            // The tinted background is used only when rows exist, so the empty view sits on white.
            rcCourseMyFragment.setBackgroundColor(ResUtils.getColor(
                when {
                    !studyPlansResult.rows.isNullOrEmpty() -> R.color.biz_course_map_index_recycler_view_background
                    else -> R.color.white
                }
            ))
        } else {
            finishLoadMoreAnimate()
        }
        studyPlansResult.rows?.let {
            courseArrangeList.addAll(it)
        }
        finishRefreshAnimate()
        courseArrangeListAdapter.notifyDataSetChanged()
        // For example, with a page size of 10, a response of 7 rows stops load-more. A full
        // response of 10 rows still allows one more request.
        refreshCourseMyFragment.setNoMoreData(studyPlansResult.rows == null || studyPlansResult.rows.size < page.pageSize)
    }

    override fun runRefreshAnimate() {
        refreshCourseMyFragment.autoRefreshAnimationOnly()
    }

    override fun finishRefreshAnimate() {
        refreshCourseMyFragment.finishRefresh()
    }

    override fun finishLoadMoreAnimate() {
        refreshCourseMyFragment.finishLoadMore()
    }

    // True clears status; false or null keeps it. In every case paging restarts at page 1.
    private fun filterCall(fromSearchBar :Boolean? = null){
        fromSearchBar?.let {
            if(it) {
                status = ""
            }
        }
        page.pageNo = 1
        mPresenter.getListStudyPlans(page, keyword, status)
    }

    companion object {
        /**
         * Status values sent to the presenter for the completed and incomplete buttons; the "all"
         * button sends an empty string instead.
         */
        const val COMPLETE = "COMPLETED"
        const val INCOMPLETE = "INCOMPLETE"
    }


}
