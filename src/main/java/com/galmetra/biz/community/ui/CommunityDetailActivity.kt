/*
 * Shows a single workmate-circle post, parsed from JSON passed in the launching intent, as the
 * only row of a RecyclerView, and routes that row's clicks to share, delete, audio, reward, like,
 * comment and media-viewer actions. Most actions go to the presenter, which answers through the
 * CommunityContract.View callbacks at the bottom. Those callbacks change the item in
 * communityAdapter.data, redraw its row, and post EventBus events so other screens can apply the
 * same change. All comment targets share one input layout: currentCommentConfig records which
 * target it is bound to, and commentList keeps an unsent draft per cacheId.
 */
package com.galmetra.biz.community.ui

import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.billy.cc.core.component.CC
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.maning.imagebrowserlibrary.ImageEngine
import com.maning.imagebrowserlibrary.MNImageBrowser
import com.maning.imagebrowserlibrary.listeners.OnLongClickListener
import com.galmetra.biz.community.R
import com.galmetra.biz.community.mvp.contract.CommunityContract
import com.galmetra.biz.community.mvp.model.bean.ColleagueComment
import com.galmetra.biz.community.mvp.model.bean.CommentConfig
import com.galmetra.biz.community.mvp.model.bean.CommunityListBean
import com.galmetra.biz.community.mvp.model.bean.EventCommunityAgree
import com.galmetra.biz.community.mvp.model.bean.EventCommunityDelete
import com.galmetra.biz.community.mvp.model.bean.EventCommunityReward
import com.galmetra.biz.community.mvp.model.bean.RewardInfoBean
import com.galmetra.biz.community.mvp.model.bean.WorkmateCircleItem
import com.galmetra.biz.community.mvp.presenter.CommunityPresenter
import com.galmetra.biz.community.ui.adapter.CommunityAdapter
import com.galmetra.biz.community.ui.popup.CommentPopup
import com.galmetra.biz.community.ui.popup.MicroAudioPopup
import com.galmetra.biz.community.ui.popup.RewardPopup
import com.galmetra.biz.community.utils.CommonUtil
import com.galmetra.lib.base.GlobalData
import com.galmetra.lib.base.base.BaseMvpActivity
import com.galmetra.lib.base.bean.UserInfoBean
import com.galmetra.lib.base.constant.CommonConstant
import com.galmetra.lib.base.glide.ImageLoaderUtils
import com.galmetra.lib.base.utils.FunctionName
import com.galmetra.lib.base.utils.FunctionReleaseUtils
import com.galmetra.lib.base.utils.MaterialDialogUtils
import com.galmetra.lib.base.utils.ResUtils
import com.galmetra.lib.base.utils.StringFormatUtils

import kotlinx.android.synthetic.main.biz_community_detail_activity.*

import org.greenrobot.eventbus.EventBus

import razerdp.basepopup.QuickPopupBuilder
import razerdp.basepopup.QuickPopupConfig
import razerdp.widget.QuickPopup

/**
 * Function: 详情页
 */
class CommunityDetailActivity : BaseMvpActivity<CommunityPresenter>(), CommunityContract.View {
    /**
     * Subclass that lets Gson read the WorkmateCircleItem type at runtime when it parses the
     * intent extra.
     */
    private class DataItemType : TypeToken<WorkmateCircleItem>()

    /**
     * Parsed on first access from the "workmateCircleItem" string extra and cast straight to
     * WorkmateCircleItem, so the launching intent has to carry that extra.
     */
    private val dataItem by lazy {
        GsonUtils.fromJson(
            intent.getStringExtra("workmateCircleItem"),
            DataItemType().type
        ) as WorkmateCircleItem
    }

    /**
     * Backing list for the adapter, seeded with the one post this screen shows; nothing in this
     * class adds items to it.
     */
    private val communityList: ArrayList<WorkmateCircleItem> by lazy {
        return@lazy ArrayList<WorkmateCircleItem>().apply {
            add(dataItem)
        }
    }

    /**
     * The result callbacks read and change items through communityAdapter.data, which is built
     * over communityList.
     */
    private val communityAdapter by lazy {
        return@lazy CommunityAdapter(communityList)
    }

    /**
     * Kept in a field so the comment-button handler can look up the row view at a position and use
     * it as a scroll anchor.
     */
    private val layoutManager by lazy {
        return@lazy LinearLayoutManager(mContext)
    }

    /**
     * Drafts keyed by CommentConfig.cacheId. The text-change listener writes to it, and
     * updateEditTextBodyVisible reads it back when the input is shown again for the same key.
     */
    private val commentList: HashMap<String, String> by lazy {
        return@lazy HashMap<String, String>()
    }

    /**
     * Popup fields start as null, are created on first use, and are reused after that.
     */
    private var commentPopup: CommentPopup? = null

    private var audioPopup: MicroAudioPopup? = null

    private var rewardPopup: RewardPopup? = null

    private var rewardQuickPopup: QuickPopup? = null

    /**
     * Set only when the input is shown with a config that has a view. The draft cache and the send
     * button both depend on it.
     */
    private var currentCommentConfig: CommentConfig? = null//当前操作的评论信息

    override fun layoutId(): Int {
        return R.layout.biz_community_detail_activity
    }

    override fun createPresenter(): CommunityPresenter {
        return CommunityPresenter()
    }

    /**
     * keyboardEnable(true) makes the immersion bar adjust the layout for the soft keyboard, so the
     * bottom comment input is not hidden behind it.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .keyboardEnable(true)
            .init()
    }

    override fun initView() {
        //顶部标题栏
        setLeftViewShowAndListener(R.drawable.ic_arrow_left_black)
        setActTitle(ResUtils.getString(R.string.biz_community_detail_title))

        rvCommunityDetail.layoutManager = layoutManager
        // With no item animator, notifyItemChanged in the result callbacks redraws the row without
        // a change animation.
        rvCommunityDetail.itemAnimator = null
        rvCommunityDetail.adapter = communityAdapter.apply {
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.ivCommunityListItemUserAvatar, R.id.tvCommunityListItemUserName -> {

                    }
                    R.id.llCommunityListItemContentShare -> {//分享
                        // Passes the post's share payload, serialized to JSON, to the
                        // "biz_community_provide" component under the action
                        // "community_intent_share_content".
                        CC.obtainBuilder("biz_community_provide")
                            .setActionName("community_intent_share_content")
                            .setParamWithNoKey(GsonUtils.toJson(communityAdapter.data[position].imColleagueShare))
                            .setContext(mContext)
                            .build()
                            .call()
                    }
                    R.id.tvCommunityListItemDelete -> {//删除
                        // The id is read before the dialog opens, so the confirm lambda deletes
                        // the post that was tapped.
                        val messageId = communityAdapter.data[position].messageId
                        MaterialDialogUtils(mContext)
                            .message(ResUtils.getString(R.string.biz_community_delete_message))
                            .positiveButton(
                                msg = StringFormatUtils.formatColorCharSequence(
                                    R.string.biz_community_delete,
                                    R.color.red_remind
                                )
                            ) {
                                // The answer arrives in deleteCommunityResult, which broadcasts
                                // the deletion and closes this screen.
                                mPresenter.deleteCommunity(messageId)
                            }
                            .negativeButton(ResUtils.getString(R.string.biz_community_cancel))
                            .show()
                    }
                    R.id.ivCommunityListItemMicroAudio -> {//语音播放
                        if (audioPopup == null) {
                            audioPopup = MicroAudioPopup(mContext)
                        }
                        audioPopup?.showPopupWindow()
                    }
                    R.id.ivCommunityListItemReward -> {//打赏
                        // The reward flow runs only when this function is released. The presenter
                        // fetches the user's coin balance and hands it to
                        // getUserTbcCoinCountResult along with this messageId.
                        if (FunctionReleaseUtils.isReleaseFunction(FunctionName.TBC_COIN_REWARD)) {
                            mPresenter.getUserTbcCoinCount(communityAdapter.data[position].messageId)
                        }
                    }
                    R.id.ivCommunityListItemLike -> {//点赞 取消点赞
                        // The presenter gets the whole item and answers through
                        // addOrCancelLikeResult.
                        mPresenter.addOrCancelLike(communityAdapter.data[position])
                    }
                    R.id.ivCommunityListItemComment -> {//评论输入框
                        // If the row has no laid-out view, a null config is passed. The input then
                        // appears, but no target is bound and the list does not scroll.
                        val view = layoutManager.findViewByPosition(position)
                        updateEditTextBodyVisible(
                            View.VISIBLE, if (view != null) {
                                // The type "public" marks a comment on the post itself, which
                                // selects the normal hint in updateEditTextBodyVisible.
                                CommentConfig(
                                    "public",
                                    data[position].messageId,
                                    view, data[position].messageId
                                )
                            } else {
                                null
                            }
                        )
                    }
                    R.id.tvCommunityListItemRewardDesc -> {//打赏记录 跳转打赏页面
                        // Opens RewardDetailActivity for this post's reward records. The post is
                        // identified by the "messageId" extra.
                        mContext.startActivity(Intent(mContext, RewardDetailActivity::class.java).apply {
                            putExtra("messageId", communityAdapter.data[position].messageId)
                        })
                    }
                }
            }

            setOnContentClickListener(object : CommunityAdapter.OnCommunityClickListener {
                override fun onContentImagesClick(
                    item: WorkmateCircleItem,
                    imgArr: Array<String>,
                    index: Int,
                    rv: RecyclerView
                ) {
                    // publishType picks the viewer. "MICRO_VIDEO" sends the video URL to the
                    // svideo component. "AUDIO_COURSE" opens VoicePreviewActivity with the tapped
                    // index and the course resources as JSON. Any other type opens the image
                    // browser at the tapped index.
                    when (item.publishType) {
                        "MICRO_VIDEO" -> {
                            CC.obtainBuilder("biz_svideo")
                                .setActionName("svideo_intent_to_play")
                                .setParamWithNoKey(item.microVideo.microVideoUrl)
                                .setContext(mContext)
                                .build()
                                .call()
                        }
                        "AUDIO_COURSE" -> {
                            mContext.startActivity(Intent(mContext, VoicePreviewActivity::class.java).apply {
                                putExtra("bundle_position", index)
                                putExtra("bundle_audio_list_json", GsonUtils.toJson(item.microCourse.courseResources))
                            })
                        }
                        else -> {
                            //图片
                            MNImageBrowser.with(mContext)
                                .setCurrentPosition(index)
                                .setImageEngine(object : ImageEngine {
                                    override fun loadImage(
                                        context: Context?,
                                        url: String?,
                                        imageView: ImageView?,
                                        quickView: View?,
                                        longPressView: View?
                                    ) {
                                        // Loads only when the browser supplies an ImageView, and
                                        // uses the activity context rather than the context passed
                                        // to the callback.
                                        imageView?.let {
                                            ImageLoaderUtils.loadImage(mContext, imageView, url)
                                        }
                                    }

                                })
                                .setImageList(ArrayList(imgArr.toList()))
                                .setOnLongClickListener(object : OnLongClickListener {
                                    override fun onLongClick(
                                        activity: FragmentActivity,
                                        longPressView: View?,
                                        currentPosition: Int,
                                        imageUrl: String?
                                    ) {
                                        // Saving takes its bytes from the ImageView's drawable, so
                                        // long presses on other kinds of views are ignored.
                                        if (longPressView !is ImageView) {
                                            return
                                        }

                                        // The target file name is built from the post id and the
                                        // image position. For example, messageId "m1" at position
                                        // 2 gives IMG_m1_2.jpg under TBC_IMG_DIR, so saving the
                                        // same image again writes to the same path.
                                        MaterialDialogUtils(activity)
                                            .message(R.string.biz_community_save_img_tips)
                                            .positiveButton(
                                                msg = StringFormatUtils.formatColorCharSequence(
                                                    R.string.okay,
                                                    R.color.blue_remind
                                                ),
                                                onClick = {
                                                    val fileAbsolutePath = CommonConstant.TBC_IMG_DIR +
                                                            "IMG_" +
                                                            "${item.messageId}_${currentPosition}.jpg"

                                                    if (FileIOUtils.writeFileFromBytesByStream(
                                                            fileAbsolutePath,
                                                            ImageUtils.drawable2Bytes(
                                                                (longPressView as ImageView).drawable
                                                            )
                                                        )
                                                    ) {
                                                        // The toast and the media scan run only when the
                                                        // write reports success.
                                                        ToastUtils.showShort(R.string.biz_community_save_img_success_tips)
                                                        // Scanning the new path registers it with the
                                                        // MediaStore so gallery apps can list it.
                                                        MediaScannerConnection.scanFile(
                                                            mContext,
                                                            arrayOf(fileAbsolutePath),
                                                            null,
                                                            null
                                                        )
                                                    }


                                                })
                                            .negativeButton(
                                                msg = StringFormatUtils.formatColorCharSequence(
                                                    R.string.cancel,
                                                    R.color.gray_3
                                                ))
                                            .show()
                                    }

                                })
                                .show()
                        }
                    }
                }

                // Topic taps pass the topic id to the "community_intent_topic_provide" action of
                // the same community component.
                override fun onContentTopicClick(topicId: String) {
                    CC.obtainBuilder("biz_community_provide")
                        .setActionName("community_intent_topic_provide")
                        .setParamWithNoKey(topicId)
                        .setContext(mContext)
                        .build()
                        .call()
                }

                override fun onCommentItemClick(commentConfig: CommentConfig) {
                    // Any non-null commentIsMy, whatever its value, opens the copy/delete popup
                    // anchored on the comment view. A null value opens the input to reply to that
                    // comment.
                    if (commentConfig.commentIsMy != null) {//弹出评论操作 popup
                        if (commentPopup == null) {
                            commentPopup = CommentPopup(mContext)
                        }
                        commentPopup?.showPopupWindow(commentConfig.view, {//复制评论
                            CommonUtil.copy2Clipboard(
                                mContext.applicationContext,
                                commentConfig.content
                            )
                        }, {//删除评论
                            // Deletion is answered in deleteCommentResult, which removes the
                            // comment by commentId.
                            mPresenter.deleteComment(commentConfig)
                        })
                    } else {
                        updateEditTextBodyVisible(View.VISIBLE, commentConfig)
                    }
                }
            })
        }

        // While the comment input is visible, a touch on the list hides it and returns true, so
        // that touch is consumed instead of going to the list. The click is still reported on
        // ACTION_UP.
        rvCommunityDetail.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_UP) {
                    view.performClick()
                }

                if (etCommentDetailLayout.visibility == View.VISIBLE) {
                    updateEditTextBodyVisible(View.GONE, null)
                    return true
                }
                return false
            }
        })

        // Each edit stores the whole current text under the bound target's cacheId. Nothing is
        // cached while no target is bound.
        etCommentDetailLayout.setAfterTextChangedListener {
            currentCommentConfig?.let { commentConfig ->
                commentList[commentConfig.cacheId] = "$it"
            }
        }

        etCommentDetailLayout.findViewById<TextView>(R.id.tvCommunityCommentSend)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val content =
                        etCommentDetailLayout.findViewById<EditText>(R.id.etCommunityComment).text.toString()
                    // Sends only when a target is bound. In either case the field is cleared and
                    // the input is hidden afterwards.
                    currentCommentConfig?.let {
                        mPresenter.addMessageComment(it, content)
                    }

                    etCommentDetailLayout.setEditText("")
                    updateEditTextBodyVisible(View.GONE, null)
                }
            })
    }

    /**
     * 更新 Edit 所在布局是否显示
     */
    internal fun updateEditTextBodyVisible(visibility: Int, commentConfig: CommentConfig?) {
        // The visibility is applied first in both branches. A VISIBLE call without a config or
        // view still shows the input and keeps the previous currentCommentConfig.
        etCommentDetailLayout.visibility = visibility
        if (View.VISIBLE == visibility) {
            commentConfig?.let {
                it.view?.let { view ->
                    currentCommentConfig = it

                    /**
                     * 说明：editText 软键盘弹出，顺滑展示
                     * 逻辑：取 view(评论按钮) 底部的 Y 轴坐标，再减去 EditText 所在布局的 Y 轴坐标，获得差值，列表滑动即可
                     * 注意：EditText 所在布局的 Y 轴坐标需在键盘弹出后获取，因此延迟 300ms 执行
                     */
                    val scrollY = view.height + CommonUtil.getCoordinateY(view)
                    // The type "public" gets the normal hint. Every other type gets the reply
                    // hint, filled with the target's nickName.
                    etCommentDetailLayout.findViewById<EditText>(R.id.etCommunityComment).hint =
                        if (it.commentType == "public") {
                            ResUtils.getString(R.string.biz_community_comment_edit_hint_normal)
                        } else {
                            ResUtils.getString(R.string.biz_community_comment_edit_hint_reply, it.nickName)
                        }

                    //恢复缓存的输入内容
                    etCommentDetailLayout.setEditText(commentList[commentConfig.cacheId] ?: "")

                    //显示键盘，获取焦点
                    CommonUtil.showSoftInput(
                        mContext.applicationContext,
                        etCommentDetailLayout.findViewById(R.id.etCommunityComment)
                    )

                    // Worked example: a button 80 px tall at y=1420 gives scrollY 1500. If the
                    // input layout sits at y=1100 once the keyboard is up, the list scrolls by 400
                    // px.
                    view.postDelayed({
                        val coordinateY =
                            CommonUtil.getCoordinateY(etCommentDetailLayout)
                        rvCommunityDetail.smoothScrollBy(0, scrollY - coordinateY)
                    }, 300)
                }
            }
        } else {
            // Hiding closes the keyboard but leaves currentCommentConfig and the cached drafts as
            // they are.
            CommonUtil.hideSoftInput(
                mContext.applicationContext,
                etCommentDetailLayout.findViewById(R.id.etCommunityComment)
            )
        }
    }

    /**
     * Shows the reward popup with the fetched balance. The lambda receives the amount the user
     * entered as it.
     */
    override fun getUserTbcCoinCountResult(coinAmount: Int, messageId: String) {
        if (rewardPopup == null) {
            rewardPopup = RewardPopup(mContext)
        }
        rewardPopup?.showPopupWindow(coinAmount, {
            // Only amounts from 1 to coinAmount pass. With a balance of 50, entering 0 or -3 shows
            // the validity toast, 60 shows the out-of-range toast naming coinName, and 50 goes on.
            // After a rejection the popup stays open.
            if (it <= 0) {
                showToast(R.string.biz_community_reward_valid_input_tips)
                return@showPopupWindow
            }

            if (it > coinAmount) {
                showToast(
                    ResUtils.getString(
                        R.string.biz_community_reward_out_range_tips,
                        GlobalData.getInstance().coinName
                    )
                )
                return@showPopupWindow
            }

            // The popup is dismissed before the confirmation dialog, which then borrows the
            // popup's context.
            rewardPopup?.dismiss()

            // The message reads prefix, amount in red, then a suffix with the coin name.
            // Confirming sends RewardInfoBean(messageId, amount) to the presenter, which answers
            // in imRewardResult.
            MaterialDialogUtils(rewardPopup!!.context)
                .message(
                    SpanUtils().append(
                        ResUtils.getString(R.string.biz_community_reward_dialog_confirm_tip_pre)
                    )
                        .setForegroundColor(ResUtils.getColor(R.color.gray_3))
                        .append(it.toString())
                        .setForegroundColor(ResUtils.getColor(R.color.red_remind))
                        .append(
                            ResUtils.getString(
                                R.string.biz_community_reward_dialog_confirm_tip_suf,
                                GlobalData.getInstance().coinName
                            )
                        )
                        .setForegroundColor(ResUtils.getColor(R.color.gray_3))
                        .create()
                )
                .positiveButton(
                    StringFormatUtils.formatColorCharSequence(
                        R.string.biz_community_confirm,
                        R.color.red_remind
                    ),
                    onClick = { dialog ->
                        mPresenter.imReward(RewardInfoBean(messageId, it))
                    })
                .negativeButton(
                    StringFormatUtils.formatColorCharSequence(
                        R.string.biz_community_cancel,
                        R.color.gray_9
                    ))
                .show()
        })
    }

    /**
     * 删除动态
     */
    override fun deleteCommunityResult(messageId: String) {
        // Other screens are told about the deletion, and this screen finishes because its only
        // post is gone.
        EventBus.getDefault().post(EventCommunityDelete(messageId))
        //关闭详情页
        finish()
    }

    /**
     * 点赞 取消点赞 成功 替换点赞人
     */
    override fun addOrCancelLikeResult(messageId: String, optType: String) {
        // The row is changed only when the adapter finds a position for messageId. The event at
        // the end is posted either way.
        communityAdapter.getPositionByMessageId(messageId)?.let { position ->
            val item = communityAdapter.data[position]
            when (optType) {
                "AGREE" -> {//点赞
                    item.myAgree = true

                    // Appends an entry that carries only the current user's nickname, so the like
                    // list updates without reloading the post.
                    val agreeList = item.imColleagueAgreeList ?: arrayListOf()
                    agreeList.add(WorkmateCircleItem().ColleagueComment().apply {
                        nickName = GlobalData.getInstance().userInfo?.nickName
                    })
                    item.imColleagueAgreeList = agreeList
                    communityAdapter.notifyItemChanged(position)
                }

                "CANCEL_AGREE" -> {//取消点赞
                    item.myAgree = false

                    //列表内删除当前用户昵称
                    val agreeList = item.imColleagueAgreeList
                    // Removes the first entry whose nickname equals the current user's. For
                    // example, [A, Me, B] becomes [A, B]. The break stops the loop right after
                    // removeAt, before the shifted indices matter.
                    for (index in agreeList.indices) {
                        if (GlobalData.getInstance().userInfo?.nickName == agreeList[index].nickName) {
                            agreeList.removeAt(index)
                            break
                        }
                    }

                    communityAdapter.notifyItemChanged(position)
                }
            }


        }
        // Carries optType so listeners can apply the same like or unlike to their own copy of the
        // post.
        EventBus.getDefault().post(EventCommunityAgree(messageId, optType))
    }

    /**
     * 评论成功
     */
    override fun addMessageCommentResult(colleagueComment: WorkmateCircleItem.ColleagueComment) {
        // The new comment is appended to the end of the post's comment list, which is created if
        // it was null.
        communityAdapter.getPositionByMessageId(colleagueComment.messageId)?.let { position ->
            val item = communityAdapter.data[position]
            val commentsList = item.imColleagueCommentList ?: arrayListOf()
            commentsList.add(colleagueComment)
            item.imColleagueCommentList = commentsList
            communityAdapter.notifyItemChanged(position)
        }
    }

    /**
     * 删除评论
     */
    override fun deleteCommentResult(commentConfig: CommentConfig) {
        // Removes the comment whose commentId matches and redraws the row only on a match. The
        // break ends the loop right after removeAt changes the indices.
        communityAdapter.getPositionByMessageId(commentConfig.messageId)?.let { position ->
            val commentList = communityAdapter.data[position].imColleagueCommentList
            for (index in commentList.indices) {
                if (commentList[index].commentId == commentConfig.commentId) {
                    commentList.removeAt(index)
                    communityAdapter.notifyItemChanged(position)
                    break
                }
            }
        }
    }

    /**
     * 打赏成功
     */
    override fun imRewardResult(rewardCount: Int, coinAmount: Int, messageId: String) {
        // The success popup is shown before the local data is updated.
        showRewardSuccessPopup()

        //刷新列表打赏信息
        communityAdapter.getPositionByMessageId(messageId)?.let { position ->
            val item = communityAdapter.data[position]

            //刷新打赏人数
            item.persons = rewardCount
            //刷新打赏 TBC 币数
            item.tipAmount += coinAmount

            // persons is replaced by rewardCount, while tipAmount grows by coinAmount. For
            // example, a tipAmount of 30 plus a reward of 20 gives 50.
            communityAdapter.notifyItemChanged(position)
        }

        // Lets other screens apply the same reward count and amount to their copy of the post.
        EventBus.getDefault().post(EventCommunityReward(messageId, rewardCount, coinAmount))
    }

    //展示打赏成功提示
    private fun showRewardSuccessPopup() {
        // Each success builds a new popup and replaces this reference, which the close button's
        // handler uses to dismiss it.
        rewardQuickPopup =
            QuickPopupBuilder.with(mContext).contentView(R.layout.biz_community_reward_success_layout)
                .config(
                    QuickPopupConfig()
                        .withClick(R.id.ivCommunityRewardSuccessClose, object :
                            View.OnClickListener {
                            override fun onClick(view: View) {
                                rewardQuickPopup?.dismiss()
                            }

                        })
                ).show()
    }

    /**
     * These contract callbacks have empty bodies here, so the presenter's results for them leave
     * this screen unchanged.
     */
    override fun uploadBgImageResult(imageUrl: String) {

    }

    override fun getCommunityListResult(bean: CommunityListBean) {
    }

    override fun getUnreadMsg(colleagueComment: ColleagueComment) {

    }

    override fun getUserDetailResult(userInfoBean: UserInfoBean) {

    }

}
