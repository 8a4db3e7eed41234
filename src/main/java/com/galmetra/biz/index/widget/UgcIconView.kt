/*
 * A compound view that inflates its own layout into itself and fills a title, a content text and
 * an image from the XML attributes set on it. All of this happens once, during construction.
 */
package com.galmetra.biz.index.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.galmetra.biz.index.R
import kotlinx.android.synthetic.main.biz_index_ugc_icon_view.view.*

/**
 *功能描述: 首页中间图标
 */

class UgcIconView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    init {
        val rootView = View.inflate(context, R.layout.biz_index_ugc_icon_view, this)
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.UgcIconView)
        val mTitleName = typeArray.getString(R.styleable.UgcIconView_ugcTitleName)
        val mContentName = typeArray.getString(R.styleable.UgcIconView_ugcContentName)
        val mImgResource =
            typeArray.getResourceId(R.styleable.UgcIconView_ugcContentDrawable, -1)
        // The attribute values are copied into locals before recycle, because the typed array must
        // not be read after it is recycled.
        typeArray.recycle()
        // A null or empty title makes the title view INVISIBLE rather than GONE, so it still keeps
        // its space in the layout.
        if (mTitleName.isNullOrEmpty()) {
            rootView.tvIndexUgcIconTitle.visibility = INVISIBLE
        } else {
            rootView.tvIndexUgcIconTitle.text = mTitleName
        }

        rootView.tvIndexUgcIconContent.text = mContentName

        rootView.ivIndexUgcIcon.setImageResource(mImgResource)
    }
}
