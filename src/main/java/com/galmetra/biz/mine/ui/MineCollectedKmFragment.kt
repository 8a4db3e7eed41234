package com.galmetra.biz.mine.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.billy.cc.core.component.CC
import com.blankj.utilcode.util.GsonUtils
import com.galmetra.biz.mine.R
import com.galmetra.biz.mine.mvp.contract.MineCollectedKmsContract
import com.galmetra.biz.mine.mvp.model.bean.KmBean
import com.galmetra.biz.mine.mvp.presenter.MineCollectedKmsPresenter
import com.galmetra.biz.mine.ui.adapter.MineCollectedKmListAdapter
import com.galmetra.lib.base.base.BaseMvpFragment
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.weiget.RecycleViewDivider
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 我的收藏 - 知识: the collected knowledge items, page by page. In edit mode a tap selects an item,
 * and the bar below selects all or cancels the collection of the selected ones; otherwise a tap
 * opens the item.
 */
class MineCollectedKmFragment : BaseMvpFragment<MineCollectedKmsPresenter>(),
    MineCollectedKmsContract.View {

    private val page by lazy { PageBean() }
    private val knowledgeList by lazy { ArrayList<KmBean>() }
    private val knowledgeListAdapter by lazy { MineCollectedKmListAdapter(knowledgeList) }

    override fun createPresenter(): MineCollectedKmsPresenter {
        return MineCollectedKmsPresenter()
    }

    override fun layoutId(): Int {
        return R.layout.biz_mine_user_collections_list_fragment
    }

    override fun initView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srlMineCollections)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    page.pageNo = 1
                    mPresenter.getMyCollectionKnowledges(page)
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    page.pageNo++
                    mPresenter.getMyCollectionKnowledges(page)
                }
            })

        requireView().findViewById<RecyclerView>(R.id.rvMineCollections).apply {
            layoutManager = LinearLayoutManager(mContext)
            addItemDecoration(RecycleViewDivider())
            adapter = knowledgeListAdapter.apply {
                setOnItemClickListener { _, _, position ->
                    val item = knowledgeList[position]
                    if (mIsEditMode) {
                        if (item.isSelected) removeSelectedById(item.knowledgeId) else setSelectedById(item.knowledgeId)
                        notifyItemChanged(position)
                    } else {
                        CC.obtainBuilder("biz_mine_provide")
                            .setActionName("mine_open_collected_km_detail_provide")
                            .setContext(mContext)
                            .setParamWithNoKey(GsonUtils.toJson(item))
                            .build().call()
                    }
                }
            }
        }

        requireView().findViewById<TextView>(R.id.tvMineCollectionsSelectAll).setOnClickListener {
            // Selects every item, or clears the selection when all are selected already.
            if (knowledgeList.isNotEmpty() && knowledgeList.all { it.isSelected }) {
                knowledgeListAdapter.removeAllSelected()
            } else {
                knowledgeListAdapter.setAllSelected()
            }
            knowledgeListAdapter.notifyDataSetChanged()
        }

        requireView().findViewById<TextView>(R.id.tvMineCollectionsCancel).setOnClickListener {
            val selected = knowledgeList.filter { it.isSelected }
            if (selected.isNotEmpty()) {
                mPresenter.cancelCollection(selected)
            }
        }

        showEditBar(knowledgeListAdapter.mIsEditMode)
    }

    override fun startLoad() {
        mPresenter.getMyCollectionKnowledges(page)
    }

    /**
     * Shows or hides the check boxes and the edit bar; leaving edit mode clears the selection.
     */
    fun setEditMode(isEditMode: Boolean) {
        knowledgeListAdapter.setEditMode(isEditMode)
        knowledgeListAdapter.notifyDataSetChanged()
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
    override fun showMyCollectedKnowledges(knowledges: List<KmBean>?) {
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.srlMineCollections)
        if (page.pageNo == 1) {
            knowledgeList.clear()
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
        knowledges?.let { knowledgeList.addAll(it) }
        knowledgeListAdapter.notifyDataSetChanged()
        refreshLayout.setNoMoreData(knowledges == null || knowledges.size < page.pageSize)
    }

    override fun refreshCollectedKnowledges() {
        page.pageNo = 1
        mPresenter.getMyCollectionKnowledges(page)
    }
}
