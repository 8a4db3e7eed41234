package com.galmetra.android.defaults.wxapi.domain;

/**
 * WeChat Pay's answer to a unified order, handed back to the page as JSON; prepay_id is what the
 * page pays with.
 */
public class WxPayUnifiedorderResData {

    public String sign;
    public String appid;
    public String mch_id;
    public String nonce_str;
    public String prepay_id;
    public String return_msg;
    public String trade_type;
    public String result_code;
    public String return_code;

    public WxPayUnifiedorderResData(String sign, String appid, String mch_id, String nonce_str,
            String prepay_id, String return_msg, String trade_type, String result_code,
            String return_code) {
        this.sign = sign;
        this.appid = appid;
        this.mch_id = mch_id;
        this.nonce_str = nonce_str;
        this.prepay_id = prepay_id;
        this.return_msg = return_msg;
        this.trade_type = trade_type;
        this.result_code = result_code;
        this.return_code = return_code;
    }
}
