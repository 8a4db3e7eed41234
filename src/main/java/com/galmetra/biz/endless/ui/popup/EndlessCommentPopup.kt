/*
 * Shows a bottom popup listing the comments, with their nested replies, for the content named by
 * contentId, and lets the user post, reply to or delete them. Taps on rows and on the input bar
 * only build a request and pass it to an OnCommentEventListener set by the host. The host then
 * pushes results back through the public mutators. Each mutator edits commentList, the list the
 * adapter also holds, and then calls notifyDataSetChanged. Showing the popup clears the count and
 * the list, so data has to be loaded after showPopupWindow, and contentId has to be set before the
 * user submits anything.
 */
package com.galmetra.biz.endless.ui.popup

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.StringUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.galmetra.biz.endless.R
import com.galmetra.biz.endless.mvp.model.bean.CommentInfoBean
import com.galmetra.biz.endless.ui.adapter.EndlessCommentAdapter
import com.galmetra.lib.base.GlobalData
import com.galmetra.lib.base.utils.ResUtils
import com.galmetra.lib.base.weiget.RecycleViewDivider
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class EndlessCommentPopup(context: Context) : BasePopupWindow(context) {
    /**
     * This init block runs before the later one, so the content view exists when init() looks up
     * views inside it.
     */
    init { setContentView(onCreateContentView()) }

    companion object {
        //发表评论
        private const val COMMENT_TYPE_COMMENT = "COMMENT"
        //回复
        private const val COMMENT_TYPE_REPLY = "REPLY"
    }

    /**
     * One input popup is reused for every target; showInputEditPopup replaces its hint and submit
     * listener each time it opens.
     */
    private val inputEditPopup: InputEditPopup by lazy {
        InputEditPopup(context)
    }

    /**
     * The adapter keeps this same ArrayList, so every change here appears only after
     * notifyDataSetChanged.
     */
    private val commentList:ArrayList<CommentInfoBean.CommentListBean> by lazy {
        ArrayList<CommentInfoBean.CommentListBean>()
    }
    private val commentAdapter: EndlessCommentAdapter by lazy {
        EndlessCommentAdapter(commentList)
    }

    /**
     * contentId is sent with every saveComment call; commentTotal is the count in the title,
     * changed locally by addCommentItem and deleteCommentItem.
     */
    var contentId = ""
    var commentTotal = 0

    //评论事件
    interface OnCommentEventListener {
        //获取所有回复
        fun viewAllReply(bean :CommentInfoBean.CommentListBean)
        //删除评论
        fun deleteComment(commentId:String, commentType:String)
        //保存评论
        fun saveComment(contentId:String, comment:String, commentType:String, commentId:String?, replyUserId:String?, replyCommentId:String?)
    }

    /**
     * While this is unset, every delete, reply, save and view-all event is silently dropped.
     */
    private var onCommentEventListener:OnCommentEventListener? = null

    init {
        setPopupGravity(Gravity.BOTTOM)
        init()
    }

    private fun init() {
        getContentView().findViewById<ImageView>(R.id.ivEndlessCommentClose).setOnClickListener {
            dismiss()
        }

        getContentView().findViewById<RecyclerView>(R.id.rvEndlessComment).run {
            layoutManager = LinearLayoutManager(this@EndlessCommentPopup.context)
            adapter = commentAdapter
            addItemDecoration(RecycleViewDivider(2))
        }

        commentAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as CommentInfoBean.CommentListBean
            // Rows with an empty bean are ignored.
            if (ObjectUtils.isEmpty(bean)) return@setOnItemChildClickListener
            when(view.id) {
                R.id.tvEndlessCommentItem -> {
                    // The user's own comments get the reply/delete sheet; anyone else's comment
                    // opens the reply box at once.
                    if (bean.commentUserId == GlobalData.getInstance().getUserInfo()?.userId) {
                        chooseDeleteOrReply(object :BottomActionSheetPopup.OnActionClickListener{
                            override fun onActionClick(actionText: String, position: Int) {
                                // Actions are matched by their label text, so these strings must
                                // equal the labels added in chooseDeleteOrReply.
                                when(actionText) {
                                    "删除" -> {
                                        //删除评论
                                        onCommentEventListener?.deleteComment(bean.commentId, COMMENT_TYPE_COMMENT)
                                    }
                                    "回复" -> {
                                        //回复
                                        showInputEditPopup("@"+bean.commentUserName, COMMENT_TYPE_REPLY, bean.commentId, bean.commentUserId, bean.commentId)
                                    }
                                }
                            }
                        })
                    }else{
                        //回复
                        showInputEditPopup("@"+bean.commentUserName, COMMENT_TYPE_REPLY, bean.commentId, bean.commentUserId, bean.commentId)
                    }
                }
                // Loading every reply is left to the host, which can then pass the result to
                // updateCommentItem.
                R.id.tvEndlessCommentItemReplyViewAll -> {
                    //查看评论的所有回复
                    onCommentEventListener?.viewAllReply(bean)
                }
            }
        }
        commentAdapter.setOnCommentReplyClickListener(object :EndlessCommentAdapter.OnCommentReplyClickListener{
            // When replying to a reply, commentId is the parent comment's id and replyCommentId is
            // this reply's replyId, while a reply to a top-level comment passes the comment id for
            // both.
            override fun onCommentReplyClick(parentCommentId: String, replyBean: CommentInfoBean.CommentListBean.AllReplyListBean.ReplyListBean) {
                if (replyBean.createBy == GlobalData.getInstance().getUserInfo()?.userId){
                    chooseDeleteOrReply(object :BottomActionSheetPopup.OnActionClickListener{
                        override fun onActionClick(actionText: String, position: Int) {
                            when(actionText) {
                                "删除" -> {
                                    //删除回复
                                    onCommentEventListener?.deleteComment(replyBean.replyId, COMMENT_TYPE_REPLY)
                                }
                                "回复" -> {
                                    //回复
                                    showInputEditPopup("@${replyBean.createUserName}", COMMENT_TYPE_REPLY, parentCommentId, replyBean.createBy, replyBean.replyId)
                                }
                            }
                        }
                    })
                }else{
                    //回复
                    showInputEditPopup("@${replyBean.createUserName}", COMMENT_TYPE_REPLY, parentCommentId, replyBean.createBy, replyBean.replyId)
                }
            }

        })
        //展示输入框
        getContentView().findViewById<FrameLayout>(R.id.flEndlessCommentEdit).setOnClickListener {
            // A new top-level comment carries no comment, user or reply ids.
            showInputEditPopup(ResUtils.getString(R.string.biz_endless_comment_hint2), COMMENT_TYPE_COMMENT, null, null, null)
        }
    }

    /**
     * The host gets both the pull-to-refresh and the load-more callbacks and should call
     * finishRefreshAndLoadMore when its request ends.
     */
    fun setRefreshLoadMoreListener(refreshLoadMoreListener: OnRefreshLoadMoreListener) {
        getContentView().findViewById<SmartRefreshLayout>(R.id.refreshEndlessComment).setOnRefreshLoadMoreListener(refreshLoadMoreListener)
    }

    fun finishRefreshAndLoadMore() {
        // Only the active state is finished; in any other state nothing happens.
        when {
            getContentView().findViewById<SmartRefreshLayout>(R.id.refreshEndlessComment).state == RefreshState.Refreshing -> {
                getContentView().findViewById<SmartRefreshLayout>(R.id.refreshEndlessComment).finishRefresh()
            }
            getContentView().findViewById<SmartRefreshLayout>(R.id.refreshEndlessComment).state == RefreshState.Loading -> {
                getContentView().findViewById<SmartRefreshLayout>(R.id.refreshEndlessComment).finishLoadMore()
            }
        }
    }

    /**
     * 选择删除或者回复
     */
    private fun chooseDeleteOrReply(onActionClickListener:BottomActionSheetPopup.OnActionClickListener) {
        // "回复" is listed first and "删除" second in red; the listener receives the label text.
        BottomActionSheetPopup.Builder(context)
            .addItem("回复")
            .addItem("删除", Color.parseColor("#ff0000"))
            .setOnActionClickListener(onActionClickListener)
            .build()
            .showPopupWindow()
    }

    /**
     * 展示评论输入框
     */
    private fun showInputEditPopup(hintStr:String, commentType:String, commentId:String?, replyUserId:String?, replyCommentId:String?) {
        inputEditPopup.setInputEditHint(hintStr)
        // The new listener captures this call's type and ids, so a submit always targets the last
        // opened row.
        inputEditPopup.setSubmitCommentListener(object :InputEditPopup.SubmitCommentListener{
            override fun onSubmitComment(inputCS: CharSequence) {
                // Zero-length input is not sent.
                if (StringUtils.isEmpty(inputCS)) return
                //保存评论
                onCommentEventListener?.saveComment(contentId,inputCS.toString(), commentType, commentId, replyUserId,replyCommentId)
            }
        })
        inputEditPopup.showPopupWindow()
    }

    /**
     * 设置评论总数（标题上的显示）
     */
    fun setCommentCount(count:Int) {
        // Stores the value first, so later ++ and -- in addCommentItem and deleteCommentItem start
        // from it.
        commentTotal = count
        getContentView().findViewById<TextView>(R.id.tvEndlessCommentCount).run {
            text = ResUtils.getString(R.string.biz_endless_comment_with_count, commentTotal)
        }
    }

    /**
     * 设置评论列表
     */
    fun setCommentList(list: List<CommentInfoBean.CommentListBean>?) {
        // Replaces the whole list, as for the first page or a refresh.
        commentList.clear()
        if (!list.isNullOrEmpty()) {
            commentList.addAll(list)
        }
        commentAdapter.notifyDataSetChanged()
        // Load-more stays on for any non-null list, even an empty one; only null turns it off.
        getContentView().findViewById<SmartRefreshLayout>(R.id.refreshEndlessComment).setEnableLoadMore(list != null)
    }

    /**
     * 添加更多的评论数据
     */
    fun addCommentList(list: List<CommentInfoBean.CommentListBean>?) {
        // Appends a page without clearing, and applies the same load-more rule as setCommentList.
        if (!list.isNullOrEmpty()) {
            commentList.addAll(list)
        }
        commentAdapter.notifyDataSetChanged()
        getContentView().findViewById<SmartRefreshLayout>(R.id.refreshEndlessComment).setEnableLoadMore(list != null)
    }

    /**
     * 添加一条新评论
     */
    fun addCommentItem(comment: CommentInfoBean.CommentListBean?) {
        if (comment == null) return
        // A missing reply container, or one with an empty reply list, is replaced with a fresh one
        // of total 0 and a mutable list, so later reply inserts have a list to add to.
        if (ObjectUtils.isEmpty(comment.allReplyList) || ObjectUtils.isEmpty(comment.allReplyList.replyList)) {
            comment.allReplyList = CommentInfoBean.CommentListBean.AllReplyListBean(0, ArrayList())
        }
        // The newest comment goes on top; a total of 10 becomes 11 and the list scrolls to the
        // top.
        commentList.add(0, comment)
        setCommentCount(++commentTotal)
        commentAdapter.notifyDataSetChanged()
        getContentView().findViewById<RecyclerView>(R.id.rvEndlessComment).smoothScrollToPosition(0)
    }

    /**
     * 添加评论的回复数据
     */
    fun addCommentReplyItem(commentId: String, reply: CommentInfoBean.CommentListBean.AllReplyListBean.ReplyListBean) {
        if (StringUtils.isEmpty(commentId) || ObjectUtils.isEmpty(reply)) return
        for (commentListBean in commentList) {
            if (commentId == commentListBean.commentId) {
                // Only the first comment with this id gets the reply, at the top of its replies; a
                // replyTotal of 3 becomes 4.
                commentListBean.allReplyList.replyList.add(0, reply)
                commentListBean.allReplyList.replyTotal = commentListBean.allReplyList.replyTotal + 1
                break
            }
        }
        commentAdapter.notifyDataSetChanged()
    }

    /**
     * 删除指定的评论或回复
     */
    fun deleteCommentItem(commentId:String) {
        if (StringUtils.isEmpty(commentId)) return
        // Set when a reply matches, so the outer loop can stop as well.
        var replyDeleted = false
        for (commentListBean in commentList) {
            if (commentId == commentListBean.commentId) {
                // Removing while iterating is followed at once by break, so the iterator is never
                // advanced after the change.
                commentList.remove(commentListBean)
                // Only deleting a top-level comment changes the title count; deleting a reply
                // changes its parent's replyTotal instead, for example from 5 to 4.
                setCommentCount(--commentTotal)
                break
            } else {
                // Reply ids are searched only when the comment's own id does not match, one
                // comment at a time in list order.
                for (replyBean in commentListBean.allReplyList.replyList) {
                    if (commentId == replyBean.replyId) {
                        commentListBean.allReplyList.replyList.remove(replyBean)
                        commentListBean.allReplyList.replyTotal = commentListBean.allReplyList.replyTotal - 1
                        replyDeleted = true
                        break
                    }
                }
                if (replyDeleted) break
            }
        }
        commentAdapter.notifyDataSetChanged()
    }

    /**
     * 更新评论
     */
    fun updateCommentItem(comment: CommentInfoBean.CommentListBean) {
        // Only the first comment with a matching id takes the incoming reply list and total; its
        // other fields keep their old values.
        for (commentListBean in commentList) {
            if (commentListBean.commentId == comment.commentId) {
                commentListBean.allReplyList.replyList.clear()
                commentListBean.allReplyList.replyList = comment.allReplyList.replyList
                commentListBean.allReplyList.replyTotal =
                    comment.allReplyList.replyTotal
                break
            }
        }
        commentAdapter.notifyDataSetChanged()
    }

    /**
     * 清空评论列表数据
     */
    private fun clearCommentList() {
        commentList.clear()
        commentAdapter.notifyDataSetChanged()
    }

    /**
     * 数据重置
     */
    private fun reset() {
        setCommentCount(0)
        clearCommentList()
    }

    /**
     * The base popup is shown first and then cleared, so any data set before this call is lost.
     */
    override fun showPopupWindow() {
        super.showPopupWindow()
        reset()
    }

    /**
     * Called from the first init block to inflate the layout.
     */
    fun onCreateContentView(): View {
        return createPopupById(R.layout.biz_endless_comment_popup)
    }

    /**
     * The popup slides up from the bottom edge on show and back down on dismiss.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss()
    }

    /**
     * Should be called before the user interacts with the popup, because events sent earlier are
     * lost.
     */
    fun setOnCommentEventListener(onCommentEventListener: OnCommentEventListener) {
        this.onCommentEventListener = onCommentEventListener
    }
}
