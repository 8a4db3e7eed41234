/*
 * Fills the shared collected-list screen with short videos, two per row. The presenter fetches the
 * base class's current page, and showMyCollectedShortVideos hands the answer to showPage. The base
 * class drives edit mode and selection through the overrides here, and they pass them to the
 * adapter by videoId. refreshCollectedShortVideos starts the list again from the first page.
 */
package com.galmetra.biz.mine.ui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.billy.cc.core.component.CC
import com.galmetra.biz.mine.mvp.contract.MineCollectedSvsContract
import com.galmetra.biz.mine.mvp.model.bean.SvBean
import com.galmetra.biz.mine.mvp.presenter.MineCollectedSvsPresenter
import com.galmetra.biz.mine.ui.adapter.MineCollectedSvListAdapter

/**
 * 我的收藏 - 微视: the collected short videos, two per row; outside edit mode a tap plays the video.
 */
class MineCollectedSvFragment :
    MineCollectedListFragment<MineCollectedSvsPresenter, SvBean>(),
    MineCollectedSvsContract.View {

    /**
     * The adapter is built on the base class's itemList, so the rows the base class adds or clears
     * are the ones the adapter shows.
     */
    override val listAdapter by lazy { MineCollectedSvListAdapter(itemList) }

    override fun createPresenter(): MineCollectedSvsPresenter {
        return MineCollectedSvsPresenter()
    }

    // Two video covers per row
    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(mContext, 2)
    }

    override fun loadPage() {
        // page is the paging state of the base class; whatever number it holds is the page
        // requested.
        mPresenter.getMyCollectedShortVideos(page)
    }

    override fun cancelCollection(selected: List<SvBean>) {
        mPresenter.cancelCollection(selected)
    }

    override fun openItem(item: SvBean) {
        // Hands the videoId, without a key, to the biz_endless component, which opens the video
        // screen.
        CC.obtainBuilder("biz_endless")
            .setActionName("endless_intent_endless_video")
            .setContext(mContext)
            .setParamWithNoKey(item.videoId)
            .build().call()
    }

    override fun isItemSelected(item: SvBean) = item.isSelected

    override fun selectItem(item: SvBean, isSelected: Boolean) {
        // The adapter finds the item by videoId rather than by position.
        if (isSelected) listAdapter.setSelectedById(item.videoId) else listAdapter.removeSelectedById(item.videoId)
    }

    override fun selectAllItems(isSelected: Boolean) {
        if (isSelected) listAdapter.setAllSelected() else listAdapter.removeAllSelected()
    }

    override fun setAdapterEditMode(isEditMode: Boolean) {
        listAdapter.setEditMode(isEditMode)
    }

    /**
     * A null answer goes to showPage unchanged.
     */
    override fun showMyCollectedShortVideos(shortVideos: List<SvBean>?) {
        showPage(shortVideos)
    }

    override fun refreshCollectedShortVideos() {
        reloadFirstPage()
    }
}
