/*
 * Checks whether a referId is already a favorite, adds an AUDIO favorite and removes a favorite,
 * passing each outcome to the QtkFloatPlayPresenter given at construction. Each call goes through
 * QtkService with the applySchedulersAndHandleError transformer. A null or unusable server answer
 * is turned into false or into a failure here rather than passed on.
 */
package com.galmetra.android.defaults.qtk.model;

import com.galmetra.android.defaults.app.business.base.BaseMVPModel;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.qtk.api.QtkService;
import com.galmetra.android.defaults.qtk.domain.MyFavorite;
import com.galmetra.android.defaults.qtk.presenter.QtkFloatPlayPresenter;
import com.galmetra.android.mc.character.StringUtils;

import rx.Observer;

public class QtkFloatPlayModel extends BaseMVPModel {

	private QtkFloatPlayPresenter mQtkFloatPlayPresenter;

	public QtkFloatPlayModel(QtkFloatPlayPresenter mQtkFloatPlayPresenter) {
		this.mQtkFloatPlayPresenter = mQtkFloatPlayPresenter;
	}

	public void checkIsExistByReferId(String referId) {
		// Only this request is kept in the inherited mSubscription, and a repeated call replaces
		// the stored reference with the newer subscription.
		mSubscription = ServiceManager.getService(QtkService.class).checkIsExistByReferId(referId)
				.compose(RxJavaUtil.<Boolean>applySchedulersAndHandleError())
				.subscribe(new Observer<Boolean>() {
					@Override
					public void onCompleted() {}
					@Override
					public void onError(Throwable e) {
						mQtkFloatPlayPresenter.checkIsExistByReferIdFailed(ThrowableUtil.throwableToAppErrorInfo(e));
					}
					@Override
					public void onNext(Boolean isExist) {
						// A null Boolean from the service is reported as false, so on success the
						// presenter always gets a non-null value.
						if (isExist != null) {
							mQtkFloatPlayPresenter.checkIsExistByReferIdSuccess(isExist);
						} else {
							mQtkFloatPlayPresenter.checkIsExistByReferIdSuccess(false);
						}
					}
				});
	}
	
	/**
	 * referType is fixed to "AUDIO", so only that kind is added here. The other four fields are
	 * copied into MyFavorite as given, nulls included.
	 */
	public void addMyFavorite(String referId, String referName, String albumId, String dimension) {
		MyFavorite myFavorite = new MyFavorite();
		myFavorite.setReferType("AUDIO");
		myFavorite.setReferId(referId);
		myFavorite.setReferName(referName);
		myFavorite.setAlbumId(albumId);
		myFavorite.setDimension(dimension);
		ServiceManager.getService(QtkService.class).addMyFavorite(myFavorite)
				.compose(RxJavaUtil.<String>applySchedulersAndHandleError()).subscribe(new Observer<String>() {
					@Override
					public void onCompleted() {
						
					}

					@Override
					public void onError(Throwable e) {
						mQtkFloatPlayPresenter.addMyFavoriteFailed(ThrowableUtil.throwableToAppErrorInfo(e));
					}

					@Override
					public void onNext(String s) {
						// Only a returned String that StringUtils.isNotBlank accepts counts as
						// success. Anything else becomes a failure with a fixed cause.
						if (StringUtils.isNotBlank(s)) {
							mQtkFloatPlayPresenter.addMyFavoriteSuccess();
						} else {
							AppErrorInfo appErrorInfo = new AppErrorInfo();
							appErrorInfo.setCause("添加喜欢失败");
							mQtkFloatPlayPresenter.addMyFavoriteFailed(appErrorInfo);
						}
					}
				});
	}
	
	/**
	 * Uses the same non-zero rule as QtkFavoriteModel.removeMyFavorite, but success carries no
	 * referId back to the presenter.
	 */
	public void removeMyFavorite(String referType, String referId) {
		ServiceManager.getService(QtkService.class).removeMyFavorite(referType, referId)
				.compose(RxJavaUtil.<Integer>applySchedulersAndHandleError()).subscribe(new Observer<Integer>() {
					@Override
					public void onCompleted() {
						
					}

					@Override
					public void onError(Throwable e) {
						mQtkFloatPlayPresenter.removeMyFavoriteFailed(ThrowableUtil.throwableToAppErrorInfo(e));
					}

					@Override
					public void onNext(Integer i) {
						if (i != null && !i.equals(0)) {
							mQtkFloatPlayPresenter.removeMyFavoriteSuccess();
						} else {
							AppErrorInfo appErrorInfo = new AppErrorInfo();
							appErrorInfo.setCause("取消喜欢失败");
							mQtkFloatPlayPresenter.removeMyFavoriteFailed(appErrorInfo);
						}
					}
				});
	}

	@Override
	protected void detachModel() {
		super.detachModel();
	}
}
