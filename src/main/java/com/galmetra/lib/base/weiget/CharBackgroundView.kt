/*
 * Shows a string as a centered horizontal row of one-character TextViews, each with the set color,
 * pixel size, padded background and a gap to its right neighbour. Styling is read once from XML
 * attributes in init, and refreshLayout then builds the children. After that only the text can
 * change, through setText, which rebuilds the whole row.
 */
package com.galmetra.lib.base.weiget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.galmetra.lib.base.R

class CharBackgroundView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var mText: CharSequence? = null
    private var mTextColor: Int = Color.parseColor("#333333")
    private var mTextSize: Float = 0f
    //文字背景
    private var mCharBackground: Drawable? = null
    //文字间距
    private var mTextPadding: Int = 0
    //文字内边距
    private var mCharPadding: Int = 0

    init {

        // The default size is 10dp when the view is created without attributes; with attributes
        // but no textSize it becomes 12dp.
        mTextSize = dp2px(10).toFloat()

        attrs?.let {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.CharBackgroundView, 0, 0)
            try {
                mText = ta.getString(R.styleable.CharBackgroundView_text)
                mTextColor = ta.getColor(
                    R.styleable.CharBackgroundView_textColor,
                    Color.parseColor("#333333")
                )
                mTextSize = ta.getDimensionPixelSize(
                    R.styleable.CharBackgroundView_textSize,
                    dp2px(12)
                ).toFloat()
                // Each character's TextView gets its own copy of this Drawable.
                mCharBackground = ta.getDrawable(R.styleable.CharBackgroundView_charBackground)
                mTextPadding = ta.getDimensionPixelSize(R.styleable.CharBackgroundView_textPadding, 0)
                mCharPadding = ta.getDimensionPixelSize(R.styleable.CharBackgroundView_charPadding, 0)
            } finally {
                ta.recycle()
            }
        }

        gravity = Gravity.CENTER
        refreshLayout()
    }

    private fun refreshLayout() {
        // Clearing first stops repeated setText calls from adding a second row after the first.
        removeAllViews()

        // Each character, spaces included, gets its own TextView, and null text leaves the row
        // empty; a background with no constantState is set as the same instance on every
        // character.
        mText?.forEachIndexed { index, v ->
            val tv = TextView(context)
            tv.text = "$v"
            tv.setTextColor(mTextColor)
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize)

            //设置文字背景
            tv.background = mCharBackground?.constantState?.newDrawable() ?: mCharBackground

            //设置内边距
            tv.setPadding(mCharPadding, mCharPadding, mCharPadding, mCharPadding)

            tv.includeFontPadding = false
            tv.gravity = Gravity.CENTER
            val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            //不是最后一个字，设置文字间距
            if (index < mText!!.length - 1) {
                // Only the gaps between characters get a margin: "abc" with a textPadding of 4px
                // gets right margins of 4, 4 and 0.
                layoutParams.setMargins(0, 0, mTextPadding, 0)
            }
            tv.layoutParams = layoutParams
            addView(tv)
        }
    }

    fun setText(text: CharSequence){
        mText = text
        refreshLayout()
    }

    private fun dp2px(dipValue: Int): Int {
        val scale = resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel; for example 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (dipValue * scale + 0.5f).toInt()
    }
}
