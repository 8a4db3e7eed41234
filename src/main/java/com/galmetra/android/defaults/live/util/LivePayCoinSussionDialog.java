/*
 * A LiveSureDialog without input that shows the success or the failure message of a coin payment;
 * sure runs the caller's listener and then closes.
 */
package com.galmetra.android.defaults.live.util;

import android.content.Context;

import com.galmetra.android.defaults.R;

/**
 * Tells whether the coin payment of a live went through.
 */
public class LivePayCoinSussionDialog extends LiveSureDialog {

    public interface OnSureBtnClickListener {
        void onClick();
    }

    public LivePayCoinSussionDialog(Context context, boolean success) {
        super(context, context.getString(success ? R.string.live_pay_success : R.string.live_pay_failed), false);
    }

    public void setOnSureBtnClickListener(OnSureBtnClickListener listener) {
        mOnSure = listener::onClick;
    }
}
