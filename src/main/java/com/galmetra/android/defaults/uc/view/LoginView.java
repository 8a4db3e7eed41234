package com.galmetra.android.defaults.uc.view;

import com.galmetra.android.defaults.app.business.base.BaseMVPView;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;

/**
 * The login screen as LoginPresenter drives it.
 */
public interface LoginView extends BaseMVPView {

    /**
     * Shows why the login failed. The data of the error holds the decrypted cause, or "" when
     * the cause was not encrypted; the verify code, when present, asks for a captcha.
     */
    void handleLoginError(AppErrorInfo appErrorInfo);

    /**
     * The online-user limit was reached.
     */
    void navigateToLoginOverrideActivity();

    /**
     * Fast login succeeded; checkType is the check the company asks after login.
     */
    void navigateToFastLoginActivity(int checkType);

    /**
     * The password must be changed before the user can log in.
     */
    void navigationToFirstModifyPwdActivity(String corpCode, String loginName, String passWord,
            String reason);

    /**
     * Shows a new captcha (already decrypted).
     */
    void refreshValidateCode(String validateCode);

    /**
     * Login and the necessary data are done.
     */
    void navigationToNextPage(String corpCode, String loginName, String passWord);
}
