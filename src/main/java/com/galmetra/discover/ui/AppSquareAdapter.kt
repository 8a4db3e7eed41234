/*
 * Binds each app in the shared mobile-app list to a grid cell with an icon and a label. Both the
 * fallback icon resource and the display name are fetched from the "biz_discover_provide"
 * component by app code on every bind, so each bind makes two synchronous component calls. The
 * adapter's initial data is GlobalData's allMobileAppList.
 */
package com.galmetra.discover.ui

import android.widget.ImageView
import android.widget.TextView

import com.billy.cc.core.component.CC
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.discover.R
import com.galmetra.lib.base.GlobalData
import com.galmetra.lib.base.bean.MobileAppBean
import com.galmetra.lib.base.glide.ImageLoaderUtils

class AppSquareAdapter : BaseQuickAdapter<MobileAppBean, BaseViewHolder>(
    R.layout.biz_discover_app_square_items,
    GlobalData.getInstance().allMobileAppList
) {
    override fun convert(holder: BaseViewHolder, item: MobileAppBean) {
        // The resource id returned for the app code is passed to the image loader together with
        // the app's own icon URL.
        val cloudResId: Int = CC.obtainBuilder("biz_discover_provide")
            .setActionName("discover_request_get_appdefault_icon")
            .setContext(context)
            .setParamWithNoKey(item.appCode)
            .build()
            .call()
            .getDataItemWithNoKey()
        val ivAppSquare = holder.itemView.findViewById<ImageView>(R.id.ivDiscoverAppSquareIcon)
        ImageLoaderUtils.loadImage(context, ivAppSquare, item.appIcon, cloudResId)
        val appName: String = CC.obtainBuilder("biz_discover_provide")
            .setActionName("discover_request_get_appdefault_name")
            .setContext(context)
            .setParams(
                mapOf(
                    "appName" to item.appName,
                    "appCode" to item.appCode
                )
            )
            .build()
            .call()
            .getDataItemWithNoKey()
        // For the four codes below, the component name is shown as is, even when empty. For any
        // other code, an empty component name falls back to the item's trimmed appName. For
        // example, an unlisted code with an empty result shows the app's own name, while live_user
        // with an empty result shows a blank label.
        if (item.appCode != ELS_MY_ROAD_MAP && item.appCode != LIVE_USER && item.appCode != ELS_MOBILE_MY_COURSE &&
            item.appCode != UP_MY_COURSE
        ) {
            holder.itemView.findViewById<TextView>(R.id.tvDiscoverAppSquareName).text =
                if (StringUtils.isEmpty(appName)) item.appName?.trim()
                else appName
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvDiscoverAppSquareName).text = appName
        }
    }

    /**
     * Codes whose label always comes from the component name, with no fallback.
     */
    companion object {
        //我的课程
        const val ELS_MOBILE_MY_COURSE = "els_mobile_my_course"
        //学习中心
        const val ELS_MY_ROAD_MAP = "els_my_road_map"
        //公开课
        const val LIVE_USER = "live_user"
        //移动微课
        const val UP_MY_COURSE = "up_my_course"
    }
}
