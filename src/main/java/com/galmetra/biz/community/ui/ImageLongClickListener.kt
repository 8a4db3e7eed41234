/*
 * Offers to save a browsed image. A long press on an ImageView opens a confirm dialog, and
 * confirming writes the view's current drawable to a .jpg file under the app image directory. The
 * file is then passed to the media scanner.
 */
package com.galmetra.biz.community.ui

import android.media.MediaScannerConnection
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.maning.imagebrowserlibrary.listeners.OnLongClickListener
import com.galmetra.biz.community.R
import com.galmetra.biz.community.mvp.model.bean.WorkmateCircleItem
import com.galmetra.lib.base.constant.CommonConstant
import com.galmetra.lib.base.utils.MaterialDialogUtils
import com.galmetra.lib.base.utils.StringFormatUtils

/**
 *  长按保存图片
 */
internal class ImageLongClickListener(private val communityActivity: CommunityActivity, private val item: WorkmateCircleItem) : OnLongClickListener {

    override fun onLongClick(activity: FragmentActivity, view: View, position: Int, url: String) {
        // Other view types are ignored, which keeps the ImageView cast in the save action valid.
        if (view !is ImageView) {
            return
        }
        MaterialDialogUtils(activity)
            .message(R.string.biz_community_save_img_tips)
            .positiveButton(
                StringFormatUtils.formatColorCharSequence(R.string.okay, R.color.blue_remind),
                SaveImageDialogAction(position, view))
            .negativeButton(StringFormatUtils.formatColorCharSequence(R.string.cancel, R.color.gray_3))
            .show()
    }

    /**
     * 保存图片Dialog
     */
    private inner class SaveImageDialogAction(private val position: Int, private val view: View) : (MaterialDialog) -> Unit {
        override fun invoke(p1: MaterialDialog) {
            // For messageId m1 at position 2, the file is IMG_m1_2.jpg in TBC_IMG_DIR, so saving
            // the same image again writes to the same path.
            val path = CommonConstant.TBC_IMG_DIR + "IMG_" + item.messageId + "_" + position + ".jpg"
            // Bytes come from the displayed drawable, not from url. If the write fails, no toast
            // is shown and nothing is scanned.
            if (FileIOUtils.writeFileFromBytesByStream(path, ImageUtils.drawable2Bytes((view as ImageView).drawable))) {
                ToastUtils.showShort(R.string.biz_community_save_img_success_tips)
                MediaScannerConnection.scanFile(communityActivity.mContext, arrayOf(path), null, null)
            }
        }
    }
}
