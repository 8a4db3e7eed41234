package com.galmetra.android.defaults.app.business.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.utils.ActivityUtils;
import com.galmetra.android.mc.character.StringUtils;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the Java MVP fragments. mContext is the host set in onAttach; the presenter is created
 * in onCreate, so it exists from onCreateView on, and is detached in onDestroy. The fragment is
 * the presenter's view for the common calls: the progress dialog, error messages and toasts.
 */
public abstract class BaseMVPFragment<P extends BaseMVPPresenter> extends SupportFragment
        implements BaseMVPView {

    /**
     * Public, like the presenter, because helper classes acting for a fragment (e.g. its comment
     * event listener) use both.
     */
    public Context mContext;

    public P mPresenter;

    private ProgressDialog mProgressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = initPresenter();
    }

    protected abstract P initPresenter();

    @Override
    public void showProgress() {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(activity);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Shows the error's cause as a short toast; an error without a cause, or a fragment no longer
     * attached, shows nothing.
     */
    @Override
    public void showErrorMessage(AppErrorInfo appErrorInfo) {
        if (appErrorInfo != null && StringUtils.isNotEmpty(appErrorInfo.getCause())) {
            showToast(appErrorInfo.getCause());
        }
    }

    @Override
    public void showToast(String message) {
        if (mContext != null) {
            ActivityUtils.showShortToast(mContext, message);
        }
    }

    @Override
    public void onDestroy() {
        hideProgress();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
