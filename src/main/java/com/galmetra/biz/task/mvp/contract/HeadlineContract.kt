/*
 * Declares the two sides of the headline screen: a Presenter bound to a View through IPresenter
 * answers getHeadlineChannel() by calling the view's getHeadlineChannelResult.
 */
package com.galmetra.biz.task.mvp.contract

import com.galmetra.biz.task.mvp.model.bean.HeadlineChannel
import com.galmetra.lib.base.base.IBaseView
import com.galmetra.lib.base.base.IPresenter

/**
 * 头条页面: the presenter loads the first-level channels, the view shows them as tabs.
 */
interface HeadlineContract {
    interface View : IBaseView {
        fun getHeadlineChannelResult(list: List<HeadlineChannel>)
    }

    interface Presenter : IPresenter<View> {
        fun getHeadlineChannel()
    }
}
