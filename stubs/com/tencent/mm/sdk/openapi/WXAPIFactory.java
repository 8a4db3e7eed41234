package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served; WeChat Pay is billing, so it is
 * not rebuilt). A payment is not made here: the stand-in asks the pay server named by the setting
 * "wxpay.host" whether the prepaid order is paid (its orderquery), and returns to the app's
 * &lt;package&gt;.wxapi.WXPayEntryActivity as WeChat does, with code 0 when it is, else -2
 * (the user left without paying). Without that setting every payment is unpaid.
 */
public class WXAPIFactory {

    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_PREPAY_ID = "_wxapi_payresp_prepayid";

    /**
     * The appId is ignored here; the SDK keeps it for registerApp and sendReq.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context.getApplicationContext());
    }

    private static final class StandInApi implements IWXAPI {

        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            // This stub always returns true; the SDK returns false when WeChat is not installed.
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq)) {
                return false;
            }
            String prepayId = ((PayReq) req).prepayId;
            new Thread(() -> {
                Intent back = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(EXTRA_ERR_CODE, isPaid(prepayId) ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL)
                        .putExtra(EXTRA_PREPAY_ID, prepayId);
                context.startActivity(back);
            }).start();
            return true;
        }

        private static boolean isPaid(String prepayId) {
            String host = System.getProperty("wxpay.host");
            if (host == null || prepayId == null) {
                return false;
            }
            try (InputStream in = new URL(host + "/pay/orderquery?prepay_id="
                    + URLEncoder.encode(prepayId, "UTF-8")).openStream()) {
                return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<trade_state>SUCCESS</trade_state>");
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            resp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
            handler.onResp(resp);
            return true;
        }
    }
}
