/*
 * Gathers data for playback: album column details and album tracks from CommonRequest, the first
 * play record, saving a play record, and checking, adding and removing AUDIO favorites through
 * QtkService. Results go to the QtkPlayPresenter given at construction. The two CommonRequest
 * methods capture the UserPlayRecord they are given and pass it back with a successful response.
 * saveUserPlayRecord is the only method that reports nothing to the presenter.
 */
package com.galmetra.android.defaults.qtk.model;

import com.galmetra.android.defaults.app.business.base.BaseMVPModel;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.qtk.api.QtkService;
import com.galmetra.android.defaults.qtk.domain.MyFavorite;
import com.galmetra.android.defaults.qtk.domain.UserPlayRecord;
import com.galmetra.android.defaults.qtk.presenter.QtkPlayPresenter;
import com.galmetra.android.mc.character.StringUtils;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.customized.CustomizedAlbumColumnDetail;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

public class QtkPlayModel extends BaseMVPModel {

	private QtkPlayPresenter mQtkPlayPresenter;

	public QtkPlayModel(QtkPlayPresenter mQtkPlayPresenter) {
		this.mQtkPlayPresenter = mQtkPlayPresenter;
	}

	/**
	 * coefficient is sent as dimensions, next to the fixed id "654" and count 100. userPlayRecord
	 * is captured unchanged and returned alongside the detail.
	 */
	public void getCustomizedAlbumColumns(String coefficient, final UserPlayRecord userPlayRecord) {
		Map<String, String> columnsMap = new HashMap<String, String>();
		columnsMap.put("id", "654");
		columnsMap.put("dimensions", coefficient);
		columnsMap.put("count", "100");
		CommonRequest.getCustomizedAlbumColumDetail(columnsMap, new IDataCallBack<CustomizedAlbumColumnDetail>() {
			@Override
			public void onSuccess(CustomizedAlbumColumnDetail customizedAlbumColumnDetail) {
				mQtkPlayPresenter.getCustomizedAlbumColumnSuccess(customizedAlbumColumnDetail, userPlayRecord);
			}
			
			@Override
			public void onError(int code, String message) {
				// Failures are reported without the userPlayRecord, and the numeric code is
				// dropped.
				AppErrorInfo appErrorInfo = new AppErrorInfo();
				appErrorInfo.setCause(message);
				mQtkPlayPresenter.getCustomizedAlbumColumnsTotalFailed(appErrorInfo);
			}
		});
	}
	
	/**
	 * playRecordId becomes the album_id string: for example, 42 gives "42". It is sent with count
	 * 100 and sort time_asc, through the same getTracks request QtkIndexModel makes with count
	 * 200.
	 */
	public void getCustomizedAlbumColumDetail(int playRecordId, final UserPlayRecord userPlayRecord) {
		Map<String, String> specialMap = new HashMap<String, String>();
		specialMap.put("album_id", String.valueOf(playRecordId));
		specialMap.put("count", "100");
		specialMap.put("sort", "time_asc");
		CommonRequest.getTracks(specialMap, new IDataCallBack<TrackList>() {
			@Override
			public void onSuccess(TrackList trackList) {
				mQtkPlayPresenter.getCustomizedAlbumDetailSuccess(trackList, userPlayRecord);
			}
			
			@Override
			public void onError(int code, String message) {
				AppErrorInfo appErrorInfo = new AppErrorInfo();
				appErrorInfo.setCause(message);
				mQtkPlayPresenter.getCustomizedAlbumDetailTotalFailed(appErrorInfo);
			}
		});
	}
	
	public void getUserPlayRecord() {
		ServiceManager.getService(QtkService.class).findLastPlayRecord(1)
				.compose(RxJavaUtil.<List<UserPlayRecord>>applySchedulersAndHandleError())
				.subscribe(new Observer<List<UserPlayRecord>>() {
					@Override
					public void onCompleted() {}
					@Override
					public void onError(Throwable e) {
						mQtkPlayPresenter.getUserPlayRecordFailed(ThrowableUtil.throwableToAppErrorInfo(e));
					}
					@Override
					public void onNext(List<UserPlayRecord> userPlayRecord) {
						// record stays null for a null or empty list, and getUserPlayRecordSuccess
						// receives that null as a success.
						UserPlayRecord record = null;
						if (userPlayRecord != null && userPlayRecord.size() > 0) {
							record = userPlayRecord.get(0);
						}
						mQtkPlayPresenter.getUserPlayRecordSuccess(record);
					}
				});
	}
	
	/**
	 * Sends the record to saveOrUpdateUserPlayRecord. All three observer methods are empty, so the
	 * presenter hears neither the result string nor any error.
	 */
	public void saveUserPlayRecord(UserPlayRecord userPlayRecord) {
		ServiceManager.getService(QtkService.class).saveOrUpdateUserPlayRecord(userPlayRecord)
				.compose(RxJavaUtil.<String>applySchedulersAndHandleError())
				.subscribe(new Observer<String>() {
					@Override
					public void onCompleted() {}
					@Override
					public void onError(Throwable e) {}

					@Override
					public void onNext(String result) {}
				});
	}
	
	public void checkIsExistByReferId(String referId) {
		ServiceManager.getService(QtkService.class).checkIsExistByReferId(referId)
				.compose(RxJavaUtil.<Boolean>applySchedulersAndHandleError())
				.subscribe(new Observer<Boolean>() {
					@Override
					public void onCompleted() {}
					@Override
					public void onError(Throwable e) {
						mQtkPlayPresenter.checkIsExistByReferIdFailed(ThrowableUtil.throwableToAppErrorInfo(e));
					}
					@Override
					public void onNext(Boolean isExist) {
						// A null answer is reported as false, so success always carries a non-null
						// value.
						if (isExist != null) {
							mQtkPlayPresenter.checkIsExistByReferIdSuccess(isExist);
						} else {
							mQtkPlayPresenter.checkIsExistByReferIdSuccess(false);
						}
					}
				});
	}
	
	/**
	 * Same as QtkFloatPlayModel.addMyFavorite: referType is fixed to AUDIO, and success needs a
	 * returned String that StringUtils.isNotBlank accepts.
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
						mQtkPlayPresenter.addMyFavoriteFailed(ThrowableUtil.throwableToAppErrorInfo(e));
					}
					@Override
					public void onNext(String s) {
						if (StringUtils.isNotBlank(s)) {
							mQtkPlayPresenter.addMyFavoriteSuccess();
						} else {
							AppErrorInfo appErrorInfo = new AppErrorInfo();
							appErrorInfo.setCause("添加喜欢失败");
							mQtkPlayPresenter.addMyFavoriteFailed(appErrorInfo);
						}
					}
				});
	}
	
	public void removeMyFavorite(String referType, String referId) {
		ServiceManager.getService(QtkService.class).removeMyFavorite(referType, referId)
				.compose(RxJavaUtil.<Integer>applySchedulersAndHandleError()).subscribe(new Observer<Integer>() {
					@Override
					public void onCompleted() {
						
					}
					@Override
					public void onError(Throwable e) {
						mQtkPlayPresenter.removeMyFavoriteFailed(ThrowableUtil.throwableToAppErrorInfo(e));
					}
					@Override
					public void onNext(Integer i) {
						// Any non-zero value counts as removed. Zero or null fails with a fixed
						// cause: for example, 2 succeeds and 0 fails.
						if (i != null && !i.equals(0)) {
							mQtkPlayPresenter.removeMyFavoriteSuccess();
						} else {
							AppErrorInfo appErrorInfo = new AppErrorInfo();
							appErrorInfo.setCause("取消喜欢失败");
							mQtkPlayPresenter.removeMyFavoriteFailed(appErrorInfo);
						}
					}
				});
	}

	@Override
	protected void detachModel() {
		super.detachModel();
	}
}
