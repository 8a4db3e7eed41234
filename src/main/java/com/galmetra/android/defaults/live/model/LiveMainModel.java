/*
 * Makes the one request of the live home screen, whether the user may create activities, and
 * passes the Boolean or the converted error to the presenter given at construction.
 */
package com.galmetra.android.defaults.live.model;

import com.galmetra.android.defaults.app.business.base.BaseMVPModel;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.live.api.PelvaDorLiveService;
import com.galmetra.android.defaults.live.presenter.LiveMainPresenter;

public class LiveMainModel extends BaseMVPModel {

    private final LiveMainPresenter mPresenter;

    public LiveMainModel(LiveMainPresenter presenter) {
        mPresenter = presenter;
    }

    public void canCreateActivity(String token, String configName) {
        // Stored in mSubscription, replacing any earlier one; a failure is converted by
        // ThrowableUtil before it reaches getCanCreateActivityInfoFailed.
        mSubscription = ServiceManager.getService(PelvaDorLiveService.class).canCreateActivity(token, configName)
                .compose(RxJavaUtil.applySchedulersAndHandleError())
                .subscribe(mPresenter::getCanCreateActivityInfoSuccess,
                        e -> mPresenter.getCanCreateActivityInfoFailed(ThrowableUtil.throwableToAppErrorInfo(e)));
    }
}
