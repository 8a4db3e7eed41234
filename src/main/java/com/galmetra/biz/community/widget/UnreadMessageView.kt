/*
 * notifyData picks which count to show and hides the view at zero. The click listener reads the
 * stored choice and count at tap time, so it reports what is shown.
 */
package com.galmetra.biz.community.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import com.galmetra.biz.community.R
import com.galmetra.biz.community.mvp.model.bean.ColleagueComment

/**
 * The unread notices above the feed: hidden when there are none; a tap opens them, the user's
 * own first, else the system's.
 */
class UnreadMessageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : TextView(context, attrs) {

    private var isSystem = false
    private var unreadCount = 0

    init {
        gravity = Gravity.CENTER
        visibility = GONE
    }

    fun setOnItemClickListener(listener: (isSystem: Boolean, unreadCount: Int) -> Unit) {
        setOnClickListener { listener(isSystem, unreadCount) }
    }

    fun notifyData(unread: ColleagueComment) {
        // System notices win only when the user has none of their own: own 2, system 5 shows 2;
        // own 0, system 3 shows 3 as system; both 0 hides the view.
        isSystem = unread.unreadCount == 0 && unread.systemUnreadCount > 0
        unreadCount = if (isSystem) unread.systemUnreadCount else unread.unreadCount
        text = context.getString(R.string.biz_community_unread_message, unreadCount)
        visibility = if (unreadCount > 0) VISIBLE else GONE
    }
}
