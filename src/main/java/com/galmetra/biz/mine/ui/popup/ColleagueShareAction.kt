/*
 * Shares the sign-in popup's card image from two buttons. The community button runs
 * ColleagueShareAction, which writes the popup's bitmap as PNG to the popup's filePath and hands
 * that path, as JSON, to another component. The download button saves the same bitmap to the photo
 * album. Both read the popup's lazily built bitmap, so whichever click comes first fixes the image
 * that both use.
 */
package com.galmetra.biz.mine.ui.popup

import android.content.Context
import android.graphics.Bitmap
import android.view.View

import com.billy.cc.core.component.CC
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.galmetra.lib.base.bean.EventStatisticsBean
import com.galmetra.lib.base.bean.ShareDataBean
import com.galmetra.lib.base.utils.EventStatisticsUtils

/**
 * 同事圈
 */
private class ColleagueShareAction(private val owner: CommunityShareClickListener) : () -> Unit {
    override fun invoke() {
        ImageUtils.save(owner.popup.imageBitmap, owner.popup.filePath, Bitmap.CompressFormat.PNG)
        // This call runs after the save because the bean carries only the file path, not the
        // image, so the file must already exist.
        CC.obtainBuilder("child_provide")
            .setActionName("child_share_socialize_provide")
            .setContext(owner.context)
            .setParamWithNoKey(
                GsonUtils.toJson(
                    ShareDataBean(
                        1, 0, owner.popup.filePath, "", ""
                    )
                )
            ).build().call()
        EventStatisticsUtils.eventStatistics(
            EventStatisticsBean.createSignInShareEvent("daily_check_in_to_colleague")
        )
    }
}

internal class CommunityShareClickListener(
    val popup: MineSignInPopup,
    val context: Context
) : View.OnClickListener {
    override fun onClick(v: View) {
        // A new action is built for each click, so nothing carries over between clicks except the
        // popup's cached bitmap.
        ColleagueShareAction(this).invoke()
    }
}

internal class ShareDownloadClickListener(
    val popup: MineSignInPopup,
    val context: Context
) : View.OnClickListener {
    override fun onClick(v: View) {
        ImageUtils.save2Album(popup.imageBitmap, Bitmap.CompressFormat.PNG)
    }
}
