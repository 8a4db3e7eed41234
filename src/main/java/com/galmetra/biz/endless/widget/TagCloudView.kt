/*
 * Fills Material's FlowLayout, which wraps children onto new lines, with one styled TextView per
 * tag. Tags and lines are spaced 8dp apart, set once in init. A tag's click reports its index in
 * the list last passed to setTags.
 */
package com.galmetra.biz.endless.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.galmetra.biz.endless.R
import com.galmetra.lib.base.utils.ResUtils
import com.google.android.material.internal.FlowLayout

/**
 * The search history: one tag per keyword, wrapped over as many lines as needed; a tap reports the
 * tag's position.
 */
class TagCloudView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FlowLayout(context, attrs) {

    interface OnTagClickListener {
        fun onTagClick(position: Int)
    }

    private var onTagClickListener: OnTagClickListener? = null

    init {
        itemSpacing = SizeUtils.dp2px(8f)
        lineSpacing = SizeUtils.dp2px(8f)
    }

    fun setTags(tags: List<String>) {
        // Old tags are removed first, so each call replaces the tags instead of appending.
        removeAllViews()
        tags.forEachIndexed { position, tag ->
            addView(TextView(context).apply {
                text = tag
                setTextColor(ResUtils.getColor(R.color.gray_6))
                setBackgroundResource(R.drawable.biz_endless_tag_background)
                val padding = SizeUtils.dp2px(6f)
                // The horizontal padding is twice the vertical: 12dp by 6dp.
                setPadding(padding * 2, padding, padding * 2, padding)
                // position is captured per tag. The listener is read at click time, so one set
                // after setTags is still used.
                setOnClickListener { onTagClickListener?.onTagClick(position) }
            })
        }
    }

    fun setOnTagClickListener(onTagClickListener: OnTagClickListener) {
        this.onTagClickListener = onTagClickListener
    }
}
