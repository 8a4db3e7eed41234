/*
 * Drives the password-change screen. Each public call asks PassWordModel for an Observable and
 * subscribes a ResultObserver, whose callbacks hide the progress and hand the outcome to
 * ModificationView. Sending the reset code keeps its subscription in slot 0 of mSubscription. Both
 * password changes go through subscribeModify and share slot 1, so a later change overwrites the
 * stored subscription of an earlier one. Every request reports errors through
 * ResultObserver.onError, and every callback checks mView for null before touching the view.
 */
package com.galmetra.android.defaults.uc.presenter;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.uc.model.PassWordModel;
import com.galmetra.android.defaults.uc.view.ModificationView;

import rx.Observable;
import rx.Observer;

/**
 * Sets a new password: with the code sent to the user's email (forgotten password), or the change
 * the server demands at the first login.
 */
public class ModificationPresenter extends BaseMVPPresenter<ModificationView, PassWordModel> {

    /**
     * Attaches the view at construction, so mView is set before any of the request methods can
     * run.
     */
    public ModificationPresenter(ModificationView view) {
        attachView(view);
    }

    @Override
    protected PassWordModel initModel() {
        return new PassWordModel();
    }

    /**
     * Sends a reset code to the email.
     */
    public void sendCode(String corpCode, String email, String loginName) {
        // A null status from the model is passed on as an empty string, so sendCodeSuccess never
        // receives null.
        mSubscription[0] = mModel.sendResetPasswordCode(corpCode, email, loginName)
                .subscribe(new ResultObserver<String>() {
                    @Override
                    public void onNext(String status) {
                        if (mView != null) {
                            mView.hideProgress();
                            mView.sendCodeSuccess(status == null ? "" : status);
                        }
                    }
                });
    }

    /**
     * Forgotten password: the new password (plain) with the code from the email. A refused code
     * reports "CODE_ERROR".
     */
    public void modifyPassword(String corpCode, String email, String loginName, String newPassword,
            String code) {
        mView.showProgress();
        // When the model emits false, the view gets CODE_ERROR as a status rather than an error
        // message, so it can tell a refused code apart from a failed request.
        subscribeModify(mModel.resetPasswordByCode(corpCode, loginName, code, newPassword),
                "CODE_ERROR");
    }

    /**
     * First login: both passwords already encrypted.
     */
    public void modifyPassword(String corpCode, String loginName, String oldPassword,
            String newPassword) {
        mView.showProgress();
        // With no refused status, a false result falls through to the generic request_error
        // message in subscribeModify.
        subscribeModify(mModel.modifyPasswordWhenFirstLogin(corpCode, loginName, oldPassword,
                newPassword), null);
    }

    /**
     * true reports "SUCCESS"; false reports the given status, or without one an error message.
     */
    private void subscribeModify(Observable<Boolean> observable, String refusedStatus) {
        mSubscription[1] = observable.subscribe(new ResultObserver<Boolean>() {
            @Override
            public void onNext(Boolean success) {
                if (mView == null) {
                    return;
                }
                mView.hideProgress();
                // Boolean.TRUE.equals treats a null emission like false without throwing. For
                // example, a first-login change that emits false has a null refusedStatus, so it
                // reaches the AppErrorInfo branch.
                if (Boolean.TRUE.equals(success)) {
                    mView.modifyPasswordSuccess("SUCCESS");
                } else if (refusedStatus != null) {
                    mView.modifyPasswordSuccess(refusedStatus);
                } else {
                    AppErrorInfo appErrorInfo = new AppErrorInfo();
                    appErrorInfo.setCause(ResourcesUtils.getString(R.string.request_error));
                    mView.showErrorMessage(appErrorInfo);
                }
            }
        });
    }

    /**
     * Errors go to the view as a message.
     */
    private abstract class ResultObserver<T> implements Observer<T> {

        /**
         * Each caller writes only onNext; completion needs no action because the result has
         * already been handled there.
         */
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            if (mView != null) {
                mView.hideProgress();
                mView.showErrorMessage(ThrowableUtil.throwableToAppErrorInfo(e));
            }
        }
    }
}
