/*
 * Pairs the author page's view and presenter: a request names the author and the list type, and
 * the result gives the type back along with the page.
 */
package com.galmetra.biz.endless.mvp.contract

import com.galmetra.biz.endless.mvp.model.bean.UserVideoListBean
import com.galmetra.lib.base.base.IBaseView
import com.galmetra.lib.base.base.IPresenter
import com.galmetra.lib.base.bean.PageBean

/**
 * An author's page: the author's videos and liked videos, by type.
 */
interface EndlessUserContract {

    interface View : IBaseView {
        fun getUserVideoListResult(type: Int, videoListBean: UserVideoListBean)
    }

    interface Presenter : IPresenter<View> {
        fun getUserVideoList(pageBean: PageBean, type: Int, userId: String)
    }
}
