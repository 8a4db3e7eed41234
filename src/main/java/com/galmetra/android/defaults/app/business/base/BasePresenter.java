package com.galmetra.android.defaults.app.business.base;

/**
 * A presenter that only holds its view: attached when the screen creates it, dropped when the
 * screen goes away.
 */
public abstract class BasePresenter<V> {

    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }
}
