/*
 * Lets a user pick the server environment and toggle debug mode before logging in. Choosing an
 * environment rewrites the static host, URLs, app key and app secret in AppEnvConstants. It then
 * stores the choice as JSON under "CURRENTENV", points UrlConstant's base URL at the new host and
 * returns to LoginActivity. The debug switch starts from CommonConstant.getDebugMode and writes
 * each change to the "debug_mode" preference.
 */
package com.galmetra.android.defaults.uc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.google.gson.Gson;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseAppCompatActivity;
import com.galmetra.android.defaults.app.business.constants.AppEnvConstants;
import com.galmetra.android.defaults.app.utils.ActivityUtils;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.uc.adapter.AppEnvListAdapter;
import com.galmetra.android.mc.storage.TbcSharedpreferences;
import com.galmetra.lib.base.api.UrlConstant;
import com.galmetra.lib.base.constant.CommonConstant;
import com.galmetra.lib.base.utils.TbcSPUtils;

/**
 *
 * 环境列表
 */
public class AppEnvListActivity extends BaseAppCompatActivity {

    @BindView(R.id.switchDebugMode)
	SwitchCompat switchDebugMode;
    @BindView(R.id.app_env_listview)
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_env_list);
        mContext = this;
        initFinishBtn();
        initListView();
        switchDebugMode.setChecked(CommonConstant.getDebugMode());
        // Each toggle is written to preferences at once; nothing here applies it to anything
        // already running.
        switchDebugMode.setOnCheckedChangeListener((buttonView, isChecked) -> TbcSPUtils.getSP().put("debug_mode", isChecked));
    }

    /**
     * 初始化标题栏。
     *
     */
    private void initFinishBtn() {
        ImageView leftReturnBtn = findViewById(R.id.return_btn);
        if (leftReturnBtn != null) {
            // The return button takes the same path as back, which leads to the login screen.
            leftReturnBtn.setOnClickListener(v -> onBackPressedSupport());
        }
    }


    /**
     * 初始化环境列表。
     *
     */
    private void initListView() {
        if (listView != null) {
            AppEnvListAdapter adapter = new AppEnvListAdapter(mContext);
            listView.setAdapter(adapter);

            adapter.setEnvSelectListener(appEnv -> {
                AppEnvConstants.host = appEnv.getHost();
                AppEnvConstants.baseUrl = "https://" + AppEnvConstants.host + "/" + AppEnvConstants.baseDir + "/";
                AppEnvConstants.customBaseUrl = "https://" + AppEnvConstants.host + "/" + AppEnvConstants.custom_baseDir + "/";
                AppEnvConstants.appKey = appEnv.getAppKey();
                AppEnvConstants.appSecret = appEnv.getAppSecret();



                // The AppEnvConstants fields above change only in memory; this JSON is the stored
                // copy of the selection.
                TbcSharedpreferences.save("CURRENTENV", new Gson().toJson(appEnv));
                // UrlConstant gets only the scheme and host, with no directory.
                UrlConstant.INSTANCE.setBASE_URL("https://" + AppEnvConstants.host);
                ActivityUtils.showMiddleShortToast(mContext, ResourcesUtils.getString(R.string.app_env_switch_success, appEnv.getName()));
                onBackPressedSupport();
            });
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Every exit from this screen opens LoginActivity and finishes this activity, so it does
        // not stay on the back stack.
        startActivityForResult(new Intent(mContext, LoginActivity.class), -1);
        finish();
    }
}
