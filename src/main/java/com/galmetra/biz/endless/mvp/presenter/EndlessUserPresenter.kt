/*
 * Loads one page of a user's videos through EndlessUserModel and shows loading from subscribe
 * until the request ends. It returns bizResult to the view with the type it was given, so the view
 * can tell which request a result belongs to.
 */
package com.galmetra.biz.endless.mvp.presenter

import com.galmetra.biz.endless.mvp.contract.EndlessUserContract
import com.galmetra.biz.endless.mvp.model.EndlessUserModel
import com.galmetra.lib.base.base.BasePresenter
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.net.exception.ExceptionHandle

class EndlessUserPresenter : BasePresenter<EndlessUserContract.View>(), EndlessUserContract.Presenter {
    /**
     * 用户首页Model
     */
    private val model = EndlessUserModel()

    /**
     * 获取用户作品的列表
     * @param pageBean 页码数及每页数量
     * @param type 情况标识
     * @param userId 用户ID
     */
    override fun getUserVideoList(
        pageBean: PageBean,
        type: Int,
        userId: String
    ) {
        addSubscription(
            model.getUserVideoList(pageBean, type, userId)
                .doOnSubscribe {
                    mRootView?.showLoading()
                }
                .doFinally {
                    mRootView?.dismissLoading()
                }
                .subscribe({
                    mRootView?.let { view ->
                        view.getUserVideoListResult(type, it.bizResult)
                    }
                },{
                    // On failure only a toast is shown, and getUserVideoListResult is not called.
                    mRootView?.showToast(ExceptionHandle.handleMessage(it))
                })
        )
    }
}
