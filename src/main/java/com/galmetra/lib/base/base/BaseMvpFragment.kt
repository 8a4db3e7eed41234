/*
 * Gives a fragment the same presenter binding as BaseMvpActivity and answers the IBaseView calls
 * with the loading dialog and long or short toasts.
 */
package com.galmetra.lib.base.base

import android.os.Bundle

import com.blankj.utilcode.util.ToastUtils
import com.galmetra.lib.base.utils.LoadingUtils

/**
 * A BaseFragment with a presenter: createPresenter() is bound to this fragment in onCreate, before
 * the view is set up, and unbound in onDestroy, which also stops its pending requests.
 */
abstract class BaseMvpFragment<P : IPresenter<*>> : BaseFragment(), IBaseView {

    val mPresenter: P by lazy { createPresenter() }

    /** The presenter of this fragment; its view type must be implemented by the fragment. */
    abstract fun createPresenter(): P

    /**
     * Unlike the activity, the fragment binds after super.onCreate. The cast lets a star-projected
     * presenter accept this, and its first use creates the presenter.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (mPresenter as IPresenter<IBaseView>).attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun showLoading() {
        LoadingUtils.showLoading(mContext)
    }

    override fun dismissLoading() {
        LoadingUtils.dismissLoading()
    }

    override fun showMessage(msg: String) {
        ToastUtils.showLong(msg)
    }

    /**
     * showMessage uses a long toast, while this uses a short one.
     */
    override fun showToast(msg: String) {
        ToastUtils.showShort(msg)
    }
}
