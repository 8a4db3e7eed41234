/*
 * Fetches a user's recently played records and the related track, album and price data, and hands
 * each result or failure back to the presenter given at construction. Service-backed calls run
 * through RxJava with the shared scheduler and error transformer. The CommonRequest calls report
 * through IDataCallBack instead. No method returns a value, and none keeps per-request state.
 * Results only reach the caller through the presenter's success and failure methods, so the
 * presenter must be set and able to take callbacks from either path.
 */
package com.galmetra.android.defaults.qtk.model;

import com.galmetra.android.defaults.app.business.base.BaseMVPModel;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.home.util.ListUtil;
import com.galmetra.android.defaults.qtk.api.QtkService;
import com.galmetra.android.defaults.qtk.domain.OpenTrackInfo;
import com.galmetra.android.defaults.qtk.domain.UserPlayRecord;
import com.galmetra.android.defaults.qtk.presenter.QtkRecentPlayPresenter;
import com.galmetra.android.mc.comp.listview.Page;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.BatchAlbumList;
import com.ximalaya.ting.android.opensdk.model.track.BatchTrackList;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;

/**
 * 最近播放model层
 *
 */
public class QtkRecentPlayModel extends BaseMVPModel {

  /**
   * Receives every result and error this model produces; it is assigned once in the constructor.
   */
  private QtkRecentPlayPresenter mQtkRecentPlayPresenter;

  public QtkRecentPlayModel(QtkRecentPlayPresenter qtkRecentPlayPresenter) {
    this.mQtkRecentPlayPresenter = qtkRecentPlayPresenter;
  }

  /**
   *  获取用户最近播放记录
   *
   */
  public void getUserPlayRecord() {
    // Asks the service for at most 20 recent play records.
    ServiceManager.getService(QtkService.class).findLastPlayRecord(20)
        .compose(RxJavaUtil.applySchedulersAndHandleError()).subscribe(new Observer<List<UserPlayRecord>>() {
      @Override
      public void onCompleted() {
      }

      @Override
      public void onError(Throwable e) {
        mQtkRecentPlayPresenter.getUserPlayRecordFailed(ThrowableUtil.throwableToAppErrorInfo(e));
      }

      @Override
      public void onNext(List<UserPlayRecord> userPlayRecords) {
        // A null or empty list is reported as a failure with a fixed "no records" cause rather
        // than as an empty success, so the presenter's success path always receives at least one
        // record.
        if (ListUtil.isNotEmptyList(userPlayRecords)) {
          mQtkRecentPlayPresenter.getUserPlayRecordSuccess(userPlayRecords);
        } else {
          AppErrorInfo errorInfo = new AppErrorInfo();
          errorInfo.setCause("暂无最近播放记录");
          mQtkRecentPlayPresenter.getUserPlayRecordFailed(errorInfo);
        }
      }
    });
  }

  /**
   *  获取批量声音播放记录
   *  @param userPlayRecords 最近播放记录
   *
   */
  public void getBatchTracks(final List<UserPlayRecord> userPlayRecords) {
    // Builds a comma-separated id list from each record's sound id, in list order; records with
    // sound ids 11, 22 and 33 yield "11,22,33".
    StringBuilder stringBuilder = new StringBuilder();
    if (userPlayRecords != null && userPlayRecords.size()> 0) {
      for(int i = 0; i < userPlayRecords.size(); i++) {
        stringBuilder.append(userPlayRecords.get(i).getSoundId());
        // The separator is skipped after the last element, so no trailing comma is produced.
        if (i < userPlayRecords.size() - 1) {
          stringBuilder.append(",");
        }
      }
    }
    // A null or empty record list still sends a request, with an empty ids value.
    Map<String, String> map = new HashMap<>();
    map.put("ids", stringBuilder.toString());
    CommonRequest.getBatchTracks(map, new IDataCallBack<BatchTrackList>() {
      @Override
      public void onSuccess(BatchTrackList batchTrackList) {
        if (batchTrackList != null) {
          // The original records are passed back beside the fetched tracks so the presenter can
          // match them up. A null response is still reported as success, with null tracks.
          mQtkRecentPlayPresenter.getBatchTracksSuccess(batchTrackList.getTracks(), userPlayRecords);
        } else {
          mQtkRecentPlayPresenter.getBatchTracksSuccess(null, userPlayRecords);
        }
      }

      @Override
      public void onError(int i, String s) {
        mQtkRecentPlayPresenter.getBatchTracksFailed(s);
      }
    });
  }

  /**
   *  获取专辑详情列表
   *  @param ids 专辑id
   *
   */
  public void getAlbumDetail(String ids) {
    Map<String, String> map = new HashMap<>();
    map.put("ids", ids);
    CommonRequest.getBatch(map, new IDataCallBack<BatchAlbumList>() {
      @Override
      public void onSuccess(BatchAlbumList object) {
        // A null response is turned into a failure with a fixed data-source-error message.
        if (object != null) {
          mQtkRecentPlayPresenter.getAlbumDetailSuccess(object.getAlbums());
        } else {
          mQtkRecentPlayPresenter.getAlbumDetailFailed("数据源错误");
        }
      }

      @Override
      public void onError(int code, String message) {
        mQtkRecentPlayPresenter.getAlbumDetailFailed(message);
      }
    });
  }

  /**
   *  根据找到的专辑id 获取声音列表
   *  @param  albumId 专辑id
   *
   */
  public void getTrackListById(long albumId) {
    Map<String, String> params = new HashMap<>();
    // Requests up to 200 tracks of the album, sorted by time ascending.
    params.put("album_id", String.valueOf(albumId));
    params.put("count","200");
    params.put("sort","time_asc");
    CommonRequest.getTracks(params, new IDataCallBack<TrackList>() {
      @Override
      public void onSuccess(TrackList trackList) {
        // The track list is forwarded as received, including null.
        mQtkRecentPlayPresenter.getTrackListByIdSuccess(trackList);
      }

      @Override
      public void onError(int i, String s) {
        // The SDK's error message is wrapped in an AppErrorInfo so this failure matches the type
        // used by the Rx-based calls.
        AppErrorInfo errorInfo = new AppErrorInfo();
        errorInfo.setCause(s);
        mQtkRecentPlayPresenter.getTrackListByIdFailed(errorInfo);
      }
    });
  }

  public void getChargeAlbumTrackList(long albumId) {
    Map<String, Object> params = new HashMap<>();
    params.put("albumId", albumId);
    params.put("sort","time_asc");
    // Only the page size of 200 and the album id and sort passed directly reach the service call.
    Page<OpenTrackInfo> page = new Page<>();
    page.setPageSize(200);
    ServiceManager.getService(QtkService.class).listTrackInfoByAlbumId(page, albumId, "time_asc")
        .compose(RxJavaUtil.applySchedulersAndHandleError())
        .subscribe(new Observer<Page<OpenTrackInfo>>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            // Failures share the presenter's getTrackListByIdFailed with getTrackListById, so both
            // track-list paths report errors the same way.
            mQtkRecentPlayPresenter.getTrackListByIdFailed(ThrowableUtil.throwableToAppErrorInfo(e));
          }

          @Override
          public void onNext(Page<OpenTrackInfo> openTrackInfoPage) {
            // A null page reports neither success nor failure.
            if (openTrackInfoPage != null) {
              mQtkRecentPlayPresenter.getChargeTrackListSuccess(openTrackInfoPage.getRows());
            }
          }
        });
  }

  // 判断是否是收费专辑
  public void isChargeTrack(final long albumId) {
    ServiceManager.getService(QtkService.class).findDiscountedPriceByAlbumId(albumId)
        .compose(RxJavaUtil.applySchedulersAndHandleError())
        .subscribe(new Observer<Double>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            mQtkRecentPlayPresenter.isChargeTrackFailed(ThrowableUtil.throwableToAppErrorInfo(e));
          }

          @Override
          public void onNext(Double aDouble) {
            // The albumId captured from the argument is returned with the price so the presenter
            // knows which album the value belongs to.
            mQtkRecentPlayPresenter.isChargeTrackSuccess(aDouble, albumId);
          }
        });
  }

  @Override
  protected void detachModel() {
    super.detachModel();
  }
}
