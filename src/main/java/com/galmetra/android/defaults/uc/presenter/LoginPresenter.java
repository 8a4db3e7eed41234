/*
 * Drives the login screen: each entry point (password login, login that also links a WeChat
 * account, WeChat login, fast login and captcha refresh) subscribes to an observable from
 * LoginModel and keeps the subscription in a slot of mSubscription. A "speeding" result opens the
 * login-override screen. Any other success starts necessary and unnecessary data loading plus
 * post-login init. Every error goes through onLoginFailure, which chooses between a forced
 * password change, WeChat binding or an error display. The public data-loading callbacks turn load
 * results into view navigation or messages.
 */
package com.galmetra.android.defaults.uc.presenter;

import android.app.Activity;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.business.init.InitCenter;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.uc.api.UcService;
import com.galmetra.android.defaults.uc.model.LoginModel;
import com.galmetra.android.defaults.uc.view.LoginView;
import com.galmetra.android.defaults.wxapi.domain.WxLoginUserInfo;
import com.galmetra.android.defaults.wxapi.util.WxLoginUtil;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.lib.base.utils.TbcAESUtil;
import com.galmetra.lib.base.utils.TbcSPUtils;

import rx.Observable;
import rx.Observer;

public class LoginPresenter extends BaseMVPPresenter<LoginView, LoginModel> {

    public LoginPresenter(LoginView mView) {
        attachView(mView);
    }

    @Override
    protected LoginModel initModel() {
        // Hands this presenter to the model it builds.
        return new LoginModel(this);
    }

    public void login(String tenantCode, String corpCode, String loginName, String passWord,
            boolean isRemberPassword) {
        // A null WeChat argument makes this a plain credential login.
        Observable<String> observable = mModel
                .baseLogin(tenantCode, corpCode, loginName, passWord, null);
        // Slot 0 is also written by loginForBindWx, so starting either call replaces the reference
        // the other stored.
        mSubscription[0] = observable
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoginFailure(e, tenantCode, corpCode, loginName, null, null);
                    }

                    @Override
                    public void onNext(String s) {
                        // Both preferences are written only after the server accepted the login;
                        // an error path leaves them untouched.
                        TbcSPUtils.getSP()
                                .put("remember_password", isRemberPassword);
                        TbcSPUtils.getSP().put("agreed_privacy_policy", true);
                        // The match ignores case, so "SPEEDING" also opens the override screen and
                        // skips data loading entirely.
                        if ("speeding".equalsIgnoreCase(s)) {
                            onLoginOverride();
                        } else {
                            onLoginSuccess();
                        }
                    }
                });
    }

    //开启微信绑定后在进行登录
    public void loginForBindWx(String tenantCode, String corpCode, String loginName,
            String passWord, boolean isRemberPassword,
            WxLoginUserInfo wxLoginUserInfo) {
        mView.showProgress();
        // After login succeeds, relatedWx is zipped with the login result and the combiner keeps
        // only that result, so onNext waits for relatedWx to emit, and an error from it fails the
        // whole chain into onLoginFailure. Unlike the other entry points, this chain applies no
        // RxJavaUtil scheduler transformer.
        mSubscription[0] = mModel
                .baseLogin(tenantCode, corpCode, loginName, passWord, null)
                .flatMap(s -> Observable.zip(
                        mModel.relatedWx(wxLoginUserInfo),
                        Observable.just(s), (v, s1) -> s1))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoginFailure(e, tenantCode, corpCode, loginName, null, null);
                    }

                    @Override
                    public void onNext(String s) {
                        // Unlike the other login paths, the privacy-policy flag is not written
                        // here.
                        TbcSPUtils.getSP()
                                .put("remember_password", isRemberPassword);

                        if ("speeding".equalsIgnoreCase(s)) {
                            //超出最大在线人数
                            onLoginOverride();
                        } else {
                            onLoginSuccess();
                        }

                        // The WeChat identity is saved after the success or override branch has
                        // run, so it is stored in both cases.
                        TbcSPUtils.getSP().put("wechat_open_id", wxLoginUserInfo.getOpenid());
                        TbcSPUtils.getSP().put("wechat_union_id", wxLoginUserInfo.getUnionid());
                        TbcSPUtils.getSP().put("wechat_nickname", wxLoginUserInfo.getNickname());
                        TbcSPUtils.getSP()
                                .put("wechat_head_img_url", wxLoginUserInfo.getHeadimgurl());
                    }
                });
    }

    public void toWxLogin(Activity activity) {
        WxLoginUtil wxLoginUtil = new WxLoginUtil(activity);
        // The fixed state string passed to WeChat authorisation.
        wxLoginUtil.wxLogin("third_login_state");
    }

    public void handleWxLoginOnCallBack(String tenantCode, String corpCode,
            boolean isRemberPassword,
            Activity activity,
            WxLoginUserInfo wxLoginUserInfo) {
        mView.showProgress();
        // Empty strings replace the credentials, and the WeChat user info is supplied instead.
        Observable<String> observable = mModel
                .baseLogin("", "", "", "", wxLoginUserInfo);
        mSubscription[2] = observable
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only this path passes the activity and WeChat info, which the
                        // NOT_RELATED branch of onLoginFailure needs to open the binding screen.
                        onLoginFailure(e, tenantCode, corpCode, "", wxLoginUserInfo, activity);
                    }

                    @Override
                    public void onNext(String s) {
                        mView.hideProgress();
                        TbcSPUtils.getSP()
                                .put("remember_password", isRemberPassword);
                        TbcSPUtils.getSP().put("agreed_privacy_policy", true);
                        if ("speeding".equalsIgnoreCase(s)) {
                            onLoginOverride();
                        } else {
                            onLoginSuccess();
                        }
                    }
                });
    }


    public void fastLogin(String tenantCode, String corpCode, String loginName, String passWord,
            boolean isRemberPassword) {
        mView.showProgress();
        // Fast login chains a second request: once baseLogin emits, loadLoginCheckType supplies
        // the Integer that picks the fast-login screen, and no data loading is started on this
        // path.
        mSubscription[1] = mModel
                .baseLogin(tenantCode, corpCode, loginName, passWord, null)
                .flatMap(s -> ServiceManager.getService(UcService.class).loadLoginCheckType()
                        .compose(RxJavaUtil.applySchedulersAndHandleError()))
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onLoginFailure(e, tenantCode, corpCode, loginName, null, null);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        mView.hideProgress();
                        TbcSPUtils.getSP()
                                .put("remember_password", isRemberPassword);
                        TbcSPUtils.getSP().put("agreed_privacy_policy", true);
                        onFastLoginSuccess(integer);
                    }
                });
    }

    private void onLoginFailure(Throwable throwable, String tenantCode, String corpCode,
            String loginName, WxLoginUserInfo wxLoginUserInfo, Activity activity) {

        // Turns the throwable into an AppErrorInfo whose code picks the branch below.
        AppErrorInfo errorInfo = ThrowableUtil.throwableToAppErrorInfo(throwable);
        // The code is compared as the string "20001". The arguments pass by position, so corpCode
        // lands in the parameter named loginName and loginName in the one named passWord. Progress
        // stays visible on this branch and on the NOT_RELATED branch.
        if (String.valueOf(20001).equals(errorInfo.getErrorCode())) {
            needModifyPwd(tenantCode, corpCode, loginName, errorInfo.getCause());
        } else if ("NOT_RELATED".equals(errorInfo.getErrorCode())) {
            //调起绑定微信Activity页面
            WxLoginUtil wxLoginUtil = new WxLoginUtil(activity);
            // Password-based callers pass null for both the activity and the WeChat info.
            wxLoginUtil.navigateToBindWxAccountActivity(wxLoginUserInfo, tenantCode, corpCode);
        } else {
            String cause = errorInfo.getCause();
            // The cause is decoded only when it is non-empty hex longer than four characters. For
            // example, "0a1b2c" is decoded, while "abc" or plain text becomes "". The result goes
            // into data, and the cause field itself stays as it was.
            if (StringUtils.isNotEmpty(cause) && StringUtils.isHexString(cause)
                    && cause.length() > 4) {
                cause = TbcAESUtil.INSTANCE.decode(cause);
            } else {
                cause = "";
            }
            errorInfo.setData(cause);
            mView.hideProgress();
            mView.handleLoginError(errorInfo);
        }
    }

    private void onLoginOverride() {
        mView.navigateToLoginOverrideActivity();
    }

    /**
     * Navigation waits for loadNecessaryDataSuccess; this only starts both loads and the
     * post-login init.
     */
    private void onLoginSuccess() {
        mModel.loadNecessaryData();
        mModel.loadUnnecessaryData();
        InitCenter.initAfterLogin(MainApplication.getInstance());
    }

    private void onFastLoginSuccess(int checkType) {
        mView.navigateToFastLoginActivity(checkType);
    }

    public void loadNecessaryDataFailed(AppErrorInfo appErrorInfo) {
        mView.hideProgress();
        // A necessary-data failure also hides progress, while an unnecessary-data failure only
        // shows the message.
        mView.showErrorMessage(appErrorInfo);
    }

    public void loadUnnecessaryDataFailed(AppErrorInfo appErrorInfo) {
        mView.showErrorMessage(appErrorInfo);
    }

    private void needModifyPwd(String tenantCode, String loginName, String passWord, String reason) {
        mView.navigationToFirstModifyPwdActivity(tenantCode, loginName, passWord, reason);
    }

    public void refreshValidateCode(String loginName) {
        Observable<String> stringObservable = mModel
                .refreshValidateCode(loginName);
        // Slot 2 is shared with handleWxLoginOnCallBack. Errors are ignored here, and an empty
        // result leaves the current code unchanged.
        mSubscription[2] = stringObservable
                .compose(RxJavaUtil.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String s) {
                        if (StringUtils.isNotEmpty(s)) {
                            // The code arrives encoded and is decoded with TbcAESUtil before the
                            // view receives it.
                            s = TbcAESUtil.INSTANCE.decode(s);
                            mView.refreshValidateCode(s);
                        }
                    }
                });
    }

    public void loadNecessaryDataSuccess(String tenantCode, String corpCode, String loginName) {
        mView.navigationToNextPage(tenantCode, corpCode, loginName);
    }
}
