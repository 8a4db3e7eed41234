/*
 * Serves as the image browser's engine, loading each URL into the given ImageView through the
 * app's image loader.
 */
package com.galmetra.biz.community.ui

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.maning.imagebrowserlibrary.ImageEngine
import com.galmetra.lib.base.glide.ImageLoaderUtils

/**
 *  点击打开大图
 */
internal class ImageLoadEngine(private val activity: CommunityActivity) : ImageEngine {
    override fun loadImage(context: Context, url: String?, imageView: ImageView?, progressBar: View?,
                           failImg: View?) {
        imageView?.run {
            // Uses the activity's context, not the one passed in; progressBar and failImg are
            // never touched, and a null imageView loads nothing.
            ImageLoaderUtils.loadImage(activity.mContext, this, url)
        }
    }
}
