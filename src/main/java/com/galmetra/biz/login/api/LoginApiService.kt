package com.galmetra.biz.login.api

import com.galmetra.biz.login.mvp.model.bean.PasswordRuleBean
import com.galmetra.lib.base.net.BaseResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Password requests of the login module; the passwords in the bodies are AES-encoded by the
 * callers.
 */
interface LoginApiService {

    /** The corp's password rules (characters it must contain, minimum length). */
    @POST("corp/loadCorpConfig.do")
    fun loadCorpConfig(@Body params: Map<String, String>): Observable<BaseResponse<PasswordRuleBean>>

    /** The logged-in user's change of password (loginName, psw, oldPsw). */
    @POST("user/modifyUserPassword.do")
    fun modifyUserPassword(@Body params: Map<String, String>): Observable<BaseResponse<String>>

    /** A forgotten password, reset with the code sent to the user's mailbox. */
    @POST("user/resetPasswordByCode.do")
    fun resetPasswordByCode(@Body params: Map<String, String>): Observable<BaseResponse<Boolean>>

    /** The change asked at the first login or after an administrator's reset. */
    @POST("user/modifyPasswordByLoginNameWhenFirstLogin.do")
    fun modifyPasswordByLoginNameWhenFirstLogin(@Body params: Map<String, String>): Observable<BaseResponse<Boolean>>
}
