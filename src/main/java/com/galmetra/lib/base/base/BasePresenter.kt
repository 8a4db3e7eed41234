/*
 * Base of all presenters: it holds the view between attach and detach and owns the disposables of
 * its requests.
 */
package com.galmetra.lib.base.base

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Keeps the bound view in mRootView (null once the view is gone, so results arriving later are
 * dropped) and disposes the requests registered with addSubscription when the view is detached.
 */
open class BasePresenter<V : IBaseView> : IPresenter<V> {

    /**
     * Subclasses can read it, but only attachView and detachView write it.
     */
    var mRootView: V? = null
        private set

    private val compositeDisposable = CompositeDisposable()

    override fun attachView(mRootView: V) {
        this.mRootView = mRootView
    }

    override fun detachView() {
        mRootView = null
        // clear() rather than dispose() keeps the container open, so a presenter attached again
        // can still register requests.
        compositeDisposable.clear()
    }

    /**
     * Registers a running request so that it is disposed together with the view; null is ignored.
     */
    fun addSubscription(disposable: Disposable?) {
        disposable?.let { compositeDisposable.add(it) }
    }
}
