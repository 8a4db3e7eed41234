// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves here: one share
// of a media to a platform. Sharing hands the media to the platform's app (WeChat), which is never
// installed where this stand-in runs, so share() ends as the SDK does on a device without that
// app: the callback, if any, gets onStart and then onError.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private Object media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    /** A web page (or, as UMMin, a mini program) to share. */
    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    /** The listener told how the share ends; null for none. */
    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (callback != null) {
            callback.onStart(platform);
            callback.onError(platform, new IllegalStateException("The app of " + platform + " is not installed"));
        }
    }
}
