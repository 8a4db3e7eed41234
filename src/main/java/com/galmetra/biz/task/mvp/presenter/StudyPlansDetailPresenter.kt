/*
 * Loads one page of courses in a study plan, filtered by completion status. Any earlier request is
 * cancelled before a new one starts, so the view only receives rows for the latest query.
 */
package com.galmetra.biz.task.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.galmetra.biz.task.mvp.contract.StudyPlansDetailContract
import com.galmetra.biz.task.mvp.model.StudyPlansDetailModel
import com.galmetra.lib.base.base.BasePresenter
import com.galmetra.lib.base.bean.PageBean

import io.reactivex.rxjava3.disposables.Disposable

class StudyPlansDetailPresenter : BasePresenter<StudyPlansDetailContract.View>(), StudyPlansDetailContract.Presenter {

    private val studyPlansDetailModel: StudyPlansDetailModel by lazy { StudyPlansDetailModel() }

    /**
     * Holds the most recent request so the next call can cancel it.
     */
    private var disposable: Disposable? = null

    override fun getPlanCourseList(page: PageBean, studyPlanId: String, completeStatus: String) {
        // 先取消之前的请求
        disposable?.dispose()

        disposable = studyPlansDetailModel.getPlanCourseList(page, studyPlanId, completeStatus)
            .subscribe({ data ->
                mRootView?.getPlanCourseListResult(data.rows)
            }, { throwable ->
                ToastUtils.showShort(throwable.message)
                // On failure the view gets null, so it hears back on errors as well as on success,
                // while the toast shows the throwable's message.
                mRootView?.getPlanCourseListResult(null)
            })
        disposable?.let { addSubscription(it) }
    }
}
