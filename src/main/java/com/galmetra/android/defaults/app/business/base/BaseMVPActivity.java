package com.galmetra.android.defaults.app.business.base;

import android.app.ProgressDialog;
import android.os.Bundle;

/**
 * Base of the Java MVP screens. The presenter is created in onCreate through
 * {@link #initPresenter()} and detached in onDestroy. The screen is the presenter's view for the
 * common calls: the progress dialog, error messages and toasts.
 */
public abstract class BaseMVPActivity<P extends BaseMVPPresenter> extends BaseAppCompatActivity
        implements BaseMVPView {

    protected P mPresenter;

    /**
     * The progress dialog; it exists once showProgress has run, so subclasses can adjust it after
     * calling super.showProgress().
     */
    protected ProgressDialog progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = initPresenter();
    }

    protected abstract P initPresenter();

    @Override
    public void showProgress() {
        if (progressBar == null) {
            progressBar = new ProgressDialog(this);
        }
        if (!progressBar.isShowing() && !isFinishing()) {
            progressBar.show();
        }
    }

    @Override
    public void hideProgress() {
        if (progressBar != null && progressBar.isShowing()) {
            progressBar.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideProgress();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
