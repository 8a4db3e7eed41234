/*
 * Second step of password recovery. It reads the corporation code, email and login name from the
 * launching Intent and asks ModificationPresenter to send a verification code right away. The
 * complete button requires a non-blank code and passwords, matching entries and a length of 6 to
 * 20 before calling modifyPassword. The resend button calls sendCode again. The presenter's
 * callbacks show or hide the resend button, and a successful change opens LoginActivity and closes
 * this screen.
 */
package com.galmetra.android.defaults.uc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseMVPActivity;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.utils.ActivityUtils;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.uc.presenter.ModificationPresenter;
import com.galmetra.android.defaults.uc.view.ModificationView;
import com.galmetra.android.mc.character.StringUtils;

public class ModificationPassWordActivity extends BaseMVPActivity<ModificationPresenter>
		implements ModificationView {
	/**
	 * These keys must match the ones MailboxActivity uses with putExtra.
	 */
	public static final String CORP_CODE = "corpCode";
	public static final String EMAIL = "email";
	public static final String LOGINNAME = "loginName";
	private String corpCode;
	private String email;
	private String loginName;
	private Button againBtn;
	private Button completeBtn;
	private EditText codeEditText;
	private EditText confirmEditText;
	private EditText newEditText;

	/**
	 * Both bounds are inclusive and are also formatted into the length error message.
	 */
	private final int minLength = 6;
	private final int maxLength = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modification_pass);
		// initData starts the code request before initView assigns againBtn, and sendCodeSuccess
		// uses againBtn. The result must therefore arrive after onCreate returns.
		initData();
		initView();
		initReturnBtn();
	}

	@Override
	protected ModificationPresenter initPresenter() {
		return new ModificationPresenter(this);
	}

	private void initReturnBtn() {
		ImageView finishBtn = (ImageView) this.findViewById(R.id.return_btn);
		if (finishBtn != null) {
			finishBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}

	private void initView() {
		codeEditText = (EditText) findViewById(R.id.uc_login_verification_code_edittext);
		newEditText = (EditText) findViewById(R.id.uc_login__reset_password_edittext);
		confirmEditText = (EditText) findViewById(R.id.uc_login_affirm_password_edittext);
		completeBtn = (Button) findViewById(R.id.login_input_complete_btn);
		againBtn = (Button) findViewById(R.id.modification_btn);
		completeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isValid(codeEditText, newEditText, confirmEditText)) {
					// The new password is passed before the code. The confirmation is not sent,
					// because isValid has already required it to match.
					mPresenter.modifyPassword(corpCode, email, loginName, newEditText.getText().toString(),
							codeEditText.getText().toString());
				}
			}
		});
		againBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Resending reuses the values read from the Intent in initData.
				mPresenter.sendCode(corpCode, email, loginName);
			}
		});
	}

	private boolean isValid(EditText codeText, EditText newText, EditText confirmText) {
		// The && chain stops at the first failure, so only one toast appears. For example, "abc"
		// and "abd" get the mismatch toast, not the length toast.
		return isInfoNotEmpty(codeText, newText, confirmText) && isTowNewPwMatch(newText, confirmText)
				&& isLengthValid(newText);
	}
	
	private boolean isInfoNotEmpty(EditText... editTexts) {
		for (EditText editText : editTexts) {
			if (StringUtils.isBlank(editText.getText().toString())) {
				ActivityUtils.showCenterShortToast(this, editText.getContentDescription().toString());
				return false;
			}
		}
		return true;
	}

	private boolean isTowNewPwMatch(EditText newText, EditText confirmText) {
		// The comparison is exact and case-sensitive.
		if (!newText.getText().toString().equals(confirmText.getText().toString())) {
			ActivityUtils.showShortToast(this, R.string.me_new_password_not_match);
			return false;
		}
		return true;
	}

	/**
	 * 校验密码长度
	 */
	private boolean isLengthValid(EditText passwordText) {
		// Length counts UTF-16 chars. With the bounds 6 and 20, "abc12" (5) is rejected, "abc123"
		// (6) passes, and 21 chars are rejected.
		int length = passwordText.getText().toString().length();
		if (length >= minLength && length <= maxLength) {
			return true;
		} else {
			ActivityUtils.showShortToast(this, ResourcesUtils.getString(R.string.me_password_length_wrong,
					minLength, maxLength));
			return false;
		}
	}

	private void initData() {
		Intent intent = getIntent();
		corpCode = intent.getStringExtra(CORP_CODE);
		email = intent.getStringExtra(EMAIL);
		loginName = intent.getStringExtra(LOGINNAME);
		// A code is requested each time onCreate runs, before the user does anything.
		mPresenter.sendCode(corpCode, email, loginName);
	}

	@Override
	public void sendCodeSuccess(String status) {
		if ("SUCCESS".equalsIgnoreCase(status)) {
			// The resend button stays hidden after a successful send and appears again after a
			// failed one.
			againBtn.setVisibility(View.GONE);
			ActivityUtils.showCenterShortToast(this, "验证码发送成功");
		} else {
			againBtn.setVisibility(View.VISIBLE);
			ActivityUtils.showCenterShortToast(this, "验证码发送失败请重新发送");
		}
	}

	@Override
	public void modifyPasswordSuccess(String status) {
		if ("SUCCESS".equalsIgnoreCase(status)) {
			ActivityUtils.showCenterShortToast(this, "修改成功");
			// LoginActivity is started and this screen finished, so pressing back does not return
			// to the code form.
			startActivity(new Intent(ModificationPassWordActivity.this, LoginActivity.class));
			finish();
		} else if ("CODE_ERROR".equalsIgnoreCase(status)) {
			// A wrong code brings back the resend button so a new code can be requested. Any other
			// non-success status does the same with a generic message.
			againBtn.setVisibility(View.VISIBLE);
			ActivityUtils.showCenterShortToast(this, "验证码错误请重新发送");
		} else {
			againBtn.setVisibility(View.VISIBLE);
			ActivityUtils.showCenterShortToast(this, "系统出错请重新发送");
		}

	}

	@Override
	public void showErrorMessage(AppErrorInfo appErrorInfo) {
		super.showErrorMessage(appErrorInfo);
		// After the base handling, the error's cause is also shown as a centred toast.
		ActivityUtils.showCenterShortToast(this, appErrorInfo.getCause());
	}
}
