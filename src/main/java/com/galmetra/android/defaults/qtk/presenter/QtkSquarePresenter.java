/*
 * Loads album columns for the square screen page by page. loadData shows progress and asks
 * QtkSquareModel for the page at nextCursor. The success callback hides progress and passes the
 * column detail to the view's grid, and the failure callback hides progress and shows the error.
 */
package com.galmetra.android.defaults.qtk.presenter;

import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.qtk.model.QtkSquareModel;
import com.galmetra.android.defaults.qtk.view.QtkSquareView;
import com.ximalaya.ting.android.opensdk.model.customized.CustomizedAlbumColumnDetail;

public class QtkSquarePresenter extends BaseMVPPresenter<QtkSquareView,QtkSquareModel>{


    public QtkSquarePresenter(QtkSquareView baseView){
        attachView(baseView);
    }

    @Override
    protected QtkSquareModel initModel(){
        return new QtkSquareModel(this);
    }

    /**
     * 获取专辑列表
     * @param nextCursor 获取下一页的游标
     */
    public void loadData(String nextCursor){
        if (mView != null) {
            mView.showProgress();
        }
        // The cursor goes to the model unchanged, and the request is sent even when no view is
        // attached.
        mModel.getCustomizedAlbumColumns(nextCursor);
    }
    public void getCustomizedAlbumColumnSuccess(CustomizedAlbumColumnDetail albumColumnDetail){
        if (mView != null) {
            mView.hideProgress();
            mView.showColumnAlbumItemGridView(albumColumnDetail);
        }
    }
    /**
     * Failure ends the same progress indicator that loadData showed.
     */
    public void getCustomizedAlbumColumnsTotalFailed(AppErrorInfo appErrorInfo){
        if (mView != null) {
            mView.hideProgress();
            mView.showErrorMessage(appErrorInfo);
        }
    }
}
