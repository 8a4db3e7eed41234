/*
 * Builds a centred promotion pop-up: its picture, loaded from fileUrl, opens linkUrl in
 * AppWebViewActivity under linkTitle, and its close button only dismisses it. The constructor lays
 * out and wires the views but does not show the pop-up.
 */
package com.galmetra.android.defaults.uc.view;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.ImageView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.AppWebViewActivity;
import com.galmetra.android.defaults.app.utils.ImageLoader;
import com.galmetra.android.defaults.app.utils.LinkUtil;
import com.galmetra.android.mc.character.StringUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * The company's promotion pop-up on the old tab host IndexActivity: its picture, which opens the
 * promotion's link under its title, and a close button.
 */
public class IndexAdPop extends BasePopupWindow {

    public IndexAdPop(final Context context, String popularizeId, String resourceId, String fileUrl,
                      String sourceType, final String linkTitle, final String linkUrl) {
        super(context);
        setContentView(createPopupById(R.layout.biz_index_advert_popup_layout));
        setPopupGravity(Gravity.CENTER);
        ImageView picture = findViewById(R.id.ivIndexAdvertPopupImg);
        ImageLoader.setImageView(picture, fileUrl, R.drawable.app_default_normal, context);
        picture.setOnClickListener(v -> {
            // Every tap on the picture closes the pop-up first, whether or not a page follows.
            dismiss();
            // With an empty link, the tap only closes the pop-up.
            if (StringUtils.isNotEmpty(linkUrl)) {
                // The link goes through LinkUtil.getFormatLink with "android_banner" before it is
                // passed as the web screen's url extra, next to the title extra.
                context.startActivity(new Intent(context, AppWebViewActivity.class)
                        .putExtra("url", LinkUtil.getFormatLink(linkUrl, "android_banner"))
                        .putExtra("title", linkTitle));
            }
        });
        findViewById(R.id.ivIndexAdvertPopupClose).setOnClickListener(v -> dismiss());
    }
}
