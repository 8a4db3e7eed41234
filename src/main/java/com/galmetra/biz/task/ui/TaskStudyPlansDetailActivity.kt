/*
 * Shows the course list of a study plan on top of BaseMvpActivity: initData reads the plan id,
 * initView wires the list and the refresh layout, and startLoad triggers page 1. Every load goes
 * through load(), which moves the shared page object to the wanted page number and asks the
 * presenter. The answer in getPlanCourseListResult either fills the adapter or, on null, restores
 * the previous page number.
 */
package com.galmetra.biz.task.ui

import androidx.recyclerview.widget.LinearLayoutManager
import com.billy.cc.core.component.CC
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.biz.task.R
import com.galmetra.biz.task.mvp.contract.StudyPlansDetailContract
import com.galmetra.biz.task.mvp.model.bean.OldTaskCourseBean
import com.galmetra.biz.task.mvp.presenter.StudyPlansDetailPresenter
import com.galmetra.lib.base.base.BaseMvpActivity
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.glide.ImageLoaderUtils
import com.galmetra.lib.base.utils.FastClickUtil
import com.galmetra.lib.base.utils.ResUtils
import com.galmetra.lib.base.weiget.RecycleViewDivider
import kotlinx.android.synthetic.main.biz_task_study_plans_detail_activity.*
import kotlinx.android.synthetic.main.biz_task_study_plans_detail_item_layout.view.*

/**
 * 学习计划详情: the courses of one study plan, page by page (pull to refresh, load more). Extras:
 * "study_plan_id" and "actionbar_title" (the plan's name). A course opens like an optional course
 * of the task page, through "biz_task_provide".
 */
class TaskStudyPlansDetailActivity : BaseMvpActivity<StudyPlansDetailPresenter>(), StudyPlansDetailContract.View {

    private var studyPlanId = ""

    // One PageBean is reused for every request; its pageNo always names the page last requested.
    private val page by lazy { PageBean() }

    // The page number before the last load; it is restored when that load fails.
    private var prevPageNo = 0

    private val courseAdapter by lazy { PlanCourseAdapter() }

    override fun createPresenter(): StudyPlansDetailPresenter = StudyPlansDetailPresenter()

    override fun layoutId(): Int = R.layout.biz_task_study_plans_detail_activity

    override fun initData() {
        studyPlanId = intent.getStringExtra("study_plan_id") ?: ""
    }

    override fun initView() {
        setActTitle(intent.getStringExtra("actionbar_title"))
        setLeftViewShowAndListener(R.drawable.ic_arrow_left_black)

        rvTaskStudyPlansDetail.layoutManager = LinearLayoutManager(mContext)
        rvTaskStudyPlansDetail.addItemDecoration(RecycleViewDivider(SizeUtils.dp2px(10f)))
        rvTaskStudyPlansDetail.adapter = courseAdapter.apply {
            setEmptyView(R.layout.biz_task_headline_list_have_no_data)
            setOnItemClickListener { _, _, position ->
                if (FastClickUtil.isFastClick()) return@setOnItemClickListener
                // The tapped row's bean goes out as a Gson JSON string, the single unnamed
                // parameter of the call.
                CC.obtainBuilder("biz_task_provide").setActionName("task_click_course_detail_provide").setContext(mContext)
                    .setParamWithNoKey(GsonUtils.toJson(courseAdapter.getItem(position))).build().call()
            }
        }
        refreshTaskStudyPlansDetail.setOnRefreshListener { load(1) }
        // Load more asks for the page after the one currently held, e.g. page 3 once pages 1 and 2
        // have loaded.
        refreshTaskStudyPlansDetail.setOnLoadMoreListener { load(page.pageNo + 1) }
    }

    override fun startLoad() {
        // Shows the refresh animation without firing the refresh listener, so load(1) below is the
        // only request.
        refreshTaskStudyPlansDetail.autoRefreshAnimationOnly()
        load(1)
    }

    private fun load(pageNo: Int) {
        // Remembering the old number first lets a failed answer undo the change.
        prevPageNo = page.pageNo
        page.pageNo = pageNo
        // All courses of the plan, whatever their completion.
        mPresenter.getPlanCourseList(page, studyPlanId, "")
    }

    /**
     * Page 1 replaces the list, later pages are appended; a page shorter than the page size is the
     * last one. null (a failed request) keeps the list and the page number as they were.
     */
    override fun getPlanCourseListResult(rows: List<OldTaskCourseBean>?) {
        // The page number set by load() tells which request this answer belongs to.
        val firstPage = page.pageNo == 1
        if (rows == null) {
            if (firstPage) refreshTaskStudyPlansDetail.finishRefresh(false) else refreshTaskStudyPlansDetail.finishLoadMore(false)
            // E.g. holding pages 1 and 2, a failed load of page 3 sets pageNo back to 2, so the
            // next load more asks for page 3 again.
            page.pageNo = prevPageNo
            return
        }
        if (firstPage) {
            courseAdapter.setList(rows)
            refreshTaskStudyPlansDetail.finishRefresh()
        } else {
            courseAdapter.addData(rows)
            refreshTaskStudyPlansDetail.finishLoadMore()
        }
        // With a page size of 20, a page of 20 rows keeps load more enabled and a page of 7 ends
        // it; every refresh recomputes this.
        refreshTaskStudyPlansDetail.setNoMoreData(rows.size < page.pageSize)
    }

    private class PlanCourseAdapter :
        BaseQuickAdapter<OldTaskCourseBean, BaseViewHolder>(R.layout.biz_task_study_plans_detail_item_layout) {

        override fun convert(holder: BaseViewHolder, item: OldTaskCourseBean) {
            holder.itemView.run {
                tvTaskStudyPlansDetailItemName.text = item.courseName
                // Every branch sets the text, so a recycled row never keeps the label of an
                // earlier course.
                tvTaskStudyPlansDetailItemType.text = when (item.courseStudyType) {
                    "MUST" -> ResUtils.getString(R.string.biz_task_compulsory)
                    "SELECTIVE" -> ResUtils.getString(R.string.biz_task_elective)
                    "SELF" -> ResUtils.getString(R.string.biz_task_self)
                    else -> ""
                }
                // A course counts as completed once its credit was awarded.
                tvTaskStudyPlansDetailItemState.text = ResUtils.getString(
                    if (item.getScoreTime != null) R.string.biz_task_state_complete else R.string.biz_task_state_unfinished
                )
                ImageLoaderUtils.loadImage(
                    context, ivTaskStudyPlansDetailItemPic, item.couserImage, R.drawable.biz_task_img_course_default, 6
                )
            }
        }
    }
}
