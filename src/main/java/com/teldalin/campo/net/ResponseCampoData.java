/*
 * Pairs the SendDataBean that was sent with the ResponseBean received for it. Both fields are
 * package-private and settable through the constructor or setters without checks, so either may be
 * null.
 */
package com.teldalin.campo.net;

import bean.ResponseBean;
import bean.SendDataBean;

public class ResponseCampoData {
    SendDataBean send = null;
    ResponseBean resdata = null;

    public ResponseCampoData(SendDataBean send, ResponseBean resdata) {
        this.send = send;
        this.resdata = resdata;
    }

    public SendDataBean getSend() {
        return send;
    }

    public void setSend(SendDataBean send) {
        this.send = send;
    }

    public ResponseBean getResdata() {
        return resdata;
    }

    public void setResdata(ResponseBean resdata) {
        this.resdata = resdata;
    }
}
