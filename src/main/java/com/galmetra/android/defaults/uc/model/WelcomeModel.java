/*
 * Model of the welcome screen that starts the automatic logins itself and reports each outcome to
 * IWelcomePresenter instead of returning Observables. A password or WeChat login goes through
 * SessionUtil.baseLogin. An SSO login chains the host lookup, the SSO session and the user load.
 * After a login, loadNecessaryData and loadUnnecessaryData reuse LoginModel's loads and hand back
 * the stored credentials. close is where all three subscriptions are stopped.
 */
package com.galmetra.android.defaults.uc.model;

import android.app.Activity;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.core.engine.util.NetUtil;
import com.galmetra.android.defaults.app.core.engine.util.SessionUtil;
import com.galmetra.android.defaults.app.core.engine.util.SsoSessionUtil;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.app.mapper.UserInfo;
import com.galmetra.android.defaults.uc.api.UcService;
import com.galmetra.android.defaults.uc.presenter.IWelcomePresenter;
import com.galmetra.android.defaults.wxapi.domain.WxLoginUserInfo;
import com.galmetra.android.defaults.wxapi.util.WxLoginUtil;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.lib.base.utils.TbcAESUtil;
import com.galmetra.lib.base.utils.TbcSPUtils;

import java.util.Date;

import rx.Observer;
import rx.Subscription;

/**
 * Requests of the welcome screen, which logs in without the user: with the remembered password,
 * the stored WeChat identity or the SSO data another app sent. Every outcome goes back to the
 * presenter. The credentials come in the order corp code, login name, password, captcha, whatever
 * the presenter's parameter names say.
 */
public class WelcomeModel {

    private final IWelcomePresenter mWelcomePresenter;

    /**
     * One field per kind of request, so close can stop each of them.
     */
    private Subscription mLoginSubscription;
    private Subscription mNecessaryDataSubscription;
    private Subscription mUnnecessaryDataSubscription;

    /**
     * Credentials of the last login attempt, handed back by loadNecessaryData and used in
     * onLoginFailure; mPassWord is null after an SSO login.
     */
    private String mCorpCode;
    private String mLoginName;
    private String mPassWord;

    public WelcomeModel(IWelcomePresenter presenter) {
        mWelcomePresenter = presenter;
    }

    /**
     * Logs in like the login screen does. A WeChat account bound to no user opens the login
     * screen in binding mode from the given activity, which is then closed.
     */
    public void baseLogin(String corpCode, String loginName, String passWord, String verifyCode,
            boolean isRememberPassword, WxLoginUserInfo wxLoginUserInfo, Activity activity) {
        mCorpCode = corpCode;
        mLoginName = loginName;
        mPassWord = passWord;
        // Only schedulers are applied, not error handling, so raw failures reach onLoginFailure,
        // which converts them.
        mLoginSubscription = SessionUtil
                .baseLogin(corpCode, loginName, passWord, verifyCode, wxLoginUserInfo)
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoginFailure(e, wxLoginUserInfo, activity);
                    }

                    @Override
                    public void onNext(String mode) {
                        // The remember-password choice is stored only after the server has
                        // accepted the login.
                        TbcSPUtils.getSP().put("remember_password", isRememberPassword);
                        // "speeding": accepted, but the online-user limit is reached.
                        if ("speeding".equalsIgnoreCase(mode)) {
                            mWelcomePresenter.onLoginOverride();
                        } else {
                            mWelcomePresenter.loginSuccess();
                        }
                    }
                });
    }

    /**
     * SSO login: the other app's sign stands for the password. The company's own server is looked
     * up first, as for a password login, and the user is loaded once the session is open.
     */
    public void getSsoUserInfo(String sign, String corpCode, String loginName, Long timeStamp) {
        mCorpCode = corpCode;
        mLoginName = loginName;
        mPassWord = null;
        // The result of the host lookup is unused; it runs first so the session and user requests
        // follow the company's own server when there is one.
        mLoginSubscription = NetUtil.getHostNameByCorpcode(corpCode)
                .flatMap(hostCorpCode -> SsoSessionUtil
                        .getSessionId(loginName, sign, corpCode, timeStamp))
                .flatMap(sessionId -> ServiceManager.getService(UcService.class)
                        .getUserInfo()
                        .compose(RxJavaUtil.<UserInfo>applySchedulersAndHandleError()))
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(new Observer<UserInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // There is no WeChat user or activity here, so a NOT_RELATED error falls
                        // through to the general failure.
                        onLoginFailure(e, null, null);
                    }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        // The user gets the current time as its last login and becomes current in
                        // MainApplication, where unnecessaryData later reads and saves it.
                        userInfo.setLastLoginTime(new Date().getTime());
                        MainApplication.setUserInfo(userInfo);
                        mWelcomePresenter.loginSuccess();
                    }
                });
    }

    public void loadNecessaryData() {
        // Same loads as the login screen; success hands back the credentials of the last login,
        // with a null password after SSO.
        mNecessaryDataSubscription = LoginModel.necessaryData().subscribe(new Observer<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mWelcomePresenter
                        .loadNecessaryDataFailed(ThrowableUtil.throwableToAppErrorInfo(e));
            }

            @Override
            public void onNext(Boolean aBoolean) {
                mWelcomePresenter.loadNecessaryDataSuccess(mCorpCode, mLoginName, mPassWord);
            }
        });
    }

    public void loadUnnecessaryData() {
        mUnnecessaryDataSubscription = LoginModel.unnecessaryData()
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mWelcomePresenter.loadUnnecessaryDataFailed(
                                ThrowableUtil.throwableToAppErrorInfo(e));
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                    }
                });
    }

    /**
     * Stops every running request; their results no longer reach the presenter.
     */
    public void close() {
        // Each subscription is stopped only if it is still running, and the fields are kept, so
        // close may be called again.
        unsubscribe(mLoginSubscription);
        unsubscribe(mNecessaryDataSubscription);
        unsubscribe(mUnnecessaryDataSubscription);
    }

    private static void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Same routing as the login screen: 20001 asks for a new password, NOT_RELATED binds the
     * WeChat account, anything else fails with the cause (decrypted into the error's data when
     * the server sent it encrypted, "" otherwise).
     */
    private void onLoginFailure(Throwable throwable, WxLoginUserInfo wxLoginUserInfo,
            Activity activity) {
        AppErrorInfo errorInfo = ThrowableUtil.throwableToAppErrorInfo(throwable);
        // The code is compared as text, so it matches an error code of "20001".
        if (String.valueOf(20001).equals(errorInfo.getErrorCode())) {
            mWelcomePresenter.needModifyPwd(mCorpCode, mLoginName, mPassWord, errorInfo.getCause());
        } else if ("NOT_RELATED".equals(errorInfo.getErrorCode()) && activity != null) {
            new WxLoginUtil(activity)
                    .navigateToBindWxAccountActivity(wxLoginUserInfo, mCorpCode, mLoginName);
            // The welcome screen closes after starting the binding screen.
            activity.finish();
        } else {
            String cause = errorInfo.getCause();
            // Only a hex string longer than four characters is decrypted. For example, "a1b2c3" is
            // decoded, while "a1b2" or a plain message becomes "". The cause inside errorInfo
            // itself stays unchanged.
            if (StringUtils.isNotEmpty(cause) && StringUtils.isHexString(cause)
                    && cause.length() > 4) {
                cause = TbcAESUtil.INSTANCE.decode(cause);
            } else {
                cause = "";
            }
            errorInfo.setData(cause);
            mWelcomePresenter.loginFailure(errorInfo);
        }
    }
}
