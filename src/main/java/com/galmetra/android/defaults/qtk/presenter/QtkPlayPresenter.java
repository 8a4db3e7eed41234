/*
 * Presenter for the play screen: each request method forwards its arguments to QtkPlayModel, and
 * results come back through the matching Success or Failed method, which updates QtkPlayView. The
 * view is attached in the constructor, and the model is built in initModel with this presenter.
 * Play-record, album-column and album-detail results only hide progress. Like-status and favorite
 * results are shown on the view.
 */
package com.galmetra.android.defaults.qtk.presenter;

import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.qtk.domain.UserPlayRecord;
import com.galmetra.android.defaults.qtk.model.QtkPlayModel;
import com.galmetra.android.defaults.qtk.view.QtkPlayView;
import com.ximalaya.ting.android.opensdk.model.customized.CustomizedAlbumColumnDetail;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

public class QtkPlayPresenter extends BaseMVPPresenter<QtkPlayView,QtkPlayModel>{

    /**
     * Attaches the view before any request is made, so the callbacks have a view to update.
     */
    public QtkPlayPresenter(QtkPlayView baseView){
        attachView(baseView);
    }

    @Override
    protected QtkPlayModel initModel(){
        // Hands the model this presenter so it can report results through the public Success and
        // Failed methods.
        return new QtkPlayModel(this);
    }

    /**
     * 获取用户播放记录
     */
    public void getUserPlayRecord(){
        // No progress is shown for this request. The result arrives through
        // getUserPlayRecordSuccess or getUserPlayRecordFailed.
        mModel.getUserPlayRecord();
    }

    public void getUserPlayRecordSuccess(UserPlayRecord userPlayRecord){

    }
    /**
     * Hides any progress indicator and passes the error info to the view as received.
     */
    public void getUserPlayRecordFailed(AppErrorInfo appErrorInfo){
        mView.hideProgress();
        mView.showErrorMessage(appErrorInfo);
    }

    /**
     * 获取专辑列表
     * @param nextCursor 获取下一页的游标
     */
    public void getCustomizedAlbumColumns(String nextCursor, UserPlayRecord userPlayRecord){
        // The cursor and the play record go to the model as given. The success callback receives a
        // play record alongside the column detail.
        mModel.getCustomizedAlbumColumns(nextCursor,userPlayRecord);
    }
    public void getCustomizedAlbumColumnSuccess(CustomizedAlbumColumnDetail albumColumnDetail, UserPlayRecord userPlayRecord){
        mView.hideProgress();
    }
    public void getCustomizedAlbumColumnsTotalFailed(AppErrorInfo appErrorInfo){
        mView.hideProgress();
        mView.showErrorMessage(appErrorInfo);
    }

    /**
     * 获取专辑列表中的详情
     * @param albumId 专辑ID
     * @param userPlayRecord 从本地获取的播放记录
     */
    public void getCustomizedAlbumDetail(int albumId, UserPlayRecord userPlayRecord){
        // Progress is shown before the request, and it is hidden again in either the success or
        // the failure callback.
        mView.showProgress();
        mModel.getCustomizedAlbumColumDetail(albumId,userPlayRecord);
    }
    public void getCustomizedAlbumDetailSuccess(TrackList trackList, UserPlayRecord userPlayRecord){
        mView.hideProgress();
    }
    public void getCustomizedAlbumDetailTotalFailed(AppErrorInfo appErrorInfo){
        mView.hideProgress();
        mView.showErrorMessage(appErrorInfo);
    }

    /**
     * 保存用户播放记录
     */
    public void saveUserPlayRecord(UserPlayRecord userPlayRecord){
        // Saving has no success or failure callback in this presenter.
        mModel.saveUserPlayRecord(userPlayRecord);
    }

    /**
     * 根据关联Id，查询专辑是否被赞过
     */
    public void checkIsExistByReferId(String referId) {
        mModel.checkIsExistByReferId(referId);
    }
    public void checkIsExistByReferIdSuccess(Boolean checkIsLike) {
        // This and the later callbacks do nothing when no view is attached.
        if (mView != null) {
            mView.showAlbumLikeStatus(checkIsLike);
        }
    }
    public void checkIsExistByReferIdFailed(AppErrorInfo appErrorInfo){
        if (mView != null) {
            mView.showErrorMessage(appErrorInfo);
        }
    }

    /**
     * 添加我的收藏
     */
    public void addMyFavorite(String referId, String title, String coverUrl, String memo) {
        // Progress is shown only when a view is attached, but the model call is made either way.
        if (mView != null) {
            mView.showProgress();
        }
        mModel.addMyFavorite(referId, title, coverUrl, memo);
    }
    /**
     * Hides progress before confirming, so the indicator does not stay over the success message.
     */
    public void addMyFavoriteSuccess() {
        if (mView != null) {
            mView.hideProgress();
            mView.showAddMyFavoriteSuccess();
        }
    }
    public void addMyFavoriteFailed(AppErrorInfo appErrorInfo) {
        if (mView != null) {
            mView.hideProgress();
            mView.showErrorMessage(appErrorInfo);
        }
    }

    /**
     * 取消收藏
     */
    public void removeMyFavorite(String referId, String referName) {
        if (mView != null) {
            mView.showProgress();
        }
        // Like addMyFavorite, the request is sent even when no view is attached.
        mModel.removeMyFavorite(referId, referName);
    }
    public void removeMyFavoriteSuccess() {
        if (mView != null) {
            mView.hideProgress();
            mView.showRemoveMyFavoriteSuccess();
        }
    }
    public void removeMyFavoriteFailed(AppErrorInfo appErrorInfo) {
        if (mView != null) {
            mView.hideProgress();
            mView.showErrorMessage(appErrorInfo);
        }
    }

}
