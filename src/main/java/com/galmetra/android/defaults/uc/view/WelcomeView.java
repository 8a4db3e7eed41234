package com.galmetra.android.defaults.uc.view;

import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;

/**
 * The welcome screen, which logs in on its own, as WelcomePresenter drives it.
 */
public interface WelcomeView {

    /**
     * The automatic login failed; the user logs in on the login screen, which shows the error.
     */
    void navigationToLoginActivity(AppErrorInfo appErrorInfo);

    /**
     * The online-user limit was reached.
     */
    void navigateToLoginOverrideActivity();

    void navigationToFirstModifyPwdActivity(String corpCode, String loginName, String passWord,
            String reason);

    /**
     * Login and the necessary data are done.
     */
    void navigationToNextPage(String corpCode, String loginName, String passWord);

    void showErrorMessage(AppErrorInfo appErrorInfo);
}
