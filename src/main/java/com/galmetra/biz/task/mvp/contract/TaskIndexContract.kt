/*
 * Ties the task index screen to its presenter. The presenter's three loads run independently, and
 * each ends in one View callback. getAllTask's tasks arrive as one flat, mixed list in
 * getOldTaskListResult, whose default body groups them by bean class into TaskModuleBean cards and
 * forwards the sorted cards to getAllTaskResult.
 */
package com.galmetra.biz.task.mvp.contract

import android.os.Handler
import android.os.Looper
import com.galmetra.biz.task.mvp.model.bean.HeadlineNewsBean
import com.galmetra.biz.task.mvp.model.bean.MixH5ProjectBean
import com.galmetra.biz.task.mvp.model.bean.OldTaskCourseBean
import com.galmetra.biz.task.mvp.model.bean.OldTaskEvaluationBean
import com.galmetra.biz.task.mvp.model.bean.OldTaskExamBean
import com.galmetra.biz.task.mvp.model.bean.OldTaskStudyMapBean
import com.galmetra.biz.task.mvp.model.bean.OldTaskSurveyBean
import com.galmetra.biz.task.mvp.model.bean.StudyPlansBean
import com.galmetra.biz.task.mvp.model.bean.TaskModuleBean
import com.galmetra.biz.task.mvp.model.bean.UnCompleteCountMapBean
import com.galmetra.lib.base.base.IBaseView
import com.galmetra.lib.base.base.IPresenter

/**
 * 任务首页: the presenter loads the headlines, the pending counts and all the tasks; the View gets
 * them through the matching callbacks.
 */
interface TaskIndexContract {
    interface View : IBaseView {
        fun getHeadlineNewsResult(headlineNewsList: MutableList<HeadlineNewsBean>)
        fun getUnCompleteCountMapResult(unCompleteCountMapBean: UnCompleteCountMapBean)
        fun getAllTaskResult(taskList: MutableList<TaskModuleBean>)

        /**
         * All tasks in one list, as the presenter gathers them (on a background thread): they are
         * grouped into one module per type, ordered by TaskModuleBean, and handed to
         * getAllTaskResult on the main thread. A type without tasks gets no module.
         */
        fun getOldTaskListResult(taskList: List<Any>) {
            val modules = mutableListOf<TaskModuleBean>()
            // Adds a module only for a non-empty list; toMutableList gives each module a list of
            // its own.
            fun addModule(sort: Int, type: String, items: List<Any>) {
                if (items.isNotEmpty()) modules.add(TaskModuleBean(sort, type, items.toMutableList()))
            }
            // Items are matched by class with filterIsInstance, so an object of any other class is
            // dropped. The order of these calls doesn't matter because of the sort below.
            addModule(7, "mix_h5", taskList.filterIsInstance<MixH5ProjectBean>())
            addModule(6, "exam", taskList.filterIsInstance<OldTaskExamBean>())
            addModule(5, "survey", taskList.filterIsInstance<OldTaskSurveyBean>())
            addModule(4, "evaluation", taskList.filterIsInstance<OldTaskEvaluationBean>())
            addModule(3, "study_map", taskList.filterIsInstance<OldTaskStudyMapBean>())
            addModule(2, "issued_course", taskList.filterIsInstance<StudyPlansBean>())
            addModule(1, "optional_course", taskList.filterIsInstance<OldTaskCourseBean>())
            // E.g. two exams and one optional course give the exam module (sort 6) before the
            // optional_course module (sort 1).
            modules.sort()
            // Posting to the main looper lets the View touch its UI even though this method runs
            // on a background thread.
            Handler(Looper.getMainLooper()).post { getAllTaskResult(modules) }
        }
    }

    interface Presenter : IPresenter<View> {
        fun getHeadlineNews()
        fun getUnCompleteCountMap()
        fun getAllTask()
    }
}
