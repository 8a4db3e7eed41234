/*
 * Contract between the welcome screen's presenter and its model: loadData, wxLogin and loadSsoData
 * start the login work, and the other methods receive the login outcome and the results of loading
 * data after login.
 */
package com.galmetra.android.defaults.uc.presenter;

import android.app.Activity;

import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.wxapi.domain.WxLoginUserInfo;

public interface IWelcomePresenter {

    void loginSuccess();

    void loginFailure(AppErrorInfo errorInfo);

    void needModifyPwd(String corpCode, String loginName, String passWord, String reason);

    void loadNecessaryDataSuccess(String corpCode, String loginName, String passWord);

    void loadNecessaryDataFailed(AppErrorInfo errorInfo);

    void loadUnnecessaryDataFailed(AppErrorInfo errorInfo);

    void onLoginOverride();

    /**
     * Takes four strings and then the remember flag; WelcomePresenter passes them in order to
     * WelcomeModel.baseLogin, with null WeChat info and activity.
     */
    void loadData(String corpCode, String loginName, String passWord, String validCodeType,
            boolean isRemberPassword);

    void wxLogin(String corpCode,String loginName, WxLoginUserInfo userInfo,boolean isRemberPassword,Activity activity);

    void loadSsoData(String tenantCode,String corp,String userName, Long timeStamp);
}
