/*
 * Feeds the index screen. It fetches the user's play record and an album's track list by string
 * ID, each through the model and back through a Success or Failed callback. Each callback hides
 * progress and updates the view when mView is set.
 */
package com.galmetra.android.defaults.qtk.presenter;

import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.qtk.domain.UserPlayRecord;
import com.galmetra.android.defaults.qtk.model.QtkIndexModel;
import com.galmetra.android.defaults.qtk.view.QtkIndexView;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

public class QtkIndexPresenter extends BaseMVPPresenter<QtkIndexView,QtkIndexModel> {

	public QtkIndexPresenter(QtkIndexView mView) {
		super();
		attachView(mView);
	}

	@Override
	protected QtkIndexModel initModel() {
		return new QtkIndexModel(this);
	}

	/**
	 * No progress indicator is shown for this request, although both of its callbacks hide it.
	 */
	public void getUserPlayRecord() {
		mModel.getUserPlayRecord();
	}

	public void getUserPlayRecordSuccess(UserPlayRecord record){
		if (mView != null) {
			mView.hideProgress();
			mView.showUserPlayRecord(record);
		}
	}

	public void getUserPlayRecordFailed(AppErrorInfo errorInfo) {
		if (mView != null) {
			mView.hideProgress();
			mView.showErrorMessage(errorInfo);
		}
	}

	public void getTrackListById(String albumId) {
		if(mView != null) mView.showProgress();
		this.mModel.getTrackListById(albumId);
	}

	/**
	 * The TrackList comes from a single request and is passed on whole, unlike the paged loading
	 * in QtkAlbumTracksPresenter.
	 */
	public void getTrackListByIdSuccess(TrackList trackList) {
		if (mView != null) {
			mView.hideProgress();
			mView.showTrackList(trackList);
		}
	}

	public void getTrackListByIdFailed(AppErrorInfo errorInfo) {
		if (mView != null) {
			mView.hideProgress();
			mView.showErrorMessage(errorInfo);
		}
	}


}
