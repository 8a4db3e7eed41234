/*
 * Function form of the presenter's getExamCoroutine; the continuation argument goes unused and the
 * presenter's return value passes straight through.
 */
package com.galmetra.biz.task.mvp.presenter

import kotlin.coroutines.Continuation

internal class ExamCoroutineTask(
        private val presenter: TaskIndexPresenter
) : Function1<Continuation<Any?>?, Any?> {
    override operator fun invoke(continuation: Continuation<Any?>?): Any? {
        return presenter.getExamCoroutine()
    }

}
