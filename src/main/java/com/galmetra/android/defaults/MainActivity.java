/*
 * Routes the user from launch to the right first screen. onCreate sets the app status, stores the
 * privacy-policy key if it is absent and drops a relaunch that only brought an existing task
 * forward. Otherwise it calls navigationToNextPage. That method tries single sign-on from the
 * launch intent first, then picks HelpActivity on first login, LoginActivity when offline or when
 * no usable credentials are stored, or WelcomeActivity carrying either the saved WeChat identity
 * or the saved account and password. onNewIntent swaps in the incoming intent, so a restart
 * request re-runs the same routing with the new extras, while an exit request ends the process.
 */
package com.galmetra.android.defaults;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galmetra.android.defaults.app.business.base.BaseAppCompatActivity;
import com.galmetra.android.defaults.app.utils.AppStatusManager;
import com.galmetra.android.defaults.uc.constants.UcConstants;
import com.galmetra.android.defaults.uc.repository.HelpLocalDataSource;
import com.galmetra.android.defaults.uc.ui.HelpActivity;
import com.galmetra.android.defaults.uc.ui.LoginActivity;
import com.galmetra.android.defaults.uc.ui.WelcomeActivity;
import com.galmetra.android.mc.character.DesEncrypt;
import com.galmetra.android.mc.storage.TbcSharedpreferences;
import com.galmetra.lib.base.GlobalData;
import com.galmetra.lib.base.bean.UserInfoBean;
import com.galmetra.lib.base.utils.TbcSPUtils;

public class MainActivity extends BaseAppCompatActivity {

    /**
     * Boolean extra read by onNewIntent; when true it finishes the activity and kills the process.
     */
    public static final String TAG_EXIT = "exit";
    /**
     * Boolean extra read by onNewIntent; when true (and exit is not set) it re-runs navigation.
     */
    public static final String TAG_RESTART = "restart";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate runs.
        AppStatusManager.getInstance().setAppStatus(2);
        super.onCreate(savedInstanceState);

        // Writes only when the key is missing, so a value already stored, true or false, is left
        // as it is.
        if (!TbcSPUtils.getSP().contains("agreed_privacy_policy")) {
            TbcSPUtils.getSP().put("agreed_privacy_policy", true);
        }
        
        // When this flag is set, the launch only brought an existing task to the front, so this
        // instance finishes without navigating or showing the root toast.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        
        navigationToNextPage();
        
        // Checked after navigation, so the warning appears whichever screen was opened.
        if (DeviceUtils.isDeviceRooted()) {
            ToastUtils.showShort("当前处于root状态，请注意信息安全");
        }
    }
    
    /**
     * Returns true only when it has started WelcomeActivity for sign-on, which tells
     * navigationToNextPage to stop there.
     */
    private boolean checkSsoLogin() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        String corpCode = intent.getStringExtra("corpCode");
        String loginName = intent.getStringExtra("loginName");
        String sign = intent.getStringExtra("sign");
        long timestamp = intent.getLongExtra("timestamp", 0);

        // Falls back to the data URI only when at least one of the three string extras is empty.
        // All three are then taken from the query, so extras and query values are never mixed.
        if ((StringUtils.isEmpty(corpCode) || StringUtils.isEmpty(loginName) || StringUtils.isEmpty(sign)) && uri != null) {
            corpCode = uri.getQueryParameter("corpCode");
            loginName = uri.getQueryParameter("loginName");
            sign = uri.getQueryParameter("sign");
            try {
                String timstampStr = uri.getQueryParameter("timestamp");
                // A missing timestamp parameter becomes "0". A non-numeric one throws, is caught,
                // and leaves the extra's value, which defaults to 0.
                timstampStr = timstampStr == null ? "0" : timstampStr;
                timestamp = Long.parseLong(timstampStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // All three strings are required, but the timestamp is not checked, so 0 still passes.
        if (StringUtils.isEmpty(corpCode) || StringUtils.isEmpty(loginName) || StringUtils.isEmpty(sign)) {

            return false;
        } else {
            HelpLocalDataSource.updateFirstLoginSp(false);
            Intent ssoIntent = new Intent();
            // Only this launch sets an action; the other WelcomeActivity launches in this class
            // set none.
            ssoIntent.setAction("sso");
            ssoIntent.putExtra("corpCode", corpCode);
            ssoIntent.putExtra("loginName", loginName);
            ssoIntent.putExtra("sign", sign);
            ssoIntent.putExtra("timestamp", timestamp);
            ssoIntent.setClass(MainActivity.this, WelcomeActivity.class);
            startActivity(ssoIntent);
            return true;
        }
    }
    
    private void navigationToNextPage() {
        if (checkSsoLogin()) {
            return;
        }
        // The default of true means a missing key is treated as a first login.
        if (TbcSharedpreferences.get("first_login", true)) {// 第二次点击APP(首次登陆)
            Intent intent = new Intent();
            intent.putExtra("login_method", "login_method_firstLogin");
            intent.setClass(MainActivity.this, HelpActivity.class);
            startActivity(intent);
        } else {
            // Being offline sends the user to LoginActivity before any auto-login settings are
            // read.
            if (!NetworkUtils.isConnected()) {// 登录网络如果未开启，为离线模式
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, LoginActivity.class);
                startActivity(intent);
            } else {
                // The default of false means that without the stored flag the user always gets
                // LoginActivity.
                if (TbcSPUtils.getSP().getBoolean("auto_login", false)) {
                    String wechatOpenId = TbcSPUtils.getSP().getString("wechat_open_id", "");
                    String wechatUnionId = TbcSPUtils.getSP().getString("wechat_union_id", "");
                    String wechatNickname = TbcSPUtils.getSP().getString("wechat_nickname", "");
                    String wechatHeadImgUrl = TbcSPUtils.getSP().getString("wechat_head_img_url", "");
                    // Both the open id and the union id must be non-empty. The nickname and avatar
                    // URL are passed on even when empty.
                    if (!StringUtils.isEmpty(wechatOpenId) && !StringUtils.isEmpty(wechatUnionId)) {
                        // 第二次点击APP(登录状态且是微信登录)
                        Intent intent = new Intent();
                        intent.putExtra(UcConstants.LOGIN_METHOD, UcConstants.WX_LOGIN);
                        intent.putExtra(UcConstants.WX_OPENID, wechatOpenId);
                        intent.putExtra(UcConstants.WX_UNIONID, wechatUnionId);
                        intent.putExtra(UcConstants.WX_NICKNAME, wechatNickname);
                        intent.putExtra(UcConstants.WX_HEADIMGURL, wechatHeadImgUrl);
                        intent.setClass(MainActivity.this, WelcomeActivity.class);
                        startActivity(intent);
                    } else {
                        UserInfoBean userInfo = GlobalData.getInstance().getUserInfo();
                        // With no cached user there is no account to reuse, so the manual login
                        // screen opens.
                        if(userInfo == null) {
                            Intent intent = new Intent();
                            intent.setClass(MainActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            String corpCode = userInfo.getCorpCode();
                            String loginName = userInfo.getLoginName();
                            String desPassword = TbcSPUtils.getSP().getString("des_password");
                            // If any one of the account code, login name or stored encrypted
                            // password is empty, the user falls back to manual login.
                            if (StringUtils.isEmpty(corpCode) || StringUtils.isEmpty(loginName) || StringUtils.isEmpty(desPassword)) {
                                Intent intent = new Intent();
                                intent.setClass(MainActivity.this, LoginActivity.class);
                                startActivity(intent);
                            } else {
                                // The stored value is decrypted here and sent as the "passWord"
                                // extra alongside the account fields.
                                String password = DesEncrypt.decrypt(desPassword, "tbc");

                                // 第二次点击APP(登录状态即普通直接登录)
                                Intent intent = new Intent();
                                intent.putExtra("corpCode", corpCode);
                                intent.putExtra("loginName", loginName);
                                intent.putExtra("passWord", password);
                                intent.setClass(MainActivity.this, WelcomeActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(MainActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // checkSsoLogin reads getIntent(), so replacing the intent here lets a restart see the
            // new extras.
            setIntent(intent);
            boolean exit = intent.getBooleanExtra(TAG_EXIT, false);
            boolean restart = intent.getBooleanExtra(TAG_RESTART, false);

            // Exit takes precedence when both flags are true.
            if (exit) {
                finish();
                // The activity is finished first, then the whole process is killed.
                android.os.Process.killProcess(android.os.Process.myPid());
            } else if (restart) {
                navigationToNextPage();
            }
        }
    }
}
