/*
 * Loads the articles of one headline channel for the list view. The main_news channel uses an
 * unpaged call for the latest content, and any other channel uses a paged query. Both paths end in
 * the same view callback on success, or in a toast with the handled error message on failure.
 */
package com.galmetra.biz.task.mvp.presenter

import com.galmetra.biz.task.mvp.contract.HeadlineListContract
import com.galmetra.biz.task.mvp.model.HeadlineModel
import com.galmetra.biz.task.mvp.model.bean.HeadlineNewsBean
import com.galmetra.biz.task.mvp.model.bean.HeadlineNewsQueryBean
import com.galmetra.biz.task.mvp.model.bean.OpenPage
import com.galmetra.lib.base.base.BasePresenter
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.net.exception.ExceptionHandle

class HeadlineListPresenter : BasePresenter<HeadlineListContract.View>(), HeadlineListContract.Presenter {

    private val model: HeadlineModel by lazy { HeadlineModel() }

    override fun getChannelContent(page: PageBean, channelId: String) {
        // Only the exact id main_news takes this branch. The page argument is not passed on here,
        // so every page request for this channel yields the same list.
        val disposable = if (channelId == "main_news") {
            // The main channel returns a plain list, wrapped here into a single page
            model.listLatestInfoContent().subscribe({ data ->
                mRootView?.getChannelContentResult(OpenPage<HeadlineNewsBean>(content = data))
            }, { throwable ->
                mRootView?.showToast(ExceptionHandle.handleMessage(throwable))
            })
        } else {
            // Other channel ids send page and channelId together, and the model's paged result
            // goes to the view unchanged.
            model.getAvailableContents(HeadlineNewsQueryBean(page, channelId)).subscribe({ data ->
                mRootView?.getChannelContentResult(data)
            }, { throwable ->
                mRootView?.showToast(ExceptionHandle.handleMessage(throwable))
            })
        }
        // Whichever branch ran, its subscription is handed to addSubscription.
        addSubscription(disposable)
    }
}
