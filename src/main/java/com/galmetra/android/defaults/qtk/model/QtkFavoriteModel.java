/*
 * Fetches the user's favorite track and album ids, the tracks and albums behind those ids, play
 * records, bought albums and the info for one track, and passes each outcome to the
 * QtkFavoritePresenter given at construction. Calls to the app's own server go through QtkService
 * as RxJava observables composed with RxJavaUtil transformers. Track and album details come from
 * CommonRequest callbacks, keyed by a comma-joined id string. Every public method is asynchronous
 * and returns nothing: results reach the presenter only through its paired success and failure
 * methods.
 */
package com.galmetra.android.defaults.qtk.model;

import com.galmetra.android.defaults.app.business.base.BaseMVPModel;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.home.util.ListUtil;
import com.galmetra.android.defaults.qtk.api.QtkService;
import com.galmetra.android.defaults.qtk.domain.FavoriteIdList;
import com.galmetra.android.defaults.qtk.domain.OpenAlbumInfo;
import com.galmetra.android.defaults.qtk.domain.OpenTrackInfo;
import com.galmetra.android.defaults.qtk.domain.UserPlayRecord;
import com.galmetra.android.defaults.qtk.presenter.QtkFavoritePresenter;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.BatchAlbumList;
import com.ximalaya.ting.android.opensdk.model.track.BatchTrackList;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.functions.Func2;

public class QtkFavoriteModel extends BaseMVPModel {

	/**
	 * Receives every result of this model. A null presenter is not rejected here and would only
	 * fail once a callback fires.
	 */
	private QtkFavoritePresenter mQtkFavoritePresenter;

	public QtkFavoriteModel(QtkFavoritePresenter mQtkFavoritePresenter) {
		this.mQtkFavoritePresenter = mQtkFavoritePresenter;
	}

	/**
	 * Runs the AUDIO and ALBUM id queries together and merges them into one FavoriteIdList. The
	 * presenter gets both lists in a single onNext, or a single failure.
	 */
	public void getMyFavoriteIdList() {
		// Observable.zip pairs the first emission of each source in argument order, so trackIdList
		// is the AUDIO result and albumIdList the ALBUM result. If either source errors, the zip
		// errors and no partial result is delivered. If one completes without emitting, the zip
		// completes and the presenter is not called at all.
		Observable.zip(getMyFavoriteTrackIdList(), getMyFavoriteAlbumIdList(),
				new Func2<List<String>, List<String>, FavoriteIdList>() {
					@Override
					public FavoriteIdList call(List<String> trackIdList, List<String> albumIdList) {
						FavoriteIdList mFavoriteIdList = new FavoriteIdList();
						mFavoriteIdList.setTrackIdList(trackIdList);
						mFavoriteIdList.setAlbumIdList(albumIdList);
						return mFavoriteIdList;
					}
				}).compose(RxJavaUtil.<FavoriteIdList>applySchedulers()).subscribe(
				new Observer<FavoriteIdList>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						// A failure from either query, or from the zip function, is converted to
						// AppErrorInfo by ThrowableUtil before it reaches the presenter.
						mQtkFavoritePresenter
								.getMyFavoriteIdListFailed(ThrowableUtil.throwableToAppErrorInfo(e));
					}

					@Override
					public void onNext(FavoriteIdList mFavoriteIdList) {
						mQtkFavoritePresenter.getMyFavoriteIdListSuccess(mFavoriteIdList);
					}
				});
	}

	private Observable<List<String>> getMyFavoriteTrackIdList() {
		return getMyFavoriteIdList("AUDIO").compose(
				RxJavaUtil.<List<String>>applySchedulers());
	}

	private Observable<List<String>> getMyFavoriteAlbumIdList() {
		return getMyFavoriteIdList("ALBUM").compose(
				RxJavaUtil.<List<String>>applySchedulers());
	}

	/**
	 * Shared by both id queries. referType selects the kind: the two callers pass "AUDIO" for
	 * tracks and "ALBUM" for albums.
	 */
	private Observable<List<String>> getMyFavoriteIdList(String referType) {
		return ServiceManager.getService(QtkService.class).listReferIdByCondition(referType)
				.compose(RxJavaUtil.<List<String>>applySchedulersAndHandleError());
	}

	/**
	 * Joins referIds with bare commas and asks CommonRequest for those tracks. For example, ["11",
	 * "22", "33"] gives "11,22,33", and a single id gives no comma.
	 */
	public void getBatchTracks(List<String> referIds) {
		StringBuilder trackIds = new StringBuilder();
		// A null or empty list leaves the builder empty, so the request is still sent, with ids
		// set to an empty string.
		if (referIds != null && referIds.size() > 0) {
			for (int i = 0; i < referIds.size(); i++) {
				trackIds.append(referIds.get(i));
				// The comma goes only between elements: with size 3 it is appended after indexes 0
				// and 1 but not after 2.
				if (i < referIds.size() - 1) {
					trackIds.append(",");
				}
			}
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("ids", trackIds.toString());
		CommonRequest.getBatchTracks(params, new IDataCallBack<BatchTrackList>() {
			@Override
			public void onSuccess(BatchTrackList batchTrackList) {
				if (batchTrackList != null) {
					// The shared getDataSuccess takes tracks first and albums second. Null in the
					// album slot is what separates this result from getBatch's.
					mQtkFavoritePresenter.getDataSuccess(batchTrackList.getTracks(), null);
				} else {
					// A null list on success goes down the same failure path as an SDK error, with
					// a fixed cause message.
					mQtkFavoritePresenter.getBatchTracksFailed("数据源错误");
				}
			}

			@Override
			public void onError(int i, String s) {
				// The numeric error code is dropped; only the message text reaches the presenter.
				mQtkFavoritePresenter.getBatchTracksFailed(s);
			}
		});
	}

	/**
	 * Album counterpart of getBatchTracks, with the same comma joining and empty-list behavior.
	 * Results go to the album slot of getDataSuccess, and failures go to getBatchFailed.
	 */
	public void getBatch(List<String> referIds) {
		StringBuilder albumIds = new StringBuilder();
		if (referIds != null && referIds.size() > 0) {
			for (int i = 0; i < referIds.size(); i++) {
				albumIds.append(referIds.get(i));
				if (i < referIds.size() - 1) {
					albumIds.append(",");
				}
			}
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("ids", albumIds.toString());
		CommonRequest.getBatch(params, new IDataCallBack<BatchAlbumList>() {
			@Override
			public void onSuccess(BatchAlbumList batchAlbumList) {
				if (batchAlbumList != null) {
					// The tracks slot is null here, the reverse of getBatchTracks, so the two
					// batch results differ only by which argument is null.
					mQtkFavoritePresenter.getDataSuccess(null, batchAlbumList.getAlbums());
				} else {
					mQtkFavoritePresenter.getBatchFailed("数据源错误");
				}
			}

			@Override
			public void onError(int i, String s) {
				mQtkFavoritePresenter.getBatchFailed(s);
			}
		});
	}

	/**
	 * referId is final because the observer passes it back on success, so removeMyFavoriteSuccess
	 * learns which favorite was removed.
	 */
	public void removeMyFavorite(String referType, final String referId) {
		ServiceManager.getService(QtkService.class).removeMyFavorite(referType, referId)
				.compose(RxJavaUtil.<Integer>applySchedulersAndHandleError()).subscribe(
				new Observer<Integer>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						mQtkFavoritePresenter
								.removeMyFavoriteFailed(ThrowableUtil.throwableToAppErrorInfo(e));
					}

					@Override
					public void onNext(Integer i) {
						// The service answers with an Integer, and any non-zero value counts as
						// removed. Zero or null becomes a failure with a fixed cause: for example,
						// 1 succeeds and 0 fails.
						if (i != null && !i.equals(0)) {
							mQtkFavoritePresenter.removeMyFavoriteSuccess(referId);
						} else {
							AppErrorInfo appErrorInfo = new AppErrorInfo();
							appErrorInfo.setCause("取消喜欢失败");
							mQtkFavoritePresenter.removeMyFavoriteFailed(appErrorInfo);
						}
					}
				});
	}

	public void getUserPlayRecord() {
		// Passes 20 to findLastPlayRecord, where QtkIndexModel and QtkPlayModel pass 1. The whole
		// list goes to the presenter unfiltered, whatever its size.
		ServiceManager.getService(QtkService.class).findLastPlayRecord(20)
				.compose(RxJavaUtil.<List<UserPlayRecord>>applySchedulersAndHandleError()).subscribe(
				new Observer<List<UserPlayRecord>>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						mQtkFavoritePresenter.getUserPlayRecordFailed(ThrowableUtil.throwableToAppErrorInfo(e));
					}

					@Override
					public void onNext(List<UserPlayRecord> userPlayRecords) {
						mQtkFavoritePresenter.getUserPlayRecordSuccess(userPlayRecords);
					}
				});
	}

	/**
	 * No count is computed here; the full list from listMyBoughtAlbum goes to the presenter.
	 */
	public void getChargeAlbumListCount() {
		ServiceManager.getService(QtkService.class).listMyBoughtAlbum()
				.compose(RxJavaUtil.<List<OpenAlbumInfo>>applySchedulersAndHandleError())
				.subscribe(new Observer<List<OpenAlbumInfo>>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						mQtkFavoritePresenter.getChargeAlbumListFailed(ThrowableUtil.throwableToAppErrorInfo(e));
					}

					@Override
					public void onNext(List<OpenAlbumInfo> openAlbumInfo) {
						mQtkFavoritePresenter.getChargeAlbumListSuccess(openAlbumInfo);
					}
				});
	}

	/**
	 * Looks up one track by wrapping track.getDataId() in a single-element list under the key
	 * "trackIds". The first match is handed back together with the original Track. track must be
	 * non-null, since getDataId is called right away.
	 */
	public void getChargeTrackInfo(final Track track) {
		QtkService qtkService = ServiceManager.getService(QtkService.class);
		Map<String, List<Long>> trackIdsMap = new HashMap<String, List<Long>>();
		List<Long> trackIdsList = new ArrayList<Long>();
		trackIdsList.add(track.getDataId());
		trackIdsMap.put("trackIds", trackIdsList);
		qtkService.listTrackInfoByTrackIds(trackIdsMap, true)
				.compose(RxJavaUtil.<List<OpenTrackInfo>>applySchedulersAndHandleError())
				.subscribe(new Observer<List<OpenTrackInfo>>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						mQtkFavoritePresenter.getChargeTrackInfoFailed(ThrowableUtil.throwableToAppErrorInfo(e));
					}

					@Override
					public void onNext(List<OpenTrackInfo> openTrackInfo) {
						// Only the first entry is used. When ListUtil reports no entries, a
						// failure with a fixed cause is sent instead of a success.
						if (ListUtil.isNotEmptyList(openTrackInfo)) {
							mQtkFavoritePresenter
									.getChargeTrackInfoSuccess(openTrackInfo.get(0), track);
						} else {
							AppErrorInfo appErrorInfo = new AppErrorInfo();
							appErrorInfo.setCause("未获取到数据");
							mQtkFavoritePresenter.getChargeTrackInfoFailed(appErrorInfo);
						}
					}
				});
	}

	@Override
	protected void detachModel() {
		super.detachModel();
	}
}
