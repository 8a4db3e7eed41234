/*
 * Fetches the full category list from listAllDimensionInfo on each getCategoryList call. It
 * forwards the list unchanged to the presenter's success method, or forwards an AppErrorInfo from
 * ThrowableUtil to its failure method. The request runs on the schedulers set by
 * RxJavaUtil.applySchedulersAndHandleError. The resulting subscription is not kept in a field.
 */
package com.galmetra.android.defaults.qtk.model;

import com.galmetra.android.defaults.app.business.base.BaseMVPModel;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.qtk.api.QtkService;
import com.galmetra.android.defaults.qtk.domain.CategoryDimensionInfo;
import com.galmetra.android.defaults.qtk.presenter.QtkCategoryPresenter;

import java.util.List;

import rx.Observer;

/**
 * 喜马拉雅分类
 */
public class QtkCategoryModel extends BaseMVPModel {
    private QtkCategoryPresenter mQtkCategoryPresenter;

    public QtkCategoryModel(QtkCategoryPresenter qtkCategoryPresenter) {
        mQtkCategoryPresenter = qtkCategoryPresenter;
    }

    public void getCategoryList() {
        ServiceManager.getService(QtkService.class).listAllDimensionInfo()
                .compose(RxJavaUtil.applySchedulersAndHandleError())
                .subscribe(new Observer<List<CategoryDimensionInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mQtkCategoryPresenter.getCategoryListFailed(ThrowableUtil.throwableToAppErrorInfo(e));
                    }

                    @Override
                    public void onNext(List<CategoryDimensionInfo> categoryDimensionInfos) {
                        // No null or empty check happens here, so the presenter receives whatever
                        // list the response carried.
                        mQtkCategoryPresenter.getCategoryListSuccess(categoryDimensionInfos);
                    }
                });
    }

    @Override
    protected void detachModel() {
        super.detachModel();
    }

}
