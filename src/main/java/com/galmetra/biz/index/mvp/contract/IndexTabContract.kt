/*
 * MVP pair of the index tab. The presenter fetches flags and popups, and each popup reaches the
 * view in its own form: the bare version bean, an already built BasePopupWindow, or the
 * promotion's data bean.
 */
package com.galmetra.biz.index.mvp.contract

import com.galmetra.biz.index.mvp.model.bean.AppVersionBean
import com.galmetra.biz.index.mvp.model.bean.PopUpInfoBean
import com.galmetra.lib.base.base.IBaseView
import com.galmetra.lib.base.base.IPresenter
import razerdp.basepopup.BasePopupWindow

/**
 * 首页Tab接口
 */
interface IndexTabContract {
    interface View : IBaseView {
        /** 显示App版本更新弹窗 (the view decides whether bean is newer than the installed app) */
        fun showAppUpdateDialog(bean: AppVersionBean)

        /** 显示打卡提醒弹窗 */
        fun showAutoSignInPopup(popupWindow: BasePopupWindow)

        /** 显示推广弹窗 */
        fun showPopularizePopup(bean: PopUpInfoBean)
    }

    /**
     * Both calls report only through the view's methods; they return nothing.
     */
    interface Presenter : IPresenter<View> {
        /** 加载判断信息: whether the endless page is shown and whether live watermarks are enabled */
        fun loadJudgeInfo()

        /** 获取全部弹窗信息: app update, auto sign-in and promotion popups */
        fun getAllPopUpInfo()
    }
}
