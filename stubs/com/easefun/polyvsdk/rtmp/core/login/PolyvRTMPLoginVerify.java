// Stand-in for the Polyv live SDKs (com.easefun.polyv / com.easefun.polyvsdk), which no registry
// serves here and whose cloud service cannot be reached from here: the anchor's log-in to the channel to push to. It is accepted when a channel and its password
// are given (the cloud's own check can't be reached), and the publish account is then the channel's.
package com.easefun.polyvsdk.rtmp.core.login;

import android.content.Context;
import android.text.TextUtils;

public class PolyvRTMPLoginVerify {

    public static class PolyvPublishVO {
        public final String appId;
        public final String appSecret;

        PolyvPublishVO(String appId, String appSecret) {
            this.appId = appId;
            this.appSecret = appSecret;
        }
    }

    private static PolyvPublishVO publishVO;

    /**
     * Answers at once, without the server check the SDK makes, ignores context, and keeps the
     * password as the publish appSecret.
     */
    public static void verify(String channelId, String password, IPolyvRTMPLoginListener listener, Context context) {
        if (TextUtils.isEmpty(channelId)) {
            listener.onError(new PolyvRTMPLoginErrorReason(5, "no channel"));
        } else if (TextUtils.isEmpty(password)) {
            listener.onError(new PolyvRTMPLoginErrorReason(6, "no password"));
        } else {
            publishVO = new PolyvPublishVO(channelId, password);
            listener.onSuccess(new String[]{channelId});
        }
    }

    public static PolyvPublishVO getPolyvPublishVO() {
        return publishVO;
    }
}
