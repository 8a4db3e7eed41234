/*
 * Couples the study plan detail screen with its presenter. TaskStudyPlansDetailActivity implements
 * View and uses a null result to roll back its page number.
 */
package com.galmetra.biz.task.mvp.contract

import com.galmetra.biz.task.mvp.model.bean.OldTaskCourseBean
import com.galmetra.lib.base.base.IBaseView
import com.galmetra.lib.base.base.IPresenter
import com.galmetra.lib.base.bean.PageBean

/**
 * 学习计划详情: the presenter loads one page of the plan's courses; the view gets the rows, or null
 * when the request failed.
 */
interface StudyPlansDetailContract {
    interface View : IBaseView {
        fun getPlanCourseListResult(rows: List<OldTaskCourseBean>?)
    }

    interface Presenter : IPresenter<View> {
        /**
         * TaskStudyPlansDetailActivity passes "" as completeStatus.
         */
        fun getPlanCourseList(page: PageBean, studyPlanId: String, completeStatus: String)
    }
}
