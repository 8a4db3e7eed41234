/*
 * Shows a centered advert popup built from a PopUpInfoBean and keeps its state in shared
 * preferences. At construction it loads the advert image, wires the image and close taps, and
 * stores an advert identifier together with the construction time. On dismiss it stores whether
 * the tip checkbox is ticked. Tapping the image closes the popup and opens a web page keyed by the
 * advert's resourceId.
 */
package com.galmetra.biz.index.ui.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.CheckBox
import android.widget.ImageView

import com.galmetra.biz.index.R
import com.galmetra.biz.index.mvp.model.bean.PopUpInfoBean
import com.galmetra.lib.base.glide.ImageLoaderUtils
import com.galmetra.lib.base.intent2TbcWeb
import com.galmetra.lib.base.utils.TbcSPUtils
import com.galmetra.lib.base.utils.WebUrlUtils

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * 首页广告弹窗
 */
class IndexAdvertPopup(context: Context, private val bean: PopUpInfoBean) : BasePopupWindow(context) {
    /**
     * This block has to come before the next one, because init() reads contentView.
     */
    init { setContentView(onCreateContentView()) }
    init {
        popupGravity = Gravity.CENTER
        init()
    }

    /**
     * Both preference writes at the end of this method run at construction. So
     * ADVERT_POPUP_LAST_SHOW_TIME holds the time the object was built, and the identifier is
     * resourceId, storeFileId and linkUrl combined with plus.
     */
    private fun init() {
        val tmpView = contentView

        // The loader draws the advert image with its corners rounded at radius 6.
        ImageLoaderUtils.loadImage(
            tmpView.context,
            tmpView.findViewById<ImageView>(R.id.ivIndexAdvertPopupImg),
            bean.fileUrl,
            radius = 6
        )

        tmpView.findViewById<ImageView>(R.id.ivIndexAdvertPopupImg).setOnClickListener {
            dismiss()
            // resourceId is appended as is, so resourceId 42 gives the jump URL followed by
            // ?id=42.
            tmpView.context.intent2TbcWeb(url = "${WebUrlUtils.getIndexPopupJumpUrl()}?id=${bean.resourceId}")
        }

        tmpView.findViewById<ImageView>(R.id.ivIndexAdvertPopupClose).setOnClickListener { dismiss() }

        // This listener runs on every dismissal path, whether the image tap, the close button or
        // any other. It writes the checkbox state each time, including false when the box is
        // unticked.
        onDismissListener = object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                TbcSPUtils.getSP()
                    .put(TbcSPUtils.Constant.NEVER_SHOW_ADVERT_POPUP,
                        tmpView.findViewById<CheckBox>(R.id.cbxIndexAdvertPopupTips).isChecked)
            }
        }

        // 广告弹窗唯一标识
        TbcSPUtils.getSP().put(TbcSPUtils.Constant.ADVERT_POPUP_UNIQUE_IDENTIFICATION,
            bean.resourceId.plus(bean.storeFileId).plus(bean.linkUrl))

        // 保存当前显示时间
        TbcSPUtils.getSP().put(TbcSPUtils.Constant.ADVERT_POPUP_LAST_SHOW_TIME, System.currentTimeMillis())
    }

    fun onCreateContentView(): View {
        return createPopupById(R.layout.biz_index_advert_popup_layout)
    }

    /**
     * The scale animations grow from and shrink to the center, matching the CENTER gravity set in
     * the constructor.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss()
    }
}
