/*
 * Pairs the feed screen's view and presenter: a paged list or a single video by id, plus a report
 * of how long a video was watched.
 */
package com.galmetra.biz.endless.mvp.contract

import com.galmetra.biz.endless.mvp.model.bean.VideoInfoBean
import com.galmetra.lib.base.base.IBaseView
import com.galmetra.lib.base.base.IPresenter
import com.galmetra.lib.base.bean.PageBean

/**
 * The feed screen: pages of videos, or the one video it was opened with, and the viewed time.
 */
interface EndlessVideoContract {

    interface View : IBaseView {
        fun getVideoInfoListResult(videoList: MutableList<VideoInfoBean>)

        /**
         * The single video may arrive as null.
         */
        fun getVideoInfoByIdResult(videoInfo: VideoInfoBean?)
    }

    interface Presenter : IPresenter<View> {
        fun getVideoInfoList(pageBean: PageBean)

        fun getVideoInfoById(videoId: String)

        fun saveVideoViewedAndTime(time: Int, videoId: String)
    }
}
