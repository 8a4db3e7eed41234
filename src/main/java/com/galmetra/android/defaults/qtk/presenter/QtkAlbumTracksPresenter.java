/*
 * Loads an album's full track list page by page, adds each page to a field and hands the whole
 * list to the view only after the last page arrives. There are two such chains: one for ordinary
 * tracks, which come as a TrackList, and one for charged-album tracks, which come as Page rows and
 * are converted to Track before display. Each chain is started by its get method and continued by
 * its Success callback, which asks the model for the next page until the page number reaches
 * max_page.
 */
package com.galmetra.android.defaults.qtk.presenter;

import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.qtk.domain.OpenTrackInfo;
import com.galmetra.android.defaults.qtk.model.QtkAlbumTracksModel;
import com.galmetra.android.defaults.qtk.util.OpenTrackInfoToTrackUtil;
import com.galmetra.android.defaults.qtk.view.QtkAlbumTracksView;
import com.galmetra.android.mc.comp.listview.Page;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.ArrayList;
import java.util.List;

public class QtkAlbumTracksPresenter extends BaseMVPPresenter<QtkAlbumTracksView,QtkAlbumTracksModel> {

	public QtkAlbumTracksPresenter(QtkAlbumTracksView mView) {
		super();
		attachView(mView);
	}

	@Override
	protected QtkAlbumTracksModel initModel() {
		return new QtkAlbumTracksModel(this);
	}

	/**
	 * Holds the tracks of the running ordinary-track chain; getTrackListById replaces it with a
	 * new list, so starting a chain discards earlier results.
	 */
	List<Track> list;
	public void getTrackListById(long albumId,long size) {
		list = new ArrayList<>();
		if(mView != null) mView.showProgress();
		double dTrackCount = size;
		// The page count assumes 200 tracks per page and rounds up: 450 tracks gives ceil(2.25) =
		// 3, so pages 1, 2 and 3 are requested in turn.
		int  page = (int )Math.ceil(dTrackCount/200);
		this.mModel.getTrackListById(albumId,1,page);
	}

	public void getTrackListByIdSuccess(TrackList trackList, long albumId, int page, int max_page) {
		if (trackList != null && list != null) {
			list.addAll(trackList.getTracks());
		}
		if (page >= max_page) {
			if(mView != null){
				mView.hideProgress();
				System.out.println("list.size------------>"+list.size());
				mView.showTrackList(list);
			}
		} else {
			mModel.getTrackListById(albumId, page+1, max_page);
		}

	}

	/**
	 * A failure at any page ends the chain here: the error is shown, and the tracks gathered so
	 * far are not.
	 */
	public void getTrackListByIdFailed(AppErrorInfo errorInfo) {
		if (mView != null) {
			mView.hideProgress();
			mView.showErrorMessage(errorInfo);
		}
	}



	//获取私有化收费专辑分集列表
	List<OpenTrackInfo> chargeTrackList;
	public void getChargeAlbumTrackList(long albumId,long size) {
		chargeTrackList = new ArrayList<>();
		if(mView != null) mView.showProgress();
		double dTrackCount = size;
		int  page = (int )Math.ceil(dTrackCount/200);
		this.mModel.getChargeAlbumTrackList(albumId,1,page);
	}

	public void getChargeAlbumTrackListSuccess(Page<OpenTrackInfo> trackList, long albumId, int page, int max_page) {
		if (trackList != null && chargeTrackList != null) {
			chargeTrackList.addAll(trackList.getRows());
		}
		if (page >= max_page) {
			if(mView != null){
				mView.hideProgress();
				System.out.println("list.size------------>"+chargeTrackList.size());
				if(chargeTrackList != null) {
					List<Track> mTrackList = new ArrayList<>(chargeTrackList.size());
					// Null rows are skipped, so the list shown can be shorter than the rows
					// received.
					for (OpenTrackInfo info : chargeTrackList) {
						if (info != null) {
							mTrackList.add(OpenTrackInfoToTrackUtil.openTrackInfoToTrack(info));
						}
					}
					mView.showTrackList(mTrackList);
				}
			}
		} else {
			mModel.getChargeAlbumTrackList(albumId, page+1, max_page);
		}
	}

}
