/*
 * Drives the collected-knowledge screen: page loads and removals go to a lazily built model, and
 * results reach the view only while mRootView is set. Removal sends knowledge ids taken from the
 * beans, then asks the view to reload on success. Failures are only printed.
 */
package com.galmetra.biz.mine.mvp.presenter

import com.galmetra.biz.mine.mvp.contract.MineCollectedKmsContract
import com.galmetra.biz.mine.mvp.model.MineCollectedKmsModel
import com.galmetra.biz.mine.mvp.model.bean.KmBean
import com.galmetra.lib.base.base.BasePresenter
import com.galmetra.lib.base.bean.PageBean

class MineCollectedKmsPresenter : BasePresenter<MineCollectedKmsContract.View>(), MineCollectedKmsContract.Presenter {
    private val mineCollectedKmsModel: MineCollectedKmsModel by lazy { MineCollectedKmsModel() }

    override fun getMyCollectionKnowledges(page: PageBean) {
        val disposable = mineCollectedKmsModel.getMyCollectionKnowledges(page).subscribe({
            mRootView?.showMyCollectedKnowledges(it.bizResult)
        }, {
            it.printStackTrace()
        })
        addSubscription(disposable)
    }

    /**
     * The view is not told when removal fails, so its list stays as it was.
     */
    override fun cancelCollection(knowledgeList: List<KmBean>) {
        val disposable = mineCollectedKmsModel.cancleCollection(getKnowledgeIdList(knowledgeList)).subscribe({
            mRootView?.refreshCollectedKnowledges()
        }, {
            it.printStackTrace()
        })
        addSubscription(disposable)
    }

    /**
     * Uses knowledgeId from each bean and keeps input order, duplicates included.
     */
    private fun getKnowledgeIdList(knowledgeList: List<KmBean>): ArrayList<String> {
        val knowledgeIdList = arrayListOf<String>()
        knowledgeList.forEach {
            knowledgeIdList.add(it.knowledgeId)
        }
        return knowledgeIdList
    }

}
