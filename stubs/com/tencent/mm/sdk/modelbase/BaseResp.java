/*
 * Only three error codes are here; the SDK has more, such as ERR_AUTH_DENIED.
 */
package com.tencent.mm.sdk.modelbase;

/** Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served): WeChat's answer to a request. */
public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;

    public abstract int getType();
}
