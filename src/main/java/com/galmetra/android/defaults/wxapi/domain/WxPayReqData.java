package com.galmetra.android.defaults.wxapi.domain;

/**
 * A WeChat Pay order as an H5 page hands it over (the fields of the unified order that the page
 * fills): attach, body, detail, notify_url, out_trade_no, spbill_create_ip and total_fee (cents).
 */
public class WxPayReqData {

    public String attach;
    public String body;
    public String detail;
    public String notify_url;
    public String out_trade_no;
    public String spbill_create_ip;
    public int total_fee;
}
