/*
 * Pairs each of the eight Presenter requests with a View callback of matching name that receives
 * its result, so a presenter answers getUserBaseInfo through getUserBaseInfoResult and so on. The
 * three requests taking a BaseFragment get it on every call, while the others take only request
 * data or nothing.
 */
package com.galmetra.biz.mine.mvp.contract

import com.galmetra.biz.mine.mvp.model.bean.GroupBean
import com.galmetra.biz.mine.mvp.model.bean.SignInInfoBean
import com.galmetra.biz.mine.mvp.model.bean.UserStatisticsBean
import com.galmetra.lib.base.base.BaseFragment
import com.galmetra.lib.base.base.IBaseView
import com.galmetra.lib.base.base.IPresenter
import com.galmetra.lib.base.bean.UserInfoBean

interface MineIndexContract {
    interface View : IBaseView {
        fun getUserBaseInfoResult(userInfoBean: UserInfoBean)
        fun getUserStatisticsInfoResult(userStatisticsBean: UserStatisticsBean)
        fun saveSignResult(signInInfoBean:SignInInfoBean)
        fun getOnlineServiceLinkResult(link:String)
        fun getUnreadAppNoticeCountResult(count:Int)
        fun getUnreadCommunicationNoticeCountResult(count:Int)
        fun getUserHaveSignResult(haveSign: Boolean)
        /**
         * The list is nullable, so an implementation must cope with null as well as with an empty
         * list.
         */
        fun getGroupSsoListResult(groupList: List<GroupBean>?)
    }

    interface Presenter : IPresenter<View> {
        fun getUserBaseInfo()
        fun getUserStatisticsInfo(userId: String)
        fun saveSign()
        fun getOnlineServiceLink()
        fun getGroupSsoList()
        fun getUserHaveSign(fg: BaseFragment)
        fun getUnreadAppNoticeCount(fg: BaseFragment)
        fun getUnreadCommunicationNoticeCount(fg: BaseFragment)
    }
}
