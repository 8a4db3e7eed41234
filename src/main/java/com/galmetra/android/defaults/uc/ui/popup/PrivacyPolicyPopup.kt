/*
 * Shows a centred privacy policy popup whose text is built with SpanUtils, so that the policy
 * title appears as a blue, non-underlined link opening the policy page in a web screen. Tapping
 * outside does not close it. Disagree only closes the popup, while Agree stores
 * agreed_privacy_policy as true in shared preferences first. Show and dismiss both use a scale
 * animation from the centre.
 */
package com.galmetra.android.defaults.uc.ui.popup

import android.content.Context
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.galmetra.android.defaults.R
import com.galmetra.lib.base.intent2TbcWeb
import com.galmetra.lib.base.utils.ResUtils
import com.galmetra.lib.base.utils.TbcSPUtils
import com.galmetra.lib.base.utils.WebUrlUtils

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 *@描述 隐私政策
 */
class PrivacyPolicyPopup : BasePopupWindow {
    /**
     * Runs after the superclass constructor but before the secondary constructor body, so the
     * content view already exists when init() reads it.
     */
    init { setContentView(onCreateContentView()) }
    constructor(context: Context) : super(context) {
        popupGravity = Gravity.CENTER
        init()
        // The user can only leave the popup through the Agree or Disagree buttons.
        setOutSideDismiss(false)
    }

    private fun init() {

        val contentView = contentView

        val tipsHeightView = contentView.findViewById<TextView>(R.id.tvPrivacyPolicyTips)
        // Height cap is screen height minus 360dp; for example, a 2000px screen at 3x density
        // gives 2000 - 1080 = 920px.
        tipsHeightView.maxHeight =
            (ScreenUtils.getScreenHeight() - SizeUtils.dp2px(360F))


        val tipsMovementView = contentView.findViewById<TextView>(R.id.tvPrivacyPolicyTips)
        // LinkMovementMethod is what lets the ClickableSpan regions respond to taps.
        tipsMovementView.movementMethod = LinkMovementMethod.getInstance()

        val tipsTextView = contentView.findViewById<TextView>(R.id.tvPrivacyPolicyTips)

        // Resulting text: header line with the linked policy name, a blank line, five statements
        // each on its own line, another blank line, then a footer line with the link again.
        var  privacyPolicyTipsStr: CharSequence = appendPrivacyPolicyClickableSpanLine(
            SpanUtils(),
            ResUtils.getString(
                R.string.privacy_policy_header_prefix_str,
                ResUtils.getString(R.string.app_name)
            )
            , ResUtils.getString(
                R.string.privacy_policy
            ),
            ResUtils.getString(R.string.privacy_policy_header_suffix_str))
            .appendLine()
            .appendLine(ResUtils.getString(R.string.privacy_policy_first_statement, ResUtils.getString(R.string.app_name)))
            .appendLine(ResUtils.getString(R.string.privacy_policy_second_statement))
            .appendLine(ResUtils.getString(R.string.privacy_policy_third_statement))
            .appendLine(ResUtils.getString(R.string.privacy_policy_fourth_statement))
            .appendLine(ResUtils.getString(R.string.privacy_policy_fifth_statement))
            .appendLine()
            .let {
                // The footer is appended to the same builder passed in by let, so it follows the
                // second blank line.
                appendPrivacyPolicyClickableSpanLine(
                    it,
                    ResUtils.getString(R.string.privacy_policy_bottom_prefix_str),
                    ResUtils.getString(R.string.privacy_policy),
                    ResUtils.getString(R.string.privacy_policy_bottom_suffix_str)
                )
            }.create()

        tipsTextView.text = privacyPolicyTipsStr

        contentView.findViewById<TextView>(R.id.tvPrivacyPolicyDisagree).setOnClickListener {
            dismiss()
        }

        contentView.findViewById<TextView>(R.id.tvPrivacyPolicyAgree).setOnClickListener {
            // The flag is written before dismiss; Disagree leaves it untouched.
            TbcSPUtils.getSP().put("agreed_privacy_policy", true)
            dismiss()
        }
    }

    fun onCreateContentView(): View =
        createPopupById(R.layout.privacy_policy_popup_layout)


    override fun onCreateShowAnimation(): Animation =
        AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow()

    override fun onCreateDismissAnimation(): Animation =
        AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss()


    /**
     * Appends prefix, link text and suffix to the given builder in that order, skipping any null
     * part, and returns the same builder so calls can chain.
     */
    private fun appendPrivacyPolicyClickableSpanLine(
        spanUtils: SpanUtils, prefixStr: String? = null,
        privacyPolicyStr: String? = null,
        suffixStr: String? = null
    ) =
        spanUtils.apply {
            prefixStr?.let {
                append(it)
            }
            privacyPolicyStr?.let {
                append(it)
                // SpanUtils styles the text appended just before, so the colour and click span
                // must come after append.
                setForegroundColor(ResUtils.getColor(R.color.blue_link))
                setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // The page title is the policy name and the URL is derived from the app
                        // name.
                        intent2TbcWeb(
                            context,
                            ResUtils.getString(R.string.privacy_policy),
                            WebUrlUtils.getPrivacyPolicyURL(ResUtils.getString(R.string.app_name)),
                            null
                        )
                    }

                    //需要去除点击后的下划线
                    override fun updateDrawState(ds: TextPaint) {
                        // super sets the default link colour and underline; the two lines after it
                        // override them, keeping blue and removing the underline.
                        super.updateDrawState(ds)
                        ds.color = ResUtils.getColor(R.color.blue_link)
                        ds.isUnderlineText = false
                    }
                })
            }

            suffixStr?.let {
                append(it)
            }
        }


}
