package com.galmetra.biz.mine.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.billy.cc.core.component.CC
import com.blankj.utilcode.util.GsonUtils
import com.galmetra.biz.mine.R
import com.galmetra.biz.mine.mvp.contract.MineCollectedCoursesContract
import com.galmetra.biz.mine.mvp.model.bean.ElsCourseBean
import com.galmetra.biz.mine.mvp.presenter.MineCollectedCoursesPresenter
import com.galmetra.biz.mine.ui.adapter.MineCollectedCourseListAdapter
import com.galmetra.lib.base.base.BaseMvpFragment
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.weiget.RecycleViewDivider
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 我的收藏 - 课程: the collected courses, page by page. In edit mode a tap selects a course, and the
 * bar below selects all or cancels the collection of the selected ones; otherwise a tap opens the
 * course.
 */
class MineCollectedCourseFragment : BaseMvpFragment<MineCollectedCoursesPresenter>(),
    MineCollectedCoursesContract.View {

    private val page by lazy { PageBean() }
    private val courseList by lazy { ArrayList<ElsCourseBean>() }
    private val courseListAdapter by lazy { MineCollectedCourseListAdapter(courseList) }

    override fun createPresenter(): MineCollectedCoursesPresenter {
        return MineCollectedCoursesPresenter()
    }

    override fun layoutId(): Int {
        return R.layout.biz_mine_user_collections_list_fragment
    }

    override fun initView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srlMineCollections)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    page.pageNo = 1
                    mPresenter.getMyCollectionCourse(page)
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    page.pageNo++
                    mPresenter.getMyCollectionCourse(page)
                }
            })

        requireView().findViewById<RecyclerView>(R.id.rvMineCollections).apply {
            layoutManager = LinearLayoutManager(mContext)
            addItemDecoration(RecycleViewDivider())
            adapter = courseListAdapter.apply {
                setOnItemClickListener { _, _, position ->
                    val item = courseList[position]
                    if (mIsEditMode) {
                        if (item.isSelected) removeSelectedById(item.id) else setSelectedById(item.id)
                        notifyItemChanged(position)
                    } else {
                        CC.obtainBuilder("biz_mine_provide")
                            .setActionName("mine_open_collected_course_detail_provide")
                            .setContext(mContext)
                            .setParamWithNoKey(GsonUtils.toJson(item))
                            .build().call()
                    }
                }
            }
        }

        requireView().findViewById<TextView>(R.id.tvMineCollectionsSelectAll).setOnClickListener {
            // Selects every course, or clears the selection when all are selected already.
            if (courseList.isNotEmpty() && courseList.all { it.isSelected }) {
                courseListAdapter.removeAllSelected()
            } else {
                courseListAdapter.setAllSelected()
            }
            courseListAdapter.notifyDataSetChanged()
        }

        requireView().findViewById<TextView>(R.id.tvMineCollectionsCancel).setOnClickListener {
            val selected = courseList.filter { it.isSelected }
            if (selected.isNotEmpty()) {
                mPresenter.cancelCollection(selected)
            }
        }

        showEditBar(courseListAdapter.mIsEditMode)
    }

    override fun startLoad() {
        mPresenter.getMyCollectionCourse(page)
    }

    /**
     * Shows or hides the check boxes and the edit bar; leaving edit mode clears the selection.
     */
    fun setEditMode(isEditMode: Boolean) {
        courseListAdapter.setEditMode(isEditMode)
        courseListAdapter.notifyDataSetChanged()
        if (view != null) {
            showEditBar(isEditMode)
        }
    }

    private fun showEditBar(isEditMode: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.llMineCollectionsEdit).visibility =
            if (isEditMode) View.VISIBLE else View.GONE
    }

    /**
     * Page 1 replaces the list, a later page is appended; a short page means there is no more.
     */
    override fun showMyCollectedCourses(courses: List<ElsCourseBean>?) {
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.srlMineCollections)
        if (page.pageNo == 1) {
            courseList.clear()
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
        courses?.let { courseList.addAll(it) }
        courseListAdapter.notifyDataSetChanged()
        refreshLayout.setNoMoreData(courses == null || courses.size < page.pageSize)
    }

    override fun refreshCollectedCourses() {
        page.pageNo = 1
        mPresenter.getMyCollectionCourse(page)
    }
}
