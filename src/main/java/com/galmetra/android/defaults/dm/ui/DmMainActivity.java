/*
 * Hosts two tabs in a FragmentTabHost: downloaded courses (CourseDownloadFragment) and downloaded
 * documents (DocumentDownloadFragment). The return button and the back key both go through
 * closeThisPage. If the screen was opened with login_method "login_method_offline", it starts
 * LoginActivity without finishing. Otherwise it finishes.
 */
package com.galmetra.android.defaults.dm.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseAppCompatActivity;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.uc.ui.LoginActivity;
import com.galmetra.android.mc.character.StringUtils;

public class DmMainActivity extends BaseAppCompatActivity {
	private View indicator = null;
	/**
	 * The login method from the launching intent. Only closeThisPage reads it.
	 */
	String method;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dm_main);
		initData();
		initView();
		initTab();
	}

	private void initTab() {
		FragmentTabHost mTabHost = (FragmentTabHost) findViewById(R.id.tab);
		// setup must come before addTab. Tab fragments are placed into the standard tabcontent
		// container.
		mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);//实例化tabhost
		indicator = getIndicatorView(ResourcesUtils.getString(R.string.dm_course), R.layout.course_tab);
		// Each tab gets its own inflated indicator view; the tags "1" and "2" identify the tabs.
		mTabHost.addTab(mTabHost.newTabSpec("1").setIndicator(indicator), CourseDownloadFragment.class,
				null);
		indicator = getIndicatorView(ResourcesUtils.getString(R.string.dm_data), R.layout.km_tab);
		mTabHost.addTab(mTabHost.newTabSpec("2").setIndicator(indicator), DocumentDownloadFragment.class,
				null);
	}


	private void initData() {
		method = getIntent().getStringExtra("login_method");
	}

	private void initView() {
		findViewById(R.id.return_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeThisPage();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			closeThisPage();

			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	private void closeThisPage() {
		// In the offline-login case this activity is not finished, so it stays beneath the login
		// screen.
		if(StringUtils.isNotBlank(method) && "login_method_offline".equals(method)) {
			Intent intent = new Intent();
			intent.setClass(DmMainActivity.this, LoginActivity.class);
			startActivity(intent);
		} else {
			finish();
		}
	}

	private View getIndicatorView(String name, int layout) {
		// Inflated with no parent, so the layout's root layout parameters are not applied; the tab
		// host then lays out the indicator itself.
		View v = getLayoutInflater().inflate(layout, null);
		TextView tv = (TextView) v.findViewById(R.id.tabText);
		tv.setText(name);

		return v;
	}
}
