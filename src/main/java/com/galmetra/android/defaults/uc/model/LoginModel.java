/*
 * Login-screen model. It returns rx Observables for the login, WeChat binding and captcha
 * requests, and runs two loads itself whose outcome it reports to LoginPresenter. The expected
 * order is baseLogin, which records the credentials, then loadNecessaryData, whose success hands
 * those credentials back, then loadUnnecessaryData. necessaryData and unnecessaryData are
 * package-level so WelcomeModel runs the same post-login loads; they write to the database,
 * preferences and GlobalData. detachModel stops the unnecessary load through its own subscription
 * field.
 */
package com.galmetra.android.defaults.uc.model;

import com.blankj.utilcode.util.GsonUtils;
import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.app.business.base.BaseMVPModel;
import com.galmetra.android.defaults.app.core.db.DaoUtil;
import com.galmetra.android.defaults.app.core.engine.util.SessionUtil;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.app.mapper.CloudSetting;
import com.galmetra.android.defaults.app.mapper.UserInfo;
import com.galmetra.android.defaults.uc.api.UcService;
import com.galmetra.android.defaults.uc.constants.UcConstants;
import com.galmetra.android.defaults.uc.domain.AdWindowInfo;
import com.galmetra.android.defaults.uc.presenter.LoginPresenter;
import com.galmetra.android.defaults.uc.repository.LoginLocalDataSource;
import com.galmetra.android.defaults.uc.repository.WelcomeLocalDataSource;
import com.galmetra.android.defaults.wxapi.domain.WxLoginUserInfo;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.storage.TbcSharedpreferences;
import com.galmetra.android.mc.util.AppInfoUtil;
import com.galmetra.lib.base.GlobalData;
import com.galmetra.lib.base.bean.AppBaseInfoBean;
import com.galmetra.lib.base.bean.CloudSettingBean;

import java.util.Date;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Requests of the login screen: the login itself (SessionUtil), binding WeChat, the captcha, and
 * after a login the data the app keeps for the user (also used by WelcomeModel).
 * <p>
 * LoginPresenter passes the credentials in the order corp code, login name, password, captcha,
 * whatever its own parameter names say; this model names them by what they are.
 */
public class LoginModel extends BaseMVPModel {

    /**
     * Receives the outcomes of loadNecessaryData and loadUnnecessaryData and is held for the
     * model's whole lifetime.
     */
    private final LoginPresenter mLoginPresenter;

    /**
     * Kept apart from the inherited mSubscription, which loadNecessaryData uses, so both loads can
     * run at once and detachModel can stop this one.
     */
    private Subscription mUnnecessaryDataSubscription;

    /**
     * The credentials of the last login, handed back with loadNecessaryDataSuccess.
     */
    private String mCorpCode;
    private String mLoginName;
    private String mPassWord;

    public LoginModel(LoginPresenter presenter) {
        mLoginPresenter = presenter;
    }

    @Override
    protected void detachModel() {
        super.detachModel();
        // After super.detachModel, the unnecessary load is stopped and dropped so its failure no
        // longer reaches the presenter.
        if (mUnnecessaryDataSubscription != null && !mUnnecessaryDataSubscription.isUnsubscribed()) {
            mUnnecessaryDataSubscription.unsubscribe();
        }
        mUnnecessaryDataSubscription = null;
    }

    /**
     * Logs in and loads the user; emits the login mode ("speeding" when the online-user limit is
     * reached). With a WeChat user whose union id is known, the WeChat identity is used instead of
     * the password.
     */
    public Observable<String> baseLogin(String corpCode, String loginName, String passWord,
            String verifyCode, WxLoginUserInfo wxLoginUserInfo) {
        // Stored before the request starts, so a later loadNecessaryData reports these values even
        // if this login fails; each call overwrites the previous ones.
        mCorpCode = corpCode;
        mLoginName = loginName;
        mPassWord = passWord;
        // No schedulers are applied here; the subscriber chooses them, as WelcomeModel does with
        // RxJavaUtil.applySchedulers.
        return SessionUtil.baseLogin(corpCode, loginName, passWord, verifyCode, wxLoginUserInfo);
    }

    /**
     * Binds the WeChat account to the user now logged in.
     */
    public Observable<Void> relatedWx(WxLoginUserInfo wxLoginUserInfo) {
        // Sends the four WeChat fields exactly as held in wxLoginUserInfo; a null argument throws
        // here, before any request.
        return ServiceManager.getService(UcService.class)
                .relatedWx(wxLoginUserInfo.getOpenid(), wxLoginUserInfo.getUnionid(),
                        wxLoginUserInfo.getNickname(), wxLoginUserInfo.getHeadimgurl())
                .compose(RxJavaUtil.<Void>applySchedulersAndHandleError());
    }

    /**
     * A new captcha for the user, still encrypted.
     */
    public Observable<String> refreshValidateCode(String loginName) {
        return ServiceManager.getService(UcService.class)
                .getValidateCode(loginName)
                .compose(RxJavaUtil.<String>applySchedulersAndHandleError());
    }

    public void loadNecessaryData() {
        mSubscription = necessaryData().subscribe(new Observer<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failure of the cloud setting or the app switches ends the whole load here; a
                // failure of the start-up ad never does.
                mLoginPresenter.loadNecessaryDataFailed(ThrowableUtil.throwableToAppErrorInfo(e));
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // zip emits once, when all three parts have emitted, so success is reported once
                // per load, with the credentials stored by the last baseLogin.
                mLoginPresenter.loadNecessaryDataSuccess(mCorpCode, mLoginName, mPassWord);
            }
        });
    }

    public void loadUnnecessaryData() {
        // Emitted values are ignored; only a failure of the user save reaches the presenter.
        mUnnecessaryDataSubscription = unnecessaryData().subscribe(new Observer<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mLoginPresenter.loadUnnecessaryDataFailed(ThrowableUtil.throwableToAppErrorInfo(e));
            }

            @Override
            public void onNext(Boolean aBoolean) {
            }
        });
    }

    /**
     * What the app needs before it goes on after a login: the company's cloud setting and app
     * switches, which are kept, and the start-up ad, kept when the server has one (a failure there
     * only means no ad). Emits once everything is kept, on the main thread.
     */
    static Observable<Boolean> necessaryData() {
        UcService ucService = ServiceManager.getService(UcService.class);
        // The observeOn(io) after the compose moves the database and GlobalData writes of
        // keepCloudSetting off the thread the compose delivers on.
        Observable<Boolean> cloudSetting = ucService
                .loadCloudSetting(AppInfoUtil.getVersionName(), "android")
                .compose(RxJavaUtil.<CloudSetting>applySchedulersAndHandleError())
                .observeOn(Schedulers.io())
                .map(setting -> {
                    keepCloudSetting(setting);
                    return true;
                });
        Observable<Boolean> appBaseInfo = ucService
                .getAppBaseInfo()
                .compose(RxJavaUtil.<AppBaseInfoBean>applySchedulersAndHandleError())
                .map(info -> {
                    // A null body is stored as an empty AppBaseInfoBean, so GlobalData does not
                    // hold null switches after this load.
                    GlobalData.getInstance()
                            .setAppBaseInfo(info != null ? info : new AppBaseInfoBean());
                    return true;
                });
        // onErrorReturn turns any failure of the ad request into a null ad, which keepStartUpAd
        // treats as no ad, so this source never fails the zip.
        Observable<Boolean> startUpAd = ucService
                .getStartUpAd()
                .compose(RxJavaUtil.<AdWindowInfo>applySchedulersAndHandleError())
                .onErrorReturn(throwable -> null)
                .map(ad -> {
                    keepStartUpAd(ad);
                    return true;
                });
        // The three requests run together. zip waits for all of them, passes on the first error
        // from the other two, and delivers its single true on the main thread.
        return Observable.zip(cloudSetting, appBaseInfo, startUpAd, (c, b, a) -> true)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * What can be kept later: the logged-in user in the local database, as the last login.
     */
    static Observable<Boolean> unnecessaryData() {
        // fromCallable defers the work until subscription, and subscribeOn(io) keeps the database
        // write off the main thread.
        return Observable.fromCallable(() -> {
            UserInfo userInfo = MainApplication.getUserInfo();
            // With no current user, or an empty user id, nothing is saved, but true is still
            // emitted.
            if (userInfo != null && StringUtils.isNotEmpty(userInfo.getUserId())) {
                // The kept user gets the current time in milliseconds as its last login.
                userInfo.setLastLoginTime(new Date().getTime());
                LoginLocalDataSource.saveUserInfo(userInfo);
            }
            return true;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Keeps the setting in the database (WelcomeLocalDataSource) and in GlobalData; without a
     * setting both are cleared, so no other company's setting stays.
     */
    private static void keepCloudSetting(CloudSetting cloudSetting) {
        // Clearing instead of keeping the old row means a company without a setting does not
        // inherit one from an earlier login on this device.
        if (cloudSetting == null) {
            DaoUtil.getDao(CloudSetting.class).deleteAll();
            GlobalData.getInstance().setCloudSetting(null);
            return;
        }
        WelcomeLocalDataSource.saveCloudSetting(cloudSetting);
        // Converted by a JSON round trip, so only fields with matching names carry over. The id is
        // then copied by hand into settingId.
        CloudSettingBean cloudSettingBean =
                GsonUtils.fromJson(GsonUtils.toJson(cloudSetting), CloudSettingBean.class);
        cloudSettingBean.setSettingId(cloudSetting.getId());
        GlobalData.getInstance().setCloudSetting(cloudSettingBean);
    }

    /**
     * An ad is kept only with an image to show.
     */
    private static void keepStartUpAd(AdWindowInfo ad) {
        // Stored as JSON text. Any other case, including a null ad from a failed request, removes
        // the old entry, so an earlier ad is not shown again.
        if (ad != null && StringUtils.isNotEmpty(ad.getFileUrl())) {
            TbcSharedpreferences.save(UcConstants.SP_START_UP_AD, GsonUtils.toJson(ad));
        } else {
            TbcSharedpreferences.remove(UcConstants.SP_START_UP_AD);
        }
    }
}
