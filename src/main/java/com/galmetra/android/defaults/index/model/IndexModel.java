/*
 * Issues the index screen's network requests and passes their results to the IndexPresenter given
 * at construction. Four requests are subscribed here, each using RxJavaUtil's shared scheduler and
 * error transformer: the latest app version, the workmate-circle unread info, and two boolean home
 * flags. Their callbacks call the presenter's matching success or failure methods. The ad pop-up
 * and cloud-setting requests are instead returned as raw Observables for the presenter to
 * subscribe. detachModel cancels the three requests kept in this class's own fields, and the two
 * flag requests are stored in the inherited mSubscription.
 */
package com.galmetra.android.defaults.index.model;

import android.content.Context;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.app.business.base.BaseMVPModel;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.business.domain.AppVersion;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.domain.ResponseModel;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.app.mapper.CloudSetting;
import com.galmetra.android.defaults.dis.api.DiscoverService;
import com.galmetra.android.defaults.dis.domain.WorkmateCircle;
import com.galmetra.android.defaults.home.api.HomeService;
import com.galmetra.android.defaults.index.precenter.IndexPresenter;
import com.galmetra.android.defaults.uc.api.UcService;
import com.galmetra.android.defaults.uc.domain.AdWindowInfo;
import com.galmetra.android.mc.util.AppInfoUtil;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class IndexModel extends BaseMVPModel {

    /**
     * Receives every callback; set once in the constructor and never cleared here.
     */
    private IndexPresenter mIndexPresenter;
    /**
     * Each of these fields is overwritten on every new call, so only the latest request of each
     * kind is tracked for cancellation.
     */
    private Subscription mAppLatestVersionInfoSubscription;
    private Subscription mUnReadCountAndLastFaceSubscription;
    private Subscription mShowEndlessSubscription;

    public IndexModel(IndexPresenter indexPresenter) {
        mIndexPresenter = indexPresenter;
    }

    @Override
    protected void detachModel() {
        // The parent's cleanup runs first, then each of these three requests still in flight is
        // cancelled, so none of them calls the presenter after detach.
        super.detachModel();

        // The null check covers a request that was never started; the isUnsubscribed check skips
        // one that has already finished or been cancelled.
        if(mAppLatestVersionInfoSubscription != null && !mAppLatestVersionInfoSubscription.isUnsubscribed()){
            mAppLatestVersionInfoSubscription.unsubscribe();
        }

        if(mUnReadCountAndLastFaceSubscription != null && !mUnReadCountAndLastFaceSubscription.isUnsubscribed()){
            mUnReadCountAndLastFaceSubscription.unsubscribe();
        }
        if(mShowEndlessSubscription != null && !mShowEndlessSubscription.isUnsubscribed()){
            mShowEndlessSubscription.unsubscribe();
        }
      }

    public void getAppLatestVersionInfo(Context context) {
      // The installed version name is sent along with the platform labels "canon" and "Android".
      final String oldVersion =  AppInfoUtil.getVersionName(context);
      final String appPlatform =  "canon";
        mAppLatestVersionInfoSubscription = ServiceManager.getService(UcService.class)
                .getLatestAppVersion(appPlatform,"Android",oldVersion)
                .compose(RxJavaUtil.<AppVersion>applySchedulersAndHandleError())
                .subscribe(new Observer<AppVersion>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are converted to an AppErrorInfo before reaching the presenter,
                        // which shows them on the view.
                        AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                        mIndexPresenter.getLatestVersionInfoFailed(appErrorInfo);
                    }

                    @Override
                    public void onNext(AppVersion appVersion) {
                        // A null body produces no callback at all, neither success nor failure.
                        if(appVersion != null){
                            // The force flag is read from the response and passed separately,
                            // together with the whole AppVersion that the presenter compares
                            // against.
                            mIndexPresenter.getLatestVersionInfoSuccess(appVersion.getForceUpgrade(), appVersion);
                        }
                    }
                });

    }

    public void getUnReadCountAndLastFace() {
         // The request is keyed by the current user's id as MainApplication reports it.
         final String userId = MainApplication.getUserId_2();
        mUnReadCountAndLastFaceSubscription = ServiceManager.getService(DiscoverService.class)
                .getUnReadCountAndLastFace(userId)
                .compose(RxJavaUtil.<WorkmateCircle>applySchedulersAndHandleError())
                .subscribe(new Observer<WorkmateCircle>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Failures are dropped, so the presenter hears from this request only on
                    // success.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(WorkmateCircle data) {
                        mIndexPresenter.getWorkmateCircleSuccess(data);
                    }
                });

    }

    public void checkIsZoDZCorp(){
        // Writes the inherited mSubscription, the same field getEnableWaterMark writes, so after
        // both calls only the later request is held there.
        mSubscription = ServiceManager.getService(HomeService.class).checkIsZoDZCorp()
                .compose(RxJavaUtil.<Boolean>applySchedulersAndHandleError())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The value is passed straight through; the presenter forwards it to the
                        // view.
                        mIndexPresenter.checkIsZoDZCorpSuccess(aBoolean);
                    }
                });
    }

    public void getEnableWaterMark(){
        mSubscription = ServiceManager.getService(HomeService.class).getEnableWaterMark()
                .compose(RxJavaUtil.<Boolean>applySchedulersAndHandleError())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        mIndexPresenter.getEnableWaterMarkSuccess(aBoolean);
                    }
                });
    }

    /**
     * Returns the request without subscribing and without applying schedulers;
     * IndexPresenter.getAdListPopUpInfo adds both.
     */
    public Observable<ResponseModel<List<AdWindowInfo>>> getAdListPopUpInfo(){
        return ServiceManager
                .getService(UcService.class)
                .getAdListPopUpInfo();
    }

    /**
     * The version name is read from the application instance rather than a passed Context, and is
     * sent with the platform label "android".
     */
    public Observable<ResponseModel<CloudSetting>> getCloudSetting(){
        return ServiceManager
                .getService(UcService.class)
                .loadCloudSetting(AppInfoUtil.getVersionName(MainApplication.getInstance()),"android");
    }

}
