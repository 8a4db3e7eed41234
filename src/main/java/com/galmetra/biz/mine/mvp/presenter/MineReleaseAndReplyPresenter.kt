/*
 * Loads a page of the questions the user asked or answered for MineReleaseAndReplyContract.View.
 * Both public calls take their request from MineReleaseAndReplyModel and share loadQuestions,
 * which unwraps the reply and hands either the list or the failure to the view. Each subscription
 * goes to addSubscription.
 */
package com.galmetra.biz.mine.mvp.presenter

import com.galmetra.biz.mine.mvp.contract.MineReleaseAndReplyContract
import com.galmetra.biz.mine.mvp.model.MineReleaseAndReplyModel
import com.galmetra.biz.mine.mvp.model.bean.QaBean
import com.galmetra.lib.base.base.BasePresenter
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.net.BaseResponse
import com.galmetra.lib.base.net.BizResultNullable
import com.galmetra.lib.base.net.ResponseUtils
import com.galmetra.lib.base.net.exception.ExceptionHandle
import io.reactivex.rxjava3.core.Observable

class MineReleaseAndReplyPresenter : BasePresenter<MineReleaseAndReplyContract.View>(),
    MineReleaseAndReplyContract.Presenter {
    private val mineReleaseAndReplyModel: MineReleaseAndReplyModel by lazy { MineReleaseAndReplyModel() }

    override fun getMyReleaseQuestions(page: PageBean) {
        loadQuestions(mineReleaseAndReplyModel.getMyReleaseQuestions(page))
    }

    override fun getMyReplyQuestions(page: PageBean) {
        loadQuestions(mineReleaseAndReplyModel.getMyReplyQuestions(page))
    }

    /**
     * A reply other than success, or a failed request, is shown as a toast and reported to the view.
     */
    private fun loadQuestions(request: Observable<BaseResponse<List<QaBean>>>) {
        // handleResultNullable lets a successful reply without a list through as a null value,
        // which showQuestions accepts.
        val disposable = request
            .compose(ResponseUtils.handleResultNullable())
            .subscribe({ result: BizResultNullable<List<QaBean>> ->
                mRootView?.showQuestions(result.value)
            }, {
                mRootView?.showToast(ExceptionHandle.handleMessage(it))
                // Called after the toast, as the contract says the reason has been shown already.
                // When mRootView is null, both calls are skipped.
                mRootView?.showQuestionsFailed()
            })
        addSubscription(disposable)
    }
}
