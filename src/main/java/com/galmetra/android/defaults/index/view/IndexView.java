/*
 * Declares the callbacks through which IndexPresenter hands each request's result to the tab host,
 * one method per result, each taking the parsed value or domain object as it is.
 */
package com.galmetra.android.defaults.index.view;

import com.galmetra.android.defaults.app.business.base.BaseMVPView;
import com.galmetra.android.defaults.app.business.domain.AppVersion;
import com.galmetra.android.defaults.app.mapper.CloudSetting;
import com.galmetra.android.defaults.dis.domain.WorkmateCircle;
import com.galmetra.android.defaults.uc.domain.AdWindowInfo;

/**
 * The old tab host IndexActivity, as IndexPresenter hands it the results of its requests.
 */
public interface IndexView extends BaseMVPView {

    /** The company's cloud setting, which decides whether the HOME tab is shown. */
    void showHomeFragment(CloudSetting cloudSetting);

    /** The colleague circle's unread count and latest face, for the DISCOVER tab's badge. */
    void showWorkmateCircle(WorkmateCircle circle);

    /**
     * Receives the answer to the ZoDZ corp check as a boxed Boolean, which the language allows to
     * be null.
     */
    void showCheckIsZoDZCorpSuccess(Boolean isZoDZCorp);

    /**
     * Receives whether the watermark is switched on, also as a boxed Boolean.
     */
    void showGetWaterMark(Boolean isOpenWaterMark);

    /** The first of the company's promotion pop-ups. */
    void showAdPopUpInfo(AdWindowInfo adWindowInfo);

    /**
     * Both update callbacks take the same AppVersion, so the presenter alone decides which dialog
     * the user gets.
     */
    void showForceUpdateDialog(AppVersion appVersion);

    void showUnforcedUpdateDialog(AppVersion appVersion);
}
