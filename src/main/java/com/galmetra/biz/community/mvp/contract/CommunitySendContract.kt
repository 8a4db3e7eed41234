/*
 * Declares how the send screen hands a post to its Presenter and learns the outcome. The three
 * publish methods take raw inputs (text with picture paths, recordings, or cover and video paths).
 * sendColleague and sendUpdateColleagueAndStatus take a built request: CommunitySendActivity uses
 * them for a shared resource and for a post edited from the review list.
 */
package com.galmetra.biz.community.mvp.contract

import com.galmetra.biz.community.mvp.model.bean.AudioMicroRes
import com.galmetra.biz.community.mvp.model.bean.OpenColleagueMessage
import com.galmetra.biz.community.mvp.model.bean.SendColleagueBean
import com.galmetra.lib.base.base.IBaseView
import com.galmetra.lib.base.base.IPresenter

/**
 * 发布同事圈: a text, picture, audio or video post, or a post under review sent again.
 */
interface CommunitySendContract {
    interface View : IBaseView {
        /** The post was stored; messageId is its id. */
        fun sendColleagueResult(messageId: String?)

        /** The edited post was sent for review again. */
        fun sendUpdateColleagueAndStatusResult(messageId: String?)
    }

    interface Presenter : IPresenter<View> {
        fun sendColleague(bean: SendColleagueBean)
        fun sendUpdateColleagueAndStatus(bean: OpenColleagueMessage)
        /**
         * Either path may be "" when the sender's bundle lacks it, since CommunitySendActivity
         * falls back to "" for both.
         */
        fun publishVideoTypeColleague(contentStr: String, coverPath: String, videoPath: String)
        fun publishTextTypeColleague(contentStr: String, picList: List<String>)
        fun publishAudioTypeColleague(contentStr: String, audioResList: List<AudioMicroRes>)
    }
}
