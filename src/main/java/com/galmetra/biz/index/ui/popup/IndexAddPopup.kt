/*
 * Builds a popup that lists the home screen's content-creation entries and passes each choice to
 * another CC component. Construction first inflates the layout. init() then hides entries whose
 * feature flags are off, fills the date labels and wires the click listeners. Most entries call a
 * CC action with the popup's context, and the two video entries first ask through a two-item
 * MaterialDialog. Only the picture-and-text entry and the close button dismiss the popup. The show
 * and dismiss animators slide the content in from the bottom and back out to it.
 */
package com.galmetra.biz.index.ui.popup

import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.billy.cc.core.component.CC
import com.galmetra.biz.index.R
import com.galmetra.biz.index.widget.UgcIconView
import com.galmetra.lib.base.intent2TbcWeb
import com.galmetra.lib.base.utils.DateUtils
import com.galmetra.lib.base.utils.FunctionName
import com.galmetra.lib.base.utils.FunctionReleaseUtils
import com.galmetra.lib.base.utils.ResUtils
import com.galmetra.lib.base.utils.StringFormatUtils
import com.galmetra.lib.base.utils.WebUrlUtils

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class IndexAddPopup(private val ctx: Context) : BasePopupWindow(ctx) {
    /**
     * Kotlin runs init blocks in declaration order, so the layout becomes contentView here before
     * init() looks up its views; this block has to stay first.
     */
    init { setContentView(onCreateContentView()) }
    init {
        this.init()
    }

    /**
     * All view setup runs once, at construction, so the flag checks and date labels reflect the
     * moment the popup object was created, not when it is shown.
     */
    private fun init() {
        val tmpView = contentView
        // Setting GONE removes the view from layout, so the remaining entries close up instead of
        // leaving blank space.
        if (!FunctionReleaseUtils.isReleaseFunction(FunctionName.ENABLE_NEW_QA)) {
            tmpView.findViewById<LinearLayout>(R.id.llIndexAddPopupQA).visibility = View.GONE
        }
        // One flag controls two views: the COMMUNITY switch hides both the community row and the
        // lesson icon.
        if (!FunctionReleaseUtils.isReleaseFunction(FunctionName.COMMUNITY)) {
            tmpView.findViewById<LinearLayout>(R.id.llIndexAddPopupCommunity).visibility = View.GONE
            tmpView.findViewById<UgcIconView>(R.id.uvIndexAddPopupLesson).visibility = View.GONE
        }
        if (!FunctionReleaseUtils.isReleaseFunction(FunctionName.ENABLE_CREATE_LIVE)) {
            tmpView.findViewById<UgcIconView>(R.id.uvIndexAddPopupLive).visibility = View.GONE
        }

        // The three labels read the current date once, so a popup kept across midnight keeps
        // showing the earlier day.
        tmpView.findViewById<TextView>(R.id.tvIndexAddPopupDay).text = DateUtils.getCurrentDay()
        tmpView.findViewById<TextView>(R.id.tvIndexAddPopupWeek).text =
            StringFormatUtils.formatChinaDayOfWeek(DateUtils.getCurrentDayOfWeek())
        tmpView.findViewById<TextView>(R.id.tvIndexAddPopupMonthYear).text =
            DateUtils.getCurrentDateString("yyyy年MM月")

        // 点击问答
        tmpView.findViewById<UgcIconView>(R.id.uvIndexAddPopupQuestion).setOnClickListener {
            ctx.intent2TbcWeb(url = WebUrlUtils.getQAAskQuestionUrl())
        }

        // 点击答疑 跳转到待解答页面
        tmpView.findViewById<UgcIconView>(R.id.uvIndexAddPopupAnswer).setOnClickListener {
            ctx.intent2TbcWeb(url = WebUrlUtils.getQAWaitAnsweredUrl())
        }

        // 点击图文
        tmpView.findViewById<UgcIconView>(R.id.uvIndexAddPopupText).setOnClickListener {
            // This bundle goes under COMMUNITY_SEND_INTENT_DATA, tags the origin as
            // COMMUNITY_FROM_INDEX and sets SEND_TYPE to 1.
            var data = Bundle().apply {
                putString("COMMUNITY_SEND_INTENT_FROM", "COMMUNITY_FROM_INDEX")
                putInt("SEND_TYPE", 1)
            }

            var intent = CC.obtainBuilder("biz_community")
                    .setActionName("community_intent_send_activity")
                    .setContext(ctx)
                    .addParam("COMMUNITY_SEND_INTENT_DATA", data)
                    .build()
                    .call()

            // This is the only entry that checks the call result. The popup closes when the
            // community action reports success and stays open otherwise, while the other entries
            // never dismiss it.
            if (intent.isSuccess)
                dismiss()
        }

        // 点击微音频
        tmpView.findViewById<UgcIconView>(R.id.uvIndexAddPopupAudio).setOnClickListener {
            // Micro-audio goes through the index module's own provider action instead of
            // biz_community, and it passes the origin as index_intent_from.
            CC.obtainBuilder("biz_index_provide")
                    .setActionName("index_intent_community_micro_audio_provide")
                    .setContext(ctx)
                    .addParam("index_intent_from", "COMMUNITY_FROM_INDEX")
                    .build().call()
        }

        // 点击短视频
        tmpView.findViewById<UgcIconView>(R.id.uvIndexAddPopupSVideo).setOnClickListener {
            // Choosing the first item (index 0) calls svideo_intent_to_recorder, and any other
            // index calls svideo_intent_to_import; the origin tag travels as svideo_intent_from.
            MaterialDialog(ctx).listItems(
                items = listOf(
                    ResUtils.getString(R.string.biz_index_add_popup_svideo_record),
                    ResUtils.getString(R.string.biz_index_add_popup_svideo_local)
                )
            ) { _, index, _ ->
                CC.obtainBuilder("biz_svideo")
                    .setActionName(if (index == 0) "svideo_intent_to_recorder" else "svideo_intent_to_import")
                    .setContext(ctx)
                    .addParam("svideo_intent_from", "COMMUNITY_FROM_INDEX")
                    .build().call()
            }.show()
        }

        // 点击课程视频
        tmpView.findViewById<UgcIconView>(R.id.uvIndexAddPopupLesson).setOnClickListener {
            // This uses the same two choices and actions as the short-video entry, but no
            // svideo_intent_from parameter is added, so the call carries no origin tag.
            MaterialDialog(ctx).listItems(
                items = listOf(
                    ResUtils.getString(R.string.biz_index_add_popup_svideo_record),
                    ResUtils.getString(R.string.biz_index_add_popup_svideo_local)
                )
            ) { _, index, _ ->
                CC.obtainBuilder("biz_svideo")
                    .setActionName(if (index == 0) "svideo_intent_to_recorder" else "svideo_intent_to_import")
                    .setContext(ctx)
                    .build().call()
            }.show()
        }

        // 点击直播
        tmpView.findViewById<UgcIconView>(R.id.uvIndexAddPopupLive).setOnClickListener {
            // The live entry calls the task component's type chooser with no parameters; when
            // ENABLE_CREATE_LIVE is off, its view is already hidden.
            CC.obtainBuilder("biz_task_provide")
                .setActionName("task_intent_live_choose_type")
                .setContext(ctx)
                .build().call()
        }

        tmpView.findViewById<ImageView>(R.id.ivIndexAddPopupClose).setOnClickListener {
            dismiss()
        }
    }

    fun onCreateContentView(): View {
        return createPopupById(R.layout.biz_index_add_popup_layout)
    }

    /**
     * The show animator translates the content up from the bottom edge, and
     * onCreateDismissAnimator below reverses it toward the bottom.
     */
    override fun onCreateShowAnimator(): Animator {
        return AnimationHelper.asAnimator().withTranslation(TranslationConfig.FROM_BOTTOM)
            .toShow()
    }

    override fun onCreateDismissAnimator(): Animator {
        return AnimationHelper.asAnimator().withTranslation(TranslationConfig.TO_BOTTOM)
            .toDismiss()
    }
}
