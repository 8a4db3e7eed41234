package com.galmetra.android.defaults.wxapi.util;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.billy.cc.core.component.CC;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galmetra.android.defaults.uc.constants.UcConstants;
import com.galmetra.android.defaults.uc.ui.LoginActivity;
import com.galmetra.android.defaults.wxapi.domain.WxLoginUserInfo;

/**
 * WeChat authorization for the log-in and profile screens. The authorization itself is done by
 * the child_provide component; its result is sent as a local broadcast whose action depends on the
 * state the caller gave, with the extras "openid", "unionid", "nickname" and "headimgurl".
 */
public class WxLoginUtil {

    /**
     * State of a WeChat login; the result goes out with {@link #ACTION_THIRD_LOGIN}.
     */
    public static final String STATE_THIRD_LOGIN = "third_login_state";

    public static final String ACTION_THIRD_LOGIN = "third_login_action";

    /**
     * State of binding WeChat to the logged-in user; the result goes out with
     * {@link #ACTION_RELATED_WX}, the action MeDetailInfoActivity listens for.
     */
    public static final String STATE_RELATED_WX = "related_wx_state";

    public static final String ACTION_RELATED_WX = "related_wx_action";

    private final Activity mActivity;

    public WxLoginUtil(Activity activity) {
        mActivity = activity;
    }

    /**
     * Asks WeChat for the user; a refused or failed authorization shows its message and sends
     * nothing.
     */
    public void wxLogin(String state) {
        String action = STATE_RELATED_WX.equals(state) ? ACTION_RELATED_WX : ACTION_THIRD_LOGIN;
        CC.obtainBuilder("child_provide")
                .setActionName("provide_action_child_platform_info_wechat")
                .setContext(mActivity)
                .build()
                .callAsyncCallbackOnMainThread((cc, result) -> {
                    if (!result.isSuccess()) {
                        ToastUtils.showShort(result.getErrorMessage());
                        return;
                    }
                    // The component returns the platform's user data as a JSON object.
                    String data = result.getDataItemWithNoKey("");
                    Intent intent = new Intent(action);
                    intent.putExtra("openid", JsonUtils.getString(data, "openid"));
                    intent.putExtra("unionid", JsonUtils.getString(data, "unionid"));
                    intent.putExtra("nickname", JsonUtils.getString(data, "name"));
                    intent.putExtra("headimgurl", JsonUtils.getString(data, "iconurl"));
                    LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);
                });
    }

    /**
     * The WeChat account is bound to no user: the login screen opens in binding mode, where a
     * password login also binds this WeChat account to the user.
     */
    public void navigateToBindWxAccountActivity(WxLoginUserInfo wxLoginUserInfo,
            String corpCode, String loginName) {
        Intent intent = new Intent(mActivity, LoginActivity.class);
        intent.putExtra(UcConstants.WX_BIND_USER_INFO, wxLoginUserInfo);
        intent.putExtra("corpCode", corpCode);
        intent.putExtra("loginName", loginName);
        mActivity.startActivity(intent);
    }
}
