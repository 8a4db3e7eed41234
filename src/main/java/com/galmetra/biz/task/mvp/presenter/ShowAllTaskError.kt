/*
 * Runnable that shows the message ExceptionHandle derives from the exception on the presenter's
 * root view, and does nothing while that view is null.
 */
package com.galmetra.biz.task.mvp.presenter

import com.galmetra.lib.base.net.exception.ExceptionHandle

internal class ShowAllTaskError(private val presenter: TaskIndexPresenter, private val e: Exception) : Runnable {
    override fun run() {
        presenter.mRootView?.showMessage(ExceptionHandle.handleMessage(e))
    }
}
