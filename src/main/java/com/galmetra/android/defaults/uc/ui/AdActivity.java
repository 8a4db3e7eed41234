/*
 * Shows a splash advertisement for three seconds and then opens the main tab screen, whose class
 * comes from the CC component call "biz_index". The image comes from a downloaded local file when
 * one is ready, otherwise from the URL passed in the intent. A tap on the image opens the ad's
 * content page on top of the main screen, and the skip button goes straight to the main screen.
 * The shared clickSkip flag stops the delayed runnable from navigating again after a tap, and
 * onDestroy removes that runnable.
 */
package com.galmetra.android.defaults.uc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.billy.cc.core.component.CC;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseAppCompatActivity;
import com.galmetra.android.defaults.app.utils.LinkUtil;
import com.galmetra.android.defaults.ck.util.CkEventCollectionUtil;
import com.galmetra.android.defaults.uc.constants.UcConstants;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.lib.base.ExtensionsKt;
import com.galmetra.lib.base.constant.CommonConstant;
import com.galmetra.lib.base.utils.DialogUtils;

import java.io.File;

/**
 *
 * 启动广告界面
 *
 */
public class AdActivity extends BaseAppCompatActivity {

    @BindView(R.id.uc_ad_img)
    ImageView ivAdImage;

    /**
     * Main-thread handler that holds the pending three-second auto-navigation; onDestroy empties
     * its queue.
     */
    private Handler  handler = new Handler();
    private String   contentUrl;
    private String   contentTitle;
    private String   imgUrl;
    /**
     * Set by any tap on the image or the skip button; once true, the timer no longer navigates.
     * When the content URL is empty a tap on the image does nothing else, so from then on only the
     * skip button leaves the screen.
     */
    private boolean clickSkip = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_ad_activity);

        initData();

        loadImage();

        //三秒后若未点击则自动跳转到首页
        handler.postDelayed(() -> {
            if (!clickSkip) {
                intentNextAct();
            }
        }, 3000);
    }

    @Override
    protected void setStatusBar() {
    }

    private void initData() {
        Intent intent = getIntent();
        // The image URL and the ad's target page and title all come from the launching intent; any
        // of them may be null.
        imgUrl = intent.getStringExtra(UcConstants.AD_IMG_URL);
        contentUrl = intent.getStringExtra("AD_CONTENT_URL");
        contentTitle = intent.getStringExtra("AD_CONTENT_TITLE");
    }

    private void loadImage() {
        File file = new File(CommonConstant.INSTANCE.getTBC_IMG_DIR(), "tbc_welcome.jpg");
        // The local file is used only when the application reports the download finished and the
        // file exists. Memory and disk caches are skipped so that a file rewritten under the same
        // name is decoded again.
        if (MainApplication.isAdFileDownloadFinished && file.exists()) {
            Glide.with(this)
                    .load(file)
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(ivAdImage);
        } else {
            // Fallback: the remote image URL from the intent.
            Glide.with(this).load(imgUrl).into(ivAdImage);
        }
    }


    @OnClick({R.id.uc_ad_img, R.id.uc_ad_skip_btn})
    public void onClick(View view) {
        this.clickSkip = true;
        switch (view.getId()) {
            case R.id.uc_ad_img:
                // Only an ad with a content URL navigates.
                if (!StringUtils.isEmpty(contentUrl)) {
                    CkEventCollectionUtil.pushEntranceStartData(contentTitle);
                    // The main tab screen is started first with a task-clearing flag, then the web
                    // page opens on top of it, so leaving the page lands on the main screen.
                    Class<?> mainTabActivity = CC.obtainBuilder("biz_index").setActionName("index_intent_index_tab_activity").build().call().getDataItemWithNoKey();
                    Intent intent = new Intent(mContext, mainTabActivity);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                    // LinkUtil rewrites the link with the "AD" tag before the web page opens.
                    String link = LinkUtil.getFormatLink(contentUrl, "AD");
                    ExtensionsKt.intent2TbcWeb(mContext, contentTitle, link, null);
                    finish();
                }
                break;
            case R.id.uc_ad_skip_btn:
                intentNextAct();
                break;
            default:
                break;
        }
    }

    private void intentNextAct() {
        Class<?> mainTabActivity = CC.obtainBuilder("biz_index").setActionName("index_intent_index_tab_activity").build().call().getDataItemWithNoKey();
        Intent intent = new Intent(mContext, mainTabActivity);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        this.finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending auto-navigation so it cannot start the main screen after this activity
        // is gone.
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    public void onBackPressedSupport() {
        // Back does not leave the ad; it asks whether to exit the app.
        DialogUtils.showAppExitDialog(mContext);
    }
}
