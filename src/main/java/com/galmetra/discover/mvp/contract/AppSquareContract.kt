package com.galmetra.discover.mvp.contract

import com.galmetra.lib.base.base.IBaseView
import com.galmetra.lib.base.base.IPresenter

/**
 * 应用广场->Contract
 */
interface AppSquareContract {

    interface View : IBaseView {
        /** Shows the company's apps as kept after the server's list (GlobalData's list). */
        fun showMobileApps()
    }

    /**
     * Presenter for the app square screen; the view interface adds nothing beyond IBaseView.
     */
    interface Presenter : IPresenter<View> {
        /**
         * 应用广场
         * @param platform 平台
         */
        fun getListMobileAppByConditionNew(showWhere: String, platform: String, cloudVersion: String)
    }
}
