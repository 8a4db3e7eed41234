/*
 * Static entry points for starting an Alipay payment. Each logs its input under the PayTrace tag
 * and hands a new task to SingleThreadPool.runInBackground, so the call returns at once and the
 * outcome arrives later through the AliPayCallback.
 */
package com.ixrarel.android.payment;

import android.app.Activity;

import com.ixrarel.android.payment.alipay.AliPayCallback;
import com.ixrarel.android.payment.alipay.AliPayH5Runable;
import com.ixrarel.android.payment.alipay.AliPayRunable;
import com.lib.utilities.log.JLog;
import com.lib.utilities.thread.SingleThreadPool;

public class PayUtil {

    public PayUtil() {
    }

    /**
     * alipay
     */
    public static void alipay(Activity context, String payInfo, AliPayCallback aliPayCallback) {
        JLog.i("PayTrace", "payInfo=" + payInfo);
        SingleThreadPool.runInBackground(new AliPayRunable(payInfo, context, aliPayCallback));
    }

    /**
     * alipayh5
     */
    public static void alipayH5(Activity context, String payUrl, AliPayCallback aliPayCallback) {
        JLog.i("PayTrace", "payInfo=" + payUrl);
        // Same flow as alipay, except that the argument is a payment URL and it is handled by the
        // H5 task.
        SingleThreadPool.runInBackground(new AliPayH5Runable(payUrl, context, aliPayCallback));
    }

}
