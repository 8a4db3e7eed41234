/*
 * Issues the old me tab's network requests and hands each outcome to the paired success or failed
 * method of MeMainPresenter. Every request goes through RxJavaUtil's applySchedulersAndHandleError
 * before it is subscribed, and every error is turned into app error info by ThrowableUtil first.
 * The custom background is a chain of two calls: an upload, then a save. The two sign-in calls are
 * handed back unsubscribed, so their caller picks the threading and error handling.
 */
package com.galmetra.android.defaults.me.model;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.app.business.base.BaseMVPModel;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.domain.ResponseModel;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.app.mapper.UserInfo;
import com.galmetra.android.defaults.app.utils.FileUploadUtil;
import com.galmetra.android.defaults.me.api.MeService;
import com.galmetra.android.defaults.me.domain.UserStatistics;
import com.galmetra.android.defaults.me.presenter.MeMainPresenter;
import com.galmetra.android.defaults.tam.domain.UserSignInfo;
import com.galmetra.android.defaults.uc.api.UcService;

import java.util.Map;

import rx.Observable;

/**
 * The requests of the old me tab; their results go back to MeMainPresenter.
 */
public class MeMainModel extends BaseMVPModel {

    /**
     * The receiver of every result. It is fixed at construction, so one model serves exactly one
     * presenter.
     */
    private final MeMainPresenter mPresenter;

    public MeMainModel(MeMainPresenter presenter) {
        mPresenter = presenter;
    }

    public void getUserBaseInfo() {
        // Only this request's subscription is kept in the inherited mSubscription field; the other
        // requests leave it untouched.
        mSubscription = ServiceManager.getService(UcService.class).getUserInfo()
                .compose(RxJavaUtil.<UserInfo>applySchedulersAndHandleError())
                .subscribe(mPresenter::getUserBaseInfoSuccess,
                        e -> mPresenter.getUserBaseInfoFailed(ThrowableUtil.throwableToAppErrorInfo(e)));
    }

    /** Uploads the picture, then makes it the user's background. */
    public void uploadCustomBg(String path) {
        // The save runs only after the upload emits, and it uses the stored file id of that
        // upload. A failure in either step ends in upLoadCustomBgFailed. The address the save
        // returns is dropped, because the success callback takes no argument.
        FileUploadUtil.uploadFileAndGetResult(path, true)
                .flatMap(result -> ServiceManager.getService(MeService.class).saveCustomBg(result.getStoredFileId())
                        .compose(RxJavaUtil.<String>applySchedulersAndHandleError()))
                .subscribe(url -> mPresenter.upLoadCustomBgSuccess(),
                        e -> mPresenter.upLoadCustomBgFailed(ThrowableUtil.throwableToAppErrorInfo(e)));
    }

    public void getUserScoreInfo() {
        // The statistics are asked for by MainApplication.getUserId_2(), so that id must be set
        // before this runs.
        ServiceManager.getService(MeService.class).getUserStatistics(MainApplication.getUserId_2())
                .compose(RxJavaUtil.<UserStatistics>applySchedulersAndHandleError())
                .subscribe(mPresenter::getUserScoreInfoSuccess,
                        e -> mPresenter.getUserScoreInfoFailed(ThrowableUtil.throwableToAppErrorInfo(e)));
    }

    public void getAppNoticeInfo() {
        // The result is a map from a name to its unread count.
        ServiceManager.getService(MeService.class).countUnreadNotice()
                .compose(RxJavaUtil.<Map<String, Long>>applySchedulersAndHandleError())
                .subscribe(mPresenter::getAppNoticeInfoSuccess,
                        e -> mPresenter.getAppNoticeInfoFailed(ThrowableUtil.throwableToAppErrorInfo(e)));
    }

    /**
     * The instant-messaging client that counts unread messages is not in this app, so no count
     * arrives and the last known one stays.
     */
    public void getCurrentEimBadgeCount() {
        mPresenter.getEimNoticeCountFailed();
    }

    public Observable<ResponseModel<Boolean>> getSignInState() {
        // Raw Observable, with no schedulers and no error mapping applied; nothing is sent until
        // the caller subscribes.
        return ServiceManager.getService(MeService.class).getSignState();
    }

    public Observable<ResponseModel<UserSignInfo>> signIn() {
        return ServiceManager.getService(MeService.class).saveSign();
    }
}
