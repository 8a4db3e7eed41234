/*
 * Searches videos and users by name through EndlessSearchVideoUserModel and reports each list to
 * the view with a type value. getVideoList and getUserList can run on their own. getUserVideoList
 * shows loading, fetches videos first, and then starts the user search from inside that chain.
 * Loading is dismissed only in getUserList's doFinally, so every way the video request can end
 * leads to a user search.
 */
package com.galmetra.biz.endless.mvp.presenter

import com.galmetra.biz.endless.mvp.contract.EndlessSearchVideoUserContract
import com.galmetra.biz.endless.mvp.model.EndlessSearchVideoUserModel
import com.galmetra.biz.endless.mvp.model.bean.VideoListBean
import com.galmetra.lib.base.base.BasePresenter
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.net.exception.ExceptionHandle

import io.reactivex.rxjava3.core.Observable

class EndlessSearchVideoUserPresenter : BasePresenter<EndlessSearchVideoUserContract.View>(),
    EndlessSearchVideoUserContract.Presenter {
    /**
     * 创建Model
     */
    private val model = EndlessSearchVideoUserModel()

    /**
     * 获取对应作品列表
     * @param pageBean 页码数及每页数量
     * @param userName 用户名
     */
    override fun getVideoList(pageBean: PageBean, userName: String, type: Int) {
        // No loading calls are made here, so no indicator is shown or cleared.
        addSubscription(
            model.getVideoList(pageBean, userName)
                .subscribe({
                    mRootView?.getVideoListResult(it, type)
                }, {
                    mRootView?.showToast(ExceptionHandle.handleMessage(it))
                })
        )
    }

    /**
     * 获取对应作品用户列表
     * @param pageBean 页码数及每页数量
     * @param userName 用户名
     */
    override fun getUserList(pageBean: PageBean, userName: String, type: Int) {
        addSubscription(
            model.getUserList(pageBean, userName)
                .doFinally {
                    // This is the only dismissLoading in the class, and it also ends the loading
                    // started by getUserVideoList.
                    mRootView?.dismissLoading()
                }
                .subscribe({
                    mRootView?.getUserListResult(it, type)
                }, {
                    mRootView?.showToast(ExceptionHandle.handleMessage(it))
                })
        )
    }

    /**
     * 获取对应作品用户列表
     * @param videoPageBean 作品的页码数及每页数量
     * @param userPageBean 用户的页码数及每页数量
     * @param userName 用户名
     * @param type 搜索类型
     */
    override fun getUserVideoList(
        videoPageBean: PageBean,
        userPageBean: PageBean,
        userName: String,
        type: Int
    ) {
        mRootView?.showLoading()
        // This local flag is captured by the lambdas. It turns true once a video item has arrived
        // and the user search has been started.
        var successOnNext = false
        addSubscription(
            model.getVideoList(videoPageBean, userName)
                .flatMap {
                    // Starts a separate user subscription after each video response, so the user
                    // results reach the view independently of the video results.
                    getUserList(userPageBean, userName, 1)
                    successOnNext = true
                    Observable.just<VideoListBean>(it)
                }
                .subscribe({
                    mRootView?.getVideoListResult(it, 1)
                }, {
                    mRootView?.showToast(ExceptionHandle.handleMessage(it))
                    // Example: if the video request fails before any item arrives, the flag is
                    // false and users are fetched once here. If an item had arrived, flatMap
                    // already fetched users and the fetch is not repeated.
                    if (!successOnNext) {
                        getUserList(userPageBean, userName, 1)
                    }
                }, {
                    // If the request completes with no item, users are still fetched and the view
                    // is given null for the videos.
                    if (!successOnNext) {
                        getUserList(userPageBean, userName, 1)
                        mRootView?.getVideoListResult(null, 1)
                    }
                })
        )
    }
}
