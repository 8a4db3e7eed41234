/*
 * Fetches the unit list of one course and routes the outcome to the presenter given at
 * construction. On success the list is first written to local storage and then handed over. On
 * error the throwable is turned into an AppErrorInfo for the presenter, and the subscription is
 * kept in mSubscription.
 */
package com.galmetra.android.defaults.els.model;

import com.galmetra.android.defaults.app.business.base.BaseMVPModel;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.app.mapper.ElsScoInfo;
import com.galmetra.android.defaults.els.api.ElsService;
import com.galmetra.android.defaults.els.presenter.ElsDownloadPresenter;
import com.galmetra.android.defaults.els.repository.ElsCourseLocalDataSource;

import java.util.List;

import rx.Observer;

/**
 * Loads a course's units for the course download screen and keeps them on this device, so the
 * downloads can be listed and played offline.
 */
public class ElsDownloadModel extends BaseMVPModel {

    private final ElsDownloadPresenter mPresenter;

    public ElsDownloadModel(ElsDownloadPresenter presenter) {
        mPresenter = presenter;
    }

    public void getScoList(String courseId) {
        // Only one request is tracked: a second call overwrites mSubscription with the new
        // subscription.
        mSubscription = ServiceManager.getService(ElsService.class).getCourseScoList(courseId)
                .compose(RxJavaUtil.<List<ElsScoInfo>>applySchedulersAndHandleError())
                .subscribe(new Observer<List<ElsScoInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mPresenter.getScoListFailed(ThrowableUtil.throwableToAppErrorInfo(e));
                    }

                    @Override
                    public void onNext(List<ElsScoInfo> scoList) {
                        // Saving comes before the callback, so the list is already stored when the
                        // screen gets it.
                        ElsCourseLocalDataSource.saveScoList(scoList);
                        mPresenter.getScoListSuccess(scoList);
                    }
                });
    }
}
