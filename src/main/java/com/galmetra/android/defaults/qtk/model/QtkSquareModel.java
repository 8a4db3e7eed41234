/*
 * Loads one customized album column from the SDK and forwards it, or a wrapped error, to the
 * presenter given at construction. The request uses a fixed column id and count, and adds
 * dimensions only when the argument is not blank. The player manager's connection state is printed
 * before the request.
 */
package com.galmetra.android.defaults.qtk.model;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.app.business.base.BaseMVPModel;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.qtk.presenter.QtkSquarePresenter;
import com.galmetra.android.mc.character.StringUtils;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.customized.CustomizedAlbumColumnDetail;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 广场model层
 *
 */
public class QtkSquareModel extends BaseMVPModel {

  private QtkSquarePresenter mQtkSquarePresenter;

  public QtkSquareModel(QtkSquarePresenter qtkSquarePresenter) {
    this.mQtkSquarePresenter = qtkSquarePresenter;
  }

  public void getCustomizedAlbumColumns(String dimensions) {
    Map<String, String> params = new HashMap<>();
    // The column id is fixed, and up to 200 entries are requested.
    params.put("id","654");
    params.put("count","200");
    // Null or blank dimensions leave the parameter out entirely rather than sending an empty
    // value.
    if(StringUtils.isNotBlank(dimensions)){
      params.put("dimensions",dimensions);
    }
    XmPlayerManager xmPlayerManager= XmPlayerManager.getInstance(MainApplication.getInstance());
    System.out.println("connected------>"+xmPlayerManager.isConnected());
    CommonRequest.getCustomizedAlbumColumDetail(params, new
        IDataCallBack<CustomizedAlbumColumnDetail>() {
      @Override
      public void onSuccess(CustomizedAlbumColumnDetail object) {
        // The response is forwarded as received, including null.
        mQtkSquarePresenter.getCustomizedAlbumColumnSuccess(object);
      }

      @Override
      public void onError(int i, String s) {
        System.out.println("i------>"+i);
        System.out.println("s------>"+s);
        // The error code is only printed; the presenter gets just the message, as the cause of an
        // AppErrorInfo.
        AppErrorInfo errorInfo = new AppErrorInfo();
        errorInfo.setCause(s);
        mQtkSquarePresenter.getCustomizedAlbumColumnsTotalFailed(errorInfo);
      }
    });
  }

  @Override
  protected void detachModel() {
    super.detachModel();
  }
}
