package com.galmetra.lib.base.base

/**
 * A presenter bound to a view of type V for the view's lifetime.
 */
interface IPresenter<V> {

    /** Binds the view; called when the view is created. */
    fun attachView(mRootView: V)

    /** Unbinds the view and stops the work still running for it; called when the view goes. */
    fun detachView()
}
