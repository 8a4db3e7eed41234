/*
 * Shows an update announcement image. Creating the screen records "hasShowAnnouncement" as true in
 * shared preferences. A tap on the background image starts the main tab screen from the CC call
 * "biz_index" with a task-clearing flag and finishes this activity.
 */
package com.galmetra.android.defaults.uc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.billy.cc.core.component.CC;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseAppCompatActivity;
import com.galmetra.android.mc.storage.TbcSharedpreferences;

/**
 *
 * 更新公告
 *
 */
public class AnnouncementActivity extends BaseAppCompatActivity {


    @BindView(R.id.iv_announcement_bg)
    ImageView mIvAnnouncementBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.announcement_activity);

        initData();
        initComponents();
    }

    private void initData() {
        // Saved on creation, before any tap, so the flag is set even if the screen is left some
        // other way.
        TbcSharedpreferences.save("hasShowAnnouncement", true);
    }

    private void initComponents() {
        mIvAnnouncementBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole background image acts as the single way forward.
                Class<?> mainTabActivity = CC.obtainBuilder("biz_index").setActionName("index_intent_index_tab_activity").build().call().getDataItemWithNoKey();
                Intent intent = new Intent(mContext, mainTabActivity);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                finish();
            }
        });
    }

}
