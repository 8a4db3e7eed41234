/*
 * Lets a user set a new password, given the old password, login name and corp code as intent
 * extras. Text watchers strip spaces, cap input at 20 characters and rate the new password's
 * strength, and saving is enabled from 8 characters. Saving checks that both entries match,
 * AES-encodes the old and new passwords with TbcAESUtil and hands them to ModificationPresenter,
 * which reports back through modifyPasswordSuccess. Back and the return button only offer to exit
 * the app.
 */
package com.galmetra.android.defaults.uc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseMVPActivity;
import com.galmetra.android.defaults.app.mapper.UserInfo;
import com.galmetra.android.defaults.app.utils.ActivityUtils;
import com.galmetra.android.defaults.els.widget.PasswordLevelView;
import com.galmetra.android.defaults.uc.presenter.ModificationPresenter;
import com.galmetra.android.defaults.uc.util.PwdChecker;
import com.galmetra.android.defaults.uc.view.ModificationView;
import com.galmetra.lib.base.utils.DialogUtils;
import com.galmetra.lib.base.utils.TbcAESUtil;

/**
 *
 * 修改密码
 *
 */
public class FirstModifyPwdActivity extends BaseMVPActivity<ModificationPresenter> implements View.OnClickListener, ModificationView {

    /**
     * Intent extra keys that the caller must fill with the old password, login name and corp code.
     */
    public static final String FMP_PASSWORD = "fmp_password";
    public static final String FMP_LOGIN_NAME = "fmp_login_name";
    public static final String FMP_CROP_CODE = "fmp_crop_code";

    private View backView;
    private EditText pwdNew;
    private EditText pwdConfirm;
    private PasswordLevelView plv;
    private Button save;

    private ImageView pwdNewVisible;
    private ImageView pwdConfVisible;

    private String oldPassword;
    private String loginName;
    private String corpCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_modify_pwd);

        // Each of these is null if the caller left out the extra.
        oldPassword = getIntent().getStringExtra(FMP_PASSWORD);
        loginName = getIntent().getStringExtra(FMP_LOGIN_NAME);
        corpCode = getIntent().getStringExtra(FMP_CROP_CODE);

        initView();
        initEvent();
    }
    @Override
    protected ModificationPresenter initPresenter() {
        // The presenter reports results through the ModificationView callbacks at the end of this
        // class.
        return new ModificationPresenter(this);
    }

    private void initView() {
        backView = findViewById(R.id.return_btn);
        pwdNew = findViewById(R.id.first_modify_pwd_new_deit);
        pwdConfirm = findViewById(R.id.first_modify_pwd_confirm_edit);
        plv = findViewById(R.id.first_modify_pwd_plv);
        save = findViewById(R.id.first_modify_pwd_save);

        pwdNewVisible = findViewById(R.id.first_modify_pwd_new_visible);
        pwdConfVisible = findViewById(R.id.first_modify_pwd_confirm_visible);
    }

    private void initEvent() {
        pwdConfirm.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The keyboard's done action saves only under the same rule that enables the save
                // button, at least eight characters in the new field.
                if (EditorInfo.IME_ACTION_DONE == i && save.isEnabled()) {
                    modifyPwd();
                }
                // Returns true either way, so the editor action counts as handled even when
                // nothing is saved.
                return true;
            }
        });

        pwdNew.addTextChangedListener(new FMPTextWatcher(pwdNew){
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // super runs first to strip spaces and apply the 20-character cap; its setText can
                // call this method again, nested.
                super.onTextChanged(charSequence, start, before, count);

                // Strength 0, 1 and 2 map to low, mid and strong; any other value clears the
                // indicator.
                switch (PwdChecker.checkPasswordStrength(pwdNew.getText().toString())) {
                    case 0:
                        plv.showLevel(PasswordLevelView.Level.LOW);
                        break;
                    case 1:
                        plv.showLevel(PasswordLevelView.Level.MID);
                        break;
                    case 2:
                        plv.showLevel(PasswordLevelView.Level.STRONG);
                        break;
                    default:
                        plv.showLevel(null);
                }
                // "> 7" means at least eight characters. Only the new field enables saving; the
                // confirm field is compared when saving.
                save.setEnabled(!TextUtils.isEmpty(charSequence) && charSequence.length() > 7);

                // The eye icon is hidden while the field is empty.
                pwdNewVisible.setVisibility(TextUtils.isEmpty(charSequence) ? View.INVISIBLE : View.VISIBLE);
            }
        });

        pwdConfirm.addTextChangedListener(new FMPTextWatcher(pwdConfirm) {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                super.onTextChanged(charSequence, start, before, count);
                String confirm = pwdConfirm.getText().toString();
                pwdConfVisible.setVisibility(TextUtils.isEmpty(confirm) ? View.INVISIBLE : View.VISIBLE);
            }
        });

        pwdNewVisible.setOnClickListener(this);
        pwdConfVisible.setOnClickListener(this);

        backView.setOnClickListener(this);
        save.setOnClickListener(this);
    }

    private void modifyPwd() {
        String newPassword = pwdNew.getText().toString();  //获取到新密码
        String againPassword = pwdConfirm.getText().toString();//获取再次输入的密码

        //判断密码是否一致
        if (newPassword.equals(againPassword)) {
            // Both passwords are AES-encoded before they reach the presenter; the corp code and
            // login name are passed as received.
            mPresenter.modifyPassword(corpCode,loginName, TbcAESUtil.INSTANCE.encode(oldPassword), TbcAESUtil.INSTANCE.encode(newPassword));
        } else {
            ActivityUtils.showCenterShortToast(this, getResources().getString(R.string.me_new_password_not_match));
        }
    }

    @Override
    public void onClick(View view) {
        // Every click flips the view's selected state. For the two eye icons this state is the
        // show-plain-text flag: the first tap shows the text and the second hides it again.
        view.setSelected(!view.isSelected());
        switch (view.getId()) {
            case R.id.return_btn:
                quit();
                break;
            case R.id.first_modify_pwd_new_visible:
                changePasswordVisibleState(pwdNew, view.isSelected());
                break;
            case R.id.first_modify_pwd_confirm_visible:
                changePasswordVisibleState(pwdConfirm, view.isSelected());
                break;
            case R.id.first_modify_pwd_save:
                modifyPwd();
                break;
            default:
                break;
        }
    }

    private void quit() {
        DialogUtils.showAppExitDialog(mContext);
    }

    /**
     * 切换密码显示模式
     *
     * @param editText 密码输入框
     * @param visible  是否显示明文
     */
    public void changePasswordVisibleState(EditText editText, boolean visible) {
        if (visible) { // 显示明文
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {// 显示为密码形式
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor back at the end after the switch. The cast holds because an EditText's
        // text is an Editable, which is Spannable.
        CharSequence text = editText.getText();
        if (text != null) {
            Selection.setSelection((Spannable) text, text.length());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The key event is consumed and the exit dialog shown instead of leaving this screen.
            quit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Cleans up a password field as the user types, acting on the field it was created with rather
     * than on the callback's arguments.
     */
    private static class FMPTextWatcher implements TextWatcher {

        private EditText etPwd;

        FMPTextWatcher(EditText editText) {
            etPwd = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (etPwd == null) {
                return;
            }
            String content = etPwd.getText().toString();
            // For example, "ab c" becomes "abc". If the text is longer than 20 characters, the
            // first 20 characters are kept as typed instead, so spaces stay in that case.
            String result = content.replace(" ", "");
            if (content.length() > 20) {
                result = content.substring(0, 20);
            }
            // setText runs only when the text changed. It fires this watcher again, and on that
            // second pass content equals result, which ends the nesting. The selection is moved to
            // the end after the text is replaced.
            if (!content.equals(result)) {
                etPwd.setText(result);
                etPwd.setSelection(result.length());
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    @Override
    public void modifyPasswordSuccess(String password) {
        // The new UserInfo carries only the corp code and login name; the password argument is not
        // stored here.
        UserInfo userInfo = new UserInfo();
        userInfo.setCorpCode(corpCode);
        userInfo.setLoginName(loginName);
        MainApplication.setUserInfo(userInfo);
        ActivityUtils.showCenterShortToast(this, "修改成功");
        // Opens the login screen and closes this one.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }


    @Override
    public void sendCodeSuccess(String message) {

    }
}
