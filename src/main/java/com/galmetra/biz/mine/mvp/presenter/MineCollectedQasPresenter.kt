/*
 * Drives the collected-questions screen: a page load hands the response's bizResult to the view,
 * and removal sends question ids, then asks the view to reload. Both calls subscribe with a
 * success handler only, so nothing here reacts to a failed request.
 */
package com.galmetra.biz.mine.mvp.presenter

import com.galmetra.biz.mine.mvp.contract.MineCollectedQasContract
import com.galmetra.biz.mine.mvp.model.MineCollectedQasModel
import com.galmetra.biz.mine.mvp.model.bean.QaBean
import com.galmetra.lib.base.base.BasePresenter
import com.galmetra.lib.base.bean.PageBean

class MineCollectedQasPresenter : BasePresenter<MineCollectedQasContract.View>(), MineCollectedQasContract.Presenter {
    private val mineCollectedQasModel: MineCollectedQasModel by lazy { MineCollectedQasModel() }

    override fun getMyCollectionQuestions(page: PageBean) {
        // Runs only on success; if mRootView is null the result is dropped.
        val disposable = mineCollectedQasModel.getMyCollectionQuestions(page).subscribe {
            mRootView?.showMyCollectedQuestions(it.bizResult)
        }

        addSubscription(disposable)
    }

    override fun cancelCollection(questionList: List<QaBean>) {
        val disposable = mineCollectedQasModel.cancleCollection(getQuestionIdList(questionList)).subscribe {
            mRootView?.refreshCollectedQuestions()
        }
        addSubscription(disposable)
    }

    /**
     * Collects questionId from each bean in input order; duplicates are kept.
     */
    private fun getQuestionIdList(questionList: List<QaBean>): ArrayList<String> {
        val questionIdList = arrayListOf<String>()
        questionList.forEach {
            questionIdList.add(it.questionId)
        }
        return questionIdList
    }

}
