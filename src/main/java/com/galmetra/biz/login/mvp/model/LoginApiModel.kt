/*
 * Wraps LoginApiService calls for reading a company's password rules and for three ways of
 * changing a password. Each method packs its arguments into a map whose keys are the request field
 * names, then schedules the call with SchedulerUtils.ioToMain.
 */
package com.galmetra.biz.login.mvp.model

import com.galmetra.biz.login.api.LoginApiService
import com.galmetra.biz.login.mvp.model.bean.PasswordRuleBean
import com.galmetra.lib.base.net.BaseResponse
import com.galmetra.lib.base.net.ResponseUtils
import com.galmetra.lib.base.net.RetrofitManager
import com.galmetra.lib.base.rx.scheduler.SchedulerUtils
import io.reactivex.rxjava3.core.Observable

class LoginApiModel {
    /**
     * The service is created on first use, so building the model does not create a Retrofit
     * service.
     */
    private val apiService: LoginApiService by lazy { RetrofitManager.createApiService(LoginApiService::class.java) }

    /**
     * Only this method applies ResponseUtils.handleResult, so it emits the PasswordRuleBean
     * itself. The other methods emit the whole BaseResponse and leave checking it to the caller.
     */
    fun getPasswordRule(corpCodeOrDomainName: String): Observable<PasswordRuleBean> {
        return apiService.loadCorpConfig(mapOf("corpCodeOrDomainName" to corpCodeOrDomainName))
                .compose(SchedulerUtils.ioToMain<BaseResponse<PasswordRuleBean>>())
                .compose(ResponseUtils.handleResult<PasswordRuleBean>())
    }

    /**
     * The request carries the new password under psw and the current one under oldPsw.
     */
    fun modifyUserPassword(
            loginName: String,
            psw: String,
            oldPsw: String
    ): Observable<BaseResponse<String>> {
        return apiService.modifyUserPassword(
                mapOf(
                        "loginName" to loginName,
                        "psw" to psw,
                        "oldPsw" to oldPsw
                )
        )
                .compose(SchedulerUtils.ioToMain<BaseResponse<String>>())
    }

    /**
     * Resets a forgotten password using a validation code. The password and its repeat are both
     * sent as given under pwd and rePwd.
     */
    fun forgetPasswordAndReset(
            corpCodeOrDomainName: String,
            loginName: String,
            validateCode: String,
            pwd: String,
            rePwd: String
    ): Observable<BaseResponse<Boolean>> {
        return apiService
                .resetPasswordByCode(
                        mapOf(
                                "corpCodeOrDomainName" to corpCodeOrDomainName,
                                "loginName" to loginName,
                                "validateCode" to validateCode,
                                "pwd" to pwd,
                                "rePwd" to rePwd
                        )
                )
                .compose(SchedulerUtils.ioToMain())
    }

    /**
     * These field names differ from modifyUserPassword: corpCode, oldPassword and newPassword
     * replace psw and oldPsw.
     */
    fun resetPasswordWhenFirstLoginAndAdminReset(
            corpCode: String,
            loginName: String,
            oldPassword: String,
            newPassword: String
    ): Observable<BaseResponse<Boolean>> {
        //用户首次登录或管理员重置密码后修改密码
        return apiService
                .modifyPasswordByLoginNameWhenFirstLogin(
                        mapOf(
                                "corpCode" to corpCode,
                                "loginName" to loginName,
                                "oldPassword" to oldPassword,
                                "newPassword" to newPassword
                        )
                )
                .compose(SchedulerUtils.ioToMain())
    }
}
