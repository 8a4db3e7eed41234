/*
 * Function form of the presenter's getMixH5Coroutine; the continuation argument goes unused and
 * the presenter's return value passes straight through.
 */
package com.galmetra.biz.task.mvp.presenter

import kotlin.coroutines.Continuation

internal class MixH5CoroutineTask(private val presenter: TaskIndexPresenter) : Function1<Continuation<Any?>?, Any?> {
    override operator fun invoke(continuation: Continuation<Any?>?): Any? {
        return presenter.getMixH5Coroutine()
    }
}
