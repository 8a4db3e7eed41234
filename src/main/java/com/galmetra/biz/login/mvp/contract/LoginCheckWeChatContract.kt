/*
 * Declares only a view with nothing beyond IBaseView.
 */
package com.galmetra.biz.login.mvp.contract

import com.galmetra.lib.base.base.IBaseView

interface LoginCheckWeChatContract {

    /** The second check after login; the WeChat calls go through child_provide, not a presenter. */
    interface View : IBaseView
}
