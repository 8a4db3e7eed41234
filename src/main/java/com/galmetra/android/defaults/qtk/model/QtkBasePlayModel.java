/*
 * Serves the play screen's favorite check. It asks QtkService whether the given id is already a
 * favorite and reports the result to the presenter, with a null answer mapped to false and errors
 * converted to AppErrorInfo by ThrowableUtil.
 */
package com.galmetra.android.defaults.qtk.model;

import com.galmetra.android.defaults.app.business.base.BaseMVPModel;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.qtk.api.QtkService;
import com.galmetra.android.defaults.qtk.presenter.QtkBasePlayPresenter;

import rx.Observer;

public class QtkBasePlayModel extends BaseMVPModel {

    private QtkBasePlayPresenter mQtkBasePlayPresenter;

    public QtkBasePlayModel(QtkBasePlayPresenter qtkBasePlayPresenter) {
        mQtkBasePlayPresenter = qtkBasePlayPresenter;
    }

    public void checkIsExistByReferId(String albumId) {
        // The subscription is kept in the inherited mSubscription field, replacing whatever an
        // earlier call left there.
        mSubscription = ServiceManager.getService(QtkService.class).checkIsExistByReferId(albumId)
                .compose(RxJavaUtil.applySchedulersAndHandleError())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mQtkBasePlayPresenter.checkIsExistByReferIdFailed(ThrowableUtil.throwableToAppErrorInfo(e));
                    }

                    @Override
                    public void onNext(Boolean isExist) {
                        // This guarantees the presenter's success method always gets true or
                        // false, never null.
                        if (isExist != null) {
                            mQtkBasePlayPresenter.checkIsExistByReferIdSuccess(isExist);
                        } else {
                            mQtkBasePlayPresenter.checkIsExistByReferIdSuccess(false);
                        }
                    }
                });
    }


    @Override
    protected void detachModel() {
        super.detachModel();

    }
}
