package com.galmetra.android.defaults.app.business.base;

import rx.Subscription;

/**
 * Base of the presenters of the Java MVP screens. The model is created with the presenter;
 * subclasses attach their view in their constructor. The screen detaches the presenter when it is
 * destroyed: the requests kept in {@link #mSubscription} are cancelled, the model is detached and
 * {@link #mView} becomes null, which is why callbacks check it before use.
 */
public abstract class BaseMVPPresenter<V extends BaseMVPView, M extends BaseMVPModel> {

    /**
     * Number of request slots; subclasses use fixed indices (0 to 7 at most) for their requests.
     */
    private static final int SUBSCRIPTION_SLOTS = 10;

    protected V mView;

    protected M mModel;

    /**
     * One slot per kind of request. Storing a new request in a slot replaces the reference to the
     * previous one.
     */
    protected Subscription[] mSubscription = new Subscription[SUBSCRIPTION_SLOTS];

    public BaseMVPPresenter() {
        mModel = initModel();
    }

    protected abstract M initModel();

    public void attachView(V view) {
        mView = view;
    }

    /**
     * Cancels the kept requests, detaches the model and drops the view.
     */
    public void detachView() {
        for (int i = 0; i < mSubscription.length; i++) {
            Subscription subscription = mSubscription[i];
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            mSubscription[i] = null;
        }
        if (mModel != null) {
            mModel.detachModel();
        }
        mView = null;
    }
}
