package com.galmetra.android.defaults.wxapi.domain;

import java.io.Serializable;

/**
 * The WeChat user an authorization returned, as the log-in screens pass it on (also inside
 * intents, hence Serializable).
 */
public class WxLoginUserInfo implements Serializable {

    private final String openid;

    private final String unionid;

    private final String nickname;

    private final String headimgurl;

    public WxLoginUserInfo(String openid, String unionid, String nickname, String headimgurl) {
        this.openid = openid;
        this.unionid = unionid;
        this.nickname = nickname;
        this.headimgurl = headimgurl;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
