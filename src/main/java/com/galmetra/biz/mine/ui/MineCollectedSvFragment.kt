package com.galmetra.biz.mine.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.billy.cc.core.component.CC
import com.galmetra.biz.mine.R
import com.galmetra.biz.mine.mvp.contract.MineCollectedSvsContract
import com.galmetra.biz.mine.mvp.model.bean.SvBean
import com.galmetra.biz.mine.mvp.presenter.MineCollectedSvsPresenter
import com.galmetra.biz.mine.ui.adapter.MineCollectedSvListAdapter
import com.galmetra.lib.base.base.BaseMvpFragment
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.weiget.RecycleViewDivider
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 我的收藏 - 微视: the collected short videos, two per row, page by page. In edit mode a tap selects
 * a video, and the bar below selects all or cancels the collection of the selected ones; otherwise
 * a tap plays the video.
 */
class MineCollectedSvFragment : BaseMvpFragment<MineCollectedSvsPresenter>(),
    MineCollectedSvsContract.View {

    private val page by lazy { PageBean() }
    private val shortVideoList by lazy { ArrayList<SvBean>() }
    private val shortVideoListAdapter by lazy { MineCollectedSvListAdapter(shortVideoList) }

    override fun createPresenter(): MineCollectedSvsPresenter {
        return MineCollectedSvsPresenter()
    }

    override fun layoutId(): Int {
        return R.layout.biz_mine_user_collections_list_fragment
    }

    override fun initView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srlMineCollections)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    page.pageNo = 1
                    mPresenter.getMyCollectedShortVideos(page)
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    page.pageNo++
                    mPresenter.getMyCollectedShortVideos(page)
                }
            })

        requireView().findViewById<RecyclerView>(R.id.rvMineCollections).apply {
            // Two video covers per row
            layoutManager = GridLayoutManager(mContext, 2)
            addItemDecoration(RecycleViewDivider())
            adapter = shortVideoListAdapter.apply {
                setOnItemClickListener { _, _, position ->
                    val item = shortVideoList[position]
                    if (mIsEditMode) {
                        if (item.isSelected) removeSelectedById(item.videoId) else setSelectedById(item.videoId)
                        notifyItemChanged(position)
                    } else {
                        CC.obtainBuilder("biz_endless")
                            .setActionName("endless_intent_endless_video")
                            .setContext(mContext)
                            .setParamWithNoKey(item.videoId)
                            .build().call()
                    }
                }
            }
        }

        requireView().findViewById<TextView>(R.id.tvMineCollectionsSelectAll).setOnClickListener {
            // Selects every video, or clears the selection when all are selected already.
            if (shortVideoList.isNotEmpty() && shortVideoList.all { it.isSelected }) {
                shortVideoListAdapter.removeAllSelected()
            } else {
                shortVideoListAdapter.setAllSelected()
            }
            shortVideoListAdapter.notifyDataSetChanged()
        }

        requireView().findViewById<TextView>(R.id.tvMineCollectionsCancel).setOnClickListener {
            val selected = shortVideoList.filter { it.isSelected }
            if (selected.isNotEmpty()) {
                mPresenter.cancelCollection(selected)
            }
        }

        showEditBar(shortVideoListAdapter.mIsEditMode)
    }

    override fun startLoad() {
        mPresenter.getMyCollectedShortVideos(page)
    }

    /**
     * Shows or hides the check boxes and the edit bar; leaving edit mode clears the selection.
     */
    fun setEditMode(isEditMode: Boolean) {
        shortVideoListAdapter.setEditMode(isEditMode)
        shortVideoListAdapter.notifyDataSetChanged()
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
    override fun showMyCollectedShortVideos(shortVideos: List<SvBean>?) {
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.srlMineCollections)
        if (page.pageNo == 1) {
            shortVideoList.clear()
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
        shortVideos?.let { shortVideoList.addAll(it) }
        shortVideoListAdapter.notifyDataSetChanged()
        refreshLayout.setNoMoreData(shortVideos == null || shortVideos.size < page.pageSize)
    }

    override fun refreshCollectedShortVideos() {
        page.pageNo = 1
        mPresenter.getMyCollectedShortVideos(page)
    }
}
