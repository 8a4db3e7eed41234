/*
 * Couples the channel content list with its presenter. getChannelContent asks for one page of the
 * given channel, and the answer comes back as an OpenPage whose rows and hasNext drive the list.
 */
package com.galmetra.biz.task.mvp.contract

import com.galmetra.biz.task.mvp.model.bean.HeadlineNewsBean
import com.galmetra.biz.task.mvp.model.bean.OpenPage
import com.galmetra.lib.base.base.IBaseView
import com.galmetra.lib.base.base.IPresenter
import com.galmetra.lib.base.bean.PageBean

/**
 * 头条栏目的内容列表: the presenter loads one page of a channel, the view shows it.
 */
interface HeadlineListContract {
    interface View : IBaseView {
        fun getChannelContentResult(page: OpenPage<HeadlineNewsBean>)
    }

    interface Presenter : IPresenter<View> {
        fun getChannelContent(page: PageBean, channelId: String)
    }
}
