/*
 * Swaps a clear icon into the end drawable slot whenever the text turns empty or non-empty, and
 * treats a tap released over that slot as a clear.
 */
package com.galmetra.biz.course.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

/**
 * A search box with a clear button at its end, shown while it holds text; a tap on it empties the
 * box.
 */
class EditTextWithClear @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * The bounds are set here because setCompoundDrawablesRelative draws a drawable with the
     * bounds it already has.
     */
    private val clearIcon = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)?.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }

    init {
        showClearIcon(false)
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                showClearIcon(!s.isNullOrEmpty())
            }
        })
    }

    private fun showClearIcon(show: Boolean) {
        val drawables = compoundDrawablesRelative
        // Index 2 is the end slot; the start, top and bottom drawables are kept as they are.
        setCompoundDrawablesRelative(drawables[0], drawables[1], if (show) clearIcon else null, drawables[3])
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = compoundDrawablesRelative[2]
        if (icon != null && event.action == MotionEvent.ACTION_UP &&
            event.x >= width - paddingEnd - icon.bounds.width()
        ) {
            // Clearing fires afterTextChanged, which hides the icon again; returning true keeps
            // the tap from reaching the text.
            text?.clear()
            return true
        }
        return super.onTouchEvent(event)
    }
}
