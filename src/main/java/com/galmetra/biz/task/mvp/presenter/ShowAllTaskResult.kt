package com.galmetra.biz.task.mvp.presenter

internal class ShowAllTaskResult(
        private val presenter: TaskIndexPresenter,
        private val taskModuleList: List<Any?>?
) : Runnable {
    override fun run() {
        // Does nothing if the view is already detached, since mRootView is null then.
        presenter.mRootView?.getAllTaskResult(taskModuleList)
    }
}
