package com.ixrarel.android.payment.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.google.gson.Gson;
import com.lib.utilities.thread.NewRunnable;

public class AliPayH5Runable extends NewRunnable {

    private String mPayInfo = null;
    private Activity mCtx = null;
    private AliPayCallback mCallBack = null;

    public AliPayH5Runable(String payInfo, Activity context, AliPayCallback callback) {
        mPayInfo = payInfo;
        mCtx = context;
        mCallBack = callback;
    }

    /**
     * With no H5 result, the payment is reported as failed (4000) with no result, and result2 stays
     * the empty string.
     */
    @Override
    public void runInTryCatch() {
        PayTask alipay = new PayTask(mCtx);
        H5PayResultModel h5PayResultModel = alipay.h5Pay(null, mPayInfo, true);
        PayResult result = new PayResult();

        String result2 = "";
        if (h5PayResultModel != null) {
            // The numeric code is turned into a string here and parsed back to an int for the
            // callback.
            result.setResultStatus(String.valueOf(h5PayResultModel.getResultCode()));
            result.setResult(h5PayResultModel.getReturnUrl());
            Gson gson = new Gson();
            result2 = gson.toJson(h5PayResultModel);
        } else {
            result.setResultStatus("4000");
        }

        if (mCallBack != null) {
            // parseInt throws if the status is not numeric; any throw is left to NewRunnable's
            // runInTryCatch handling.
            mCallBack.onResult(Integer.parseInt(result.getResultStatus()),
                    result.getMemo(), result.getResult(), result2);
        }
    }
}
