/*
 * Implements IWelcomePresenter for the welcome screen: loadData, wxLogin and loadSsoData pass the
 * work to WelcomeModel, and the outcome callbacks turn results into WelcomeView navigation or
 * messages. loginSuccess starts necessary and unnecessary data loading plus post-login init. Every
 * method that touches the view first checks mWelcomeView, which detachView sets to null, so
 * results that arrive after detaching are dropped.
 */
package com.galmetra.android.defaults.uc.presenter;

import android.app.Activity;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.app.business.base.BasePresenter;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.business.init.InitCenter;
import com.galmetra.android.defaults.uc.model.WelcomeModel;
import com.galmetra.android.defaults.uc.view.WelcomeView;
import com.galmetra.android.defaults.wxapi.domain.WxLoginUserInfo;

public class WelcomePresenter extends BasePresenter<WelcomeView> implements IWelcomePresenter {

    /**
     * Set by attachView and set to null by detachView; each view call is guarded against null.
     */
    private WelcomeView mWelcomeView;
    private WelcomeModel mWelcomeModel;

    public WelcomePresenter(WelcomeView welcomeView) {
        attachView(welcomeView);
        // The model receives this presenter as its callback target.
        mWelcomeModel = new WelcomeModel(this);
    }

    @Override
    public void attachView(WelcomeView view) {
        mWelcomeView = view;
    }

    @Override
    public void detachView() {
        mWelcomeView = null;
        // Detaching also closes the model, the same step stopGetData takes while keeping the view.
        mWelcomeModel.close();
    }

    @Override
    public void loginSuccess() {
        mWelcomeModel.loadNecessaryData();
        mWelcomeModel.loadUnnecessaryData();
        InitCenter.initAfterLogin(MainApplication.getInstance());
    }

    @Override
    public void loadData(String tenantCode, String corpCode, String loginName, String passWord,
            boolean isRemberPassword) {
        mWelcomeModel.baseLogin(tenantCode, corpCode, loginName, passWord, isRemberPassword, null,
                null);
    }

    @Override
    public void wxLogin(String tenantCode, String corpCode, WxLoginUserInfo wxLoginUserInfo,
            boolean isRemberPassword, Activity activity) {
        // Empty login name and password; the login relies on the WeChat user info, and the
        // activity is passed along.
        mWelcomeModel
                .baseLogin(tenantCode, corpCode, "", "", isRemberPassword, wxLoginUserInfo,
                        activity);
    }

    @Override
    public void loginFailure(AppErrorInfo appErrorInfo) {
        if (mWelcomeView != null) {
            mWelcomeView.navigationToLoginActivity(appErrorInfo);
        }
    }

    @Override
    public void needModifyPwd(String tenantCode, String loginName, String passWord,
            String cause) {
        if (mWelcomeView != null) {
            mWelcomeView.navigationToFirstModifyPwdActivity(tenantCode, loginName, passWord, cause);
        }
    }

    @Override
    public void loadNecessaryDataSuccess(String tenantCode, String corpCode, String loginName) {
        if (mWelcomeView != null) {
            mWelcomeView.navigationToNextPage(tenantCode, corpCode, loginName);
        }
    }

    @Override
    public void loadNecessaryDataFailed(AppErrorInfo appErrorInfo) {
        // A null error info is ignored, so the user is not sent back to the login screen.
        if (mWelcomeView != null && appErrorInfo != null) {
            mWelcomeView.navigationToLoginActivity(appErrorInfo);
        }
    }

    @Override
    public void loadUnnecessaryDataFailed(AppErrorInfo appErrorInfo) {
        if (mWelcomeView != null) {
            mWelcomeView.showErrorMessage(appErrorInfo);
        }

    }

    @Override
    public void loadSsoData(String code,String tenantCode,String userName, Long timeStamp) {
        mWelcomeModel.getSsoUserInfo(code,tenantCode,userName, timeStamp);
    }

    @Override
    public void onLoginOverride() {
        if (mWelcomeView != null) {
            mWelcomeView.navigateToLoginOverrideActivity();
        }
    }

    public void stopGetData() {
        mWelcomeModel.close();
    }
}
