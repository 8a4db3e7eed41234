/*
 * Runs a keyword search of live activities and passes the resulting page, or the converted error,
 * to the presenter given at construction.
 */
package com.galmetra.android.defaults.live.model;

import com.galmetra.android.defaults.app.business.base.BaseMVPModel;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.live.api.PelvaDorLiveService;
import com.galmetra.android.defaults.live.presenter.LiveSearchPresenter;

public class LiveSearchModel extends BaseMVPModel {

    private final LiveSearchPresenter mPresenter;

    public LiveSearchModel(LiveSearchPresenter presenter) {
        mPresenter = presenter;
    }

    public void searchSourceByKeyword(String keyword) {
        // Each search replaces mSubscription, so only the latest subscription is kept there; the
        // page goes to searchLiveSuccess unchanged.
        mSubscription = ServiceManager.getService(PelvaDorLiveService.class).searchActivity(keyword)
                .compose(RxJavaUtil.applySchedulersAndHandleError())
                .subscribe(mPresenter::searchLiveSuccess,
                        e -> mPresenter.searchLiveFailed(ThrowableUtil.throwableToAppErrorInfo(e)));
    }
}
