/*
 * Drives the album detail screen. Each request method may first show the view's progress
 * indicator, then hands the work to the model built in initModel. The model answers through the
 * matching Success or Failed method, which hides the indicator and passes the result or error to
 * the view. Requests cover the album itself, whether it is liked, adding and removing favourites,
 * the album price and the purchase URL of a charged album. Every callback checks mView first, so a
 * result that arrives while mView is null is dropped without touching any view.
 */
package com.galmetra.android.defaults.qtk.presenter;

import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.utils.LogUtil;
import com.galmetra.android.defaults.qtk.model.QtkAlbumDetailModel;
import com.galmetra.android.defaults.qtk.view.QtkAlbumDetailView;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

public class QtkAlbumDetailPresenter extends BaseMVPPresenter<QtkAlbumDetailView,QtkAlbumDetailModel> {
	public QtkAlbumDetailPresenter(QtkAlbumDetailView mView) {
		super();
		// The view is attached before any request can be made, so the progress calls in the
		// request methods can reach it.
		attachView(mView);
	}

	@Override
	protected QtkAlbumDetailModel initModel() {
		return new QtkAlbumDetailModel(this);
	}

	public void loadData(String album_id) {
		if (mView != null) mView.showProgress();
		mModel.getAlbumDetail(album_id);
	}

	public void getAlbumDetailSuccess(List<Album> albumList) {
		if (mView != null) {
			mView.hideProgress();
			mView.showAlbumDetail(albumList);
		}
	}

	/**
	 * The model hands over only a plain message here, so it is wrapped in an AppErrorInfo before
	 * it reaches the view, the same type the other Failed callbacks receive.
	 */
	public void getAlbumDetailFailed(String message){
		if (mView != null) {
			mView.hideProgress();
			AppErrorInfo errorInfo = new AppErrorInfo();
			errorInfo.setErrorCode("");
			errorInfo.setCause(message);
			LogUtil.debug("message--------"+message);
			mView.showErrorMessage(errorInfo);
		}
	}

	public void checkIsExistByReferId(String referId) {
		if (mView != null) mView.showProgress();
		mModel.checkIsExistByReferId(referId);
	}

	public void checkIsExistByReferIdSuccess(Boolean isExist){
		if (mView != null) {
			mView.hideProgress();
			mView.showAlbumLikeStatus(isExist);
		}
	}

	public void checkIsExistByReferIdFailed(AppErrorInfo errorInfo){
		if (mView != null) {
			mView.hideProgress();
			mView.showErrorMessage(errorInfo);
		}
	}

	public void addMyFavorite(final String url, String title, final String referType) {
		if (mView != null) mView.showProgress();
		mModel.addMyFavorite(url,title,referType);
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


	/**
	 * Unlike the other requests, this one does not show the progress indicator first, although
	 * both of its callbacks still hide it.
	 */
	public void getAlbumPrice(long album_id) {
		mModel.getAlbumPrice(album_id);
	}

	public void getAlbumPriceSuccess(Double price){
		if (mView != null) {
			mView.hideProgress();
			mView.showAlbumPrice(price);
		}
	}

	public void getAlbumPriceFailed(AppErrorInfo errorInfo){
		if (mView != null) {
			mView.hideProgress();
			mView.showErrorMessage(errorInfo);
		}
	}

	public void getChargeAlbumUrl(long album_id) {
		if (mView != null) mView.showProgress();
		mModel.getBuyChargeAlbumUrl(album_id);
	}

	public void getChargeAlbumUrlSuccess(String url){
		if (mView != null) {
			mView.hideProgress();
			mView.buyChargeAlbum(url);
		}
	}

	public void getChargeAlbumUrlFailed(AppErrorInfo errorInfo){
		if (mView != null) {
			mView.hideProgress();
			mView.showErrorMessage(errorInfo);
		}
	}

}
