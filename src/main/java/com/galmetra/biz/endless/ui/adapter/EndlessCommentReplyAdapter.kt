/*
 * Binds one row of a full reply list: round avatar with a default image, author name, relative
 * time and a styled body. When a reply answers another reply rather than the parent comment, the
 * body is prefixed with the addressed user's "@name" in blue and a full-width colon in dark grey.
 * The text follows in dark grey. No click handling is set up here.
 */
package com.galmetra.biz.endless.ui.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.biz.endless.R
import com.galmetra.biz.endless.mvp.model.bean.CommentInfoBean
import com.galmetra.lib.base.glide.ImageLoaderUtils

class EndlessCommentReplyAdapter(
    data: MutableList<CommentInfoBean.CommentListBean.AllReplyListBean.ReplyListBean>,
    private val parentCommentId: String
) : BaseQuickAdapter<CommentInfoBean.CommentListBean.AllReplyListBean.ReplyListBean, BaseViewHolder>(
    R.layout.biz_endless_comment_reply_item_layout,
    data
) {
    override fun convert(
        holder: BaseViewHolder,
        item: CommentInfoBean.CommentListBean.AllReplyListBean.ReplyListBean
    ) {
        val context = context
        // 头像
        ImageLoaderUtils.loadImageCircle(
            context,
            holder.itemView.findViewById(R.id.ivEndlessCommentReplyItemAvatar),
            item.createUserPic,
            R.drawable.ic_avatar_default
        )
        // 昵称
        holder.itemView.findViewById<TextView>(R.id.tvEndlessCommentReplyItemNickname).text =
            item.createUserName
        // 时间
        holder.itemView.findViewById<TextView>(R.id.tvEndlessCommentReplyItemTime).text =
            item.replyBeforeTime
        // 评论内容
        val replyContentSpannableStringBuilder = SpannableStringBuilder()
        // parentCommentId is fixed for the whole adapter, so each row is compared with the same
        // id. For example, replyCommentId "r7" under parent "c1" gives "@B：text", and "c1" gives
        // just "text".
        if (parentCommentId != item.replyCommentId) {
            replyContentSpannableStringBuilder.append(
                SpanUtils()
                    // 被回复人
                    .append("@" + item.replyUserName)
                    .setForegroundColor(Color.parseColor("#194AA6"))
                    // 分隔符
                    .append("：")
                    .setForegroundColor(Color.parseColor("#151515"))
                    .create()
            )

        }
        // The reply text is always appended, even when no prefix was added, and it shares the
        // prefix's dark grey colour.
        replyContentSpannableStringBuilder.append(
            SpanUtils()
                // 回复内容
                .append(item.replyComment)
                .setForegroundColor(Color.parseColor("#151515"))
                .create()
        )
        // The builder is assigned directly, so the colour spans reach the TextView.
        holder.itemView.findViewById<TextView>(R.id.tvEndlessCommentReplyItem).text =
            replyContentSpannableStringBuilder
    }
}
