/*
 * Shows a sign-in card popup filled from a SignInInfoBean and offers ways to share an image of
 * that card. The first init block inflates the layout, so the second one can find the views
 * through contentView; swapping the two would leave nothing to search. filePath and imageBitmap
 * are lazy, and every share button here and in the separate click listeners reuses the one bitmap.
 * The WeChat and community buttons appear only when their functions are released, and download is
 * always wired.
 */
package com.galmetra.biz.mine.ui.popup

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.Utils
import com.galmetra.biz.mine.R
import com.galmetra.biz.mine.mvp.model.bean.SignInInfoBean
import com.galmetra.lib.base.base.BaseActivity
import com.galmetra.lib.base.bean.EventStatisticsBean
import com.galmetra.lib.base.glide.ImageLoaderUtils
import com.galmetra.lib.base.utils.DateUtils
import com.galmetra.lib.base.utils.EventStatisticsUtils
import com.galmetra.lib.base.utils.FunctionName
import com.galmetra.lib.base.utils.FunctionReleaseUtils
import com.galmetra.lib.base.utils.ResUtils
import com.galmetra.lib.base.utils.StringFormatUtils
import com.galmetra.lib.base.weiget.CharBackgroundView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

import java.io.File

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class MineSignInPopup(context: Context, private val bean: SignInInfoBean) :
    BasePopupWindow(context) {
    init { setContentView(onCreateContentView()) }

    /**
     * Fixed name under the app cache directory, so every community share writes to the same path.
     */
    val filePath: String by lazy {
        "${Utils.getApp().cacheDir.absolutePath}${File.separator}sign_in_share.png"
    }

    /**
     * Rendered from the card view on first access, not at construction, so the card is captured
     * after init has filled its views. The value is cached, so later changes to the card are not
     * reflected in shared images.
     */
    val imageBitmap: Bitmap by lazy {
        ImageUtils.view2Bitmap(contentView.findViewById<CardView>(R.id.cvMineSignInPopupContent))
    }

    init {
        contentView.apply {
            val close = findViewById<ImageView>(R.id.ivMineSignInPopupClose)
            close.setOnClickListener {
                dismiss()
            }

            val img = findViewById<ImageView>(R.id.ivMineSignInPopupImg)
            ImageLoaderUtils.loadImage(context, img, bean.signImagePath)

            val date = findViewById<TextView>(R.id.tvMineSignInPopupDate)
            // Builds one spanned text: the day of month at a 24dp size, then the month name, then
            // the weekday from signDay % 7 + 1, which maps signDay 6 to 7 and signDay 7 to 1 and
            // keeps non-negative values in 1..7.
            val dateStr = SpanUtils()
                .append(
                    DateUtils.transferLongToDate("dd", bean.signDate)
                ).setFontSize(
                    ResUtils.getDimension(R.dimen.mc_dp_24).toInt()
                ).append(
                    StringFormatUtils.formatEnglishMonth(
                        DateUtils.transferLongToDate("MM", bean.signDate).toInt()
                    )
                ).append(
                    StringFormatUtils.formatChinaDayOfWeek(
                        bean.signDay % 7 + 1
                    )
                )
            date.text = dateStr.create()

            val count = findViewById<CharBackgroundView>(R.id.tvMineSignInPopupCount)
            count.setText(bean.signCount.toString())

            val aphorism = findViewById<TextView>(R.id.tvMineSignInPopupAphorism)
            aphorism.text = bean.aphorism
            val aphorismAuthor = findViewById<TextView>(R.id.tvMineSignInPopupAphorismAuthor)
            aphorismAuthor.text = " —— ${bean.aphorismAuthor}"
            val appLogo = findViewById<ImageView>(R.id.tvMineSignInPopupAppLogo)
            appLogo.setImageDrawable(AppUtils.getAppIcon())
            val appName = findViewById<TextView>(R.id.tvMineSignInPopupAppName)
            val appNameStr = SpanUtils().append(
                AppUtils.getAppName()
            ).apply {
                // Build-time flavor name; the tips are only appended for an unnamed flavor
                if ("acme".isEmpty()) {
                    append(" ${ResUtils.getString(R.string.biz_mine_sign_in_share_tips)}")
                        .setForegroundColor(ResUtils.getColor(R.color.gray_6))
                }
            }
            appName.text = appNameStr.create()

            // One release check covers both WeChat buttons. When it fails, both are set to GONE so
            // they take no layout space.
            if (FunctionReleaseUtils.isReleaseFunction(FunctionName.WECHAT_SHARE)) {
                findViewById<TextView>(R.id.tvMineSignInPopupShareWeChat)
                    .isVisible = true
                findViewById<TextView>(R.id.tvMineSignInPopupShareWeChat)
                    .setOnClickListener {
                        // The popup's context must be a BaseActivity, or this cast throws on
                        // click. The image serves as its own thumbnail, and no callback is set, so
                        // the statistics event below is sent right after share() whatever the
                        // outcome.
                        ShareAction(context as BaseActivity)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .withMedia(
                                UMImage(
                                    context,
                                    imageBitmap
                                ).apply {
                                    setThumb(this)
                                }
                            )
                            .setCallback(null)
                            .share()
                        EventStatisticsUtils.eventStatistics(
                            EventStatisticsBean.createSignInShareEvent("daily_check_in_to_wx")
                        )
                    }

                findViewById<TextView>(R.id.tvMineSignInPopupShareMoments)
                    .isVisible = true
                findViewById<TextView>(R.id.tvMineSignInPopupShareMoments)
                    .setOnClickListener {
                        // Same as the WeChat button but aimed at Moments, and it sends its own
                        // statistics event name.
                        ShareAction(context as BaseActivity)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(
                                UMImage(
                                    context,
                                    imageBitmap
                                ).apply {
                                    setThumb(this)
                                }
                            )
                            .setCallback(null)
                            .share()
                        EventStatisticsUtils.eventStatistics(
                            EventStatisticsBean.createSignInShareEvent("daily_check_in_to_wx_circle_friends")
                        )
                    }
            } else {
                findViewById<TextView>(R.id.tvMineSignInPopupShareWeChat)
                    .isGone = true
                findViewById<TextView>(R.id.tvMineSignInPopupShareMoments)
                    .isGone = true
            }

            if (FunctionReleaseUtils.isReleaseFunction(FunctionName.COMMUNITY)) {
                findViewById<TextView>(R.id.tvMineSignInPopupShareCommunity)
                    .isVisible = true
                // The listener gets this popup rather than the bitmap itself, so it reads
                // imageBitmap and filePath only when clicked.
                findViewById<TextView>(R.id.tvMineSignInPopupShareCommunity)
                    .setOnClickListener(
                        CommunityShareClickListener(
                            this@MineSignInPopup, context
                        )
                    )
            } else {
                findViewById<TextView>(R.id.tvMineSignInPopupShareCommunity)
                    .isGone = true
            }

            // Download is wired without any release check.
            findViewById<TextView>(R.id.tvMineSignInPopupShareDownload)
                .setOnClickListener(
                    ShareDownloadClickListener(
                        this@MineSignInPopup, context
                    )
                )
        }
    }

    /**
     * Called from the first init block, so it must return the inflated layout holding every id
     * that the second block looks up.
     */
    fun onCreateContentView(): View = createPopupById(R.layout.biz_mine_sign_in_popup_layout)

    /**
     * Both show and dismiss scale from the center.
     */
    override fun onCreateShowAnimation(): Animation = AnimationHelper.asAnimation()
        .withScale(ScaleConfig.CENTER)
        .toShow()

    override fun onCreateDismissAnimation(): Animation = AnimationHelper.asAnimation()
        .withScale(ScaleConfig.CENTER)
        .toDismiss()
}
