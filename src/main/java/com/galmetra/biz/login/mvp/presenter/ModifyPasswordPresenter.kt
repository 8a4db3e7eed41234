/*
 * Runs the password-rule lookup and three password-change flows for a view. Each call shows
 * loading on subscribe and dismisses it in doFinally. Each subscription is registered through
 * addSubscription, and failures are shown as a toast built by ExceptionHandle. The change flows
 * share the same success check and the same view callback.
 */
package com.galmetra.biz.login.mvp.presenter

import com.galmetra.biz.login.mvp.contract.ModifyPasswordContract
import com.galmetra.biz.login.mvp.model.LoginApiModel
import com.galmetra.lib.base.base.BasePresenter
import com.galmetra.lib.base.net.exception.ExceptionHandle

class ModifyPasswordPresenter : BasePresenter<ModifyPasswordContract.View>(), ModifyPasswordContract.Presenter {

    /**
     * Built lazily, so no model exists until the first request method runs.
     */
    private val model: LoginApiModel by lazy { LoginApiModel() }
    /**
     * 获取密码规则
     */
    override fun getPasswordRule(corpCodeOrDomainName: String) {
        // doFinally runs after success, error or disposal, so loading is always dismissed once the
        // subscription ends.
        model.getPasswordRule(corpCodeOrDomainName)
                .doOnSubscribe { mRootView?.showLoading() }
                .doFinally { mRootView?.dismissLoading() }
                .subscribe({
                    // The rule result goes straight to the view with no response-code check,
                    // unlike the change flows below.
                    mRootView?.getPasswordRuleResult(it)
                }, {
                    mRootView?.showToast(ExceptionHandle.handleMessage(it))
                }).run { addSubscription(this) }
    }

    // 修改密码
    override fun modifyUserPassword(loginName: String, psw: String, oldPsw: String) {
        model.modifyUserPassword(loginName,psw,oldPsw)
                .doOnSubscribe { mRootView?.showLoading() }
                .doFinally { mRootView?.dismissLoading() }
                .subscribe({
                    // Only response code 1001 reports success; any other code shows the server's
                    // msg as a toast.
                    if (it.code == 1001) {
                        mRootView?.modifyPasswordResult(true)
                    } else {
                        mRootView?.showToast(it.msg)
                    }
                }, {
                    mRootView?.showToast(ExceptionHandle.handleMessage(it))
                }).run { addSubscription(this) }
    }

    // 忘记密码并重置
    override fun forgetPasswordAndReset(corpCodeOrDomainName: String, loginName: String, validateCode: String, pwd: String, rePwd: String) {
        model.forgetPasswordAndReset(corpCodeOrDomainName,loginName,validateCode,pwd,rePwd)
                .doOnSubscribe { mRootView?.showLoading() }
                .doFinally { mRootView?.dismissLoading() }
                .subscribe({
                    // Reuses modifyPasswordResult, so the view cannot tell from this callback
                    // alone which flow succeeded.
                    if (it.code == 1001) {
                        mRootView?.modifyPasswordResult(true)
                    } else {
                        mRootView?.showToast(it.msg)
                    }
                }, {
                    mRootView?.showToast(ExceptionHandle.handleMessage(it))
                }).run { addSubscription(this) }
    }

    // 首次登录或后台重置后登录重置密码
    override fun resetPasswordWhenFirstLoginAndAdminReset(corpCode: String, loginName: String, oldPassword: String, newPassword: String) {
        // Takes corpCode instead of corpCodeOrDomainName; the handling is otherwise the same as
        // the two flows above.
        model.resetPasswordWhenFirstLoginAndAdminReset(corpCode,loginName,oldPassword,newPassword)
                .doOnSubscribe { mRootView?.showLoading() }
                .doFinally { mRootView?.dismissLoading() }
                .subscribe({
                    if (it.code == 1001) {
                        mRootView?.modifyPasswordResult(true)
                    } else {
                        mRootView?.showToast(it.msg)
                    }
                }, {
                    mRootView?.showToast(ExceptionHandle.handleMessage(it))
                }).run { addSubscription(this) }
    }


}
