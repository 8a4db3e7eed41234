/*
 * Fills in MineCollectedListFragment for courses: paging, pull to refresh and edit mode stay in
 * the base class, and this class names the presenter, the adapter and the course calls. A page
 * from the presenter comes back through showMyCollectedCourses into showPage. A cancelled
 * collection comes back through refreshCollectedCourses, which reloads from page 1.
 */
package com.galmetra.biz.mine.ui

import com.billy.cc.core.component.CC
import com.blankj.utilcode.util.GsonUtils
import com.galmetra.biz.mine.mvp.contract.MineCollectedCoursesContract
import com.galmetra.biz.mine.mvp.model.bean.ElsCourseBean
import com.galmetra.biz.mine.mvp.presenter.MineCollectedCoursesPresenter
import com.galmetra.biz.mine.ui.adapter.MineCollectedCourseListAdapter

/**
 * 我的收藏 - 课程: the collected courses; outside edit mode a tap opens the course.
 */
class MineCollectedCourseFragment :
    MineCollectedListFragment<MineCollectedCoursesPresenter, ElsCourseBean>(),
    MineCollectedCoursesContract.View {

    /**
     * Built over the base class's itemList, which showPage clears and fills before notifying this
     * adapter.
     */
    override val listAdapter by lazy { MineCollectedCourseListAdapter(itemList) }

    override fun createPresenter(): MineCollectedCoursesPresenter {
        return MineCollectedCoursesPresenter()
    }

    override fun loadPage() {
        // onLoadMore raises page.pageNo before this call, and reloadFirstPage sets it back to 1.
        mPresenter.getMyCollectionCourse(page)
    }

    override fun cancelCollection(selected: List<ElsCourseBean>) {
        mPresenter.cancelCollection(selected)
    }

    override fun openItem(item: ElsCourseBean) {
        CC.obtainBuilder("biz_mine_provide")
            .setActionName("mine_open_collected_course_detail_provide")
            .setContext(mContext)
            .setParamWithNoKey(GsonUtils.toJson(item))
            .build().call()
    }

    override fun isItemSelected(item: ElsCourseBean) = item.isSelected

    override fun selectItem(item: ElsCourseBean, isSelected: Boolean) {
        if (isSelected) listAdapter.setSelectedById(item.id) else listAdapter.removeSelectedById(item.id)
    }

    override fun selectAllItems(isSelected: Boolean) {
        // The base class passes false only when itemList is not empty and every item is already
        // selected.
        if (isSelected) listAdapter.setAllSelected() else listAdapter.removeAllSelected()
    }

    override fun setAdapterEditMode(isEditMode: Boolean) {
        listAdapter.setEditMode(isEditMode)
    }

    override fun showMyCollectedCourses(courses: List<ElsCourseBean>?) {
        showPage(courses)
    }

    override fun refreshCollectedCourses() {
        reloadFirstPage()
    }
}
