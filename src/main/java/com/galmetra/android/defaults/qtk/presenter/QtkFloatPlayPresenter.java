/*
 * Backs the floating player. It checks whether the current item is liked and adds it to or removes
 * it from the favourites. Each request goes to the model built in initModel, and each answer comes
 * back through a Success or Failed callback. The like-status check runs without the progress
 * indicator, and its callbacks leave the indicator untouched; add and remove show it on request
 * and hide it on either outcome.
 */
package com.galmetra.android.defaults.qtk.presenter;

import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.qtk.model.QtkFloatPlayModel;
import com.galmetra.android.defaults.qtk.view.QtkFloatPlayView;

public class QtkFloatPlayPresenter extends BaseMVPPresenter<QtkFloatPlayView,QtkFloatPlayModel> {

	public QtkFloatPlayPresenter(QtkFloatPlayView mView) {
		super();
		attachView(mView);
	}

	@Override
	protected QtkFloatPlayModel initModel() {
		return new QtkFloatPlayModel(this);
	}

	public void checkIsExistByReferId(String referId) {
		mModel.checkIsExistByReferId(referId);
	}

	public void checkIsExistByReferIdSuccess(Boolean isExist){
		if (mView != null) {
			mView.showAlbumLikeStatus(isExist);
		}
	}

	public void checkIsExistByReferIdFailed(AppErrorInfo errorInfo){
		if (mView != null) {
			mView.showErrorMessage(errorInfo);
		}
	}

	/**
	 * Unlike the album detail version, this request also forwards extra to the model alongside
	 * url, title and referType.
	 */
	public void addMyFavorite(final String url, String title, String extra, final String referType) {
		if (mView != null) mView.showProgress();
		mModel.addMyFavorite(url,title,extra,referType);
	}

	public void addMyFavoriteSuccess(){
		if (mView != null) {
			mView.hideProgress();
			mView.showAddMyFavoriteSuccess();
		}
	}

	public void addMyFavoriteFailed(AppErrorInfo errorInfo){
		if (mView != null) {
			mView.hideProgress();
			mView.showErrorMessage(errorInfo);
		}
	}

	public void removeMyFavorite(String url,String favoriteId) {
		if (mView != null) mView.showProgress();
		this.mModel.removeMyFavorite(url, favoriteId);
	}

	public void removeMyFavoriteSuccess(){
		if (mView != null) {
			mView.hideProgress();
			mView.showRemoveMyFavoriteSuccess();
		}
	}

	public void removeMyFavoriteFailed(AppErrorInfo errorInfo){
		if (mView != null) {
			mView.hideProgress();
			mView.showErrorMessage(errorInfo);
		}
	}
}
