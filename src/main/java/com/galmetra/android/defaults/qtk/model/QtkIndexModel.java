/*
 * Loads the first play record returned by findLastPlayRecord(1) through QtkService, and the tracks
 * of one album through CommonRequest. Each result or error goes to the QtkIndexPresenter given at
 * construction.
 */
package com.galmetra.android.defaults.qtk.model;

import com.galmetra.android.defaults.app.business.base.BaseMVPModel;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.qtk.api.QtkService;
import com.galmetra.android.defaults.qtk.domain.UserPlayRecord;
import com.galmetra.android.defaults.qtk.presenter.QtkIndexPresenter;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

public class QtkIndexModel extends BaseMVPModel {

	private QtkIndexPresenter mQtkIndexPresenter;

	public QtkIndexModel(QtkIndexPresenter mQtkIndexPresenter) {
		this.mQtkIndexPresenter = mQtkIndexPresenter;
	}

	public void getUserPlayRecord() {
		// The subscription is stored in the inherited mSubscription, and only the first element of
		// the returned list is used.
		mSubscription = ServiceManager.getService(QtkService.class).findLastPlayRecord(1)
				.compose(RxJavaUtil.<List<UserPlayRecord>>applySchedulersAndHandleError())
				.subscribe(new Observer<List<UserPlayRecord>>() {
					@Override
					public void onCompleted() {}
					@Override
					public void onError(Throwable e) {
						mQtkIndexPresenter.getUserPlayRecordFailed(ThrowableUtil.throwableToAppErrorInfo(e));
					}
					@Override
					public void onNext(List<UserPlayRecord> userPlayRecord) {
						// record stays null for a null or empty list, and that null is delivered
						// as a success, not a failure. For example, an empty list leads to
						// getUserPlayRecordSuccess(null).
						UserPlayRecord record = null;
						if (userPlayRecord != null && userPlayRecord.size() > 0) {
							record = userPlayRecord.get(0);
						}
						mQtkIndexPresenter.getUserPlayRecordSuccess(record);
					}
				});
	}
	
	/**
	 * specialId is sent as album_id, with count 200 and sort time_asc. The TrackList goes to the
	 * presenter as received, null included.
	 */
	public void getTrackListById(String specialId) {
		Map<String, String> specialMap = new HashMap<String, String>();
		specialMap.put("album_id", specialId);
		specialMap.put("count", "200");
		specialMap.put("sort", "time_asc");
		CommonRequest.getTracks(specialMap, new IDataCallBack<TrackList>() {
			@Override
			public void onSuccess(TrackList trackList) {
				mQtkIndexPresenter.getTrackListByIdSuccess(trackList);
			}
			
			@Override
			public void onError(int code, String message) {
				// The SDK's numeric code is discarded; only message becomes the AppErrorInfo
				// cause.
				AppErrorInfo appErrorInfo = new AppErrorInfo();
				appErrorInfo.setCause(message);
				mQtkIndexPresenter.getTrackListByIdFailed(appErrorInfo);
			}
		});
	}

	@Override
	protected void detachModel() {
		super.detachModel();
	}
}
