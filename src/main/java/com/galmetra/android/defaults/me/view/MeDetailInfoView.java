/*
 * The profile screen's view contract. It has one show method per profile section, each taking the
 * whole UserInfo, and callbacks for avatar updates, finishing an edit and the WeChat binding
 * state.
 */
package com.galmetra.android.defaults.me.view;

import android.content.Context;

import com.galmetra.android.defaults.app.business.base.BaseMVPView;
import com.galmetra.android.defaults.app.mapper.UserInfo;

/**
 * The profile screen.
 */
public interface MeDetailInfoView extends BaseMVPView {

    void showInfo(UserInfo userInfo);

    void showHeadImg(UserInfo userInfo);

    void showPhone(UserInfo userInfo);

    void showEmail(UserInfo userInfo);

    void showQQ(UserInfo userInfo);

    void showWechat(UserInfo userInfo);

    void showRemark(UserInfo userInfo);

    /** The uploaded avatar's address. */
    void updateHeadImgInfo(String userHeaderImgUrl);

    void returnBackAfterModify();

    /**
     * Only a status flag is passed.
     */
    void unRelatedWx(boolean status);

    /**
     * Along with the flag, gets the bound account's name and its face url.
     */
    void isRelatedWx(boolean status, String name, String face_url);

    Context getContext();
}
