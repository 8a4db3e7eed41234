/*
 * The SDK's request also has transaction and openId fields and a checkArgs check; none of them is
 * here.
 */
package com.tencent.mm.sdk.modelbase;

/** Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served): a request to WeChat. */
public abstract class BaseReq {

    public abstract int getType();
}
