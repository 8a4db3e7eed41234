// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves here: told how an
// authorization with a platform (e.g. a WeChat sign-in) ended.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {

    void onStart(SHARE_MEDIA platform);

    /** The platform authorized the user; data holds the user's info. */
    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
