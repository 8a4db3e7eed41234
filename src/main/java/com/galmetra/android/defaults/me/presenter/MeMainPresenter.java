/*
 * Backs the personal-center screen by passing requests from MeMainView to MeMainModel and sending
 * the results back to the view. User base info, score statistics, unread counts and the background
 * upload run inside the model, which is given this presenter; their results return through the
 * paired Success and Failed methods. Sign-in state and sign-in itself are Rx observables
 * subscribed to here instead. Each result path that touches the view checks mView for null first,
 * and the app grid is read straight from the local MobileApp table.
 */
package com.galmetra.android.defaults.me.presenter;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.db.DaoUtil;
import com.galmetra.android.defaults.app.mapper.MobileApp;
import com.galmetra.android.defaults.app.mapper.MobileAppDao;
import com.galmetra.android.defaults.app.mapper.UserInfo;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.me.domain.UserStatistics;
import com.galmetra.android.defaults.me.model.MeMainModel;
import com.galmetra.android.defaults.me.view.MeMainView;
import com.galmetra.android.defaults.tam.domain.UserSignInfo;

import java.util.Collection;
import java.util.Map;

import rx.Observer;

public class MeMainPresenter extends BaseMVPPresenter<MeMainView, MeMainModel> {

    public MeMainPresenter(MeMainView meMainView) {
        super();
        // The view is attached in the constructor, so mView is already set when the first request
        // method runs.
        attachView(meMainView);
    }

    @Override
    protected MeMainModel initModel() {
        // The model gets this presenter as its owner, and the Success and Failed methods below are
        // where its results come back in.
        return new MeMainModel(this);
    }

    /** The apps of the old me tab's grid: the company's apps stored on this device. */
    public void getGridViewAppList() {
        // The whole table is loaded with no Rx chain, so the view receives the list during this
        // same call.
        mView.showAppGridView(((MobileAppDao) DaoUtil.getDao(MobileApp.class)).loadAll());
    }

    public void uploadCustomBg(String path) {
        mModel.uploadCustomBg(path);
    }

    public void getUserBaseInfo() {
        mModel.getUserBaseInfo();
    }

    public void getEimNoticeCount() {
        mModel.getCurrentEimBadgeCount();
    }

    public void getAppNoticeInfo() {
        mModel.getAppNoticeInfo();
    }

    public void getUserBaseInfoSuccess(UserInfo userInfo) {
        if (mView == null) {
            return;
        }
        mView.showUserBaseInfo(userInfo);
    }

    public void getUserScoreInfo() {
        mModel.getUserScoreInfo();
    }

    public void getUserBaseInfoFailed(AppErrorInfo errorInfo) {
        if (mView == null) {
            return;
        }
        mView.showErrorMessage(errorInfo);
    }

    public void getUserScoreInfoSuccess(UserStatistics userStatistics) {
        if (mView == null) {
            return;
        }

        mView.showUserScoreInfo(userStatistics);
        // The level comes from the same UserStatistics object, so one score request updates both
        // the statistics and the level label.
        mView.showUserLevel(userStatistics.getLevelNumber());
    }

    public void getUserScoreInfoFailed(AppErrorInfo errorInfo) {

        if (mView == null) {
            return;
        }

        mView.showErrorMessage(errorInfo);
    }

    public void upLoadCustomBgSuccess() {

        if (mView == null) {
            return;
        }

        // The view is not updated directly after an upload: base info is fetched again and reaches
        // the view through getUserBaseInfoSuccess.
        mModel.getUserBaseInfo();
    }

    public void upLoadCustomBgFailed(AppErrorInfo errorInfo) {

        if (mView == null) {
            return;
        }

        mView.showErrorMessage(errorInfo);

    }

    public void getSignInState() {
        // Unlike the model-callback requests, this observable goes through the shared RxJavaUtil
        // transformer and is handled here, so the result never passes through a Success method.
        mModel.getSignInState()
                .compose(RxJavaUtil.<Boolean>applySchedulersAndHandleError())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mView != null) {
                            // Errors from the stream are converted to AppErrorInfo so that they
                            // use the same showErrorMessage path as model failures.
                            mView.showErrorMessage(ThrowableUtil.throwableToAppErrorInfo(throwable));
                        }
                    }

                    @Override
                    public void onNext(Boolean signIn) {
                        if (mView != null) {
                            mView.updateSignInState(signIn);
                        }
                    }
                });
    }

    public void signIn() {

        // Both onError and onNext below call hideProgress, so the progress indicator shown here is
        // closed whether sign-in succeeds or fails.
        mView.showProgress();

        mModel.signIn()
                .compose(RxJavaUtil.<UserSignInfo>applySchedulersAndHandleError())
                .subscribe(new Observer<UserSignInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                        if (mView == null) {
                            return;
                        }
                        mView.hideProgress();
                        mView.showErrorMessage(ThrowableUtil.throwableToAppErrorInfo(throwable));
                    }

                    @Override
                    public void onNext(UserSignInfo userSignInfo) {

                        if (mView == null) {
                            return;
                        }
                        mView.hideProgress();
                        mView.showToast(ResourcesUtils.getString(R.string.home_sign_success_text));
                        // After a successful sign-in the button is switched to the signed state
                        // locally rather than by querying getSignInState again.
                        mView.updateSignInState(true);
                    }

                });
    }

    public void getEimNoticeCountSuccess(int noticeCount) {
        if (mView == null) {
            return;
        }
        mView.getEimNoticeCount(noticeCount);
    }

    public void getEimNoticeCountFailed() {

    }

    public void getAppNoticeInfoSuccess(Map<String, Long> noticeMap) {

        // When the map is null or empty, the total stays 0 and the view hides the notice dot for
        // this source.
        Long defaultNoticeCount = 0l;

        if (noticeMap != null && noticeMap.size() != 0) {
            Collection<Long> noticeCollection = noticeMap.values();

            // The count for every key is added together. For example, {a=3, b=2} gives 5.
            for (Long value : noticeCollection) {
                defaultNoticeCount += value;
            }
        }

        if (mView != null) {
            // intValue keeps only the low 32 bits of the Long, so a total above the int range
            // wraps when it is narrowed.
            mView.getDefaultNoticeCount(new Long(defaultNoticeCount).intValue());
        }
    }

    public void getAppNoticeInfoFailed(AppErrorInfo errorInfo) {

        if (mView != null) {
            mView.showErrorMessage(errorInfo);
        }
    }

}
