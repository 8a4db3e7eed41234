/*
 * Builds the user's favourites screen and its counters. loadData first fetches the IDs of
 * favourite tracks and albums; getMyFavoriteIdListSuccess then asks the model for the full tracks
 * and albums of each non-empty ID list, and getDataSuccess merges what comes back into cached
 * lists before showing both. Removing a favourite, counting recent plays and charged albums, and
 * fetching charged-track details each follow a request-then-callback pair, and their callbacks
 * leave the view alone while mView is null.
 */
package com.galmetra.android.defaults.qtk.presenter;

import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.home.util.ListUtil;
import com.galmetra.android.defaults.qtk.domain.FavoriteIdList;
import com.galmetra.android.defaults.qtk.domain.OpenAlbumInfo;
import com.galmetra.android.defaults.qtk.domain.OpenTrackInfo;
import com.galmetra.android.defaults.qtk.domain.UserPlayRecord;
import com.galmetra.android.defaults.qtk.model.QtkFavoriteModel;
import com.galmetra.android.defaults.qtk.view.QtkFavoriteView;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

public class QtkFavoritePresenter extends BaseMVPPresenter<QtkFavoriteView,QtkFavoriteModel> {

	/**
	 * Cached favourite tracks: reset to null when the ID list has no tracks, and replaced in
	 * getDataSuccess only by a non-null list.
	 */
	private List<Track> mTrackList;

	private List<Album> mAlbumList;

	private List<String> mAlbumIdList;

	private List<String> mTrackIdList;


	public QtkFavoritePresenter(QtkFavoriteView mView) {
		super();
		attachView(mView);
	}

	@Override
	protected QtkFavoriteModel initModel() {
		return new QtkFavoriteModel(this);
	}

	public void loadData() {
		mModel.getMyFavoriteIdList();
	}

	public void getMyFavoriteIdListSuccess(FavoriteIdList data){
		List<String> trackIds = data.getTrackIdList();
		List<String> albumIds = data.getAlbumIdList();
		// Without this reset, getDataSuccess would still pass along the list from an earlier load
		// for a category that is now empty.
		if (ListUtil.isEmptyList(trackIds)) {
			this.mTrackList = null;
		}
		if (ListUtil.isEmptyList(albumIds)) {
			this.mAlbumList = null;
		}

		// With nothing to fetch, no batch request is made, so the view is told here directly, with
		// null for both lists.
		if (ListUtil.isEmptyList(trackIds)
				&& ListUtil.isEmptyList(albumIds)) {
			if (mView != null)
				mView.showMyFavoriteList(null, null);
		}

		if (ListUtil.isNotEmptyList((trackIds))) {
			this.mModel.getBatchTracks(trackIds);
		}

		if (ListUtil.isNotEmptyList(albumIds)) {
			this.mModel.getBatch(albumIds);
		}
	}

	public void getMyFavoriteIdListFailed(AppErrorInfo errorInfo){
		if (mView != null)
			mView.showErrorMessage(errorInfo);
	}

	public void getBatchTracksFailed(String error){
		AppErrorInfo errorInfo = new AppErrorInfo();
		errorInfo.setErrorCode("");
		errorInfo.setCause(error);
		if (mView != null)
			mView.showErrorMessage(errorInfo);
	}


	public void getBatchFailed(String error){
		AppErrorInfo errorInfo = new AppErrorInfo();
		errorInfo.setErrorCode("");
		errorInfo.setCause(error);
		if (mView != null)
			mView.showErrorMessage(errorInfo);
	}

	/**
	 * A null argument keeps the cached list, so tracks and albums can arrive in separate calls:
	 * after tracks arrive, a call with (null, albums) shows the stored tracks together with the
	 * new albums.
	 */
	public void getDataSuccess(List<Track> trackList,List<Album> albumList){
		if (trackList != null) {
			this.mTrackList = trackList;
		}
		if (albumList != null) {
			this.mAlbumList = albumList;
		}
		if (mView != null)
			mView.showMyFavoriteList(QtkFavoritePresenter.this.mTrackList, QtkFavoritePresenter.this.mAlbumList);

	}


	public void removeMyFavorite(String url,String favoriteId) {
		if (mView != null) mView.showProgress();
		this.mModel.removeMyFavorite(url, favoriteId);
	}

	public void removeMyFavoriteSuccess(String favoriteI){
		if (mView != null) {
			mView.hideProgress();
			mView.showRemoveMyFavoriteSuccess(favoriteI);
		}
	}

	public void removeMyFavoriteFailed(AppErrorInfo errorInfo){
		if (mView != null) {
			mView.hideProgress();
			mView.showErrorMessage(errorInfo);
		}
	}

	public void getRecentPlayCount() {
		mModel.getUserPlayRecord();
	}

	/**
	 * The view gets only a count: the number of records, or 0 when the list is null.
	 */
	public void getUserPlayRecordSuccess(List<UserPlayRecord> playRecordList) {
		if (mView != null) {
			mView.hideProgress();
			mView.showRecentPlayAlbumCount(playRecordList != null ? playRecordList.size() : 0);
		}
	}

	public void getUserPlayRecordFailed(AppErrorInfo errorInfo) {
		if (mView != null) {
			mView.hideProgress();
			mView.showErrorMessage(errorInfo);
		}
	}

	public void getChargeAlbumCount() {
		mModel.getChargeAlbumListCount();
	}

	/**
	 * As with play records, only the size reaches the view, and a null list counts as 0.
	 */
	public void getChargeAlbumListSuccess(List<OpenAlbumInfo> albumList) {
		if (mView != null) {
			mView.hideProgress();
			mView.showChargeAlbumCount(albumList != null ? albumList.size() : 0);
		}
	}

	public void getChargeAlbumListFailed(AppErrorInfo errorInfo) {
		if (mView != null) {
			mView.hideProgress();
			mView.showErrorMessage(errorInfo);
		}
	}

	public void getChargeTrackInfo(Track track) {
		if (mView != null) mView.showProgress();
		mModel.getChargeTrackInfo(track);
	}

	public void getChargeTrackInfoSuccess(OpenTrackInfo info,Track track){
		if (mView != null) {
			mView.hideProgress();
			mView.showChargeTrack(info,track);
		}
	}

	public void getChargeTrackInfoFailed(AppErrorInfo errorInfo){
		if (mView != null) {
			mView.hideProgress();
			mView.showErrorMessage(errorInfo);
		}
	}
}
