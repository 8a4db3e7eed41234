// Stand-in for the Polyv live SDKs (com.easefun.polyv / com.easefun.polyvsdk), which no registry
// serves here and whose cloud service cannot be reached from here: the viewer's log-in to a channel (accepted when the account and the channel or video are
// named, as the cloud would check them) and the kind of a replay video (a plain live's replay).
package com.easefun.polyv.businesssdk.service;

import android.text.TextUtils;

import com.easefun.polyv.businesssdk.model.chat.PolyvChatDomain;
import com.easefun.polyv.businesssdk.model.video.PolyvPlayBackVO;
import com.easefun.polyv.foundationsdk.net.PolyvResponseBean;
import com.easefun.polyv.foundationsdk.net.PolyvrResponseCallback;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

public class PolyvLoginManager {

    /**
     * Decides at once and calls back before returning, ignoring appSecret; the SDK's version asks
     * the Polyv server and calls back later.
     */
    public static Disposable checkLoginToken(String userId, String appSecret, String appId, String channelId,
            String vid, PolyvrResponseCallback<PolyvChatDomain> callback) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(appId) || (TextUtils.isEmpty(channelId) && TextUtils.isEmpty(vid))) {
            callback.onFailure(new PolyvResponseBean<>("Polyv account or channel missing"));
        } else {
            callback.onSuccess(new PolyvChatDomain(channelId));
        }
        return Disposables.empty();
    }

    public static Disposable getPlayBackType(String vid, PolyvrResponseCallback<PolyvPlayBackVO> callback) {
        callback.onSuccess(new PolyvPlayBackVO(0));
        return Disposables.empty();
    }
}
