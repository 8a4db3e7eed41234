/*
 * String keys shared by the login flow, split into intent extras and preference names. The values
 * are what gets stored, so changing a preference key leaves data already saved under the old key
 * unread.
 */
package com.galmetra.android.defaults.uc.constants;

/**
 * Keys of the log-in screens: intent extras passed between MainActivity, the help, login and
 * welcome screens and the start-up ad, and the preferences they keep.
 */
public class UcConstants {

    /**
     * Intent extra telling the welcome screen how to log in; {@link #WX_LOGIN} means with the
     * stored WeChat identity (extras WX_*). Without it the welcome screen logs in with the extras
     * corpCode, loginName and passWord.
     */
    public static final String LOGIN_METHOD = "login_method";

    /**
     * A value, not a key: the LOGIN_METHOD extra is compared with it to choose the WeChat path.
     */
    public static final String WX_LOGIN = "login_method_wx";

    /**
     * The WX_* keys carry the same four values that relatedWx and thirdPartyWxLoginV2 send: open
     * id, union id, nickname and head image link.
     */
    public static final String WX_OPENID = "wx_openid";

    public static final String WX_UNIONID = "wx_unionid";

    public static final String WX_NICKNAME = "wx_nickname";

    public static final String WX_HEADIMGURL = "wx_headimgurl";

    /**
     * Intent extra of the login screen: the WeChat user (WxLoginUserInfo) that is bound to the
     * account logged in on that screen.
     */
    public static final String WX_BIND_USER_INFO = "wx_bind_user_info";

    /**
     * Intent extra of the login screen: the error text of a failed automatic login, shown on the
     * screen.
     */
    public static final String LOGIN_ERROR_MESSAGE = "login_error_message";

    /**
     * Intent extra of AdActivity: the image of the start-up ad (its link and title go under
     * "AD_CONTENT_URL" and "AD_CONTENT_TITLE").
     */
    public static final String AD_IMG_URL = "AD_IMG_URL";

    /**
     * Preference holding the start-up ad the server gave at the last login (AdWindowInfo as JSON);
     * absent when there is none.
     */
    public static final String SP_START_UP_AD = "start_up_ad";

    /**
     * Preference set once the update announcement has been shown (by AnnouncementActivity).
     */
    public static final String SP_HAS_SHOW_ANNOUNCEMENT = "hasShowAnnouncement";

    /**
     * Preference read by MainActivity: true until the help pages have been seen.
     */
    public static final String SP_FIRST_LOGIN = "first_login";
}
