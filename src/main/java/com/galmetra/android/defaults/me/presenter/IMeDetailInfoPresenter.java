/*
 * Callbacks that the profile model invokes on its presenter. Each request has a success and a
 * failure method, for loading the user info, for getting the avatar's server path and for
 * uploading edited info.
 */
package com.galmetra.android.defaults.me.presenter;

import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.mapper.UserInfo;

/**
 * What the profile model reports back to its presenter.
 */
public interface IMeDetailInfoPresenter {

    void getUserInfoSuccess(UserInfo userInfoMapper);

    void getUserInfoFailed(AppErrorInfo appErrorInfo);

    /**
     * Gets two strings: the server file path of the uploaded avatar and the user's face url.
     */
    void getHeadImgServerPathSuccess(String serverFilePath, String userFaceUrl);

    void getHeadImgServerPathFailed(AppErrorInfo appErrorInfo);

    void upLoadUserInfoSuccess();

    void upLoadUserInfoFailed(AppErrorInfo appErrorInfo);

    /** The new avatar could not be stored. */
    void updateUserFace(AppErrorInfo appErrorInfo);

    /**
     * Takes no arguments and has no failure counterpart.
     */
    void showNoviceTaskCompleteDialog();
}
