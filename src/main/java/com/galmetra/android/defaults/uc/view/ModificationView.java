package com.galmetra.android.defaults.uc.view;

import com.galmetra.android.defaults.app.business.base.BaseMVPView;

/**
 * Setting a new password: by the code sent to the email, or forced at the first login.
 */
public interface ModificationView extends BaseMVPView {

    /**
     * @param status "SUCCESS", or "CODE_ERROR" when the reset code was wrong
     */
    void modifyPasswordSuccess(String status);

    /**
     * @param status "SUCCESS" when the reset code went out
     */
    void sendCodeSuccess(String status);
}
