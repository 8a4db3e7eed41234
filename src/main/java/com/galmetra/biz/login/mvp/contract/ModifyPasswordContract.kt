/*
 * MVP pair of the password screens. The view receives the corp's rules and the outcome of a
 * change. The presenter has one call per case: rule lookup, change while logged in, reset by
 * emailed code, and forced change at first login or after an administrator's reset.
 */
package com.galmetra.biz.login.mvp.contract

import com.galmetra.biz.login.mvp.model.bean.PasswordRuleBean
import com.galmetra.lib.base.base.IBaseView
import com.galmetra.lib.base.base.IPresenter

interface ModifyPasswordContract {

    interface View : IBaseView {

        fun getPasswordRuleResult(bean: PasswordRuleBean)

        /** Called with true once the server took the new password. */
        fun modifyPasswordResult(success: Boolean)
    }

    interface Presenter : IPresenter<View> {

        fun getPasswordRule(corpCodeOrDomainName: String)

        /**
         * psw and oldPsw arrive already AES-encoded by the caller.
         */
        fun modifyUserPassword(loginName: String, psw: String, oldPsw: String)

        fun forgetPasswordAndReset(corpCodeOrDomainName: String, loginName: String, validateCode: String, pwd: String, rePwd: String)

        fun resetPasswordWhenFirstLoginAndAdminReset(corpCode: String, loginName: String, oldPassword: String, newPassword: String)
    }
}
