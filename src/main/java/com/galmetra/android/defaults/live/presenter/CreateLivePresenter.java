/*
 * Uploads a poster file and then creates a live activity that points at it, chaining the two
 * requests so that creation starts only after the upload emits a result. The stored file id from
 * the upload is written into the caller's activity object as its poster URL before that object is
 * sent. Progress is shown when the chain starts and hidden when the created activity arrives or
 * when the upload or the creation raises an error. The view then gets either createLiveSuccess or
 * showErrorMessage.
 */
package com.galmetra.android.defaults.live.presenter;

import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.business.domain.FileUploadResult;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.utils.FileUploadUtil;
import com.galmetra.android.defaults.live.domain.PelvaDorActivityInfo;
import com.galmetra.android.defaults.live.model.CreateLiveModel;
import com.galmetra.android.defaults.live.view.CreateLiveView;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

public class CreateLivePresenter extends BaseMVPPresenter<CreateLiveView, CreateLiveModel> {
    public CreateLivePresenter(CreateLiveView view) {
        attachView(view);
    }

    @Override
    protected CreateLiveModel initModel() {
        return new CreateLiveModel();
    }

    public void createSingleActivity(String path, String openId, String corpCode, PelvaDorActivityInfo openPelvaDorActivity) {
        mView.showProgress();
        // The model's ResponseModel<PelvaDorActivityInfo> becomes PelvaDorActivityInfo after
        // applySchedulersAndHandleError, as the declared return type of the flatMap requires.
        Observable<PelvaDorActivityInfo> upload = FileUploadUtil.uploadFileAndGetResult(path, false)
                .flatMap(new Func1<FileUploadResult, Observable<PelvaDorActivityInfo>>() {
                    @Override
                    public Observable<PelvaDorActivityInfo> call(FileUploadResult fileUploadResult) {
                        String storedFileId = fileUploadResult.getStoredFileId();
                        // Mutates the passed-in openPelvaDorActivity, so the caller's object
                        // carries the stored file id after this runs.
                        openPelvaDorActivity.setPosterUrl(storedFileId);
                        return mModel.createSingleActivity(openId, corpCode, openPelvaDorActivity)
                                .compose(RxJavaUtil.applySchedulersAndHandleError());
                    }
                });
        // Held in slot 0 of the inherited mSubscription array.
        mSubscription[0] = upload.compose(RxJavaUtil.applySchedulers())
                .subscribe(new Observer<PelvaDorActivityInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                        mView.hideProgress();
                        mView.showErrorMessage(appErrorInfo);
                    }

                    @Override
                    public void onNext(PelvaDorActivityInfo pelvaDorActivityInfo) {
                        mView.hideProgress();
                        mView.createLiveSuccess(pelvaDorActivityInfo);
                    }
                });
    }
}
