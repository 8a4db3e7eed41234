/*
 * Presenter for the personal-detail screen: it relays user-info, head-image and profile-upload
 * requests to the model and passes the results to the view. The model is built with this
 * presenter, and the callback methods below turn its outcomes into view updates. The WeChat link
 * and unlink calls instead subscribe here to Observables from the model, showing progress first
 * and hiding it in onNext or onError.
 */
package com.galmetra.android.defaults.me.presenter;

import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.mapper.UserInfo;
import com.galmetra.android.defaults.me.model.MeDetailInfoModel;
import com.galmetra.android.defaults.me.util.NoviceTaskUtil;
import com.galmetra.android.defaults.me.view.MeDetailInfoView;
import com.galmetra.lib.base.utils.TbcSPUtils;

import rx.Observable;
import rx.Observer;

public class MeDetailInfoPresenter extends BaseMVPPresenter<MeDetailInfoView, MeDetailInfoModel> implements IMeDetailInfoPresenter {

	public MeDetailInfoPresenter(MeDetailInfoView view) {
		attachView(view);
	}

	@Override
	protected MeDetailInfoModel initModel() {
		// The model receives this presenter so it can call the success and failure methods below.
		return new MeDetailInfoModel(this);
	}

	public void getUserInfo() {
		mModel.getUserInfo();
	}

	public void getHeadImgServerPath(String userFaceUrl) {
		mModel.getHeadImgServerUrl(userFaceUrl);
	}

	public void isFirstImprovePersonalData() {
		mModel.isFirstImprovePersonalData();
	}

	@Override
	public void getUserInfoSuccess(UserInfo userInfoMapper) {
		mView.showInfo(userInfoMapper);
	}

	@Override
	public void getUserInfoFailed(AppErrorInfo appErrorInfo) {
		mView.showErrorMessage(appErrorInfo);
	}

	@Override
	public void getHeadImgServerPathSuccess(String serverFilePath, String userFaceUrl) {
		// The view shows the server path first; only then is the model given the original face URL
		// and initPelvador run.
		mView.updateHeadImgInfo(serverFilePath);
		mModel.updateUserFace(userFaceUrl);
		mModel.initPelvador();
	}

	@Override
	public void getHeadImgServerPathFailed(AppErrorInfo appErrorInfo) {
		mView.showErrorMessage(appErrorInfo);
	}

	public void upLoadUserInfo(UserInfo userInfoMapper) {
		// Progress shown here is hidden by upLoadUserInfoSuccess or upLoadUserInfoFailed.
		mView.showProgress();
		mModel.upLoadUserInfo(userInfoMapper);
	}

	public void showNoviceTaskCompleteDialog() {
		NoviceTaskUtil.noviceTaskCompleted(mView.getContext(),
				"TASK_UPLOAD_HEAD_PHONE", "app_me");
	}

	public void upLoadUserInfoFailed(AppErrorInfo appErrorInfo) {
		mView.hideProgress();
		mView.showErrorMessage(appErrorInfo);
		// The screen is left even after a failed upload, just as on success.
		mView.returnBackAfterModify();
	}

	public void updateUserFace(AppErrorInfo appErrorInfo){
		mView.hideProgress();
		mView.showErrorMessage(appErrorInfo);
	}

	public void upLoadUserInfoSuccess() {
		mView.hideProgress();
		mView.returnBackAfterModify();
	}

	/**
	 * 取消关联微信
	 */
	public void unRelatedWx(){
		mView.showProgress();
		Observable unRelatedWxObservable = mModel.unRelatedWx();
		// Slot 1 holds this subscription and relatedWx uses slot 2, so the two calls keep separate
		// handles; a repeated call overwrites its own slot.
		mSubscription[1] = unRelatedWxObservable
				.compose(RxJavaUtil.applySchedulersAndHandleError())
				.subscribe(new Observer() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						mView.hideProgress();
						mView.showErrorMessage(ThrowableUtil.throwableToAppErrorInfo(e));
						mView.unRelatedWx(false);
					}

					@Override
					public void onNext(Object o) {
						// Any emitted item counts as success.
						mView.hideProgress();
						mView.unRelatedWx(true);
						// Removes the four cached WeChat values so the stored account data no
						// longer describes a linked account.
						TbcSPUtils.getSP().remove("wechat_open_id");
						TbcSPUtils.getSP().remove("wechat_union_id");
						TbcSPUtils.getSP().remove("wechat_nickname");
						TbcSPUtils.getSP().remove("wechat_head_img_url");
					}
				});
	}

	/**
	 * 关联微信
	 */
	public void relatedWx(String openid, String unionid, final String nickName, final String headimgurl) {
		mView.showProgress();
		Observable unRelatedWxObservable = mModel.relatedWx(openid, unionid, nickName, headimgurl);
		mSubscription[2] = unRelatedWxObservable
				.compose(RxJavaUtil.applySchedulersAndHandleError())
				.subscribe(new Observer() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						mView.hideProgress();
						mView.showErrorMessage(ThrowableUtil.throwableToAppErrorInfo(e));
						// On failure, empty strings stand in for the nickname and image URL.
						mView.isRelatedWx(false, "", "");
					}

					@Override
					public void onNext(Object o) {
						mView.hideProgress();
						// nickName and headimgurl are final so this anonymous observer can read
						// them.
						mView.isRelatedWx(true, nickName, headimgurl);
					}
				});
	}

}
