// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves here: told how a
// share ended.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

    /** The share to platform starts. */
    void onStart(SHARE_MEDIA platform);

    /** The share to platform was sent. */
    void onResult(SHARE_MEDIA platform);

    /** The share to platform failed, e.g. because its app is not installed. */
    void onError(SHARE_MEDIA platform, Throwable t);

    /** The user left the platform's app without sharing. */
    void onCancel(SHARE_MEDIA platform);
}
