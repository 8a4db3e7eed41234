package com.galmetra.android.defaults.uc.view;

import com.galmetra.android.defaults.app.business.base.BaseMVPView;

/**
 * First step of a forgotten password: the user's email is checked.
 */
public interface PassWordView extends BaseMVPView {

    /**
     * @param status the server's answer: "SUCCESS", "ERROR", "PARAM_EMPTY", "USER_NOT_EXIST" or
     *               "EMAIL_ERROR"
     */
    void verificationSuccess(String status);
}
