/*
 * Background task that runs a native Alipay order: it passes the order string to PayTask.pay,
 * wraps the raw reply in PayResult, and reports status, memo, result and a JSON copy to the
 * callback.
 */
package com.ixrarel.android.payment.alipay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.lib.utilities.thread.NewRunnable;

public class AliPayRunable extends NewRunnable {

    private String mPayInfo = null;
    private Activity mCtx = null;
    private AliPayCallback mCallBack = null;

    public AliPayRunable(String payInfo, Activity context, AliPayCallback callback) {
        mPayInfo = payInfo;
        mCtx = context;
        mCallBack = callback;
    }

    @Override
    public void runInTryCatch() {
        PayTask alipay = new PayTask(mCtx);
        String resultInfo = alipay.pay(mPayInfo, true);
        PayResult result = new PayResult(resultInfo);

        // Stays null when Alipay returns an empty reply; otherwise it holds the Gson serialization
        // of the parsed PayResult, not the raw reply string.
        String result2 = null;
        if (!TextUtils.isEmpty(resultInfo)) {
            Gson gson = new Gson();
            result2 = gson.toJson(result);
        }

        if (mCallBack != null) {
            mCallBack.onResult(Integer.parseInt(result.getResultStatus()),
                    result.getMemo(), result.getResult(), result2);
        }
    }
}
