// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves here: the share
// targets the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /** A WeChat chat. */
    WEIXIN,
    /** WeChat Moments. */
    WEIXIN_CIRCLE
}
