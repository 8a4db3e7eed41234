/*
 * Binds one video item to its row view: it shows the counts and like/collect state, wires the
 * row's taps to comment, like, collect, share, record and orientation actions, and serves as the
 * view side of EndlessVideoItemPresenter, which does the requests. createItem must run first,
 * because it stores the VideoInfoBean that every other method reads. Taps change videoInfo and the
 * views at once and then send the matching request. Presenter results come back through the
 * contract callbacks, which either feed the lazily built comment popup or fill the
 * course-permission fields that a polling runnable reads. Any change to counts or flags sets
 * isChangedData, and destroyPlay uses it to decide whether to post the new values over EventBus.
 */
package com.galmetra.biz.endless.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.afollestad.materialdialogs.MaterialDialog
import com.billy.cc.core.component.CC
import com.galmetra.android.defaults.res.ui.EndlessCommentReplyActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.galmetra.biz.endless.R
import com.galmetra.biz.endless.mvp.contract.EndlessVideoItemContract
import com.galmetra.biz.endless.mvp.model.bean.CommentInfoBean
import com.galmetra.biz.endless.mvp.model.bean.VideoInfoBean
import com.galmetra.biz.endless.mvp.presenter.EndlessVideoItemPresenter
import com.galmetra.biz.endless.ui.popup.EndlessCommentPopup
import com.galmetra.lib.base.base.BaseActivity
import com.galmetra.lib.base.bean.EventEndlessData
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.glide.ImageLoaderUtils
import com.galmetra.lib.base.intent2TbcWeb
import com.galmetra.lib.base.setCompoundDrawableTop
import com.galmetra.lib.base.utils.FastClickUtil
import com.galmetra.lib.base.utils.LoadingUtils
import com.galmetra.lib.base.utils.MaterialDialogUtils
import com.galmetra.lib.base.utils.ResUtils
import com.galmetra.lib.base.utils.StringFormatUtils
import com.galmetra.lib.base.utils.WebUrlUtils
import org.greenrobot.eventbus.EventBus
import razerdp.basepopup.BasePopupWindow
import java.io.Serializable

/**
 * Each instance belongs to one row view and keeps its own presenter, comment popup, paging state
 * and permission answer, so these are not shared between rows.
 */
class EndlessVideoItemViewHolder(view: View) : BaseViewHolder(view), EndlessVideoItemContract.View {

    /**
     * The context is the row view's context. Several casts below need it to be an Activity or a
     * BaseActivity.
     */
    private val mContext: Context by lazy {
        run {
            view.context
        }
    }

    /**
     * One paging object is shared by every comment load. Only pageNo is changed here, and
     * getCommentListResult reads it to decide whether to replace or append the list.
     */
    private val commentPageBean: PageBean by lazy { PageBean() }

    /**
     * The presenter is created on first use and attached to this holder, so its result callbacks
     * arrive at the overrides below.
     */
    private val mPresenter: EndlessVideoItemPresenter by lazy {
        run {
            EndlessVideoItemPresenter().apply {
                attachView(this@EndlessVideoItemViewHolder)
            }
        }
    }

    /**
     * This is set by createItem. Reading it before createItem has run throws, because it is
     * lateinit.
     */
    private lateinit var videoInfo: VideoInfoBean
    /**
     * This becomes true after any local change to likes, collections, shares or the comment count.
     * destroyPlay posts an update only when it is true.
     */
    private var isChangedData = false
    /**
     * The permission fields stay null until checkCourseHasAuthResult runs. The COURSE branch of
     * performClickAbout polls them.
     */
    private var hasAuth: Boolean? = null
    private var protocol: String? = null
    private var authCause: String? = null
    private var courseStandard: String? = null
    /**
     * This is set to true once the permission callback has arrived, even when all four values it
     * delivered are null, so the polling runnable can stop.
     */
    private var authChecked = false

    /**
     * 评论
     */
    private val commentPopup: EndlessCommentPopup by lazy {
        run {
            EndlessCommentPopup(mContext).apply {
                // contentId is taken from videoInfo when the popup is first built, which happens
                // on the first comment result or the first read of commentPopup.
                contentId = videoInfo.videoId
                setOnCommentEventListener(object : EndlessCommentPopup.OnCommentEventListener {
                    override fun saveComment(
                        contentId: String,
                        comment: String,
                        commentType: String,
                        commentId: String?,
                        replyUserId: String?,
                        replyCommentId: String?
                    ) {
                        // The popup's send action is forwarded unchanged. The presenter's answer
                        // comes back through saveCommentResult.
                        mPresenter.saveComment(
                            contentId,
                            comment,
                            commentType,
                            commentId,
                            replyUserId,
                            replyCommentId
                        )
                    }

                    override fun deleteComment(commentId: String, commentType: String) {
                        // Deletion needs a confirmation dialog first. Only its positive button
                        // sends the delete request, and the answer comes back through
                        // deleteCommentResult.
                        MaterialDialogUtils(mContext)
                            .message(R.string.biz_endless_comment_delete_confirm)
                            .positiveButton(
                                msg = StringFormatUtils.formatColorCharSequence(
                                    ResUtils.getString(R.string.okay),
                                    ResUtils.getColor(R.color.red_remind)
                                ),
                                onClick = {
                                    mPresenter.deleteComment(commentId, commentType)
                                }
                            )
                            .negativeButton(
                                StringFormatUtils.formatColorCharSequence(
                                    R.string.cancel,
                                    R.color.gray_9
                                )
                            )
                            .show()
                    }

                    override fun viewAllReply(bean: CommentInfoBean.CommentListBean) {
                        // The reply screen gets the whole comment bean as a Serializable extra
                        // under the key "CommentListBean". The cast means mContext must be an
                        // Activity.
                        val intent = Intent(mContext, EndlessCommentReplyActivity::class.java)
                        intent.putExtra("CommentListBean", bean as Serializable)
                        (mContext as Activity).startActivityForResult(intent, 10001)
                    }

                })
                setRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        // Pulling to refresh reloads from page 1. Because pageNo is 1,
                        // getCommentListResult replaces the list instead of adding to it.
                        commentPageBean.pageNo = 1
                        mPresenter.getCommentList(commentPageBean, videoInfo.videoId)
                    }

                    override fun onLoadMore(refreshLayout: RefreshLayout) {
                        // Loading more advances the shared page number, for example from 1 to 2.
                        // Since pageNo is no longer 1, the result is appended.
                        commentPageBean.pageNo += 1
                        mPresenter.getCommentList(commentPageBean, videoInfo.videoId)
                    }

                })
                setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                    override fun onDismiss() {
                        // When the popup closes, the total it holds is copied back to videoInfo
                        // and to the row's counter, and the row is marked changed so destroyPlay
                        // reports the new count.
                        videoInfo.commentCount = commentTotal.toLong()
                        itemView.findViewById<TextView>(R.id.tvEndlessVideoComment).text =
                            StringFormatUtils.formatThousand(videoInfo.commentCount)
                        isChangedData = true
                    }

                })
            }
        }
    }

    /**
     * This is the entry point for a row. videoInfo is assigned before anything else because the
     * view setup, the listeners and the lazy popup all read it.
     */
    fun createItem(videoInfo: VideoInfoBean) {
        this.videoInfo = videoInfo
        // An empty videoId stops binding with an exception, before any view is touched.
        if (StringUtils.isEmpty(videoInfo.videoId)) {
            throw RuntimeException("VideoInfoBean must not null!")
        }

        // The order is: fill the views, attach the listeners, then start any background check. For
        // course items, startLoad starts the permission request early so the answer is usually
        // ready when the avatar is tapped.
        initView()
        initListener()
        startLoad()
    }

    private fun initView() {
        itemView.run {
            // The recommend tag is shown only when recommendVideo equals exactly 1.
            findViewById<TextView>(R.id.tvEndlessVideoTagRecommend).isVisible = videoInfo.recommendVideo == 1
            findViewById<TextView>(R.id.ivEndlessVideoTitle).text = videoInfo.videoName
            findViewById<TextView>(R.id.tvEndlessVideoDesc).text = videoInfo.description
            ImageLoaderUtils.loadImageCircle(
                mContext, findViewById<ImageView>(R.id.ivEndlessVideoAbout), videoInfo.faceUrl,
                if ("MICRO_VIDEO" == videoInfo.resourceType) {
                    R.drawable.ic_avatar_default
                } else {
                    R.mipmap.biz_endless_ic_course_details
                }
            )
            findViewById<TextView>(R.id.tvEndlessVideoComment).text =
                StringFormatUtils.formatThousand(videoInfo.commentCount)
            findViewById<TextView>(R.id.tvEndlessVideoCollection).text =
                StringFormatUtils.formatThousand(videoInfo.collectCount)
            findViewById<TextView>(R.id.tvEndlessVideoPraise).text =
                StringFormatUtils.formatThousand(videoInfo.likeCount)
            findViewById<TextView>(R.id.tvEndlessVideoShare).text =
                StringFormatUtils.formatThousand(videoInfo.shareCount)
            // Each of the collect and like icons is chosen from four drawables, by state and
            // orientation. For example, a collected item in landscape gets the clicked_land
            // variant.
            findViewById<TextView>(R.id.tvEndlessVideoCollection).setCompoundDrawableTop(
                ResUtils.getDrawable(
                    if (videoInfo.isCollection) {
                        if (ScreenUtils.isPortrait()) {
                            R.mipmap.biz_endless_ic_collection_clicked
                        } else {
                            R.mipmap.biz_endless_ic_collection_clicked_land
                        }
                    } else {
                        if (ScreenUtils.isPortrait()) {
                            R.mipmap.biz_endless_ic_collection
                        } else {
                            R.mipmap.biz_endless_ic_collection_land
                        }
                    }
                )
            )
            findViewById<TextView>(R.id.tvEndlessVideoPraise).setCompoundDrawableTop(
                ResUtils.getDrawable(
                    if (videoInfo.isAgree) {
                        if (ScreenUtils.isPortrait()) {
                            R.mipmap.biz_endless_ic_praise_clicked
                        } else {
                            R.mipmap.biz_endless_ic_praise_clicked_land
                        }
                    } else {
                        if (ScreenUtils.isPortrait()) {
                            R.mipmap.biz_endless_ic_praise
                        } else {
                            R.mipmap.biz_endless_ic_praise_land
                        }
                    }
                )
            )
        }
    }

    private fun initListener() {
        itemView.run {
            // The bottom comment entry and the comment counter do the same thing. Both show the
            // popup only after the first page has arrived, through getCommentListResult.
            findViewById<TextView>(R.id.tvEndlessVideoCommentBottom).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (FastClickUtil.isFastClick()) {
                        return
                    }
                    // Opening the comments always starts again from the first page.
                    commentPageBean.pageNo = 1
                    mPresenter.getCommentList(commentPageBean, videoInfo.videoId)
                }

            })
            findViewById<TextView>(R.id.tvEndlessVideoComment).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (FastClickUtil.isFastClick()) {
                        return
                    }
                    // Resetting to page 1 here matters even after earlier load-more calls; without
                    // it, getCommentListResult would append to a stale list.
                    commentPageBean.pageNo = 1
                    mPresenter.getCommentList(commentPageBean, videoInfo.videoId)
                }

            })
            findViewById<TextView>(R.id.tvEndlessVideoPraise).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (FastClickUtil.isFastClick()) {
                        return
                    }
                    changePraiseState()
                }

            })
            findViewById<TextView>(R.id.tvEndlessVideoCollection).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (FastClickUtil.isFastClick()) {
                        return
                    }
                    changeCollectionState()
                }

            })
            findViewById<TextView>(R.id.tvEndlessVideoShare).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (FastClickUtil.isFastClick()) {
                        return
                    }
                    showSharePop()
                }

            })
            findViewById<ImageView>(R.id.ivEndlessVideoAbout).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    performClickAbout()
                }
            })
            // The record button offers two choices. Index 0 calls the recorder action of the
            // biz_svideo component, and any other index calls the import action.
            findViewById<ImageView>(R.id.ivEndlessVideoRecord).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    MaterialDialogUtils(mContext).listItemsShow(
                        listOf(
                            "录制",
                            "本地上传"
                        ),
                        object : MaterialDialogUtils.ItemListener4Java() {
                            override fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
                                CC.obtainBuilder("biz_svideo")
                                    .setActionName(if (index == 0) "svideo_intent_to_recorder" else "svideo_intent_to_import")
                                    .setContext(mContext)
                                    .build()
                                    .call()
                            }
                        }.createItemListener()
                    )
                }
            })
            findViewById<ImageView>(R.id.ivEndlessOrientationChange).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    (mContext as BaseActivity).run {
                        // The orientation flips between portrait and landscape. Any other
                        // requested value, such as unspecified, becomes portrait.
                        requestedOrientation =
                            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            } else {
                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            }
                    }
                }

            })
        }
    }

    /**
     * The layout is looked up again by id on every read and returned as a plain ViewGroup.
     */
    val containerView: ViewGroup
        get() = itemView.findViewById<ConstraintLayout>(R.id.flEndlessVideoInfoLayout)

    /**
     * What the avatar tap opens depends on resourceType. A type that matches none of the branches
     * does nothing.
     */
    fun performClickAbout() {
        // For MICRO_VIDEO, the user page opens only if it is not already in the activity stack and
        // userId is not empty. The name extra is filled from videoName.
        when (videoInfo.resourceType) {
            "MICRO_VIDEO" -> if (!ActivityUtils.isActivityExistsInStack(
                    EndlessUserActivity::class.java
                )
            ) {
                if (!StringUtils.isEmpty(videoInfo.userId)) {
                    mContext.startActivity(Intent(mContext, EndlessUserActivity::class.java).apply {
                        putExtra("userId", videoInfo.userId)
                        putExtra("userName", videoInfo.videoName)
                        putExtra("userAvatar", videoInfo.faceUrl)
                    })
                }
            }
            "KNOWLEDGE" -> {
                CC.obtainBuilder("biz_endless_provide")
                    .setActionName("endless_intent_knowledge_provide")
                    .setContext(mContext)
                    .setParams(
                        mutableMapOf<String, Any?>(
                            "endless_knowledge_resourceId" to videoInfo.resourceId,
                            "endless_knowledge_resourceName" to videoInfo.resourceName,
                            "endless_knowledge_subType" to videoInfo.subType
                        )
                    )
                    .build()
                    .call()
            }
            "LINK" -> {
                CC.obtainBuilder("biz_endless_provide")
                    .setActionName("endless_intent_link_provide")
                    .setContext(mContext)
                    .setParams(
                        mutableMapOf<String, Any?>(
                            "endless_link_linkUrl" to videoInfo.linkUrl,
                            "endless_link_resourceName" to videoInfo.resourceName
                        )
                    )
                    .build()
                    .call()
            }
            "ENROLL" -> {
                // For ENROLL, a web page is opened at the enroll URL built from resourceId.
                mContext.intent2TbcWeb("报名中心", WebUrlUtils.getEnrollURL(videoInfo.resourceId))
            }
            "COURSE" -> {
                // Poll until the course permission check has answered
                itemView.handler?.postDelayed(object : Runnable {
                    // The first check runs 200 ms after the tap. It waits until the permission
                    // answer has arrived: either the callback ran, or one of hasAuth and authCause
                    // is non-null.
                    override fun run() {
                        if (authChecked || null != hasAuth || null != authCause) {
                            // authCause is shown only when hasAuth is null. For example,
                            // hasAuth=false together with a cause falls through to the generic
                            // no-permission toast.
                            if (null == hasAuth && null != authCause) {
                                ToastUtils.showShort(authCause)
                            } else if (true == hasAuth) {
                                CC.obtainBuilder("biz_endless_provide")
                                    .setActionName("endless_intent_course_provide")
                                    .setContext(mContext)
                                    .setParams(
                                        mutableMapOf<String, Any?>(
                                            "endless_course_resourceId" to videoInfo.resourceId,
                                            "endless_course_protocol" to protocol,
                                            "checkCourseHasAuth_courseStandard" to courseStandard
                                        )
                                    )
                                    .build()
                                    .call()
                            } else {
                                ToastUtils.showShort(R.string.biz_endless_course_have_no_permission)
                            }
                            // Returning without reposting ends the polling chain. Each tap starts
                            // its own chain.
                            return
                        } else {
                            // If there is no answer yet, the runnable checks again every 200 ms.
                            // If the view is detached, handler is null and nothing is reposted.
                            itemView.handler?.postDelayed(this, DELAY_MILLIS_200)
                        }
                    }
                }, DELAY_MILLIS_200)
            }
        }
    }

    private fun startLoad() {
        // Only course items need the permission check. Its result fills the fields read by the
        // polling in performClickAbout.
        if ("COURSE" == videoInfo.resourceType) {
            mPresenter.checkCourseHasAuth(videoInfo.resourceId, mContext as Activity)
        }
    }

    /**
     * 获取评论列表的响应
     */
    override fun getCommentListResult(commentInfoBean: CommentInfoBean) {
        // The first response opens the popup, and later responses only end the refresh or
        // load-more animation. Reading commentPopup here is also what builds it.
        if (commentPopup.isShowing) {
            commentPopup.finishRefreshAndLoadMore()
        } else {
            commentPopup.showPopupWindow()
        }
        commentPopup.setCommentCount(commentInfoBean.commentTotal)
        // Page 1 replaces the list and any later page appends to it, following the pageNo set by
        // the caller before the request.
        if (commentPageBean.pageNo == 1) {
            commentPopup.setCommentList(commentInfoBean.commentList)
        } else {
            commentPopup.addCommentList(commentInfoBean.commentList)
        }
        // The row counter mirrors the popup's total after every page load.
        videoInfo.commentCount = commentPopup.commentTotal.toLong()
        itemView.findViewById<TextView>(R.id.tvEndlessVideoComment).text =
            StringFormatUtils.formatThousand(videoInfo.commentCount)
    }

    /**
     * 保存评论的响应
     */
    override fun saveCommentResult(commentType: String, commentId: String?, jsonStr: String) {
        // Results that arrive while the popup is closed are dropped.
        if (commentPopup.isShowing) {
            // A "COMMENT" result is a new top-level comment. Any other type is a reply, which is
            // parsed as a reply bean and attached under commentId.
            if ("COMMENT" == commentType) {
                commentPopup.addCommentItem(
                    GsonUtils.fromJson(
                        jsonStr,
                        CommentInfoBean.CommentListBean::class.java
                    )
                )
            } else {
                // A reply with a null commentId is ignored.
                commentId?.let {
                    commentPopup.addCommentReplyItem(
                        it,
                        GsonUtils.fromJson(
                            jsonStr,
                            CommentInfoBean.CommentListBean.AllReplyListBean.ReplyListBean::class.java
                        )
                    )
                }
            }
        }
    }

    /**
     * 删除评论的响应
     */
    override fun deleteCommentResult(commentId: String) {
        // The deleted item is removed from the open popup. Nothing is done when the popup is
        // closed.
        if (commentPopup.isShowing) {
            commentPopup.deleteCommentItem(commentId)
        }
    }

    /**
     * Stores the result of the permission check. The polling runnable in performClickAbout reads
     * these fields; it treats this call, or any non-null hasAuth or authCause, as the point where
     * the check has finished.
     */
    override fun checkCourseHasAuthResult(
        hasAuth: Boolean?,
        protocol: String?,
        authCause: String?,
        courseStandard: String?
    ) {
        this.hasAuth = hasAuth
        this.protocol = protocol
        this.authCause = authCause
        this.courseStandard = courseStandard
        this.authChecked = true
    }

    /**
     * 切换点赞状态
     */
    fun changePraiseState(onlyAgree: Boolean = false) {
        // With onlyAgree set, an item that is already liked stays liked, so callers can force a
        // like without ever unliking.
        if (onlyAgree && videoInfo.isAgree) {
            return
        }
        // The state is toggled locally before the request answers. For example, likeCount 99 while
        // not liked becomes 100 and the clicked icon is shown.
        if (videoInfo.isAgree) {
            mPresenter.cancelCollectionOrAgree(TYPE_AGREE, videoInfo.videoId)
            videoInfo.isAgree = false
            videoInfo.likeCount += -1
            itemView.findViewById<TextView>(R.id.tvEndlessVideoPraise).setCompoundDrawableTop(
                ResUtils.getDrawable(
                    if (ScreenUtils.isPortrait()) {
                        R.mipmap.biz_endless_ic_praise
                    } else {
                        R.mipmap.biz_endless_ic_praise_land
                    }
                )
            )
        } else {
            // Liking reuses the shared count request with type 1. Unliking goes through the cancel
            // request instead.
            mPresenter.countAgreeCollectionShare(TYPE_AGREE, videoInfo.videoId)
            videoInfo.isAgree = true
            videoInfo.likeCount += 1
            itemView.findViewById<TextView>(R.id.tvEndlessVideoPraise).setCompoundDrawableTop(
                ResUtils.getDrawable(
                    if (ScreenUtils.isPortrait()) {
                        R.mipmap.biz_endless_ic_praise_clicked
                    } else {
                        R.mipmap.biz_endless_ic_praise_clicked_land
                    }
                )
            )
        }
        itemView.findViewById<TextView>(R.id.tvEndlessVideoPraise).text =
            StringFormatUtils.formatThousand(videoInfo.likeCount)
        // This runs on both branches, so the next destroyPlay posts the new state.
        isChangedData = true
    }

    /**
     * 切换收藏状态
     */
    private fun changeCollectionState() {
        // This works like changePraiseState but for collection, with type 2. It has no force-only
        // option.
        if (videoInfo.isCollection) {
            mPresenter.cancelCollectionOrAgree(TYPE_COLLECTION, videoInfo.videoId)
            videoInfo.isCollection = false
            videoInfo.collectCount += -1
            itemView.findViewById<TextView>(R.id.tvEndlessVideoCollection).setCompoundDrawableTop(
                ResUtils.getDrawable(
                    if (ScreenUtils.isPortrait()) {
                        R.mipmap.biz_endless_ic_collection
                    } else {
                        R.mipmap.biz_endless_ic_collection_land
                    }
                )
            )
        } else {
            mPresenter.countAgreeCollectionShare(TYPE_COLLECTION, videoInfo.videoId)
            videoInfo.isCollection = true
            videoInfo.collectCount += 1
            itemView.findViewById<TextView>(R.id.tvEndlessVideoCollection).setCompoundDrawableTop(
                ResUtils.getDrawable(
                    if (ScreenUtils.isPortrait()) {
                        R.mipmap.biz_endless_ic_collection_clicked
                    } else {
                        R.mipmap.biz_endless_ic_collection_clicked_land
                    }
                )
            )
        }
        itemView.findViewById<TextView>(R.id.tvEndlessVideoCollection).text =
            StringFormatUtils.formatThousand(videoInfo.collectCount)
        isChangedData = true
    }

    /**
     * 显示分享弹窗
     */
    private fun showSharePop() {
        // COURSE items are shared as SVM_VIDEO_COURSE and every other type as MICRO_VIDEO.
        val videoType =
            if ("COURSE" == videoInfo.resourceType) "SVM_VIDEO_COURSE" else "MICRO_VIDEO"
        CC.obtainBuilder("biz_endless_provide")
            .setActionName("endless_share_provide")
            .setContext(mContext)
            .setParams(
                mutableMapOf<String, Any?>(
                    "endless_share_videoId" to videoInfo.videoId,
                    "endless_share_videoName" to videoInfo.videoName,
                    "endless_share_videoUrl" to videoInfo.videoUrl,
                    "endless_share_videoType" to videoType,
                    "endless_share_description" to videoInfo.description,
                    "endless_share_isCollection" to videoInfo.isCollection,
                    "endless_share_isAgree" to videoInfo.isAgree
                )
            )
            .build()
            .callAsyncCallbackOnMainThread { _, result ->
                if (result.isSuccess) {
                    // After a successful share, the share flow reports its own like and collection
                    // state. Each flag that differs is toggled through the normal path, so the
                    // count, icon and request all follow.
                    val isAgreed = result.getDataItem<Boolean>("AGREE")
                    val isCollected = result.getDataItem<Boolean>("COLLECTION")
                    // A toggle here sends a request as well. For example, if the share flow
                    // reports AGREE=true while isAgree is false, one agree request goes out and
                    // likeCount rises by 1.
                    if (videoInfo.isAgree != isAgreed) {
                        changePraiseState()
                    }
                    if (videoInfo.isCollection != isCollected) {
                        changeCollectionState()
                    }
                }
            }
    }

    /**
     * This is public and not called from this holder. It adds one share locally and sends a type 3
     * count request.
     */
    fun countShare() {
        mPresenter.countAgreeCollectionShare(TYPE_SHARE, videoInfo.videoId)
        videoInfo.shareCount += 1
        itemView.findViewById<TextView>(R.id.tvEndlessVideoShare).text =
            StringFormatUtils.formatThousand(videoInfo.shareCount)
        isChangedData = true
    }

    /**
     * The bean is passed to the popup, which builds the popup if it does not exist yet.
     */
    fun updateCommentItem(bean: CommentInfoBean.CommentListBean) {
        commentPopup.updateCommentItem(bean)
    }

    fun destroyPlay() {
        // The update event is posted only when something changed during this item's lifetime, and
        // it carries every count and flag so the receiver can overwrite its copy.
        if (isChangedData) {
            EventBus.getDefault().post(
                EventEndlessData(
                    videoId = videoInfo.videoId,
                    commentCount = videoInfo.commentCount,
                    collectCount = videoInfo.collectCount,
                    likeCount = videoInfo.likeCount,
                    shareCount = videoInfo.shareCount,
                    isCollection = videoInfo.isCollection,
                    isAgree = videoInfo.isAgree
                )
            )
        }
    }

    override fun showLoading() {
        LoadingUtils.showLoading(mContext)
    }

    override fun dismissLoading() {
        LoadingUtils.dismissLoading()
    }

    override fun showMessage(msg: String) {

    }

    override fun showToast(msg: String) {
        ToastUtils.showShort(msg)
    }

    companion object {
        /**
         * This is the interval between permission-check polls in performClickAbout.
         */
        private const val DELAY_MILLIS_200 = 200L
        /**
         * These type codes are passed to the presenter to tell it whether a like, collection or
         * share is meant.
         */
        private const val TYPE_AGREE = 1
        private const val TYPE_COLLECTION = 2
        private const val TYPE_SHARE = 3
    }
}
