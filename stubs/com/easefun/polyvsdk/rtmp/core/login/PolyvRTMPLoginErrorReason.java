// Stand-in for the Polyv live SDKs (com.easefun.polyv / com.easefun.polyvsdk), which no registry
// serves here and whose cloud service cannot be reached from here: why the anchor's channel log-in failed (type 5: no channel, 6: no password).
package com.easefun.polyvsdk.rtmp.core.login;

public class PolyvRTMPLoginErrorReason {

    private final int type;
    private final String msg;

    public PolyvRTMPLoginErrorReason(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }
}
