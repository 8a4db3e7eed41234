/*
 * Ties a presenter's lifetime to an activity and answers the IBaseView calls with the shared
 * loading dialog and long toasts. The presenter is built lazily, bound in onCreate and unbound in
 * onDestroy.
 */
package com.galmetra.lib.base.base

import android.os.Bundle

import com.blankj.utilcode.util.ToastUtils
import com.galmetra.lib.base.utils.LoadingUtils

/**
 * A BaseActivity with a presenter: createPresenter() is bound to this screen in onCreate, before
 * initData and initView run, and unbound when the screen is destroyed, which also stops its
 * pending requests.
 */
abstract class BaseMvpActivity<P : IPresenter<*>> : BaseActivity(), IBaseView {

    val mPresenter: P by lazy { createPresenter() }

    /** The presenter of this screen; its view type must be implemented by the screen. */
    abstract fun createPresenter(): P

    /**
     * The cast is needed because a star-projected IPresenter cannot accept this. Its first use, in
     * the attachView call, is also what creates the presenter.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        (mPresenter as IPresenter<IBaseView>).attachView(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.detachView()
    }

    override fun showLoading() {
        LoadingUtils.showLoading(this)
    }

    override fun dismissLoading() {
        LoadingUtils.dismissLoading()
    }

    override fun showMessage(msg: String) {
        ToastUtils.showLong(msg)
    }
}
