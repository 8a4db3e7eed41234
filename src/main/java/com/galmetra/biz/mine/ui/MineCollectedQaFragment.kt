package com.galmetra.biz.mine.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.billy.cc.core.component.CC
import com.blankj.utilcode.util.GsonUtils
import com.galmetra.biz.mine.R
import com.galmetra.biz.mine.mvp.contract.MineCollectedQasContract
import com.galmetra.biz.mine.mvp.model.bean.QaBean
import com.galmetra.biz.mine.mvp.presenter.MineCollectedQasPresenter
import com.galmetra.biz.mine.ui.adapter.MineCollectedQaListAdapter
import com.galmetra.lib.base.base.BaseMvpFragment
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.weiget.RecycleViewDivider
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 我的收藏 - 问答: the collected questions, page by page. In edit mode a tap selects a question, and
 * the bar below selects all or cancels the collection of the selected ones; otherwise a tap opens
 * the question.
 */
class MineCollectedQaFragment : BaseMvpFragment<MineCollectedQasPresenter>(),
    MineCollectedQasContract.View {

    private val page by lazy { PageBean() }
    private val questionList by lazy { ArrayList<QaBean>() }
    private val questionListAdapter by lazy { MineCollectedQaListAdapter(questionList) }

    override fun createPresenter(): MineCollectedQasPresenter {
        return MineCollectedQasPresenter()
    }

    override fun layoutId(): Int {
        return R.layout.biz_mine_user_collections_list_fragment
    }

    override fun initView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srlMineCollections)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    page.pageNo = 1
                    mPresenter.getMyCollectionQuestions(page)
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    page.pageNo++
                    mPresenter.getMyCollectionQuestions(page)
                }
            })

        requireView().findViewById<RecyclerView>(R.id.rvMineCollections).apply {
            layoutManager = LinearLayoutManager(mContext)
            addItemDecoration(RecycleViewDivider())
            adapter = questionListAdapter.apply {
                setOnItemClickListener { _, _, position ->
                    val item = questionList[position]
                    if (mIsEditMode) {
                        if (item.isSelected) removeSelectedById(item.questionId) else setSelectedById(item.questionId)
                        notifyItemChanged(position)
                    } else {
                        CC.obtainBuilder("biz_mine_provide")
                            .setActionName("mine_open_collected_qa_detail_provide")
                            .setContext(mContext)
                            .setParamWithNoKey(GsonUtils.toJson(item))
                            .build().call()
                    }
                }
            }
        }

        requireView().findViewById<TextView>(R.id.tvMineCollectionsSelectAll).setOnClickListener {
            // Selects every question, or clears the selection when all are selected already.
            if (questionList.isNotEmpty() && questionList.all { it.isSelected }) {
                questionListAdapter.removeAllSelected()
            } else {
                questionListAdapter.setAllSelected()
            }
            questionListAdapter.notifyDataSetChanged()
        }

        requireView().findViewById<TextView>(R.id.tvMineCollectionsCancel).setOnClickListener {
            val selected = questionList.filter { it.isSelected }
            if (selected.isNotEmpty()) {
                mPresenter.cancelCollection(selected)
            }
        }

        showEditBar(questionListAdapter.mIsEditMode)
    }

    override fun startLoad() {
        mPresenter.getMyCollectionQuestions(page)
    }

    /**
     * Shows or hides the check boxes and the edit bar; leaving edit mode clears the selection.
     */
    fun setEditMode(isEditMode: Boolean) {
        questionListAdapter.setEditMode(isEditMode)
        questionListAdapter.notifyDataSetChanged()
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
    override fun showMyCollectedQuestions(questions: List<QaBean>?) {
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.srlMineCollections)
        if (page.pageNo == 1) {
            questionList.clear()
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
        questions?.let { questionList.addAll(it) }
        questionListAdapter.notifyDataSetChanged()
        refreshLayout.setNoMoreData(questions == null || questions.size < page.pageSize)
    }

    override fun refreshCollectedQuestions() {
        page.pageNo = 1
        mPresenter.getMyCollectionQuestions(page)
    }
}
