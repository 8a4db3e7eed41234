/*
 * Stateless model whose methods each wrap one UcService password call in
 * RxJavaUtil.applySchedulersAndHandleError and return it unsubscribed. The email path runs
 * checkUserEmail, then sendResetPasswordCode, then resetPasswordByCode with the mailed code.
 */
package com.galmetra.android.defaults.uc.model;

import com.galmetra.android.defaults.app.business.base.BaseMVPModel;
import com.galmetra.android.defaults.app.core.engine.util.AESUtil;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.uc.api.UcService;

import rx.Observable;

/**
 * Requests of the password screens (forgotten password by email code, change at the first
 * login). Results come on the main thread; the presenters keep the subscriptions.
 */
public class PassWordModel extends BaseMVPModel {

    /**
     * Emits the status string itself, not a Boolean, so the caller must compare it, for example
     * with "SUCCESS".
     */
    public Observable<String> checkUserEmail(String corpCode, String loginName, String email) {
        return ServiceManager.getService(UcService.class)
                .checkUserEmail(corpCode, loginName, email)
                .compose(RxJavaUtil.<String>applySchedulersAndHandleError());
    }

    /**
     * The arguments come in the order email then loginName, unlike checkUserEmail, and are passed
     * on in that order.
     */
    public Observable<String> sendResetPasswordCode(String corpCode, String email, String loginName) {
        return ServiceManager.getService(UcService.class)
                .sendResetPasswordCode(corpCode, email, loginName)
                .compose(RxJavaUtil.<String>applySchedulersAndHandleError());
    }

    /**
     * Sets the new password with the code from the email; the password is sent encrypted, as the
     * confirmation too.
     */
    public Observable<Boolean> resetPasswordByCode(String corpCode, String loginName, String code,
            String newPassword) {
        // Encrypted once and sent twice, so the confirmation always equals the new password.
        // Comparing the two fields the user typed is left to the screen.
        String encodedPassword = AESUtil.encode(newPassword);
        return ServiceManager.getService(UcService.class)
                .resetPasswordByCode(corpCode, loginName, code, encodedPassword, encodedPassword)
                .compose(RxJavaUtil.<Boolean>applySchedulersAndHandleError());
    }

    /**
     * @param oldPassword the encrypted password of the login that asked for the change
     * @param newPassword the encrypted new password
     */
    public Observable<Boolean> modifyPasswordWhenFirstLogin(String corpCode, String loginName,
            String oldPassword, String newPassword) {
        // No encryption here, unlike resetPasswordByCode: the caller passes both passwords already
        // encrypted.
        return ServiceManager.getService(UcService.class)
                .modifyPasswordWhenFirstLogin(corpCode, loginName, oldPassword, newPassword)
                .compose(RxJavaUtil.<Boolean>applySchedulersAndHandleError());
    }
}
