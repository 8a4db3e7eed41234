/*
 * Shows progress, requests the whole category tree in one call, and hides progress on either
 * outcome before passing the root ElsCategory or an AppErrorInfo to the view. The view is attached
 * in the constructor, so loadData may run right after construction.
 */
package com.galmetra.android.defaults.els.presenter;

import com.galmetra.android.defaults.app.business.base.BaseMVPModel;
import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.els.api.ElsService;
import com.galmetra.android.defaults.els.constants.ElsCategory;
import com.galmetra.android.defaults.els.view.ElsClassifyView;

import rx.Observer;

/**
 * Loads the company's course categories for the old category browser; the request is all its
 * model would hold, so it has none.
 */
public class ElsClassifyPresenter extends BaseMVPPresenter<ElsClassifyView, BaseMVPModel> {

    public ElsClassifyPresenter(ElsClassifyView view) {
        attachView(view);
    }

    @Override
    protected BaseMVPModel initModel() {
        // Nothing in this class reads mModel, so the null is never dereferenced here.
        return null;
    }

    public void loadData() {
        mView.showProgress();
        // The subscription goes into the first slot of mSubscription, replacing any earlier one
        // kept there.
        mSubscription[0] = ServiceManager.getService(ElsService.class).getCategoryTree()
                .compose(RxJavaUtil.<ElsCategory>applySchedulersAndHandleError())
                .subscribe(new Observer<ElsCategory>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideProgress();
                        mView.showErrorMessage(ThrowableUtil.throwableToAppErrorInfo(e));
                    }

                    @Override
                    public void onNext(ElsCategory category) {
                        // Progress is hidden in onNext rather than onCompleted, so the view
                        // updates as soon as the tree arrives and onCompleted has nothing left to
                        // do.
                        mView.hideProgress();
                        mView.showElsCategoryData(category);
                    }
                });
    }
}
