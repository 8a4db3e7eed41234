/*
 * Wraps the PelvaDorLiveService calls used by the live detail screen, each fetched through
 * ServiceManager and composed with RxJavaUtil.applySchedulersAndHandleError(). Most methods return
 * that observable for the presenter to subscribe to. loadGuestData instead subscribes itself,
 * keeps the subscription in the inherited mSubscription field, and reports back through the
 * LiveDetailPresenter it was built with. The presenter therefore creates this model with itself,
 * and its loadGuestDataSuccess and loadGuestDataFailed methods are the only way guest results
 * leave this class.
 */
package com.galmetra.android.defaults.live.model;

import com.galmetra.android.defaults.app.business.base.BaseMVPModel;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.live.api.PelvaDorLiveService;
import com.galmetra.android.defaults.live.domain.PelvaDorActivityInfo;
import com.galmetra.android.defaults.live.domain.PelvaDorDetailInfo;
import com.galmetra.android.defaults.live.presenter.LiveDetailPresenter;

import rx.Observable;
import rx.Observer;

public class LiveDetailModel extends BaseMVPModel {

    /**
     * Back-reference set once in the constructor; loadGuestData calls it from inside its Observer.
     */
    private LiveDetailPresenter mLiveDetailPresenter;

    public LiveDetailModel(LiveDetailPresenter liveDetailPresenter) {
        mLiveDetailPresenter = liveDetailPresenter;
    }

    public void loadGuestData(String openId, String corpCode) {
        // Assigning mSubscription here replaces any earlier guest load, so only the latest one is
        // held in that field.
        mSubscription = ServiceManager.getService(PelvaDorLiveService.class).getNameById(openId, corpCode)
                .compose(RxJavaUtil.applySchedulersAndHandleError())
                .subscribe(new Observer<PelvaDorDetailInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are converted to AppErrorInfo here, so the presenter deals only
                        // with that type.
                        mLiveDetailPresenter.loadGuestDataFailed(ThrowableUtil.throwableToAppErrorInfo(e));
                    }

                    @Override
                    public void onNext(PelvaDorDetailInfo pelvaDorDetailInfo) {
                        // A null detail is dropped without calling the presenter; only non-null
                        // results reach loadGuestDataSuccess.
                        if (pelvaDorDetailInfo != null) {
                            mLiveDetailPresenter.loadGuestDataSuccess(pelvaDorDetailInfo);
                        }
                    }
                });
    }

    /**
     * Unlike the other methods, this one takes a phone number and area instead of corpCode; the
     * presenter subscribes to it and forwards only errors.
     */
    public Observable<Boolean> watchLiveRecord(String openId, String phoneNo, String phoneArea) {
        return ServiceManager.getService(PelvaDorLiveService.class).watchLiveRecord(openId, phoneNo, phoneArea)
                .compose(RxJavaUtil.applySchedulersAndHandleError());
    }

    /**
     * Passes openId, corpCode and openId2 through unchanged, in this order.
     */
    public Observable<String> getAccessTokenStr(String openId, String corpCode, String openId2) {
        return ServiceManager.getService(PelvaDorLiveService.class).getAccessTokenStr(openId, corpCode, openId2)
                .compose(RxJavaUtil.applySchedulersAndHandleError());
    }

    /**
     * The argument order differs from getAccessTokenStr: here corpCode comes last.
     */
    public Observable<Boolean> startActivity(String openId, String openId2, String corpCode) {
        return ServiceManager.getService(PelvaDorLiveService.class).startActivity(openId, openId2, corpCode)
                .compose(RxJavaUtil.applySchedulersAndHandleError());
    }

    public Observable<Boolean> checkTotalConcurrent(String openId, String openId2) {
        return ServiceManager.getService(PelvaDorLiveService.class).checkTotalConcurrent(openId, openId2)
                .compose(RxJavaUtil.applySchedulersAndHandleError());
    }

    public Observable<Integer> getCoinAmount() {
        return ServiceManager.getService(PelvaDorLiveService.class).getCoinAmount()
                .compose(RxJavaUtil.applySchedulersAndHandleError());
    }

    public Observable<String> saveActivityReserve(String openId) {
        return ServiceManager.getService(PelvaDorLiveService.class).saveActivityReserve(openId)
                .compose(RxJavaUtil.applySchedulersAndHandleError());
    }

    public Observable<PelvaDorActivityInfo> getActivityDetail(String openId, String corpCode, String openId2) {
        return ServiceManager.getService(PelvaDorLiveService.class).getActivityDetail(openId, corpCode, openId2)
                .compose(RxJavaUtil.applySchedulersAndHandleError());
    }

    public Observable<Boolean> getCheckUserSign(String openId) {
        return ServiceManager.getService(PelvaDorLiveService.class).checkUserSign(openId)
                .compose(RxJavaUtil.applySchedulersAndHandleError());
    }

    public Observable<Boolean> getBeforeSign(String openId) {
        return ServiceManager.getService(PelvaDorLiveService.class).beforeSign(openId)
                .compose(RxJavaUtil.applySchedulersAndHandleError());
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }
}
