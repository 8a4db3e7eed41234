/*
 * Sends corp code, login name and email to PassWordModel.checkUserEmail and reports the outcome to
 * PassWordView. loadData shows the progress and keeps the subscription in slot 0 of mSubscription.
 * The observer hides the progress on either outcome: on success it turns a null status into an
 * empty string, and on failure it turns the Throwable into an AppErrorInfo through ThrowableUtil.
 */
package com.galmetra.android.defaults.uc.presenter;

import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.uc.model.PassWordModel;
import com.galmetra.android.defaults.uc.view.PassWordView;

import rx.Observer;

/**
 * Forgotten password, first step: checks the user's email before a reset code is sent.
 */
public class PassWordPresenter extends BaseMVPPresenter<PassWordView, PassWordModel> {

    public PassWordPresenter(PassWordView view) {
        attachView(view);
    }

    @Override
    protected PassWordModel initModel() {
        return new PassWordModel();
    }

    public void loadData(String corpCode, String loginName, String email) {
        // mView is used here without a null check, so loadData needs an attached view; the
        // callbacks check it because they run later.
        mView.showProgress();
        mSubscription[0] = mModel.checkUserEmail(corpCode, loginName, email)
                .subscribe(new Observer<String>() {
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

                    @Override
                    public void onNext(String status) {
                        if (mView != null) {
                            mView.hideProgress();
                            mView.verificationSuccess(status == null ? "" : status);
                        }
                    }
                });
    }
}
