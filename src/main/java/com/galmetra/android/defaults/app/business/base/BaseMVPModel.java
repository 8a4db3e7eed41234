package com.galmetra.android.defaults.app.business.base;

import rx.Subscription;

/**
 * Base of the models of the Java MVP screens. A model runs the requests of its presenter and
 * reports the results back to it; the presenter detaches it when the screen goes away.
 */
public abstract class BaseMVPModel {

    /**
     * The request a subclass chose to keep; it is cancelled on detach, so its result no longer
     * reaches the presenter.
     */
    protected Subscription mSubscription;

    /**
     * Called by the presenter's detach. Subclasses that override it call super to keep the
     * cancellation.
     */
    protected void detachModel() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mSubscription = null;
    }
}
