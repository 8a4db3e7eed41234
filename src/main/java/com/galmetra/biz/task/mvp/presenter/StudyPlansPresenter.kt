/*
 * Loads one page of study plans and hands only its rows to the view.
 */
package com.galmetra.biz.task.mvp.presenter

import com.galmetra.biz.task.mvp.contract.StudyPlansContract
import com.galmetra.biz.task.mvp.model.StudyPlansModel
import com.galmetra.lib.base.base.BasePresenter
import com.galmetra.lib.base.bean.PageBean

class StudyPlansPresenter : BasePresenter<StudyPlansContract.View>(), StudyPlansContract.Presenter {

    private val studyPlansModel: StudyPlansModel by lazy { StudyPlansModel() }

    override fun getStudyPlans(page: PageBean) {
        // No error consumer is passed to subscribe, so the view is not called when the request
        // fails.
        val disposable = studyPlansModel.listStudyPlans(page)
            .subscribe { data ->
                mRootView?.getStudyPlansResult(data.rows)
            }
        addSubscription(disposable)
    }
}
