/*
 * First step of email-based password recovery. The user enters a corporation code, a login name
 * and an email, then taps the next button or triggers the email field's editor action. nextStep
 * checks that no field is blank and passes the three values to PassWordPresenter. The presenter
 * reports back through verificationSuccess with a status string. On "SUCCESS" the screen opens
 * ModificationPassWordActivity with the values as extras; any other status is turned into a toast
 * message.
 */
package com.galmetra.android.defaults.uc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseMVPActivity;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.utils.ActivityUtils;
import com.galmetra.android.defaults.uc.presenter.PassWordPresenter;
import com.galmetra.android.defaults.uc.view.PassWordView;
import com.galmetra.android.mc.character.StringUtils;

public class MailboxActivity extends BaseMVPActivity<PassWordPresenter> implements PassWordView {
	private EditText loginNameEt;
	private EditText emailEt;
	private Button nextStepBtn;
	private EditText corpCodeEt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mailbox);
		initReturnBtn();
		initView();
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

	@Override
	protected PassWordPresenter initPresenter() {
		return new PassWordPresenter(this);
	}

	private void initView() {
		corpCodeEt = (EditText) findViewById(R.id.uc_login_input_corp_code_edittext);
		loginNameEt = (EditText) findViewById(R.id.uc_login_input_username_edittext);
		emailEt = (EditText) findViewById(R.id.uc_login_username_edittext);
		nextStepBtn = (Button) findViewById(R.id.login_next_step_btn);
		emailEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only action id 6 starts nextStep. Returning true consumes every editor action,
				// including the others.
				if (6 == actionId) {
					nextStep();
				}
				return true;
			}
		});
		nextStepBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nextStep();
			}
		});
	}

	private void nextStep() {
		// Fields are checked in this order, and only the first blank one produces a toast.
		if (!isInfoNotEmpty(corpCodeEt, loginNameEt, emailEt)) {
			return;
		}
		String corpCode = corpCodeEt.getText().toString();
		String loginName = loginNameEt.getText().toString();
		String email = emailEt.getText().toString();
		mPresenter.loadData(corpCode, loginName, email);
	}

	/**
	 * The prompt for a blank field comes from its content description. Each field passed in
	 * therefore needs one, because toString() is called on it.
	 */
	public boolean isInfoNotEmpty(EditText... editTexts) {
		for (EditText editText : editTexts) {
			if (StringUtils.isBlank(editText.getText().toString())) {
				ActivityUtils.showCenterShortToast(this, editText.getContentDescription().toString());
				return false;
			}
		}
		return true;
	}

	@Override
	public void verificationSuccess(String status) {
		// The comparison ignores case, so "success" also opens the next step.
		if ("SUCCESS".equalsIgnoreCase(status)) {
			Intent intent = new Intent(this, ModificationPassWordActivity.class);
			// The extras are read from the fields when the result arrives. Their keys match
			// CORP_CODE, EMAIL and LOGINNAME in ModificationPassWordActivity.
			intent.putExtra("corpCode", corpCodeEt.getText().toString());
			intent.putExtra("email", emailEt.getText().toString());
			intent.putExtra("loginName", loginNameEt.getText().toString());
			startActivity(intent);
		} else {
			ActivityUtils.showCenterShortToast(this, getStatus(status));
		}
	}

	private String getStatus(String status) {
		// An unrecognised status leaves msg empty, so the toast shows an empty string.
		String msg = "";
		if (status.equalsIgnoreCase("SUCCESS")) {
			msg = "成功";
		} else if (status.equalsIgnoreCase("ERROR")) {
			msg = "系统异常";
		} else if (status.equalsIgnoreCase("OTHER ")) {
			msg = "其他返回结果";
		} else if (status.equalsIgnoreCase("PARAM_EMPTY")) {
			msg = "传入参数为空";
		} else if (status.equalsIgnoreCase("USER_NOT_EXIST")) {
			msg = "用户不存在";
		} else if (status.equalsIgnoreCase("EMAIL_ERROR")) {
			msg = "邮箱输入错误";
		}
		return msg;
	}

	@Override
	public void showErrorMessage(AppErrorInfo appErrorInfo) {
		super.showErrorMessage(appErrorInfo);
		// After the base handling, the error's cause is also shown as a centred toast.
		ActivityUtils.showCenterShortToast(this, appErrorInfo.getCause());
	}
}
