/*
 * Loads one page of an album's track list by either of two routes. getTrackListById uses the SDK's
 * CommonRequest.getTracks, and getChargeAlbumTrackList uses QtkService.listTrackInfoByAlbumId.
 * Both request 200 tracks per page in time_asc order. Both hand the album id, page number and
 * total page count back to the presenter alongside the result; the model itself never reads
 * totalPage. Failures from either route go to the same getTrackListByIdFailed callback.
 */
package com.galmetra.android.defaults.qtk.model;

import com.galmetra.android.defaults.app.business.base.BaseMVPModel;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.qtk.api.QtkService;
import com.galmetra.android.defaults.qtk.domain.OpenTrackInfo;
import com.galmetra.android.defaults.qtk.presenter.QtkAlbumTracksPresenter;
import com.galmetra.android.mc.comp.listview.Page;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

/**
 * 专辑详情声音列表
 */
public class QtkAlbumTracksModel extends BaseMVPModel {

    private QtkAlbumTracksPresenter mQtkAlbumTracksPresenter;

    public QtkAlbumTracksModel(QtkAlbumTracksPresenter qtkAlbumTracksPresenter) {
        mQtkAlbumTracksPresenter = qtkAlbumTracksPresenter;
    }

    /**
     * All SDK parameters are strings. For id 42 and page 3, it sends album_id "42", page "3",
     * count "200" and sort "time_asc".
     */
    public void getTrackListById(final long id, final int page, final int totalPage) {
        Map<String, String> params = new HashMap<>();
        params.put("album_id", String.valueOf(id));
        params.put("count", "200");
        params.put("sort", "time_asc");
        params.put("page", String.valueOf(page));
        CommonRequest.getTracks(params, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(TrackList trackList) {
                mQtkAlbumTracksPresenter.getTrackListByIdSuccess(trackList,id,page,totalPage);
            }

            @Override
            public void onError(int i, String s) {
                // The SDK's error code is discarded and only its message is wrapped in
                // AppErrorInfo, so both routes share one failure type.
                AppErrorInfo info = new AppErrorInfo();
                info.setCause(s);
                mQtkAlbumTracksPresenter.getTrackListByIdFailed(info);
            }
        });
    }

    public void getChargeAlbumTrackList(final long albumId, final int pageNo, final int totalPage) {
        Map<String, Object> map = new HashMap<>();
        map.put("albumId", albumId);
        map.put("sort", "time_asc");
        // The Page carries only pageNo and a size of 200. It travels as the "page" query value
        // next to albumId and sort "time_asc".
        Page<OpenTrackInfo> page = new Page<>();
        page.setPageNo(pageNo);
        page.setPageSize(200);
        ServiceManager.getService(QtkService.class).listTrackInfoByAlbumId(page, albumId, "time_asc")
                .compose(RxJavaUtil.applySchedulersAndHandleError())
                .subscribe(new Observer<Page<OpenTrackInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mQtkAlbumTracksPresenter.getTrackListByIdFailed(ThrowableUtil.throwableToAppErrorInfo(e));
                    }

                    @Override
                    public void onNext(Page<OpenTrackInfo> trackListResult) {
                        // The server's Page object is passed on unchanged, with the caller's album
                        // id, page number and total page count.
                        mQtkAlbumTracksPresenter.getChargeAlbumTrackListSuccess(trackListResult,albumId,pageNo,totalPage);
                    }
                });
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }
}
