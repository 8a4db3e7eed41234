/*
 * Drives the community feed screen: a RecyclerView of WorkmateCircleItem posts under a user header
 * row, with pull-to-refresh, paged loading and a bottom comment input. User actions go to
 * CommunityPresenter, and its results come back through the CommunityContract.View callbacks here.
 * Each callback edits the adapter data in place and notifies only the changed row. Paging state
 * lives in the shared page object: refreshList sets pageNo to 1, loadMoreList increments it, and
 * getCommunityListResult reads it to decide whether to replace or append. EventBus events reuse
 * the same callbacks, and unsent comment text is kept per cacheId.
 */
package com.galmetra.biz.community.ui

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.billy.cc.core.component.CC
import com.galmetra.biz.community.R
import com.galmetra.biz.community.mvp.contract.CommunityContract
import com.galmetra.biz.community.mvp.model.bean.ColleagueComment
import com.galmetra.biz.community.mvp.model.bean.CommentConfig
import com.galmetra.biz.community.mvp.model.bean.CommunityListBean
import com.galmetra.biz.community.mvp.model.bean.EventCommunityAgree
import com.galmetra.biz.community.mvp.model.bean.EventCommunityBgChanged
import com.galmetra.biz.community.mvp.model.bean.EventCommunityDelete
import com.galmetra.biz.community.mvp.model.bean.EventCommunityReward
import com.galmetra.biz.community.mvp.model.bean.WorkmateCircleItem
import com.galmetra.biz.community.mvp.presenter.CommunityPresenter
import com.galmetra.biz.community.ui.adapter.CommunityAdapter
import com.galmetra.biz.community.ui.base.BaseCommunityActivity
import com.galmetra.biz.community.ui.popup.CommentPopup
import com.galmetra.biz.community.ui.popup.MicroAudioPopup
import com.galmetra.biz.community.ui.popup.PublishMenuPopup
import com.galmetra.biz.community.ui.popup.RewardPopup
import com.galmetra.biz.community.utils.CommonUtil
import com.galmetra.biz.community.widget.UnreadMessageView
import com.galmetra.lib.base.GlobalData
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.bean.UserInfoBean
import com.galmetra.lib.base.glide.ImageLoaderUtils
import com.galmetra.lib.base.utils.ResUtils
import kotlinx.android.synthetic.main.biz_community_activity.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import razerdp.basepopup.QuickPopupBuilder
import razerdp.basepopup.QuickPopupConfig
import razerdp.widget.QuickPopup

/**
 *@description 社区首页
 */

class CommunityActivity : BaseCommunityActivity<CommunityPresenter>(), CommunityContract.View {

    override val titleName: String = ResUtils.getString(R.string.biz_community_index_title)

    /**
     * Backing list handed to the adapter; getCommunityListResult clears it on page 1 and appends
     * each page's rows.
     */
    private val communityList: ArrayList<WorkmateCircleItem> by lazy {
        communityListInit()
    }

    internal val communityAdapter: CommunityAdapter by lazy {
        CommunityAdapter(communityList)
    }

    internal val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(mContext)
    }

    /**
     * Unsent comment drafts keyed by CommentConfig.cacheId; written on every text change and read
     * back when the input reopens for the same cacheId.
     */
    private val commentList: HashMap<String, String> by lazy {
        commentListInit()
    }

    /**
     * Target of the comment input: set only when the box opens with a config that has a view, and
     * not cleared on hide, so text changes and Send keep using the last opened target.
     */
    private var currentCommentConfig: CommentConfig? = null
    internal val commentPopup: CommentPopup by lazy {
        CommentPopup(mContext)
    }

    internal val publishPopup: PublishMenuPopup by lazy {
        PublishMenuPopup(mContext)
    }

    internal val rewardPopup: RewardPopup by lazy {
        RewardPopup(mContext)
    }

    /**
     * Held so the close button's handler can dismiss the popup built in imRewardResult; each
     * reward result replaces it.
     */
    private var rewardQuickPopup: QuickPopup? = null

    internal val audioPopup: MicroAudioPopup by lazy {
        MicroAudioPopup(mContext)
    }

    /**
     * Shared paging cursor; its pageNo tells getCommunityListResult whether a result replaces the
     * list (1) or is appended.
     */
    private val page: PageBean by lazy {
        pageInit()
    }

    override fun layoutId(): Int {
        return R.layout.biz_community_activity
    }

    override fun createPresenter(): CommunityPresenter {
        return CommunityPresenter()
    }

    override fun useEventBus(): Boolean = true

    override fun initImmersionBar() {
        changeStatusBarMode(false)
    }

    /**
     * With task_send_community true, first calls the biz_community_provide component action
     * through CC; the list is reloaded from page 1 in every case.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent?.getBooleanExtra("task_send_community", false) == true) {
            CC.obtainBuilder("biz_community_provide")
                .setActionName("community_intent_novice_task_provide")
                .setContext(mContext)
                .build()
                .call()
        }
        refreshList()
    }

    override fun initView() {
        super.initView()
        ImageLoaderUtils.loadImage(
            mContext, ivCommunityBgParallax,
            GlobalData.getInstance().getUserInfo()?.customClgBgUrl,
            R.drawable.biz_community_bg_list_top
        )
        rvCommunity.layoutManager = layoutManager
        rvCommunity.addItemDecoration(communityItemDecoration())
        // With no item animator, the notifyItemChanged calls below rebind rows without change
        // animations.
        rvCommunity.itemAnimator = null
        rvCommunity.adapter = communityAdapter.apply {
            // The header takes the first RecyclerView row, which is why every per-post update
            // below notifies position + 1.
            addHeaderView(headerView.apply {
                ImageLoaderUtils.loadImageCircle(
                    mContext,
                    findViewById<ImageView>(R.id.ivCommunityUserAvatar),
                    GlobalData.getInstance().getUserInfo()?.faceUrl,
                    R.drawable.ic_avatar_default
                )
                findViewById<TextView>(R.id.tvCommunityUserName).text = GlobalData.getInstance().getUserInfo()?.nickName
                // Own avatar opens the history screen for the signed-in user with the same four
                // extras getUserDetailResult sends for another user.
                findViewById<ImageView>(R.id.ivCommunityUserAvatar).setOnClickListener {
                    mContext.startActivity(Intent(mContext, CommunityHistoryActivity::class.java).apply {
                        putExtra("createBy", GlobalData.getInstance().getUserInfo()?.userId)
                        putExtra("name", GlobalData.getInstance().getUserInfo()?.nickName)
                        putExtra("faceUrl", GlobalData.getInstance().getUserInfo()?.faceUrl)
                        putExtra("bgUrl", GlobalData.getInstance().getUserInfo()?.customClgBgUrl)
                    })
                }
                // The chosen image goes to the presenter, whose upload result arrives in
                // uploadBgImageResult.
                findViewById<ConstraintLayout>(R.id.clCommunityUserBg).setBackgroundClickListener { mPresenter.uploadBgImage(it) }
                // isSystem picks the ActivityName extra: systemActivity for system messages, an
                // empty string otherwise; the unread count is passed along.
                findViewById<UnreadMessageView>(R.id.umCommunityUnread).setOnItemClickListener { isSystem, unreadCount ->
                    mContext.startActivity(Intent(mContext, SelfFeedsActivity::class.java).apply {
                        this.putExtra("ActivityName", if (isSystem) "systemActivity" else "")
                        this.putExtra("SystemCount", unreadCount)
                    })
                }
            })
            setOnItemChildClickListener(initViewItemChildClickListener(this, this@CommunityActivity))
            setOnContentClickListener(initViewContentClickListener(this@CommunityActivity))
        }
        // While the comment input is open, any touch on the list closes it and is consumed, so it
        // neither scrolls nor clicks; otherwise false lets the list handle it. performClick on
        // ACTION_UP keeps click semantics for accessibility.
        rvCommunity.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) v.performClick()
            if (etCommentLayout.visibility == View.VISIBLE) {
                updateEditTextBodyVisible(View.GONE, null)
                return@setOnTouchListener true
            }
            false
        }
        // Each edit is saved as the draft for the current target's cacheId; before any target is
        // set, edits are not stored.
        etCommentLayout.setAfterTextChangedListener {
            currentCommentConfig?.let { commentConfig ->
                commentList[commentConfig.cacheId] = it.toString()
            }
        }
        // Send posts the text only when a target exists, then empties the field and closes the
        // input; the new comment shows up through addMessageCommentResult.
        etCommentLayout.findViewById<TextView>(R.id.tvCommunityCommentSend).setOnClickListener {
            val text = etCommentLayout.findViewById<EditText>(R.id.etCommunityComment).text.toString()
            currentCommentConfig?.let { mPresenter.addMessageComment(it, text) }
            etCommentLayout.setEditText("")
            updateEditTextBodyVisible(View.GONE, null)
        }
    }

    override fun startLoad() {
        refreshList()
    }

    /**
     * Resetting pageNo to 1 makes the result handler clear the list; unread message data is
     * reloaded with each refresh.
     */
    override fun refreshList() {
        page.pageNo = 1
        mPresenter.getCommunityList(page)
        mPresenter.getUnreadMsg()
    }

    override fun loadMoreList() {
        // pageNo is advanced before the request, so the result handler sees a value above 1 and
        // appends.
        page.pageNo++
        mPresenter.getCommunityList(page)
    }

    // The publish menu under the title bar's send icon: pictures, micro-audio or short video.
    private val sendBtnClickListener: View.OnClickListener by lazy {
        CommunitySendBtnClickListenerFactory(this)()
    }

    /**
     * Only the icon depends on mode: 0 gives the white send icon, any other value the black one;
     * both open the same publish menu.
     */
    override fun setRightView(mode: Int) {
        // mode 0 首页时候的样子 1 显示黑色的样子
        if (mode == 0) {
            setRightViewShowAndListener(R.mipmap.biz_community_ic_send_white, sendBtnClickListener)
        } else {
            setRightViewShowAndListener(R.mipmap.biz_community_ic_send_black, sendBtnClickListener)
        }
    }

    /**
     * Opening needs VISIBLE plus a config with a non-null view; with either missing the box is
     * shown but target, hint, draft and keyboard stay unchanged. Any other visibility hides the
     * keyboard.
     */
    internal fun updateEditTextBodyVisible(visibility: Int, commentConfig: CommentConfig?) {
        etCommentLayout.visibility = visibility
        if (View.VISIBLE == visibility) {
            if (commentConfig != null && commentConfig.view != null) {
                currentCommentConfig = commentConfig
                commentConfig.view?.let { view ->
                    // 获取当前点击的Item的Y坐标+点击View的高度
                    val clickItemBottomY = CommonUtil.getCoordinateY(view) + view.height
                    // commentType public gets the plain hint; any other type is treated as a reply
                    // and shows the replied-to nickname.
                    etCommentLayout.findViewById<EditText>(R.id.etCommunityComment).hint = if (commentConfig.commentType == "public") {
                        ResUtils.getString(R.string.biz_community_comment_edit_hint_normal)
                    } else {
                        ResUtils.getString(R.string.biz_community_comment_edit_hint_reply, commentConfig.nickName)
                    }
                    // Restores the saved draft for this target, or an empty field when there is
                    // none.
                    etCommentLayout.setEditText(commentList[commentConfig.cacheId] ?: "")
                    CommonUtil.showSoftInput(mContext.applicationContext, etCommentLayout.findViewById<EditText>(R.id.etCommunityComment))
                    // The scroll is computed 300 ms after the keyboard request, and the keyboard
                    // height is not measured but taken as a third of the screen height.
                    view.postDelayed({
                        // 顶部导航栏高度
                        val headerViewHeight = headerView.bottom
                        // 输入框的高度
                        val inputViewHeight = etCommentLayout.height
                        // 屏幕高度
                        val mScreenHeight = resources.displayMetrics.heightPixels
                        // 获取软键盘的高度
                        val mSysKeyboardHeight = mScreenHeight / 3

                        // Item的高度
                        val viewHeight = view.height
                        // 要让Item的底部和软键盘的顶部对齐的Item需要的Y坐标的高度
                        val needScrollY = if (mSysKeyboardHeight in (clickItemBottomY + 1)..mScreenHeight) {
                            // Taken when the estimated keyboard height exceeds the clicked view's
                            // bottom Y, e.g. screen 1800 gives estimate 600 and a bottom at 500
                            // qualifies: scroll by header bottom minus view height.
                            headerViewHeight - viewHeight
                        } else {
                            // 输入框的Y坐标
                            val editTextViewY = mScreenHeight - mSysKeyboardHeight - inputViewHeight
                            // 所需滑动的距离
                            val needScrollDistance = clickItemBottomY - editTextViewY
                            // Example: screen 1800, estimate 600, input height 150 puts the input
                            // top at 1050; a view bottom at 1500 is 450 below it, and with view
                            // height 200 the scroll is 450 - 600 - 200 + etCommentCount.top, i.e.
                            // -350 plus that top.
                            needScrollDistance - mSysKeyboardHeight - viewHeight + etCommentCount.top
                        }
                        if (mSysKeyboardHeight > 0) {
                            rvCommunity.smoothScrollBy(0, needScrollY)
                        } else {
                            rvCommunity.smoothScrollBy(0, needScrollY)
                        }
                    }, 300L)
                }
            }
        } else {
            CommonUtil.hideSoftInput(mContext.applicationContext, etCommentLayout.findViewById<EditText>(R.id.etCommunityComment))
        }
    }

    override fun getCommunityListResult(bean: CommunityListBean) {
        // A page-1 result ends the refresh and clears the no-more-data flag before replacing rows;
        // later pages only end the load-more.
        if (page.pageNo == 1) {
            communityList.clear()
            refreshCommunity.finishRefresh()
            refreshCommunity.resetNoMoreData()
        } else {
            refreshCommunity.finishLoadMore()
        }
        bean.rows?.let { communityList.addAll(it) }
        communityAdapter.notifyDataSetChanged()
        // Elvis binds tighter than <, so this reads (rows count or 0) < pageSize: with pageSize
        // 10, a page of 7 rows or a null rows list marks the end of data.
        refreshCommunity.setNoMoreData(bean.rows?.size ?: 0 < page.pageSize)
    }

    override fun getUserTbcCoinCountResult(coinAmount: Int, messageId: String) {
        // Shows the reward popup with the user's coin balance; its callback is built from this
        // activity, coinAmount and messageId.
        rewardPopup.showPopupWindow(coinAmount, getUserTbcCoinCountResultCallback(this, coinAmount, messageId))
    }

    /**
     * Shows a success popup, then updates the post if still listed: persons is replaced by
     * rewardCount while tipAmount grows by coinAmount, e.g. 20 plus 5 gives 25.
     */
    override fun imRewardResult(rewardCount: Int, coinAmount: Int, messageId: String) {
        rewardQuickPopup = QuickPopupBuilder.with(mContext)
            .contentView(R.layout.biz_community_reward_success_layout)
            .config(QuickPopupConfig().withClick(R.id.ivCommunityRewardSuccessClose, View.OnClickListener {
                rewardQuickPopup?.dismiss()
            }))
            .show()
        communityAdapter.getPositionByMessageId(messageId)?.let {
            val workmateCircleItem = communityAdapter.data[it]
            workmateCircleItem.persons = rewardCount
            workmateCircleItem.tipAmount = workmateCircleItem.tipAmount + coinAmount
            communityAdapter.notifyItemChanged(it + 1)
        }
    }

    override fun deleteCommunityResult(messageId: String) {
        // A messageId not found in the list is ignored; the data index is shifted by one for the
        // header row.
        communityAdapter.getPositionByMessageId(messageId)?.let {
            communityAdapter.data.removeAt(it)
            communityAdapter.notifyItemRemoved(it + 1)
        }
    }

    /**
     * AGREE appends an entry carrying only the current user's nickname, creating the list when
     * null; CANCEL_AGREE removes only the first entry whose nickname matches the current user; any
     * other optType changes nothing.
     */
    override fun addOrCancelLikeResult(messageId: String, optType: String) {
        communityAdapter.getPositionByMessageId(messageId)?.let { position ->
            val workmateCircleItem = communityAdapter.data[position]
            when (optType) {
                "AGREE" -> {
                    workmateCircleItem.myAgree = true
                    val followList = workmateCircleItem.imColleagueAgreeList ?: ArrayList()
                    // ColleagueComment is an inner class, so a throwaway WorkmateCircleItem is
                    // built only to own the new entry.
                    val newFollow = WorkmateCircleItem().ColleagueComment()
                    newFollow.nickName = GlobalData.getInstance().getUserInfo()?.nickName
                    followList.add(newFollow)
                    workmateCircleItem.imColleagueAgreeList = followList
                    communityAdapter.notifyItemChanged(position + 1)
                }
                "CANCEL_AGREE" -> {
                    workmateCircleItem.myAgree = false
                    val followList = workmateCircleItem.imColleagueAgreeList
                    for (j in 0 until followList.size) {
                        if (GlobalData.getInstance().getUserInfo()?.nickName == followList[j].nickName) {
                            followList.removeAt(j)
                            break
                        }
                    }
                    communityAdapter.notifyItemChanged(position + 1)
                }
            }
        }
    }

    /**
     * Finds the post by the comment's messageId and appends the comment at the end, creating the
     * list when the post has none.
     */
    override fun addMessageCommentResult(colleagueComment: WorkmateCircleItem.ColleagueComment) {
        communityAdapter.getPositionByMessageId(colleagueComment.messageId)?.let { position ->
            val editCommentList = communityAdapter.data[position].imColleagueCommentList
                ?: ArrayList()
            editCommentList.add(colleagueComment)
            communityAdapter.data[position].imColleagueCommentList = editCommentList
            communityAdapter.notifyItemChanged(position + 1)
        }
    }

    override fun deleteCommentResult(commentConfig: CommentConfig) {
        communityAdapter.getPositionByMessageId(commentConfig.messageId)?.let { position ->
            val editCommentList = communityAdapter.data[position].imColleagueCommentList
            val iterator = editCommentList.iterator()
            var index = 0
            // Only the first comment with a matching commentId is removed; the loop breaks right
            // after removeAt, so the iterator is never advanced past that change.
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (next.commentId == commentConfig.commentId) {
                    editCommentList.removeAt(index)
                    communityAdapter.notifyItemChanged(position + 1)
                    break
                }
                index++
            }
        }
    }

    override fun uploadBgImageResult(imageUrl: String) {
        // Writing the URL into the global user info lets later reads, such as the bgUrl extra sent
        // from the avatar click, see the new background.
        GlobalData.getInstance().getUserInfo()?.customClgBgUrl = imageUrl
        ImageLoaderUtils.loadImage(
            mContext, ivCommunityBgParallax,
            GlobalData.getInstance().getUserInfo()?.customClgBgUrl, R.drawable.biz_community_bg_list_top
        )
    }

    override fun getUserDetailResult(userInfoBean: UserInfoBean) {
        // Opens the history screen for the looked-up user, with the same extras as the own-avatar
        // click.
        mContext.startActivity(Intent(mContext, CommunityHistoryActivity::class.java).apply {
            putExtra("createBy", userInfoBean.userId)
            putExtra("name", userInfoBean.nickName)
            putExtra("faceUrl", userInfoBean.faceUrl)
            putExtra("bgUrl", userInfoBean.customClgBgUrl)
        })
    }

    override fun getUnreadMsg(colleagueComment: ColleagueComment) {
        // Passes the unread summary to the header's unread view.
        headerView.findViewById<UnreadMessageView>(R.id.umCommunityUnread).notifyData(colleagueComment)
    }

    /**
     * Bus handlers run on the main thread and reuse the presenter callbacks, so posted events
     * update the feed the same way as direct results.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventAgree(event: EventCommunityAgree) {
        addOrCancelLikeResult(event.messageId, event.optType)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventDelete(event: EventCommunityDelete) {
        deleteCommunityResult(event.messageId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReward(event: EventCommunityReward) {
        imRewardResult(event.rewardCount, event.coinAmount, event.messageId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBg(event: EventCommunityBgChanged) {
        ImageLoaderUtils.loadImage(mContext, ivCommunityBgParallax, event.imageUrl, R.drawable.biz_community_bg_list_top)
    }

}
