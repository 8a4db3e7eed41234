/*
 * Retrofit declaration of the user-centre endpoints. Every method returns an rx Observable of the
 * server's ResponseModel wrapper, and the models in this package pass it through
 * RxJavaUtil.applySchedulersAndHandleError before use. The login calls (login,
 * thirdPartyWxLoginV2, sso) open the session. Later calls such as getUserInfo and relatedWx rely
 * on that session, so they follow a successful login.
 */
package com.galmetra.android.defaults.uc.api;

import com.galmetra.android.defaults.app.business.domain.AppVersion;
import com.galmetra.android.defaults.app.core.net.domain.ResponseModel;
import com.galmetra.android.defaults.app.mapper.CloudSetting;
import com.galmetra.android.defaults.app.mapper.UserInfo;
import com.galmetra.android.defaults.uc.domain.AdWindowInfo;
import com.galmetra.android.defaults.uc.domain.AppClientInfo;
import com.galmetra.android.defaults.uc.domain.LoginResult;
import com.galmetra.android.defaults.uc.domain.NetInfo;
import com.galmetra.android.defaults.uc.domain.PasswordRule;
import com.galmetra.android.defaults.uc.domain.WxLoginResult;
import com.galmetra.lib.base.bean.AppBaseInfoBean;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * User centre of the open API: log-in, the logged-in user, and the company's settings.
 * Through ServiceManager every call goes out as a signed form POST with its query parameters as
 * form fields (see RewritingRequestInterceptor).
 */
public interface UcService {

    /**
     * The company's own server, if it has one.
     */
    @GET("uc/checkCustomCorp.do")
    Observable<ResponseModel<NetInfo>> checkCustomCorp(@Query("corpCode") String corpCode);

    /**
     * Password login.
     *
     * @param password    AES-encrypted "password#timestamp#" (see SessionUtil)
     * @param source      name of the client app
     * @param verifyCode  the captcha typed by the user, null when none is asked for
     */
    @GET("uc/login.do")
    Observable<ResponseModel<LoginResult>> login(@Query("loginName") String loginName,
            @Query("password") String password,
            @Query("corpCode") String corpCode,
            @Query("source") String source,
            @Query("verifyCode") String verifyCode,
            @Query("appClientInfo") AppClientInfo appClientInfo);

    /**
     * Login with a WeChat identity.
     */
    @GET("uc/thirdPartyWxLoginV2.do")
    Observable<ResponseModel<WxLoginResult>> thirdPartyWxLoginV2(@Query("openId") String openId,
            @Query("unionId") String unionId,
            @Query("nickname") String nickname,
            @Query("headImgUrl") String headImgUrl);

    /**
     * Single sign-on from another app, with the sign that app made.
     */
    @GET("uc/sso.do")
    Observable<ResponseModel<LoginResult>> sso(@Query("loginName") String loginName,
            @Query("sign") String sign,
            @Query("corpCode") String corpCode,
            @Query("timestamp") Long timestamp);

    /**
     * The user of the current session.
     */
    @GET("uc/getUserInfo.do")
    Observable<ResponseModel<UserInfo>> getUserInfo();

    /**
     * Cloud setting of the company for this client. LoginModel.necessaryData sends the app's
     * version name and "android", and treats a null result as no setting, clearing the one kept
     * before.
     */
    @GET("uc/loadCloudSetting.do")
    Observable<ResponseModel<CloudSetting>> loadCloudSetting(
            @Query("clientVersion") String clientVersion,
            @Query("platform") String platform);

    /**
     * The company's app switches.
     */
    @GET("uc/getAppBaseInfo.do")
    Observable<ResponseModel<AppBaseInfoBean>> getAppBaseInfo();

    /**
     * The ad shown when the app starts; the result is null when there is none.
     */
    @GET("uc/getStartUpAd.do")
    Observable<ResponseModel<AdWindowInfo>> getStartUpAd();

    /**
     * The check asked after login: 1 WeChat, 2 face, anything else none.
     */
    @GET("uc/loadLoginCheckType.do")
    Observable<ResponseModel<Integer>> loadLoginCheckType();

    /**
     * A new login captcha for the user, AES-encrypted.
     */
    @GET("uc/getValidateCode.do")
    Observable<ResponseModel<String>> getValidateCode(@Query("loginName") String loginName);

    /**
     * Binds a WeChat account to the user of the current session.
     */
    @GET("uc/relatedWx.do")
    Observable<ResponseModel<Void>> relatedWx(@Query("openId") String openId,
            @Query("unionId") String unionId,
            @Query("nickname") String nickname,
            @Query("headImgUrl") String headImgUrl);

    /**
     * All pop-up ads of the company as a list, unlike getStartUpAd, which gives at most one. The
     * Java name getAdListPopUpInfo differs from the path listAdPopUpInfo.
     */
    @GET("uc/listAdPopUpInfo.do")
    Observable<ResponseModel<List<AdWindowInfo>>> getAdListPopUpInfo();

    /**
     * Latest app version for the given platform and OS type, with the running version sent along.
     */
    @GET("uc/getLatestAppVersion.do")
    Observable<ResponseModel<AppVersion>> getLatestAppVersion(
            @Query("appPlatform") String appPlatform,
            @Query("osType") String osType,
            @Query("version") String version);

    /**
     * Password rule of the given company; its minimum length may be absent, since PasswordRule
     * keeps it as an Integer.
     */
    @GET("uc/getPasswordRule.do")
    Observable<ResponseModel<PasswordRule>> getPasswordRule(@Query("corpCode") String corpCode);

    /**
     * Sets a new password with the code mailed by sendResetPasswordCode. PassWordModel sends the
     * same AES-encrypted text as both newPassword and confirmPassword, and the Boolean tells
     * whether the reset was accepted.
     */
    @GET("uc/resetPasswordByCode.do")
    Observable<ResponseModel<Boolean>> resetPasswordByCode(@Query("corpCode") String corpCode,
            @Query("loginName") String loginName,
            @Query("code") String code,
            @Query("newPassword") String newPassword,
            @Query("confirmPassword") String confirmPassword);

    /**
     * Checks that the email is the one of the user, before a reset code is sent to it.
     *
     * @return a status: "SUCCESS", "ERROR", "PARAM_EMPTY", "USER_NOT_EXIST" or "EMAIL_ERROR"
     */
    @GET("uc/checkUserEmail.do")
    Observable<ResponseModel<String>> checkUserEmail(@Query("corpCode") String corpCode,
            @Query("loginName") String loginName,
            @Query("email") String email);

    /**
     * Sends a password reset code to the user's email; "SUCCESS" when it went out.
     */
    @GET("uc/sendResetPasswordCode.do")
    Observable<ResponseModel<String>> sendResetPasswordCode(@Query("corpCode") String corpCode,
            @Query("email") String email,
            @Query("loginName") String loginName);

    /**
     * The password change forced at the first login; both passwords AES-encrypted.
     */
    @GET("uc/modifyPasswordWhenFirstLogin.do")
    Observable<ResponseModel<Boolean>> modifyPasswordWhenFirstLogin(
            @Query("corpCode") String corpCode,
            @Query("loginName") String loginName,
            @Query("oldPassword") String oldPassword,
            @Query("newPassword") String newPassword);
}
