package com.galmetra.android.defaults.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Where WeChat returns after a payment: the result goes to the page's wechatPay call
 * (biz_web_provide), success with WeChat's code 0 when paid, else an error with WeChat's code.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /** The CC call of the payment under way. */
    public static String callId;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && callId != null) {
            CC.sendCCResult(callId, resp.errCode == BaseResp.ErrCode.ERR_OK
                    ? CCResult.successWithNoKey(resp.errCode)
                    : CCResult.error("wechatPay - " + resp.errCode));
            callId = null;
        }
        finish();
    }
}
