/*
 * Builds one SpannableString per call. The whole text gets the text colour, then every topic match
 * gets the topic colour. Only when a listener is given does each match also get a clickable span
 * that hands back the bare title. formatTopicText takes the same path with no listener.
 */
package com.galmetra.biz.community.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

/**
 * Topics in a post's text are written "#title#"; they are shown in the topic colour, the rest in
 * the text colour.
 */
object TopicUtils {

    /**
     * A topic is '#', one or more characters that are neither '#' nor whitespace, then '#':
     * "#Run#" matches, "##" and "#a b#" do not, and in "#a#b#" only "#a#" does, since the search
     * resumes after it.
     */
    private val TOPIC = Regex("#[^#\\s]+#")

    interface ClickSpanListener {
        /** cs is the topic's title, without the '#'. */
        fun onClick(cs: CharSequence)
    }

    @JvmStatic
    fun formatTopicText(text: String?, topicColor: Int, textColor: Int): CharSequence =
        formatTopicTextWithListener(text, topicColor, textColor, null)

    /** As formatTopicText; a tap on a topic goes to listener when there is one. */
    @JvmStatic
    fun formatTopicTextWithListener(text: String?, topicColor: Int, textColor: Int, listener: ClickSpanListener?): CharSequence {
        // Null text becomes an empty string, so the result is never null.
        val spannable = SpannableString(text ?: "")
        spannable.setSpan(ForegroundColorSpan(textColor), 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        TOPIC.findAll(spannable).forEach { match ->
            val range = match.range
            // match.range is inclusive while setSpan's end is exclusive, hence last + 1: in "go
            // #Run#" the span runs from 3 to 8.
            spannable.setSpan(ForegroundColorSpan(topicColor), range.first, range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            listener?.let {
                // Strips the '#' at both ends: "#Run#" gives "Run".
                val title = match.value.trim('#')
                spannable.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) = it.onClick(title)

                    // Keeps the topic colour and drops the underline a ClickableSpan otherwise
                    // draws.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = topicColor
                        ds.isUnderlineText = false
                    }
                }, range.first, range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return spannable
    }
}
