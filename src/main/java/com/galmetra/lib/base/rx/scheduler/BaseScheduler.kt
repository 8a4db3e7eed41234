/*
 * An RxJava ObservableTransformer that fixes the threads an Observable chain subscribes, disposes
 * and delivers on; subclasses choose the two schedulers.
 */
package com.galmetra.lib.base.rx.scheduler

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler

/**
 * Subscribes upstream on subscribeOn and delivers results on observeOn; use with compose().
 */
abstract class BaseScheduler<T> protected constructor(
    private val subscribeOn: Scheduler,
    private val observeOn: Scheduler
) : ObservableTransformer<T, T> {

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        // unsubscribeOn moves upstream disposal to the subscribe scheduler, so disposing from the
        // main thread does not do that work there.
        return upstream.subscribeOn(subscribeOn)
            .unsubscribeOn(subscribeOn)
            .observeOn(observeOn)
    }
}
