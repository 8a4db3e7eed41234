/*
 * Wraps the presenter's getSurveyCoroutine as a function; the continuation argument is ignored and
 * the presenter's result is returned unchanged.
 */
package com.galmetra.biz.task.mvp.presenter

import kotlin.coroutines.Continuation

internal class SurveyCoroutineTask(
        private val presenter: TaskIndexPresenter
) : Function1<Continuation<Any?>?, Any?> {
    override operator fun invoke(continuation: Continuation<Any?>?): Any? {
        return presenter.getSurveyCoroutine()
    }

}
