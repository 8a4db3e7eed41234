package com.ixrarel.android.payment.alipay;

/**
 * Implemented by callers of PayUtil; invoked on the worker thread that ran the payment.
 */
public interface AliPayCallback {
    /**
     * Callback listener
     *
     * @param resultStatus 9000 success，8000 pending，6001 cancel, others fail
     * @param errMsg       error msg
     * @param payResult    pay result
     */
    void onResult(int resultStatus, String errMsg, String payResult, String payResultJson);
}
