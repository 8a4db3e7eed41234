/*
 * Collects credentials, checks them locally and hands them to LoginPresenter, which answers
 * through the LoginView methods. Login errors land in mErrorText and may reveal the captcha row. A
 * success routes on to the first-password change, the override screen, fast mode or startNextPage.
 * The visibility of the captcha row is the single switch for captcha handling: checkInput and
 * verifyCode read it, and refreshValidateCode sets it. The static helpers are shared with
 * WelcomeActivity, so both screens route a finished login the same way.
 */
package com.galmetra.android.defaults.uc.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.billy.cc.core.component.CC;
import com.blankj.utilcode.util.GsonUtils;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseMVPActivity;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.uc.constants.UcConstants;
import com.galmetra.android.defaults.uc.domain.AdWindowInfo;
import com.galmetra.android.defaults.uc.presenter.LoginPresenter;
import com.galmetra.android.defaults.uc.view.LoginView;
import com.galmetra.android.defaults.wxapi.domain.WxLoginUserInfo;
import com.galmetra.android.defaults.wxapi.util.WxLoginUtil;
import com.galmetra.android.mc.character.DesEncrypt;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.storage.TbcSharedpreferences;
import com.galmetra.lib.base.GlobalData;
import com.galmetra.lib.base.bean.UserInfoBean;
import com.galmetra.lib.base.utils.TbcAESUtil;
import com.galmetra.lib.base.utils.TbcSPUtils;

/**
 * Login with corp code, login name and password (plus a captcha when the server asks for one),
 * with WeChat, or in fast mode. Errors are shown on the screen. Started with a WeChat user under
 * {@link UcConstants#WX_BIND_USER_INFO}, the screen binds that WeChat account to the account it
 * logs in.
 */
public class LoginActivity extends BaseMVPActivity<LoginPresenter> implements LoginView {

    /**
     * Screens that follow a login and rest on other modules (the override and fast-mode screens on
     * the index module, the start-up ad on event collection). Like the home screen, which comes
     * through the biz_index component, they are started by class name, so the log-in screens
     * build without those modules.
     */
    static final String LOGIN_OVERRIDE_ACTIVITY =
            "com.galmetra.android.defaults.index.ui.LoginOverrideActivity";
    static final String FAST_MODE_INDEX_ACTIVITY =
            "com.galmetra.android.defaults.index.ui.FastModeIndexActivity";
    static final String AD_ACTIVITY = "com.galmetra.android.defaults.uc.ui.AdActivity";

    private EditText mCorpCodeEdit;
    private EditText mLoginNameEdit;
    private EditText mPasswordEdit;
    private View mVerifyCodeLayout;
    private EditText mVerifyCodeEdit;
    private TextView mVerifyCodeText;
    private CheckBox mRememberPasswordCb;
    private TextView mErrorText;

    /**
     * The WeChat user to bind; null for an ordinary login.
     */
    private WxLoginUserInfo mBindWxUserInfo;

    /**
     * Receives the WeChat user of a WeChat login (see WxLoginUtil).
     */
    private final BroadcastReceiver mWxLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extras are the WeChat user fields the broadcast carries. The corp code, login
            // name and remember choice are read from the screen when the broadcast arrives, not
            // when the WeChat login began.
            WxLoginUserInfo wxLoginUserInfo = new WxLoginUserInfo(
                    intent.getStringExtra("openid"),
                    intent.getStringExtra("unionid"),
                    intent.getStringExtra("nickname"),
                    intent.getStringExtra("headimgurl"));
            mPresenter.handleWxLoginOnCallBack(text(mCorpCodeEdit), text(mLoginNameEdit),
                    mRememberPasswordCb.isChecked(), LoginActivity.this, wxLoginUserInfo);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_login_activity);

        // initData must run after initView because it fills the fields initView finds. It must
        // also run before the receiver test below, because it sets mBindWxUserInfo.
        initView();
        initData();
        initEvent();

        // The binding screen offers no WeChat login, so only an ordinary login screen listens.
        if (mBindWxUserInfo == null) {
            LocalBroadcastManager.getInstance(this).registerReceiver(mWxLoginReceiver,
                    new IntentFilter(WxLoginUtil.ACTION_THIRD_LOGIN));
        }
    }

    @Override
    protected LoginPresenter initPresenter() {
        return new LoginPresenter(this);
    }

    private void initView() {
        mCorpCodeEdit = findViewById(R.id.uc_login_corp_code_edit);
        mLoginNameEdit = findViewById(R.id.uc_login_name_edit);
        mPasswordEdit = findViewById(R.id.uc_login_password_edit);
        mVerifyCodeLayout = findViewById(R.id.uc_login_verify_code_layout);
        mVerifyCodeEdit = findViewById(R.id.uc_login_verify_code_edit);
        mVerifyCodeText = findViewById(R.id.uc_login_verify_code_text);
        mRememberPasswordCb = findViewById(R.id.uc_login_remember_password_cb);
        mErrorText = findViewById(R.id.uc_login_error_text);
    }

    /**
     * Fills in the last user (or the one passed in the intent) and, when the user chose to
     * remember it, the password.
     */
    private void initData() {
        Intent intent = getIntent();
        // Read first, so the title and button changes further down and the receiver tests in
        // onCreate and onDestroy all see it.
        mBindWxUserInfo = (WxLoginUserInfo) intent.getSerializableExtra(UcConstants.WX_BIND_USER_INFO);

        // Intent values win, and the stored user only fills fields the intent left empty. For
        // example, an intent with corpCode but no loginName keeps that corpCode and takes the
        // stored user's login name.
        String corpCode = intent.getStringExtra("corpCode");
        String loginName = intent.getStringExtra("loginName");
        UserInfoBean userInfo = GlobalData.getInstance().getUserInfo();
        if (StringUtils.isEmpty(corpCode) && userInfo != null) {
            corpCode = userInfo.getCorpCode();
        }
        if (StringUtils.isEmpty(loginName) && userInfo != null) {
            loginName = userInfo.getLoginName();
        }
        mCorpCodeEdit.setText(corpCode);
        mLoginNameEdit.setText(loginName);

        // The saved password is read back through DesEncrypt; when decrypt returns null the
        // password field is left empty.
        boolean rememberPassword = TbcSPUtils.getSP().getBoolean("remember_password", false);
        mRememberPasswordCb.setChecked(rememberPassword);
        if (rememberPassword) {
            String password = DesEncrypt.decrypt(TbcSPUtils.getSP().getString("des_password"), "tbc");
            if (password != null) {
                mPasswordEdit.setText(password);
            }
        }

        // Binding hides the fast and WeChat buttons, so only the login button, which then calls
        // loginForBindWx, is left.
        if (mBindWxUserInfo != null) {
            ((TextView) findViewById(R.id.uc_login_title_text)).setText(R.string.uc_login_bind_wx_title);
            findViewById(R.id.uc_login_fast_btn).setVisibility(View.GONE);
            findViewById(R.id.uc_login_wx_btn).setVisibility(View.GONE);
        }

        // An error passed in by WelcomeActivity after a failed automatic login is shown as soon as
        // the screen opens.
        String errorMessage = intent.getStringExtra(UcConstants.LOGIN_ERROR_MESSAGE);
        if (StringUtils.isNotEmpty(errorMessage)) {
            showError(errorMessage);
        }
    }

    private void initEvent() {
        findViewById(R.id.uc_login_btn).setOnClickListener(v -> {
            if (!checkInput()) {
                return;
            }
            // Only the ordinary login shows the progress at this point; the binding and fast paths
            // do not show it here.
            if (mBindWxUserInfo != null) {
                mPresenter.loginForBindWx(text(mCorpCodeEdit), text(mLoginNameEdit),
                        text(mPasswordEdit), verifyCode(), mRememberPasswordCb.isChecked(),
                        mBindWxUserInfo);
            } else {
                showProgress();
                mPresenter.login(text(mCorpCodeEdit), text(mLoginNameEdit), text(mPasswordEdit),
                        verifyCode(), mRememberPasswordCb.isChecked());
            }
        });
        findViewById(R.id.uc_login_fast_btn).setOnClickListener(v -> {
            if (!checkInput()) {
                return;
            }
            mPresenter.fastLogin(text(mCorpCodeEdit), text(mLoginNameEdit), text(mPasswordEdit),
                    verifyCode(), mRememberPasswordCb.isChecked());
        });
        findViewById(R.id.uc_login_wx_btn).setOnClickListener(v -> {
            // Clears the last error and skips checkInput, so empty fields are not reported before
            // a WeChat login starts.
            mErrorText.setVisibility(View.GONE);
            mPresenter.toWxLogin(this);
        });
        findViewById(R.id.uc_login_forget_password_btn).setOnClickListener(
                v -> startActivity(new Intent(this, MailboxActivity.class)));
        // Developer tools: the server environment and the debug flags.
        findViewById(R.id.uc_login_env_btn).setOnClickListener(
                v -> startActivity(new Intent(this, AppEnvListActivity.class)));
        findViewById(R.id.uc_login_debug_btn).setOnClickListener(
                v -> startActivity(new Intent(this, DebugConfigActivity.class)));
        // Tapping the captcha text asks the presenter for a new captcha for the typed login name.
        mVerifyCodeText.setOnClickListener(v -> mPresenter.refreshValidateCode(text(mLoginNameEdit)));
    }

    /**
     * Empty fields are reported on the screen, without a request.
     */
    private boolean checkInput() {
        // The checks run in screen order and stop at the first empty field, so only one message
        // shows at a time. The captcha counts only while its row is visible.
        mErrorText.setVisibility(View.GONE);
        if (StringUtils.isEmpty(text(mCorpCodeEdit))) {
            showError(getString(R.string.uc_login_empty_corp_code));
            return false;
        }
        if (StringUtils.isEmpty(text(mLoginNameEdit))) {
            showError(getString(R.string.uc_login_empty_login_name));
            return false;
        }
        if (StringUtils.isEmpty(text(mPasswordEdit))) {
            showError(getString(R.string.uc_login_empty_password));
            return false;
        }
        if (mVerifyCodeLayout.getVisibility() == View.VISIBLE && StringUtils.isEmpty(verifyCode())) {
            showError(getString(R.string.uc_login_empty_verify_code));
            return false;
        }
        return true;
    }

    /**
     * The typed captcha, or null while the server asks for none.
     */
    private String verifyCode() {
        return mVerifyCodeLayout.getVisibility() == View.VISIBLE ? text(mVerifyCodeEdit) : null;
    }

    private static String text(EditText editText) {
        // Trimmed, so a field of only spaces counts as empty in checkInput, and values are sent
        // without surrounding spaces.
        return editText.getText().toString().trim();
    }

    private void showError(String message) {
        mErrorText.setText(message);
        mErrorText.setVisibility(View.VISIBLE);
    }

    /**
     * The text of a failed login: the decrypted cause when there is one, else the cause as sent.
     */
    static String loginErrorText(Context context, AppErrorInfo appErrorInfo) {
        // Prefers data over cause. For example, with both data and cause set it returns data; with
        // neither set, or with a null info, it falls back to uc_login_failed.
        if (appErrorInfo != null && StringUtils.isNotEmpty(appErrorInfo.getData())) {
            return appErrorInfo.getData();
        }
        if (appErrorInfo != null && StringUtils.isNotEmpty(appErrorInfo.getCause())) {
            return appErrorInfo.getCause();
        }
        return context.getString(R.string.uc_login_failed);
    }

    @Override
    public void handleLoginError(AppErrorInfo appErrorInfo) {
        // Unlike showErrorMessage, this always shows a message, falling back to uc_login_failed
        // when the info carries no text.
        hideProgress();
        showError(loginErrorText(this, appErrorInfo));
        // A verify code in the error means the server now wants a captcha; it comes encrypted,
        // like the one refreshValidateCode brings.
        if (StringUtils.isNotEmpty(appErrorInfo.getVerifyCode())) {
            refreshValidateCode(TbcAESUtil.INSTANCE.decode(appErrorInfo.getVerifyCode()));
        }
    }

    /**
     * Failures after the login (data loading) are shown on the screen too.
     */
    @Override
    public void showErrorMessage(AppErrorInfo appErrorInfo) {
        // An info without a cause shows nothing, so any earlier message stays on screen.
        if (appErrorInfo != null && StringUtils.isNotEmpty(appErrorInfo.getCause())) {
            showError(appErrorInfo.getCause());
        }
    }

    @Override
    public void navigateToLoginOverrideActivity() {
        // Each navigation callback hides the progress shown by the login button before it leaves
        // the screen.
        hideProgress();
        startActivity(new Intent().setClassName(this, LOGIN_OVERRIDE_ACTIVITY));
        finish();
    }

    @Override
    public void navigateToFastLoginActivity(int checkType) {
        hideProgress();
        Intent intent = new Intent().setClassName(this, FAST_MODE_INDEX_ACTIVITY);
        // The check type is passed on unchanged under LoginCheckType.
        intent.putExtra("LoginCheckType", checkType);
        startActivity(intent);
        finish();
    }

    @Override
    public void navigationToFirstModifyPwdActivity(String corpCode, String loginName,
            String passWord, String reason) {
        hideProgress();
        if (StringUtils.isNotEmpty(reason)) {
            showToast(reason);
        }
        // This screen is not finished here, unlike in WelcomeActivity, so backing out of the
        // password change returns to it.
        startFirstModifyPwdActivity(this, corpCode, loginName, passWord);
    }

    /**
     * Static so that WelcomeActivity can start the same screen with the same extras, keyed by
     * FirstModifyPwdActivity's constants.
     */
    static void startFirstModifyPwdActivity(Activity activity, String corpCode, String loginName,
            String passWord) {
        Intent intent = new Intent(activity, FirstModifyPwdActivity.class);
        intent.putExtra(FirstModifyPwdActivity.FMP_CROP_CODE, corpCode);
        intent.putExtra(FirstModifyPwdActivity.FMP_LOGIN_NAME, loginName);
        intent.putExtra(FirstModifyPwdActivity.FMP_PASSWORD, passWord);
        activity.startActivity(intent);
    }

    @Override
    public void refreshValidateCode(String validateCode) {
        // Showing the row also turns on the captcha check in checkInput and makes verifyCode send
        // the typed value. The old entry is cleared so it is not sent with the new captcha.
        mVerifyCodeLayout.setVisibility(View.VISIBLE);
        mVerifyCodeText.setText(validateCode);
        mVerifyCodeEdit.setText("");
    }

    @Override
    public void navigationToNextPage(String corpCode, String loginName, String passWord) {
        hideProgress();
        startNextPage(this);
    }

    /**
     * After a login: the update announcement until it has been seen once, else the start-up ad
     * when the server gave one, else the home screen (biz_index), which replaces the task.
     */
    static void startNextPage(Activity activity) {
        Intent intent;
        // The announcement wins while SP_HAS_SHOW_ANNOUNCEMENT is false, even when an ad is
        // stored. For example, with the announcement already seen and ad JSON stored, the ad
        // screen opens with the file URL, link URL and link title as extras.
        String adJson = TbcSharedpreferences.get(UcConstants.SP_START_UP_AD, "");
        if (!TbcSharedpreferences.get(UcConstants.SP_HAS_SHOW_ANNOUNCEMENT, false)) {
            intent = new Intent(activity, AnnouncementActivity.class);
        } else if (StringUtils.isNotEmpty(adJson)) {
            AdWindowInfo ad = GsonUtils.fromJson(adJson, AdWindowInfo.class);
            intent = new Intent().setClassName(activity, AD_ACTIVITY);
            intent.putExtra(UcConstants.AD_IMG_URL, ad.getFileUrl());
            intent.putExtra("AD_CONTENT_URL", ad.getLinkUrl());
            intent.putExtra("AD_CONTENT_TITLE", ad.getLinkTitle());
        } else {
            // The home class comes from the biz_index component through CC rather than a direct
            // reference. The new-task and clear-task flags remove every screen below the home
            // screen.
            Class<?> mainTabActivity = CC.obtainBuilder("biz_index")
                    .setActionName("index_intent_index_tab_activity")
                    .build()
                    .call()
                    .getDataItemWithNoKey();
            intent = new Intent(activity, mainTabActivity);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivity(intent);
        // Finishing here also covers the announcement and ad paths, which start without clearing
        // the task.
        activity.finish();
    }

    /**
     * A WeChat account bound to nobody opens the binding screen on top of this one while the
     * presenter leaves the progress dialog up; it goes once the screen is covered.
     */
    @Override
    protected void onStop() {
        hideProgress();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Uses the same test as the registration in onCreate, so the receiver is only unregistered
        // when it was registered.
        if (mBindWxUserInfo == null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mWxLoginReceiver);
        }
        super.onDestroy();
    }
}
