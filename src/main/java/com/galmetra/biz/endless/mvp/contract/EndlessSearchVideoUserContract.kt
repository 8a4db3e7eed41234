/*
 * Pairs the search screen's view with its presenter; every request and every result carries a
 * type.
 */
package com.galmetra.biz.endless.mvp.contract

import com.galmetra.biz.endless.mvp.model.bean.UserListBean
import com.galmetra.biz.endless.mvp.model.bean.VideoListBean
import com.galmetra.lib.base.base.IBaseView
import com.galmetra.lib.base.base.IPresenter
import com.galmetra.lib.base.bean.PageBean

/**
 * Search of videos and users by keyword; type tells a new search from a reload of one tab.
 */
interface EndlessSearchVideoUserContract {

    interface View : IBaseView {
        fun getVideoListResult(userVideoListBean: VideoListBean?, type: Int)

        fun getUserListResult(userListBean: UserListBean?, type: Int)
    }

    interface Presenter : IPresenter<View> {
        /**
         * userName is the typed search text, which the model sends as keyword.
         */
        fun getVideoList(pageBean: PageBean, userName: String, type: Int)

        fun getUserList(pageBean: PageBean, userName: String, type: Int)

        /**
         * Takes a separate page for the video list and for the user list.
         */
        fun getUserVideoList(videoPageBean: PageBean, userPageBean: PageBean, userName: String, type: Int)
    }
}
