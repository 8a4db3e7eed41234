/*
 * Each load method fetches one part of the DISCOVER tab through DiscoverService, applies
 * applySchedulersAndHandleError, and passes the result to the attached view. Subscriptions go into
 * fixed slots of mSubscription: 0 for the badge, 1 for the banners, 2 for the ranks. Calling a
 * method again overwrites its slot. Every callback checks mView first, so a missing view is
 * skipped.
 */
package com.galmetra.android.defaults.dis.presenter;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.app.business.base.BaseMVPModel;
import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.app.mapper.UserInfo;
import com.galmetra.android.defaults.dis.api.DiscoverService;
import com.galmetra.android.defaults.dis.domain.WorkmateCircle;
import com.galmetra.android.defaults.dis.view.DiscoverMainView;
import com.galmetra.android.defaults.home.domain.RankList;
import com.galmetra.lib.base.bean.CloudSettingBean;

import java.util.List;

/**
 * Loads the DISCOVER tab: the colleague circle's badge, the banners and the leaderboards. A failed
 * badge or banner request leaves them as they are; a failed leaderboard request hides the row.
 */
public class DiscoverMainPresenter extends BaseMVPPresenter<DiscoverMainView, BaseMVPModel> {

    public DiscoverMainPresenter(DiscoverMainView view) {
        attachView(view);
    }

    @Override
    protected BaseMVPModel initModel() {
        // The presenter calls the service directly, so it builds no model.
        return null;
    }

    public void getWorkmateCircle() {
        // Without a logged-in user the request still goes out with a null userId, which Retrofit
        // leaves out of the query.
        UserInfo userInfo = MainApplication.getUserInfo();
        // The empty error handler keeps a failed request from being rethrown as
        // OnErrorNotImplementedException; the badge keeps its last state.
        mSubscription[0] = ServiceManager.getService(DiscoverService.class)
                .getUnReadCountAndLastFace(userInfo == null ? null : userInfo.getUserId())
                .compose(RxJavaUtil.<WorkmateCircle>applySchedulersAndHandleError())
                .subscribe(workmateCircle -> {
                    if (mView != null && workmateCircle != null) {
                        mView.showWorkmateCircle(workmateCircle);
                    }
                }, error -> { });
    }

    public void getDiscoveryInfos() {
        mSubscription[1] = ServiceManager.getService(DiscoverService.class).getDiscoveryInfos()
                .compose(RxJavaUtil.<List<CloudSettingBean.PopularizeBean>>applySchedulersAndHandleError())
                .subscribe(banners -> {
                    // An empty banner list is treated like a failure: the view keeps what it
                    // already shows.
                    if (mView != null && banners != null && !banners.isEmpty()) {
                        mView.showBannerBoard(banners);
                    }
                }, error -> { });
    }

    public void getTopThreeRanksByType() {
        mSubscription[2] = ServiceManager.getService(DiscoverService.class).getTopThreeRanksByType()
                .compose(RxJavaUtil.<List<RankList>>applySchedulersAndHandleError())
                .subscribe(ranks -> {
                    // Unlike the banners, an empty rank list is still passed on, so the view
                    // decides how to show no ranks.
                    if (mView != null && ranks != null) {
                        mView.showRankListMessage(ranks);
                    }
                }, error -> {
                    if (mView != null) {
                        // The throwable is converted by ThrowableUtil into the app's error info
                        // before the view sees it.
                        mView.showRankListMessageError(ThrowableUtil.throwableToAppErrorInfo(error));
                    }
                });
    }
}
