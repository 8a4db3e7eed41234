/*
 * Fills in MineCollectedListFragment for knowledge items, leaving paging, refresh and edit mode to
 * the base class. The presenter's page comes back through showMyCollectedKnowledges into showPage.
 * A cancelled collection comes back through refreshCollectedKnowledges, which reloads from page 1.
 */
package com.galmetra.biz.mine.ui

import com.billy.cc.core.component.CC
import com.blankj.utilcode.util.GsonUtils
import com.galmetra.biz.mine.mvp.contract.MineCollectedKmsContract
import com.galmetra.biz.mine.mvp.model.bean.KmBean
import com.galmetra.biz.mine.mvp.presenter.MineCollectedKmsPresenter
import com.galmetra.biz.mine.ui.adapter.MineCollectedKmListAdapter

/**
 * 我的收藏 - 知识: the collected knowledge items; outside edit mode a tap opens the item.
 */
class MineCollectedKmFragment :
    MineCollectedListFragment<MineCollectedKmsPresenter, KmBean>(),
    MineCollectedKmsContract.View {

    override val listAdapter by lazy { MineCollectedKmListAdapter(itemList) }

    override fun createPresenter(): MineCollectedKmsPresenter {
        return MineCollectedKmsPresenter()
    }

    override fun loadPage() {
        mPresenter.getMyCollectionKnowledges(page)
    }

    override fun cancelCollection(selected: List<KmBean>) {
        mPresenter.cancelCollection(selected)
    }

    override fun openItem(item: KmBean) {
        // The whole KmBean goes as JSON, with no key, to the biz_mine_provide component under this
        // action name. The local isSelected flag is part of that JSON.
        CC.obtainBuilder("biz_mine_provide")
            .setActionName("mine_open_collected_km_detail_provide")
            .setContext(mContext)
            .setParamWithNoKey(GsonUtils.toJson(item))
            .build().call()
    }

    override fun isItemSelected(item: KmBean) = item.isSelected

    override fun selectItem(item: KmBean, isSelected: Boolean) {
        // Selection goes by knowledgeId, so the adapter is given that id rather than the item.
        if (isSelected) listAdapter.setSelectedById(item.knowledgeId) else listAdapter.removeSelectedById(item.knowledgeId)
    }

    override fun selectAllItems(isSelected: Boolean) {
        if (isSelected) listAdapter.setAllSelected() else listAdapter.removeAllSelected()
    }

    override fun setAdapterEditMode(isEditMode: Boolean) {
        listAdapter.setEditMode(isEditMode)
    }

    override fun showMyCollectedKnowledges(knowledges: List<KmBean>?) {
        // If pageSize were 10, a page of 7 items, or a null list, would make showPage report that
        // there is no more data to load.
        showPage(knowledges)
    }

    override fun refreshCollectedKnowledges() {
        reloadFirstPage()
    }
}
