/*
 * Both setContentView overloads lead to onContentViewSet, which binds ButterKnife again and
 * reapplies the status bar. onDestroy releases the last binding before the base class tears the
 * screen down.
 */
package com.galmetra.android.defaults.app.business.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.utils.ActivityUtils;
import com.galmetra.android.defaults.app.utils.StatusBarUtil;
import com.galmetra.android.mc.character.StringUtils;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of the older Java screens. Setting the content view also binds the screen's ButterKnife
 * views and applies the status bar, so subclasses can use their bound views right after
 * setContentView and change the status bar by overriding {@link #setStatusBar()}.
 */
public class BaseAppCompatActivity extends SupportActivity {

    protected Context mContext;

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so subclasses can use mContext during their own onCreate.
        mContext = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onContentViewSet();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onContentViewSet();
    }

    private void onContentViewSet() {
        // Releasing the previous binding first means a second setContentView binds the new views
        // without leaving the old Unbinder behind.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Binding after the layout is in place is what lets the bound views be found.
        mUnbinder = ButterKnife.bind(this);
        setStatusBar();
    }

    /**
     * Colours the status bar with the theme colour. Runs after each setContentView.
     */
    protected void setStatusBar() {
        StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(this, R.color.themeColor));
    }

    /**
     * Makes the view with this id close the screen when clicked; nothing happens if the layout
     * has no such view.
     */
    protected void initFinishBtn(int viewId) {
        View finishBtn = findViewById(viewId);
        if (finishBtn != null) {
            finishBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public void showToast(String message) {
        ActivityUtils.showShortToast(this, message);
    }

    /**
     * Shows the error's cause as a short toast; an error without a cause shows nothing.
     */
    public void showErrorMessage(AppErrorInfo appErrorInfo) {
        if (appErrorInfo != null && StringUtils.isNotEmpty(appErrorInfo.getCause())) {
            ActivityUtils.showShortToast(this, appErrorInfo.getCause());
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding happens before super.onDestroy, and clearing the field keeps the same Unbinder
        // from being released twice.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }
}
