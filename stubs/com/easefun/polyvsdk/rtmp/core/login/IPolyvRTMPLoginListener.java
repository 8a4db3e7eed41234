// Stand-in for the Polyv live SDKs (com.easefun.polyv / com.easefun.polyvsdk), which no registry
// serves here and whose cloud service cannot be reached from here: the outcome of the anchor's channel log-in.
package com.easefun.polyvsdk.rtmp.core.login;

public interface IPolyvRTMPLoginListener {

    void onSuccess(String[] strings);

    void onError(PolyvRTMPLoginErrorReason reason);
}
