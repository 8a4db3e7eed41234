/*
 * Bundles the inputs for one comment on a message: its type, its ids, a View, and optional fields
 * that default to empty.
 */
package com.galmetra.biz.community.mvp.model.bean

import android.view.View

data class CommentConfig(
    var commentType: String,
    var messageId: String,
    var view: View,
    var cacheId: String,
    var commentId: String = "",
    var nickName: String = "",
    var commentIsMy: String? = null,
    var content: String = ""

) {
    /**
     * The two commentType values.
     */
    companion object {
        const val COMMENT_TYPE_PUBLIC = "public"
        const val COMMENT_TYPE_REPLY = "reply"
    }
}
