/*
 * Runnable that hands the collected task modules to the presenter's root view via
 * getAllTaskResult, and does nothing when that view is null.
 */
package com.galmetra.biz.task.mvp.presenter

import com.galmetra.biz.task.mvp.model.bean.TaskModuleBean

internal class ShowAllTaskResult(
        private val presenter: TaskIndexPresenter,
        private val taskModuleList: MutableList<TaskModuleBean>
) : Runnable {
    override fun run() {
        presenter.mRootView?.getAllTaskResult(taskModuleList)
    }
}
