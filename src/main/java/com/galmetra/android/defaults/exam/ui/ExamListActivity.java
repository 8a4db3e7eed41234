/*
 * Runs a list request through RxJavaUtil's scheduler and error transform, hands the list to the
 * subclass's callback or turns a failure into an error message, and keeps the subscription so
 * onDestroy can unsubscribe it before the base class tears down.
 */
package com.galmetra.android.defaults.exam.ui;

import com.galmetra.android.defaults.app.business.base.BaseAppCompatActivity;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.domain.ResponseModel;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * A screen of the exam module that shows a list fetched from the open API; leaving the screen
 * drops the request.
 */
abstract class ExamListActivity extends BaseAppCompatActivity {

    /**
     * Only the latest load is kept; an earlier request is no longer reachable for onDestroy once
     * load runs again.
     */
    private Subscription mSubscription;

    /** Hands the list to show once it arrives; a failed request shows its error. */
    protected <T> void load(Observable<ResponseModel<List<T>>> request, Action1<List<T>> show) {
        mSubscription = request.compose(RxJavaUtil.<List<T>>applySchedulersAndHandleError())
                .subscribe(show, throwable -> showErrorMessage(ThrowableUtil.throwableToAppErrorInfo(throwable)));
    }

    @Override
    protected void onDestroy() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
