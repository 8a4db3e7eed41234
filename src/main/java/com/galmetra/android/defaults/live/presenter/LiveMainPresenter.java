/*
 * Lets the live main screen ask whether an activity may be created, delegating the request to
 * LiveMainModel, which is constructed with this presenter. Of the two public result methods, only
 * the failure one acts: it forwards its AppErrorInfo to the view's showErrorMessage.
 */
package com.galmetra.android.defaults.live.presenter;

import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.live.model.LiveMainModel;
import com.galmetra.android.defaults.live.view.LiveMainView;

public class LiveMainPresenter extends BaseMVPPresenter<LiveMainView, LiveMainModel> {

    public LiveMainPresenter(LiveMainView mLiveMainView) {
        attachView(mLiveMainView);
    }

    @Override
    protected LiveMainModel initModel() {
        return new LiveMainModel(this);
    }

    /**
     * Asks whether the user may create an activity.
     */
    public void isCanCreateActivity(String token, String configName) {
        mModel.canCreateActivity(token, configName);
    }

    public void getCanCreateActivityInfoSuccess(Boolean canCreate) {
    }

    public void getCanCreateActivityInfoFailed(AppErrorInfo appErrorInfo) {
        mView.showErrorMessage(appErrorInfo);
    }
}
