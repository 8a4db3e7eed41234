package com.galmetra.android.defaults.app.business.base;

import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;

/**
 * What every presenter of the Java MVP screens may ask of its view, besides the screen's own
 * methods: a progress indicator, an error message and a short message. BaseMVPActivity and
 * BaseMVPFragment implement it for their subclasses.
 */
public interface BaseMVPView {

    void showProgress();

    void hideProgress();

    /**
     * Shows a failed request to the user; the cause is the text meant for display.
     */
    void showErrorMessage(AppErrorInfo appErrorInfo);

    void showToast(String message);
}
