/*
 * Inflates its layout into itself and keeps only the text field. Callers observe edits through
 * setAfterTextChangedListener and replace the content through setEditText.
 */
package com.galmetra.biz.community.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import com.galmetra.biz.community.R

/**
 * The comment input bar under a community list: the text field (etCommunityComment) and its send
 * button (tvCommunityCommentSend).
 */
class CommentEditLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val editText: EditText

    init {
        // attachToRoot true puts the layout's views inside this LinearLayout, so findViewById
        // below finds the field.
        LayoutInflater.from(context).inflate(R.layout.biz_community_comment_edit, this, true)
        editText = findViewById(R.id.etCommunityComment)
    }

    /** Called with the text after every change. */
    fun setAfterTextChangedListener(listener: (Editable) -> Unit) {
        // Each call adds another watcher and earlier ones stay, so calling it twice runs both
        // listeners.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) = listener(s)
        })
    }

    /** Replaces the text, with the cursor at its end. */
    fun setEditText(text: String) {
        editText.setText(text)
        // For "abc" the cursor goes to 3, after the last character; the new text's length is
        // always a valid position.
        editText.setSelection(text.length)
    }
}
