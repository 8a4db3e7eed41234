/*
 * Backs the search screen with three data sources, all of which report to the presenter given at
 * construction. Keyword album search uses an SDK callback. Search history is read synchronously
 * from shared preferences as a JSON string list. Hot searches come from an Rx service call whose
 * subscription is kept so detachModel can cancel it.
 */
package com.galmetra.android.defaults.qtk.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galmetra.android.defaults.app.business.base.BaseMVPModel;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.qtk.api.QtkService;
import com.galmetra.android.defaults.qtk.presenter.QtkSearchPresenter;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.storage.TbcSharedpreferences;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.customized.CustomizedSearchList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.Subscription;

/**
 * 搜索model层
 *
 */
public class QtkSearchModel extends BaseMVPModel {

  private QtkSearchPresenter mQtkSearchPresenter;

  /**
   * Only checked in detachModel; no method here assigns it.
   */
  private Subscription mHistorySubscription;
  /**
   * Holds the latest hot-search subscription so detachModel can cancel a request still in flight.
   */
  private Subscription mHotSubscription;

  public QtkSearchModel(QtkSearchPresenter qtkSearchPresenter) {
    this.mQtkSearchPresenter = qtkSearchPresenter;
  }

  /**
   *  根据关键字搜索
   * @param keyword 关键字
   */
  public void searchAlbum(String keyword) {
    Map<String, String> map = new HashMap<>();
    map.put("q", keyword);
    // Restricts results to albums, with up to 200 results.
    map.put("result_content_type", "album");
    map.put("count", "200");
    CommonRequest.searchCustomizedTrackOrAlbum(map, new IDataCallBack<CustomizedSearchList>() {
      @Override
      public void onSuccess(CustomizedSearchList customizedSearchList) {
        if (customizedSearchList != null) {
          mQtkSearchPresenter.searchAlbumByKeyWordSuccess(customizedSearchList);
        } else {
          mQtkSearchPresenter.searchAlbumByKeyWordFailed("数据源错误");
        }
      }

      @Override
      public void onError(int i, String s) {
        mQtkSearchPresenter.searchAlbumByKeyWordFailed(s);
      }
    });
  }

  /**
   * Runs synchronously on the calling thread and always reports success. A missing or blank stored
   * value gives an empty list; otherwise the stored JSON array of strings is parsed, for example a
   * stored array of "a" and "b" gives a two-element list.
   */
  public void getUserSearchHistory(String historySearchKey) {
    List<String> list = new ArrayList<>();
    String recordStrings = TbcSharedpreferences.get(historySearchKey, "");
    if (!StringUtils.isBlank(recordStrings)) {
      list = new Gson().fromJson(recordStrings, new TypeToken<List<String>> () {}.getType());
    }
    mQtkSearchPresenter.getUserSearchHistorySuccess(list);
  }

  public void listHotSearch() {
    // Calling again replaces the stored subscription without cancelling the earlier one.
    mHotSubscription = ServiceManager.getService(QtkService.class).listTopSearch()
        .compose(RxJavaUtil.applySchedulersAndHandleError())
        .subscribe(new Observer<List<String>>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            mQtkSearchPresenter.listHotSearchFailed(ThrowableUtil.throwableToAppErrorInfo(e));
          }

          @Override
          public void onNext(List<String> strings) {
            mQtkSearchPresenter.listHotSearchSuccess(strings);
          }
        });
  }

  @Override
  protected void detachModel() {
    super.detachModel();
    // Each subscription is cancelled only if it exists and is still active, so later emissions are
    // not delivered to the presenter after detaching.
    if (mHistorySubscription != null && !mHistorySubscription.isUnsubscribed()) {
      mHistorySubscription.unsubscribe();
    }
    if (mHotSubscription != null && !mHotSubscription.isUnsubscribed()) {
      mHotSubscription.unsubscribe();
    }
  }
}
