/*
 * Debug settings screen with one developer switch, stored as a boolean under "DEBUG_CONFIG" in
 * shared preferences. The stored value sets the switch before its listener is attached. Each later
 * change saves the new value and returns to LoginActivity, and the finish button returns to
 * LoginActivity too.
 */
package com.galmetra.android.defaults.uc.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseAppCompatActivity;
import com.galmetra.android.mc.storage.TbcSharedpreferences;

/**
 * 调试配置选择
 */
public class DebugConfigActivity extends BaseAppCompatActivity implements View.OnClickListener {
	// 上下文
	private Context mContext;

	//开发者配置布局
	private RelativeLayout developerLayout;
	// 开发者配置开关
	private CheckBox checkBoxDeveloper;

	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_debug_config);
		// Kept for building the Intent in handleBack.
		mContext = this;
		
		initFinishBtn();
		initView();
	}
	
	/**
	 * 初始化视图
	 */
	private void initView() {
		developerLayout = (RelativeLayout)findViewById(R.id.debug_config_developer_layout);
		developerLayout.setOnClickListener(this);
		
		checkBoxDeveloper = (CheckBox)findViewById(R.id.debug_config_developer_radio);
		if (checkBoxDeveloper != null) {
			boolean checked = TbcSharedpreferences.get("DEBUG_CONFIG", false);
			// This call runs before the listener is attached, so showing the stored state neither
			// saves it again nor leaves the screen.
			checkBoxDeveloper.setChecked(checked);
			
			checkBoxDeveloper.setOnCheckedChangeListener(
					new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							TbcSharedpreferences.save("DEBUG_CONFIG", isChecked);
							handleBack();
						}
					});
		}
	}

	/**
	 * 初始化完成按钮
	 */
	private void initFinishBtn() {
		TextView finishBtn = (TextView) this.findViewById(R.id.return_btn);
		if (finishBtn != null) {
			finishBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					handleBack();
				}
			});
		}
	}
	
	/**
	 * 退出当前界面，回到登录页面
	 */
	private void handleBack() {
		Intent intent = new Intent(mContext, LoginActivity.class);
		// A negative request code means onActivityResult is never called for this launch. finish()
		// then removes this screen, so the user lands on LoginActivity.
		startActivityForResult(intent, -1);
		finish();
	}

	/**
	 * 处理点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.debug_config_developer_layout:
			if (checkBoxDeveloper != null) {
				// Toggling fires the checked listener, which saves the flag and calls handleBack.
				checkBoxDeveloper.setChecked(!checkBoxDeveloper.isChecked());
			}
			break;
		default:
			// Any other view that routes its clicks here also returns to the login page.
			handleBack();
		}
	}
}
