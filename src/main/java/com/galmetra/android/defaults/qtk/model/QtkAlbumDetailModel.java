/*
 * Backs the album detail screen. Each public method starts one asynchronous request and reports
 * the outcome by calling the matching success or failed method on the presenter passed to the
 * constructor. Album metadata comes from the SDK's CommonRequest.getBatch callback. The favorite
 * check, add and remove, the discounted price and the purchase URL go through QtkService on the
 * schedulers from RxJavaUtil. Transport errors become AppErrorInfo through ThrowableUtil. Some
 * empty or zero answers are also reported as failures with a locally set cause. The methods do not
 * depend on one another and can be called in any order.
 */
package com.galmetra.android.defaults.qtk.model;

import com.galmetra.android.defaults.app.business.base.BaseMVPModel;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.qtk.api.QtkService;
import com.galmetra.android.defaults.qtk.domain.MyFavorite;
import com.galmetra.android.defaults.qtk.presenter.QtkAlbumDetailPresenter;
import com.galmetra.android.mc.character.StringUtils;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.BatchAlbumList;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;

/**
 * 专辑详情
 */
public class QtkAlbumDetailModel extends BaseMVPModel {

    /**
     * The only receiver of every result; set once in the constructor and never replaced.
     */
    private QtkAlbumDetailPresenter mQtkAlbumDetailPresenter;

    public QtkAlbumDetailModel(QtkAlbumDetailPresenter qtkAlbumDetailPresenter) {
        mQtkAlbumDetailPresenter = qtkAlbumDetailPresenter;
    }

    /**
     * Sends the single album id under the batch key "ids", so the presenter receives the albums
     * list of a BatchAlbumList rather than a single album object.
     */
    public void getAlbumDetail(String albumId) {
        Map<String, String> params = new HashMap<>();
        params.put("ids", albumId);
        CommonRequest.getBatch(params, new IDataCallBack<BatchAlbumList>() {
            @Override
            public void onSuccess(BatchAlbumList batchAlbumList) {
                // A null batch is reported as a failure with a fixed message. A non-null batch
                // whose album list is empty still counts as success.
                if (batchAlbumList != null) {
                    mQtkAlbumDetailPresenter.getAlbumDetailSuccess(batchAlbumList.getAlbums());
                } else {
                    mQtkAlbumDetailPresenter.getAlbumDetailFailed("数据源错误");
                }
            }

            @Override
            public void onError(int i, String s) {
                // The SDK error code is dropped; the presenter gets only the message string, not
                // an AppErrorInfo as on the QtkService paths.
                mQtkAlbumDetailPresenter.getAlbumDetailFailed(s);
            }
        });
    }

    public void checkIsExistByReferId(String albumId) {
        ServiceManager.getService(QtkService.class).checkIsExistByReferId(albumId)
                .compose(RxJavaUtil.applySchedulersAndHandleError())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mQtkAlbumDetailPresenter.checkIsExistByReferIdFailed(ThrowableUtil.throwableToAppErrorInfo(e));
                    }

                    @Override
                    public void onNext(Boolean isExist) {
                        // A null answer is mapped to false, so checkIsExistByReferIdSuccess always
                        // receives a definite boolean. Only errors reach the failed callback.
                        if (isExist != null) {
                            mQtkAlbumDetailPresenter.checkIsExistByReferIdSuccess(isExist);
                        } else {
                            mQtkAlbumDetailPresenter.checkIsExistByReferIdSuccess(false);
                        }
                    }
                });
    }

    /**
     * Builds a favorite record of refer type "ALBUM" from the id, name and dimension given, and
     * sends it as the single "record" query value.
     */
    public void addMyFavorite(String albumId, String albumName, String dimension) {
        MyFavorite favorite = new MyFavorite();
        favorite.setReferType("ALBUM");
        favorite.setReferId(albumId);
        favorite.setReferName(albumName);
        favorite.setDimension(dimension);
        ServiceManager.getService(QtkService.class).addMyFavorite(favorite)
                .compose(RxJavaUtil.applySchedulersAndHandleError())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mQtkAlbumDetailPresenter.addMyFavoriteFailed(ThrowableUtil.throwableToAppErrorInfo(e));
                    }

                    @Override
                    public void onNext(String s) {
                        // The server's reply counts as success only if it is a non-blank string.
                        // Null, "" or whitespace-only replies are reported as a failure with a
                        // local cause.
                        if (StringUtils.isNotBlank(s)) {
                            mQtkAlbumDetailPresenter.addMyFavoriteSuccess();
                        } else {
                            AppErrorInfo info = new AppErrorInfo();
                            info.setCause("添加喜欢失败");
                            mQtkAlbumDetailPresenter.addMyFavoriteFailed(info);
                        }
                    }
                });
    }

    public void removeMyFavorite(String userId, String albumId) {
        ServiceManager.getService(QtkService.class).removeMyFavorite(userId, albumId)
                .compose(RxJavaUtil.applySchedulersAndHandleError())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mQtkAlbumDetailPresenter.removeMyFavoriteFailed(ThrowableUtil.throwableToAppErrorInfo(e));
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // The null check must come first, because comparing an Integer to 0
                        // unboxes it. A reply of 1 counts as success; 0 or null counts as failure
                        // with a local cause.
                        if (integer != null && integer != 0) {
                            mQtkAlbumDetailPresenter.removeMyFavoriteSuccess();
                        } else {
                            AppErrorInfo info = new AppErrorInfo();
                            info.setCause("取消喜欢失败");
                            mQtkAlbumDetailPresenter.removeMyFavoriteFailed(info);
                        }
                    }
                });
    }

    public void getAlbumPrice(long albumId) {
        ServiceManager.getService(QtkService.class).findDiscountedPriceByAlbumId(albumId)
                .compose(RxJavaUtil.applySchedulersAndHandleError())
                .subscribe(new Observer<Double>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mQtkAlbumDetailPresenter.getAlbumPriceFailed(ThrowableUtil.throwableToAppErrorInfo(e));
                    }

                    @Override
                    public void onNext(Double aDouble) {
                        // The price is passed through unchanged with no null check, so the
                        // presenter may receive null.
                        mQtkAlbumDetailPresenter.getAlbumPriceSuccess(aDouble);
                    }
                });
    }

    public void getBuyChargeAlbumUrl(long goodsCode) {
        // The long goods code becomes its decimal string: 1024 is sent as "1024".
        ServiceManager.getService(QtkService.class).getGoodUrlByGoodsCode(String.valueOf(goodsCode))
                .compose(RxJavaUtil.applySchedulersAndHandleError())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mQtkAlbumDetailPresenter.getChargeAlbumUrlFailed(ThrowableUtil.throwableToAppErrorInfo(e));
                    }

                    @Override
                    public void onNext(String s) {
                        mQtkAlbumDetailPresenter.getChargeAlbumUrlSuccess(s);
                    }
                });
    }

    /**
     * Adds nothing to the base class's detach step.
     */
    @Override
    protected void detachModel() {
        super.detachModel();

    }
}
