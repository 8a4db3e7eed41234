/*
 * Binds each top-level comment row: avatar, nickname, time and comment text, a checkbox that
 * expands or collapses the text, a nested list of up to three replies, and a "view all" label. The
 * nested CommentReplyAdapter draws each reply as one coloured line. Its item clicks are passed on
 * through this adapter's OnCommentReplyClickListener together with the parent comment id, so
 * setOnCommentReplyClickListener must be called before reply taps have any effect. Taps on the
 * comment text and the view-all label are registered as child clicks in init, and the host handles
 * them through BaseQuickAdapter's child-click listener.
 */
package com.galmetra.biz.endless.ui.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.biz.endless.R
import com.galmetra.biz.endless.mvp.model.bean.CommentInfoBean
import com.galmetra.lib.base.glide.ImageLoaderUtils
import com.galmetra.lib.base.utils.ResUtils

class EndlessCommentAdapter(data: MutableList<CommentInfoBean.CommentListBean>) :
    BaseQuickAdapter<CommentInfoBean.CommentListBean, BaseViewHolder>(
        R.layout.biz_endless_comment_item_layout,
        data
    ) {

    /**
     * Stays null until the host sets it, and while it is null, taps on nested replies are ignored.
     */
    private var onCommentReplyClickListener: OnCommentReplyClickListener? = null

    init {
        // Registers the two views so that their taps reach whatever child-click listener the host
        // sets on this adapter, because convert itself attaches no handler to them.
        addChildClickViewIds(R.id.tvEndlessCommentItem, R.id.tvEndlessCommentItemReplyViewAll)
    }

    /**
     * 设置评论回复点击监听
     */
    fun setOnCommentReplyClickListener(onCommentReplyClickListener: OnCommentReplyClickListener) {
        this.onCommentReplyClickListener = onCommentReplyClickListener
    }

    /**
     * Rows are recycled, so every view is set again on each call, including the expand state, the
     * reply adapter and the view-all visibility.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: CommentInfoBean.CommentListBean
    ) {
        val context = context
        // 头像
        ImageLoaderUtils.loadImageCircle(
            context,
            holder.itemView.findViewById(R.id.ivEndlessCommentItemAvatar),
            item.commentUserPic,
            R.drawable.ic_avatar_default
        )
        // 昵称
        holder.itemView.findViewById<TextView>(R.id.tvEndlessCommentItemNickname).text =
            item.commentUserName
        // 评论时间
        holder.itemView.findViewById<TextView>(R.id.tvEndlessCommentItemTime).text =
            item.beforeTime
        // 内容
        holder.itemView.findViewById<TextView>(R.id.tvEndlessCommentItem).text =
            item.comment
        // 展开/回收
        holder.itemView.findViewById<CheckBox>(R.id.cbxEndlessCommentItemOpenRetract).apply {
            // The checkbox's tag holds the comment TextView so the listener can reach it from
            // buttonView alone, without capturing the holder.
            this.tag = holder.itemView.findViewById<TextView>(R.id.tvEndlessCommentItem)
        }.setOnCheckedChangeListener { buttonView, isChecked ->
            val view: TextView = buttonView.tag as TextView
            // Checked removes the line limit and shows the "hide" label. Unchecked restores the
            // three-line limit and the "expand" label.
            if (isChecked) {
                // 展开
                view.maxLines = Integer.MAX_VALUE
                buttonView.text = ResUtils.getString(R.string.biz_endless_comment_hide)
            } else {
                // 回收
                view.maxLines = 3
                buttonView.text = ResUtils.getString(R.string.biz_endless_comment_extends)
            }
        }
        // The listener is installed before this reset, so a recycled row that was left expanded
        // fires the callback here and gets its limit and label restored.
        holder.itemView.findViewById<CheckBox>(R.id.cbxEndlessCommentItemOpenRetract)
            .isChecked = false
        // Posting waits until the TextView has been laid out with the new text, so layout and
        // lineCount describe the current comment.
        holder.itemView.findViewById<TextView>(R.id.tvEndlessCommentItem)
            .post {
                // Layout can still be missing when this runs, and the resulting exception is
                // caught and printed instead of crashing the list.
                try {
                    holder.apply {
                        // An ellipsis count above zero on the last shown line means the text was
                        // cut. For example, a comment needing five lines, capped at three,
                        // ellipsizes line index 2, so the toggle becomes visible, while a two-line
                        // comment hides it.
                        val commentCount = itemView.findViewById<TextView>(R.id.tvEndlessCommentItem)
                            .layout.getEllipsisCount(
                                itemView.findViewById<TextView>(R.id.tvEndlessCommentItem).lineCount - 1
                            )
                        itemView.findViewById<CheckBox>(R.id.cbxEndlessCommentItemOpenRetract).visibility =
                            if (commentCount > 0)
                                View.VISIBLE
                            else
                                View.GONE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        // 回复
        holder.itemView.findViewById<RecyclerView>(R.id.rvEndlessCommentItemReply)
            .apply {
                // A new LinearLayoutManager is attached on every bind.
                this.layoutManager = LinearLayoutManager(context)
            }
        val replyList: MutableList<CommentInfoBean.CommentListBean.AllReplyListBean.ReplyListBean>
        // At most the first three replies are shown. subList is a view over the item's own list,
        // not a copy, so the nested adapter shares those elements with the bean.
        replyList = if (item.allReplyList.replyList.size > 3) {
            item.allReplyList.replyList.subList(0, 3)
        } else {
            item.allReplyList.replyList
        }
        // A new reply adapter is created on every bind and given the comment's id, so it can tell
        // direct replies to the comment from replies to other replies.
        CommentReplyAdapter(replyList, item.commentId).also {
            it.setOnItemClickListener { adapter, view, position ->
                if (ObjectUtils.isNotEmpty(onCommentReplyClickListener)) {
                    // The adapter handed to the click callback is the one built above, so this
                    // cast holds.
                    val replyAdapter = adapter as CommentReplyAdapter
                    onCommentReplyClickListener?.onCommentReplyClick(
                        replyAdapter.parentCommentId,
                        replyAdapter.getItem(position)
                    )
                }
            }
        }.also {
            holder.itemView.findViewById<RecyclerView>(R.id.rvEndlessCommentItemReply)
                .adapter = it
        }

        // 查看更多回复按钮
        holder.itemView.findViewById<TextView>(R.id.tvEndlessCommentItemReplyViewAll)
            .also {
                // Visibility depends on the server's replyTotal, not on the list size. For
                // example, a total of 8 with three loaded replies shows the label with 8, and a
                // total of 3 hides it.
                it.visibility = if (item.allReplyList.replyTotal > 3) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            .text = ResUtils.getString(
            R.string.biz_endless_comment_reply_view_all_with_count,
            item.allReplyList.replyTotal
        )
    }

    /**
     * 评论回复Adapter
     */
    class CommentReplyAdapter(
        data: MutableList<CommentInfoBean.CommentListBean.AllReplyListBean.ReplyListBean>,
        val parentCommentId: String
    ) :
        BaseQuickAdapter<CommentInfoBean.CommentListBean.AllReplyListBean.ReplyListBean, BaseViewHolder>(
            R.layout.biz_endless_comment_simple_reply_item_layout,
            data
        ) {
        /**
         * Builds one line: the author's name in blue, then " 回复 " and the addressed user's name,
         * but only when replyCommentId differs from the parent id, then the full-width colon and
         * text in dark grey. For example, with parent "c1" and replyCommentId "r7" the line reads
         * "A 回复 B：text", and with "c1" it reads "A：text".
         */
        override fun convert(
            holder: BaseViewHolder,
            item: CommentInfoBean.CommentListBean.AllReplyListBean.ReplyListBean
        ) {
            val replyContent = holder.itemView.findViewById<TextView>(R.id.tvCommentReplyItem)
            val replyContentSpannableStringBuilder = SpannableStringBuilder()
            // 回复人
            replyContentSpannableStringBuilder.append(
                SpanUtils()
                    .append(item.createUserName)
                    .setForegroundColor(Color.parseColor("#194AA6"))
                    .create()
            )
            // 跟帖回复
            if (parentCommentId != item.replyCommentId) {
                replyContentSpannableStringBuilder.append(
                    SpanUtils()
                        .append(" 回复 ")
                        .setForegroundColor(Color.parseColor("#151515"))
                        // 被回复人
                        .append(item.replyUserName)
                        .setForegroundColor(Color.parseColor("#194AA6"))
                        .create()
                )
            }
            // 回复内容
            replyContentSpannableStringBuilder.append(
                SpanUtils()
                    .append("：" + item.replyComment)
                    .setForegroundColor(Color.parseColor("#151515"))
                    .create()
            )
            replyContent.text = replyContentSpannableStringBuilder
        }
    }

    /**
     * 回复点击
     */
    interface OnCommentReplyClickListener {

        /**
         * Receives the id of the comment the nested list belongs to and the reply bean that was
         * tapped.
         */
        fun onCommentReplyClick(
            parentCommentId: String,
            replyBean: CommentInfoBean.CommentListBean.AllReplyListBean.ReplyListBean
        )

    }

}
