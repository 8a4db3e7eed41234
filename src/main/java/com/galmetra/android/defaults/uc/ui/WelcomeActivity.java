/*
 * Runs one automatic login as soon as the screen is created, and leaves on whichever WelcomeView
 * callback WelcomePresenter invokes. login picks the path from the intent. The WeChat and
 * stored-credentials paths pass on the remember-password choice. The callbacks reuse
 * LoginActivity's static helpers for the error text, the password-change screen and the next page,
 * so routing matches an interactive login. The presenter is detached in onDestroy.
 */
package com.galmetra.android.defaults.uc.ui;

import android.content.Intent;
import android.os.Bundle;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseAppCompatActivity;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.uc.constants.UcConstants;
import com.galmetra.android.defaults.uc.presenter.WelcomePresenter;
import com.galmetra.android.defaults.uc.view.WelcomeView;
import com.galmetra.android.defaults.wxapi.domain.WxLoginUserInfo;
import com.galmetra.lib.base.GlobalData;
import com.galmetra.lib.base.bean.UserInfoBean;
import com.galmetra.lib.base.utils.TbcSPUtils;

/**
 * Logs in without the user, as MainActivity asks: with action "sso" from the SSO data of another
 * app (extras corpCode, loginName, sign, timestamp), with {@link UcConstants#WX_LOGIN} from the
 * stored WeChat identity, otherwise with the remembered corpCode, loginName and passWord. A failed
 * login continues on the login screen.
 */
public class WelcomeActivity extends BaseAppCompatActivity implements WelcomeView {

    private WelcomePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_welcome_activity);

        // The presenter is created before login, so the request can start right away.
        mPresenter = new WelcomePresenter(this);
        login();
    }

    private void login() {
        Intent intent = getIntent();
        boolean rememberPassword = TbcSPUtils.getSP().getBoolean("remember_password", false);
        if ("sso".equals(intent.getAction())) {
            // A missing timestamp extra is passed as 0.
            mPresenter.loadSsoData(intent.getStringExtra("sign"), intent.getStringExtra("corpCode"),
                    intent.getStringExtra("loginName"), intent.getLongExtra("timestamp", 0));
        } else if (UcConstants.WX_LOGIN.equals(intent.getStringExtra(UcConstants.LOGIN_METHOD))) {
            WxLoginUserInfo wxLoginUserInfo = new WxLoginUserInfo(
                    intent.getStringExtra(UcConstants.WX_OPENID),
                    intent.getStringExtra(UcConstants.WX_UNIONID),
                    intent.getStringExtra(UcConstants.WX_NICKNAME),
                    intent.getStringExtra(UcConstants.WX_HEADIMGURL));
            // A missing stored user or corp code becomes an empty string, so the presenter never
            // receives null for it here.
            UserInfoBean userInfo = GlobalData.getInstance().getUserInfo();
            String corpCode = userInfo != null && userInfo.getCorpCode() != null
                    ? userInfo.getCorpCode() : "";
            mPresenter.wxLogin(corpCode, corpCode, wxLoginUserInfo, rememberPassword, this);
        } else {
            // No captcha can be typed on this screen, so it is passed as null.
            mPresenter.loadData(intent.getStringExtra("corpCode"),
                    intent.getStringExtra("loginName"), intent.getStringExtra("passWord"), null,
                    rememberPassword);
        }
    }

    @Override
    public void navigationToLoginActivity(AppErrorInfo appErrorInfo) {
        Intent intent = new Intent(this, LoginActivity.class);
        // The error text is resolved here with LoginActivity's rule and passed as a string, which
        // LoginActivity's initData shows on arrival.
        intent.putExtra(UcConstants.LOGIN_ERROR_MESSAGE, LoginActivity.loginErrorText(this, appErrorInfo));
        startActivity(intent);
        finish();
    }

    @Override
    public void navigateToLoginOverrideActivity() {
        startActivity(new Intent().setClassName(this, LoginActivity.LOGIN_OVERRIDE_ACTIVITY));
        finish();
    }

    @Override
    public void navigationToFirstModifyPwdActivity(String corpCode, String loginName,
            String passWord, String reason) {
        if (reason != null && !reason.isEmpty()) {
            showToast(reason);
        }
        LoginActivity.startFirstModifyPwdActivity(this, corpCode, loginName, passWord);
        // Unlike LoginActivity, this screen finishes, so backing out of the password change does
        // not return to it.
        finish();
    }

    @Override
    public void navigationToNextPage(String corpCode, String loginName, String passWord) {
        // startNextPage finishes this activity itself after starting the next screen.
        LoginActivity.startNextPage(this);
    }

    @Override
    protected void onDestroy() {
        // The presenter is told its view is gone before the activity is destroyed, pairing with
        // the view passed to it in onCreate.
        mPresenter.detachView();
        super.onDestroy();
    }
}
