/*
 * Fetches the list of bought albums from listMyBoughtAlbum and forwards it unchanged to the
 * presenter's success method, or forwards an AppErrorInfo from ThrowableUtil to its failure
 * method. The call uses RxJavaUtil's schedulers and error handling. The model holds no state
 * besides the presenter reference.
 */
package com.galmetra.android.defaults.qtk.model;

import com.galmetra.android.defaults.app.business.base.BaseMVPModel;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.qtk.api.QtkService;
import com.galmetra.android.defaults.qtk.domain.OpenAlbumInfo;
import com.galmetra.android.defaults.qtk.presenter.QtkChargeAlbumPresenter;

import java.util.List;

import rx.Observer;

/**
 * 收费专辑列表
 */
public class QtkChargeAlbumModel extends BaseMVPModel {
    private QtkChargeAlbumPresenter mQtkChargeAlbumPresenter;

    public QtkChargeAlbumModel(QtkChargeAlbumPresenter qtkChargeAlbumPresenter) {
        mQtkChargeAlbumPresenter = qtkChargeAlbumPresenter;
    }

    public void getChargeAlbumList() {
        ServiceManager.getService(QtkService.class).listMyBoughtAlbum()
                .compose(RxJavaUtil.applySchedulersAndHandleError())
                .subscribe(new Observer<List<OpenAlbumInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mQtkChargeAlbumPresenter.getChargeAlbumListFailed(ThrowableUtil.throwableToAppErrorInfo(e));
                    }

                    @Override
                    public void onNext(List<OpenAlbumInfo> openAlbumInfos) {
                        // The list is forwarded without a null or empty check; an empty result
                        // still counts as success.
                        mQtkChargeAlbumPresenter.getChargeAlbumListSuccess(openAlbumInfos);
                    }
                });
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }
}
