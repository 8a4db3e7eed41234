/*
 * Fills in MineCollectedListFragment for collected questions; the base class keeps the paging, the
 * refresh and the edit mode. A page arrives through showMyCollectedQuestions into showPage, which
 * replaces the list on page 1 and appends otherwise. refreshCollectedQuestions follows a cancelled
 * collection.
 */
package com.galmetra.biz.mine.ui

import com.billy.cc.core.component.CC
import com.blankj.utilcode.util.GsonUtils
import com.galmetra.biz.mine.mvp.contract.MineCollectedQasContract
import com.galmetra.biz.mine.mvp.model.bean.QaBean
import com.galmetra.biz.mine.mvp.presenter.MineCollectedQasPresenter
import com.galmetra.biz.mine.ui.adapter.MineCollectedQaListAdapter

/**
 * 我的收藏 - 问答: the collected questions; outside edit mode a tap opens the question.
 */
class MineCollectedQaFragment :
    MineCollectedListFragment<MineCollectedQasPresenter, QaBean>(),
    MineCollectedQasContract.View {

    /**
     * Shares itemList with the base class, so its item clicks and showPage work on the same list
     * this adapter draws.
     */
    override val listAdapter by lazy { MineCollectedQaListAdapter(itemList) }

    override fun createPresenter(): MineCollectedQasPresenter {
        return MineCollectedQasPresenter()
    }

    override fun loadPage() {
        mPresenter.getMyCollectionQuestions(page)
    }

    override fun cancelCollection(selected: List<QaBean>) {
        mPresenter.cancelCollection(selected)
    }

    override fun openItem(item: QaBean) {
        CC.obtainBuilder("biz_mine_provide")
            .setActionName("mine_open_collected_qa_detail_provide")
            .setContext(mContext)
            .setParamWithNoKey(GsonUtils.toJson(item))
            .build().call()
    }

    override fun isItemSelected(item: QaBean) = item.isSelected

    override fun selectItem(item: QaBean, isSelected: Boolean) {
        // Goes by questionId, the id that the adapter's selection calls take.
        if (isSelected) listAdapter.setSelectedById(item.questionId) else listAdapter.removeSelectedById(item.questionId)
    }

    override fun selectAllItems(isSelected: Boolean) {
        if (isSelected) listAdapter.setAllSelected() else listAdapter.removeAllSelected()
    }

    override fun setAdapterEditMode(isEditMode: Boolean) {
        listAdapter.setEditMode(isEditMode)
    }

    override fun showMyCollectedQuestions(questions: List<QaBean>?) {
        showPage(questions)
    }

    override fun refreshCollectedQuestions() {
        // Resets pageNo to 1 before loading, so showPage clears the list instead of appending the
        // new page after the removed items.
        reloadFirstPage()
    }
}
