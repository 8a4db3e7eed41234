/*
 * Runs the profile screen's requests and reports each result to IMeDetailInfoPresenter. The user
 * fetch, avatar upload, avatar store and field store share error(), which turns a failure into an
 * app error and calls the presenter method for its request code. The first-edit check drops its
 * failures, and the WeChat calls hand back their Observables for the caller to subscribe.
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
import com.galmetra.android.defaults.me.presenter.IMeDetailInfoPresenter;
import com.galmetra.android.defaults.uc.api.UcService;

import rx.Observable;
import rx.functions.Action1;

/**
 * Requests of the profile screen: the user, the avatar upload, the edited contact fields and the
 * WeChat binding. Results go back to the presenter.
 */
public class MeDetailInfoModel extends BaseMVPModel {

    /**
     * Receives every result and failure, and is set once at construction.
     */
    private final IMeDetailInfoPresenter mPresenter;

    public MeDetailInfoModel(IMeDetailInfoPresenter presenter) {
        mPresenter = presenter;
    }

    public void getUserInfo() {
        // Only this request keeps its subscription, in the inherited mSubscription. The composed
        // stream delivers the UserInfo itself on the schedulers RxJavaUtil applies.
        mSubscription = ServiceManager.getService(UcService.class).getUserInfo()
                .compose(RxJavaUtil.<UserInfo>applySchedulersAndHandleError())
                .subscribe(new Action1<UserInfo>() {
                    @Override
                    public void call(UserInfo userInfo) {
                        mPresenter.getUserInfoSuccess(userInfo);
                    }
                }, error(0));
    }

    /**
     * Uploads the cropped avatar; the stored file's address becomes the new avatar.
     */
    public void getHeadImgServerUrl(String localHeadImgPath) {
        // The presenter receives the stored file id of the upload result; a failure goes to
        // getHeadImgServerPathFailed through error(1).
        FileUploadUtil.uploadFileAndGetResult(localHeadImgPath, true)
                .subscribe(result -> mPresenter.getHeadImgServerPathSuccess(result.getStoredFileId(),
                        result.getStoredFileId()), error(1));
    }

    public void updateUserFace(String userFaceUrl) {
        // Success is not reported; only a failure reaches the presenter, through its
        // updateUserFace method via error(2).
        ServiceManager.getService(MeService.class).updateUserFace(userFaceUrl)
                .compose(RxJavaUtil.<Object>applySchedulersAndHandleError())
                .subscribe(ignored -> { }, error(2));
    }

    /**
     * The live SDK registers the user again, with the new avatar, at the next live session.
     */
    public void initPelvador() {
        MainApplication.user_pelvador_id = "";
    }

    public void isFirstImprovePersonalData() {
        ServiceManager.getService(MeService.class).isFirstImprovePersonalData()
                .compose(RxJavaUtil.<Boolean>applySchedulersAndHandleError())
                .subscribe(first -> {
                    // Boolean.TRUE.equals treats a null answer as false, so the dialog shows only
                    // on an explicit true; failures are dropped without notice.
                    if (Boolean.TRUE.equals(first)) {
                        mPresenter.showNoviceTaskCompleteDialog();
                    }
                }, ignored -> { });
    }

    /**
     * Stores the edited fields; the app's user takes them once the server has.
     */
    public void upLoadUserInfo(UserInfo userInfo) {
        ServiceManager.getService(MeService.class)
                .updateUserInfo(userInfo.getMobile(), userInfo.getEmail(), userInfo.getQq(),
                        userInfo.getRemark(), userInfo.getFaceUrl())
                .compose(RxJavaUtil.<Object>applySchedulersAndHandleError())
                .subscribe(ignored -> {
                    // A userInfo without a userId is still sent to the server, but the app's
                    // stored user is left as it was; the presenter hears of success either way.
                    if (userInfo.getUserId() != null) {
                        MainApplication.setUserInfo(userInfo);
                    }
                    mPresenter.upLoadUserInfoSuccess();
                }, error(3));
    }

    /**
     * Returned without composed schedulers or error handling, unlike the requests above, so the
     * caller subscribes and chooses the threads.
     */
    public Observable<ResponseModel<Object>> unRelatedWx() {
        return ServiceManager.getService(MeService.class).unRelatedWx();
    }

    /**
     * Like unRelatedWx, this leaves subscribing to the caller; the four WeChat fields go to
     * UcService.relatedWx unchanged.
     */
    public Observable<ResponseModel<Void>> relatedWx(String openid, String unionid, String nickName,
            String headimgurl) {
        return ServiceManager.getService(UcService.class).relatedWx(openid, unionid, nickName, headimgurl);
    }

    /**
     * The failure report of each request: 0 user, 1 avatar upload, 2 avatar store, 3 fields.
     */
    private Action1<Throwable> error(int request) {
        // Each call makes a new handler bound to one request code. error(2), for example, turns a
        // Throwable into an app error and passes it to mPresenter.updateUserFace.
        return throwable -> {
            switch (request) {
                case 0:
                    mPresenter.getUserInfoFailed(ThrowableUtil.throwableToAppErrorInfo(throwable));
                    break;
                case 1:
                    mPresenter.getHeadImgServerPathFailed(ThrowableUtil.throwableToAppErrorInfo(throwable));
                    break;
                case 2:
                    mPresenter.updateUserFace(ThrowableUtil.throwableToAppErrorInfo(throwable));
                    break;
                // Request 3, and any other code, reports a failed field store.
                default:
                    mPresenter.upLoadUserInfoFailed(ThrowableUtil.throwableToAppErrorInfo(throwable));
            }
        };
    }
}
