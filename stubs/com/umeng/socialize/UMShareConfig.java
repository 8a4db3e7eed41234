// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves here: the
// settings of the share entry point.
package com.umeng.socialize;

public class UMShareConfig {

    private boolean needAuthOnGetUserInfo;

    /** Whether getting a platform's user info asks the user to authorize each time. */
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }
}
