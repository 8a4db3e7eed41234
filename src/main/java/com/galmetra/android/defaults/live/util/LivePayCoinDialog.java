/*
 * A LiveSureDialog without input whose message shows the live's price, the coin name from
 * GlobalData and the balance the caller passes. Sure runs the caller's listener and then closes
 * the dialog.
 */
package com.galmetra.android.defaults.live.util;

import android.content.Context;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.live.domain.PelvaDorActivityInfo;
import com.galmetra.lib.base.GlobalData;

/**
 * Asks the user to pay the coins of a live, showing its price and the user's balance.
 */
public class LivePayCoinDialog extends LiveSureDialog {

    public interface OnSureBtnClickListener {
        void onClick();
    }

    public LivePayCoinDialog(Context context, PelvaDorActivityInfo info, String coinBalance) {
        // The three values fill the message format in this order: amount, coin name, balance.
        super(context, context.getString(R.string.live_pay_coin_message, info.getAmount(),
                GlobalData.getInstance().getCoinName(), coinBalance), false);
    }

    public void setOnSureBtnClickListener(OnSureBtnClickListener listener) {
        mOnSure = listener::onClick;
    }
}
