/*
 * Drives the live detail screen: each public request method asks LiveDetailModel for an
 * observable, adds RxJavaUtil.applySchedulers(), subscribes, and turns the outcome into a call on
 * LiveDetailView. Each method stores its subscription once, in a fixed slot of the inherited
 * mSubscription array, using indices 0 through 7. loadGuestData works differently: the model
 * subscribes itself and calls back loadGuestDataSuccess or loadGuestDataFailed on this presenter,
 * which is why initModel hands the model this instance. Guest loading uses the view's showProgress
 * and hideProgress, while getBeforeSign uses the LoadingUtils singleton with a Context.
 */
package com.galmetra.android.defaults.live.presenter;

import android.content.Context;

import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.live.domain.PelvaDorActivityInfo;
import com.galmetra.android.defaults.live.domain.PelvaDorDetailInfo;
import com.galmetra.android.defaults.live.model.LiveDetailModel;
import com.galmetra.android.defaults.live.view.LiveDetailView;
import com.galmetra.lib.base.utils.LoadingUtils;

import rx.Observable;
import rx.Observer;

public class LiveDetailPresenter extends BaseMVPPresenter<LiveDetailView, LiveDetailModel> {
    public LiveDetailPresenter(LiveDetailView mLiveDetailView) {
        attachView(mLiveDetailView);
    }

    @Override
    protected LiveDetailModel initModel() {
        // Passing this is what lets the model report guest results back through
        // loadGuestDataSuccess and loadGuestDataFailed.
        return new LiveDetailModel(this);
    }

    public void loadGuestData(String openId, String corpCode) {
        // Shown here and hidden in loadGuestDataSuccess or loadGuestDataFailed, which the model
        // calls from its Observer.
        mView.showProgress();
        mModel.loadGuestData(openId, corpCode);
    }

    /**
     * Public callbacks for LiveDetailModel; each hides the progress that loadGuestData showed
     * before passing the result on.
     */
    public void loadGuestDataSuccess(PelvaDorDetailInfo pelvaDorDetailInfo) {
        mView.hideProgress();
        mView.showGuest(pelvaDorDetailInfo);
    }

    public void loadGuestDataFailed(AppErrorInfo appErrorInfo) {
        mView.hideProgress();
        mView.showErrorMessage(appErrorInfo);
    }

    public void getAccessTokenStr(String openId, String corpCode, String openId2) {
        Observable<String> accessTokenStr = mModel.getAccessTokenStr(openId, corpCode, openId2);
        // The model has already applied applySchedulersAndHandleError; this composes
        // applySchedulers on top before subscribing. Later calls overwrite slot 0, and the token
        // string goes straight to the view's startLive.
        mSubscription[0] = accessTokenStr.compose(RxJavaUtil.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrorMessage(ThrowableUtil.throwableToAppErrorInfo(e));
                    }

                    @Override
                    public void onNext(String s) {
                        mView.startLive(s);
                    }
                });
    }

    public void watchLiveRecord(String openId, String phoneNo, String phoneArea) {
        Observable<Boolean> booleanObservable = mModel.watchLiveRecord(openId, phoneNo, phoneArea);
        // Only failures reach the view; a successful Boolean is received and ignored.
        mSubscription[1] = booleanObservable.compose(RxJavaUtil.applySchedulers())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrorMessage(ThrowableUtil.throwableToAppErrorInfo(e));
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }
                });
    }

    public void startActivity(String openId, String openId2, String corpCode) {
        Observable<Boolean> booleanObservable = mModel.startActivity(openId, openId2, corpCode);
        // As with watchLiveRecord, the Boolean result is ignored and only errors are shown.
        mSubscription[2] = booleanObservable.compose(RxJavaUtil.applySchedulers())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrorMessage(ThrowableUtil.throwableToAppErrorInfo(e));
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }
                });
    }

    /**
     * Unlike the other Boolean requests, both outcomes end in checkTotalConcurrent on the view, so
     * the view hears back on success and on failure alike.
     */
    public void checkTotalConcurrent(String openId, String openId2) {
        Observable<Boolean> booleanObservable = mModel.checkTotalConcurrent(openId, openId2);
        mSubscription[3] = booleanObservable.compose(RxJavaUtil.applySchedulers())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error is passed on as true; for example, an error and a service
                        // answer of true both produce checkTotalConcurrent(true).
                        mView.checkTotalConcurrent(true);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        mView.checkTotalConcurrent(aBoolean);
                    }
                });
    }

    public void getCoinAmount() {
        Observable<Integer> integerObservable = mModel.getCoinAmount();
        mSubscription[3] = integerObservable.compose(RxJavaUtil.applySchedulers())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are swallowed here, so the view receives getCoinAmount only on
                    // success.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer amount) {
                        mView.getCoinAmount(amount);
                    }
                });
    }

    public void saveActivityReserve(String openId) {
        Observable<String> stringObservable = mModel.saveActivityReserve(openId);
        mSubscription[4] = stringObservable.compose(RxJavaUtil.applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getPayStatus(false);
                    }

                    @Override
                    public void onNext(String s) {
                        // The pay status is derived from whether a string came back. A non-null
                        // string of any content gives getPayStatus(false), and only a null
                        // emission gives getPayStatus(true); errors also give false.
                        if (s != null) {
                            mView.getPayStatus(false);
                        } else {
                            mView.getPayStatus(true);
                        }
                    }
                });
    }

    public void getActivityDetail(String openId, String corpCode, String openId2) {
        Observable<PelvaDorActivityInfo> detail = mModel.getActivityDetail(openId, corpCode, openId2);
        mSubscription[5] = detail.compose(RxJavaUtil.applySchedulers())
                .subscribe(new Observer<PelvaDorActivityInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrorMessage(ThrowableUtil.throwableToAppErrorInfo(e));
                    }

                    @Override
                    public void onNext(PelvaDorActivityInfo pelvaDorActivityInfo) {
                        // A null activity is skipped, so in that case the view is neither updated
                        // nor told of an error.
                        if (pelvaDorActivityInfo != null) {
                            mView.setOpenPelvaDorActivity(pelvaDorActivityInfo);
                        }
                    }
                });
    }

    public void getCheckUserSign(String openId) {
        Observable<Boolean> booleanObservable = mModel.getCheckUserSign(openId);
        mSubscription[6] = booleanObservable.compose(RxJavaUtil.applySchedulers())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrorMessage(ThrowableUtil.throwableToAppErrorInfo(e));
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // A null Boolean is dropped without notifying the view.
                        if (aBoolean != null) {
                            mView.getCheckUserSignResult(aBoolean);
                        }
                    }
                });
    }

    /**
     * Unlike the other request methods, this one needs a Context because its loading indicator
     * comes from LoadingUtils rather than from the view.
     */
    public void getBeforeSign(String openId, Context context) {
        // The loading dialog is shown before the request and dismissed in both onError and onNext;
        // the false argument is passed to LoadingUtils as given.
        LoadingUtils.INSTANCE.showLoading(context,false);
        Observable<Boolean> booleanObservable = mModel.getBeforeSign(openId);
        mSubscription[7] = booleanObservable.compose(RxJavaUtil.applySchedulers())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingUtils.INSTANCE.dismissLoading();
                        mView.showErrorMessage(ThrowableUtil.throwableToAppErrorInfo(e));
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Dismissed before the null check, so a null result still clears the
                        // loading dialog but sends nothing to the view.
                        LoadingUtils.INSTANCE.dismissLoading();
                        if (aBoolean != null) {
                            mView.getBeforeSignResult(aBoolean);
                        }
                    }
                });
    }
}
