/*
 * Ties a BaseMVPView to a ResetPasswordModel through the base presenter. Its only logic is that
 * the model is constructed with this presenter passed in.
 */
package com.galmetra.android.defaults.uc.presenter;

import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.app.business.base.BaseMVPView;
import com.galmetra.android.defaults.uc.model.ResetPasswordModel;

/**
 * Presenter that owns a ResetPasswordModel (password rule, reset by code). No screen uses it at
 * present; it only holds its view and model.
 */
public class ResetPasswordPresenter extends BaseMVPPresenter<BaseMVPView, ResetPasswordModel> {

    public ResetPasswordPresenter(BaseMVPView view) {
        attachView(view);
    }

    @Override
    protected ResetPasswordModel initModel() {
        return new ResetPasswordModel(this);
    }
}
