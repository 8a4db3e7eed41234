/*
 * Connects the index screen's IndexView to an IndexModel. View-facing calls are forwarded to the
 * model, and the model's callbacks come back here to be turned into view calls. The version result
 * is filtered here: a dialog appears only when VersionUtil reports the server version as newer,
 * and the force flag chooses which dialog. The ad pop-up and cloud-setting requests are subscribed
 * here on Observables returned by the model, each stored in slot 0 of the inherited mSubscription
 * array.
 */
package com.galmetra.android.defaults.index.precenter;

import android.content.Context;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.business.domain.AppVersion;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.domain.ResponseModel;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.mapper.CloudSetting;
import com.galmetra.android.defaults.dis.domain.WorkmateCircle;
import com.galmetra.android.defaults.home.util.ListUtil;
import com.galmetra.android.defaults.index.model.IndexModel;
import com.galmetra.android.defaults.index.view.IndexView;
import com.galmetra.android.defaults.me.util.VersionUtil;
import com.galmetra.android.defaults.uc.domain.AdWindowInfo;
import com.galmetra.android.mc.util.AppInfoUtil;

import java.util.List;

import rx.Observable;
import rx.Observer;

public class IndexPresenter extends BaseMVPPresenter<IndexView, IndexModel> {

    /**
     * The view is attached in the constructor; initModel passes this presenter to the model so
     * that the model can call back.
     */
    public IndexPresenter(IndexView indexView) {
        attachView(indexView);
    }

    @Override
    protected IndexModel initModel() {
        return new IndexModel(this);
    }

    public void getAppLatestVersionInfo(Context context) {
        mModel.getAppLatestVersionInfo(context);
    }

    /**
     * Repeats the model's null check, guarding callers that invoke this method directly.
     */
    public void getLatestVersionInfoSuccess(boolean isForceUpgrade, AppVersion appVersion) {
        if (appVersion == null) {
            return;
        }
        String versionName = AppInfoUtil.getVersionName(MainApplication.getInstance());
        String newestVersionName = appVersion.getVersion();
        // If the server version is not newer, no dialog is shown and the view is not called.
        boolean isNeedUpdate = VersionUtil.checkHasUpdate(versionName, newestVersionName);
        if (isNeedUpdate) {
            // Only the force flag chooses between the two dialogs; both receive the same
            // AppVersion.
            if (isForceUpgrade) {
                mView.showForceUpdateDialog(appVersion);
            } else {
                mView.showUnforcedUpdateDialog(appVersion);
            }
        }
    }

    /**
     * Only version-check failures reach the view through this method.
     */
    public void getLatestVersionInfoFailed(AppErrorInfo appErrorInfo) {
        mView.showErrorMessage(appErrorInfo);
    }

    public void getWorkmateCircleSuccess(WorkmateCircle data) {
        mView.showWorkmateCircle(data);
    }

    public void getWorkmateCircle() {
        mModel.getUnReadCountAndLastFace();
    }

    public void checkIsZoDZCorp(){
        mModel.checkIsZoDZCorp();
    }

    public void checkIsZoDZCorpSuccess(Boolean aBoolean){
        mView.showCheckIsZoDZCorpSuccess(aBoolean);
    }

    public void getEnableWaterMark(){
        mModel.getEnableWaterMark();
    }

    public void getEnableWaterMarkSuccess(Boolean aBoolean){
        mView.showGetWaterMark(aBoolean);
    }

    /**
     * 获取广告弹窗信息
     */
    public void getAdListPopUpInfo() {
        Observable<ResponseModel<List<AdWindowInfo>>> adListPopUpInfo = mModel.getAdListPopUpInfo();
        // Writes slot 0, the same slot getCloudSetting writes, so whichever call runs later
        // replaces the reference held there.
        mSubscription[0] = adListPopUpInfo
                .compose(RxJavaUtil.applySchedulersAndHandleError())
                .subscribe(new Observer<List<AdWindowInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showErrorMessage(ThrowableUtil.throwableToAppErrorInfo(e));
                    }

                    @Override
                    public void onNext(List<AdWindowInfo> adWindowInfos) {
                        // Only the first ad in the list is shown, and a list that ListUtil judges
                        // empty shows nothing.
                        if (ListUtil.isNotEmptyList(adWindowInfos)) {
                            mView.showAdPopUpInfo(adWindowInfos.get(0));
                        }

                    }
                });

    }

    public void getCloudSetting(){
        Observable<ResponseModel<CloudSetting>> cloudSetting = mModel.getCloudSetting();

        // As with the ad request, the transformer hands the observer the CloudSetting payload
        // rather than the ResponseModel.
        mSubscription[0] = cloudSetting
                .compose(RxJavaUtil.applySchedulersAndHandleError())
                .subscribe(new Observer<CloudSetting>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both callbacks skip the view when mView is null.
                        if (mView != null){
                            mView.showErrorMessage(ThrowableUtil.throwableToAppErrorInfo(e));
                        }

                    }

                    @Override
                    public void onNext(CloudSetting cloudSetting) {
                        if (mView != null){
                            // A null setting shows nothing; a non-null one goes to
                            // showHomeFragment.
                            if (cloudSetting !=null){
                                mView.showHomeFragment(cloudSetting);
                            }
                        }
                    }
                });
    }

}
