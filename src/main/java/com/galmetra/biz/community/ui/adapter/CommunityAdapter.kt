/*
 * Binds each feed item into one list row: author avatar and name, post text with tappable topics,
 * relative time, delete and reward controls that depend on who is viewing, then either a share
 * card or a picture grid, followed by the reward summary, the like line and a nested comment list.
 * Views are recycled, so every bind sets each view's visibility on every path. Nested
 * ImagesAdapter and CommentAdapter instances are rebuilt on each bind. Topic, picture and comment
 * taps reach the OnCommunityClickListener set through setOnContentClickListener. Taps on the ids
 * registered in init go through the base adapter's child-click mechanism instead.
 */
package com.galmetra.biz.community.ui.adapter

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.parfoismeng.expandabletextviewlib.weiget.ExpandableTextView
import com.galmetra.biz.community.R
import com.galmetra.biz.community.mvp.model.bean.CommentConfig
import com.galmetra.biz.community.mvp.model.bean.WorkmateCircleItem
import com.galmetra.biz.community.utils.TopicUtils
import com.galmetra.lib.base.GlobalData
import com.galmetra.lib.base.glide.ImageLoaderUtils
import com.galmetra.lib.base.utils.FunctionName
import com.galmetra.lib.base.utils.FunctionReleaseUtils
import com.galmetra.lib.base.utils.ResUtils
import com.galmetra.lib.base.utils.StringFormatUtils
import com.galmetra.lib.base.weiget.RecycleViewDivider
import kotlinx.android.synthetic.main.biz_community_comment_item_text_layout.view.*
import kotlinx.android.synthetic.main.biz_community_images_item_pic_layout.view.*
import kotlinx.android.synthetic.main.biz_community_list_item_layout.view.*

class CommunityAdapter(data: MutableList<WorkmateCircleItem>) : BaseQuickAdapter<WorkmateCircleItem, BaseViewHolder>(R.layout.biz_community_list_item_layout, data) {
    // Every forward uses a safe call, so taps that arrive before setOnContentClickListener is
    // called are silently dropped.
    private var listener: OnCommunityClickListener? = null

    init {
        // The base adapter reports taps on these ids through its child-click listener. Ids left
        // out of this list, such as the like-names text, produce no child click.
        addChildClickViewIds(
                R.id.ivCommunityListItemUserAvatar,
                R.id.tvCommunityListItemUserName,
                R.id.llCommunityListItemContentShare,
                R.id.tvCommunityListItemDelete,
                R.id.ivCommunityListItemMicroAudio,
                R.id.ivCommunityListItemReward,
                R.id.ivCommunityListItemLike,
                R.id.ivCommunityListItemComment,
                R.id.tvCommunityListItemRewardDesc)
    }

    // Each branch below sets visibility both ways because the holder may still show the previous
    // item's state. For example, a row that last showed a share card must hide it again for a
    // picture post.
    override fun convert(holder: BaseViewHolder, item: WorkmateCircleItem) {
        with(holder.itemView) {
            ImageLoaderUtils.loadImageCircle(context, ivCommunityListItemUserAvatar, item.faceUrl, R.drawable.ic_avatar_default)
            tvCommunityListItemUserName.text = item.nickName

            // An empty content string hides the text view. The else branch makes it visible again
            // because the recycled view may have been hidden by an earlier item.
            if (StringUtils.isEmpty(item.content)) {
                etvCommunityListItemContentText.visibility = View.GONE
            } else {
                etvCommunityListItemContentText.visibility = View.VISIBLE

                // The topic id is resolved on each click. When colleagueTopics is non-empty, the
                // clicked span text is matched against the topic titles, and a missing match
                // yields null without falling back. Only an empty list falls back to the item's
                // own topicId, and only when hasTopic() is true. A null id sends no callback.
                etvCommunityListItemContentText.contentText = TopicUtils.formatTopicTextWithListener(item.content, ResUtils.getColor(R.color.blue_link_dark), ResUtils.getColor(R.color.gray_3), object : TopicUtils.ClickSpanListener {
                    override fun onClick(cs: CharSequence) {
                        val topicId = if (ObjectUtils.isNotEmpty(item.colleagueTopics)) {
                            item.colleagueTopics.find { it.title == cs.toString() }?.topicId
                        } else if (item.hasTopic()) {
                            item.topicId
                        } else {
                            null
                        }
                        topicId?.also { listener?.onContentTopicClick(it) }
                    }
                })
                // The collapse state lives on the item, not the view. It is applied here, and the
                // listener below writes every expand or collapse back, so the state survives the
                // row scrolling away and being rebound.
                etvCommunityListItemContentText.isCollapsed = item.isContentCollapsedLocal
                etvCommunityListItemContentText.setOnExpandStateChangeListener(object : ExpandableTextView.OnExpandStateChangeListener {
                    override fun onExpandStateChanged(isExpanded: Boolean) {
                        item.isContentCollapsedLocal = !isExpanded
                    }
                })
            }
            // The type tag starts hidden on every bind, and only the share-card branch reveals it
            // again.
            tvCommunityListItemTime.text = StringFormatUtils.formatRecentTimeString(item.createTime)
            tvCommunityListItemTypeTag.visibility = View.GONE

            // 是否删除
            if (item.createBy == currentUserId) {
                // Authors always see delete and never see the reward icon for their own post.
                tvCommunityListItemDelete.visibility = View.VISIBLE
                ivCommunityListItemReward.visibility = View.GONE
            } else {
                // For other people's posts, delete appears only for the admin login, and the
                // reward icon appears only while the coin-reward feature is released.
                tvCommunityListItemDelete.visibility = if (currentUserIsAdmin) View.VISIBLE else View.GONE
                ivCommunityListItemReward.visibility = if (FunctionReleaseUtils.isReleaseFunction(FunctionName.TBC_COIN_REWARD)) View.VISIBLE else View.GONE
            }
            // 是否音频课程
            ivCommunityListItemMicroAudio.visibility = if (item.publishType == PUBLISH_TYPE_AUDIO_COURSE) View.VISIBLE else View.GONE

            // A share card takes precedence over pictures, so the image grid stays hidden even if
            // the item also has pictures.
            if (ObjectUtils.isNotEmpty(item.imColleagueShare)) {
                llCommunityListItemContentShare.visibility = View.VISIBLE
                rvCommunityListItemContentImages.visibility = View.GONE
                tvCommunityListItemContentShareTitle.text = item.imColleagueShare.shareTitle
                // The description is hidden by default; only the live branch fills it and shows it
                // again.
                tvCommunityListItemContentShareDesc.visibility = View.GONE
                tvCommunityListItemTypeTag.visibility = View.VISIBLE

                // The logo and tag text are chosen by comparing resourceType against the companion
                // constants.
                when (item.imColleagueShare.resourceType) {
                    SHARE_TYPE_LIVE -> {// 直播
                        // The bundled logo is shown first so the view never keeps a stale image.
                        // The remote imageUrl load then replaces it, with the same logo as its
                        // fallback.
                        ivCommunityListItemContentShareLogo.setImageResource(R.mipmap.biz_community_ic_live_logo)
                        ImageLoaderUtils.loadImage(context, ivCommunityListItemContentShareLogo, item.imColleagueShare.imageUrl, R.mipmap.biz_community_ic_live_logo)
                        if (!item.imColleagueShare.shareDescription.isNullOrEmpty()) {
                            tvCommunityListItemContentShareDesc.visibility = View.VISIBLE
                            tvCommunityListItemContentShareDesc.text = item.imColleagueShare.shareDescription
                        }
                        tvCommunityListItemTypeTag.setText(R.string.biz_community_share_live)
                    }
                    // Endless video-course and micro-video shares use the same logo and tag.
                    SHARE_TYPE_ENDLESS_COURSE,
                    SHARE_TYPE_ENDLESS_SVIDEO -> {// 无边界
                        ivCommunityListItemContentShareLogo.setImageResource(R.mipmap.biz_community_ic_endless_logo)
                        tvCommunityListItemTypeTag.setText(R.string.biz_community_share_endless)
                    }
                    SHARE_TYPE_COURSE -> {// 课程
                        ivCommunityListItemContentShareLogo.setImageResource(R.mipmap.biz_community_ic_course_logo)
                        tvCommunityListItemTypeTag.setText(R.string.biz_community_share_course)
                    }
                    SHARE_TYPE_QA -> {// 问答
                        ivCommunityListItemContentShareLogo.setImageResource(R.mipmap.biz_community_ic_qa_logo)
                        tvCommunityListItemTypeTag.setText(R.string.biz_community_share_qa)
                    }
                    SHARE_TYPE_DATA -> {// 资料
                        ivCommunityListItemContentShareLogo.setImageResource(R.mipmap.biz_community_ic_data_logo)
                        // A null or empty share title falls back to a default string for data
                        // shares only.
                        if (item.imColleagueShare.shareTitle.isNullOrEmpty()) {
                            tvCommunityListItemContentShareTitle.setText(R.string.biz_community_share_title_data_default)
                        }
                        tvCommunityListItemTypeTag.setText(R.string.biz_community_share_data)
                    }
                    else -> {
                        ivCommunityListItemContentShareLogo.setImageResource(R.mipmap.biz_community_ic_url_logo)
                        ImageLoaderUtils.loadImage(context, ivCommunityListItemContentShareLogo, item.imColleagueShare.imageUrl, R.mipmap.biz_community_ic_url_logo)
                        when (item.imColleagueShare.resourceType) {
                            SHARE_TYPE_STUDY_BILL -> {// 年终账单
                                tvCommunityListItemTypeTag.text = SHARE_DESC_STUDY_BILL
                            }
                            SHARE_TYPE_RACE -> {// 我司达人
                                tvCommunityListItemTypeTag.text = SHARE_DESC_RACE
                            }
                            else -> {
                                tvCommunityListItemTypeTag.visibility = View.GONE
                            }
                        }
                    }
                }
            } else {
                if (ObjectUtils.isNotEmpty(item.pictures)) {
                    llCommunityListItemContentShare.visibility = View.GONE
                    rvCommunityListItemContentImages.visibility = View.VISIBLE

                    // The column count follows the picture count: 1 picture gives 1 column, 2 or 4
                    // give 2 columns (a 1×2 row or a 2×2 square), and any other count gives 3. For
                    // example, 5 pictures fill 3 columns as 3 + 2.
                    val spanCount = when (item.pictures.size) {
                        2, 4 -> 2
                        1 -> 1
                        else -> 3
                    }
                    // A fresh GridLayoutManager is assigned on every bind, so the span count
                    // always matches the current item.
                    rvCommunityListItemContentImages.layoutManager = GridLayoutManager(rvCommunityListItemContentImages.context, spanCount)

                    // The nested RecyclerView is recycled along with the row. Without this guard,
                    // another 3dp divider would be added on every rebind and the spacing would
                    // keep growing.
                    if (rvCommunityListItemContentImages.itemDecorationCount == 0) {
                        val size = SizeUtils.dp2px(3f)
                        rvCommunityListItemContentImages.addItemDecoration(RecycleViewDivider(size))
                    }
                    // Every picture in the grid gets the play tag when the post's publishType is a
                    // micro video.
                    val adapter = ImagesAdapter(item.pictures, item.publishType == PUBLISH_TYPE_MICRO_VIDEO)
                    // The listener receives the full URL array and the tapped index, plus the grid
                    // view itself.
                    adapter.setOnItemClickListener { _, _, position ->
                        listener?.onContentImagesClick(item, adapter.data.toTypedArray(), position, rvCommunityListItemContentImages)
                    }
                    rvCommunityListItemContentImages.adapter = adapter
                } else {
                    llCommunityListItemContentShare.visibility = View.GONE
                    rvCommunityListItemContentImages.visibility = View.GONE
                }
            }

            // The summary is formatted from the number of rewarders, the total amount and the coin
            // name held in GlobalData.
            if (item.hasReward()) {
                tvCommunityListItemRewardDesc.visibility = View.VISIBLE
                tvCommunityListItemRewardDesc.text = ResUtils.getString(R.string.biz_community_reward_desc, item.persons, item.tipAmount, GlobalData.getInstance().coinName)
            } else {
                tvCommunityListItemRewardDesc.visibility = View.GONE
            }
            // The like icon depends only on myAgree, independent of whether any names are listed
            // below.
            ivCommunityListItemLike.setImageResource(if (item.myAgree) R.mipmap.biz_community_ic_like_clicked else R.mipmap.biz_community_ic_like)
            if (item.hasFavort()) {
                tvCommunityListItemLikeDesc.visibility = View.VISIBLE
                // The text is built as a like image, then a 5dp gap, then the nicknames. A
                // full-width comma follows every name except the last. With three likers A, B and
                // C, the list size minus one is 2, so commas follow indexes 0 and 1, giving
                // "A，B，C".
                tvCommunityListItemLikeDesc.text = SpanUtils().apply {
                    appendImage(R.mipmap.biz_community_ic_like_desc, SpanUtils.ALIGN_CENTER).appendSpace(SizeUtils.dp2px(5f))
                    item.imColleagueAgreeList?.forEachIndexed { index, colleagueAgree ->
                        this.append(colleagueAgree.nickName)
                        if (index < item.imColleagueAgreeList.size - 1) {
                            this.append("，")
                        }
                    }
                }.create()
            } else {
                tvCommunityListItemLikeDesc.visibility = View.GONE
            }

            if (ObjectUtils.isEmpty(item.imColleagueCommentList)) {
                rvCommunityListItemComment.visibility = View.GONE
            } else {
                // A new layout manager and CommentAdapter are created on every bind. The list
                // becomes visible only after its adapter is set.
                rvCommunityListItemComment.layoutManager = LinearLayoutManager(rvCommunityListItemComment.context)
                val adapter = CommentAdapter(item.imColleagueCommentList)
                // The tapped comment becomes a "reply" CommentConfig carrying the post's messageId
                // and the tapped view. The comment's commentId fills both id slots, followed by
                // its nickname, the commentIsMy flag and its content.
                adapter.setOnItemClickListener { _, view, pos ->
                    val colleagueComment = adapter.getItem(pos)
                    listener?.onCommentItemClick(CommentConfig(
                            "reply",
                            item.messageId,
                            view,
                            colleagueComment.commentId,
                            colleagueComment.commentId,
                            colleagueComment.nickName,
                            colleagueComment.commentIsMy,
                            colleagueComment.content
                    ))
                }
                rvCommunityListItemComment.adapter = adapter
                rvCommunityListItemComment.visibility = View.VISIBLE
            }
        }
    }

    // Scans the list in order and returns the index of the first item whose messageId matches. It
    // returns null when none match, including when the list is empty.
    fun getPositionByMessageId(messageId: String): Int? {
        data.forEachIndexed { index, workmateCircleItem ->
            if (messageId == workmateCircleItem.messageId) {
                return index
            }
        }
        return null
    }

    // Replaces any listener set before; only one listener is held at a time.
    fun setOnContentClickListener(listener: OnCommunityClickListener) {
        this.listener = listener
    }

    // Grid cell adapter for one post's picture URLs.
    class ImagesAdapter(data: MutableList<String>, val isSVideo: Boolean) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.biz_community_images_item_pic_layout, data) {
        override fun convert(holder: BaseViewHolder, item: String) {
            with(holder.itemView) {
                // A lone picture gets a fixed 200dp height with wrap-content width, and
                // adjustViewBounds keeps its aspect ratio. Two or more pictures get 80dp squares.
                // Both branches set all three values because the layout params are changed in
                // place on a recycled cell.
                if (data.size == 1) {
                    ivCommunityImagesItemPic.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    ivCommunityImagesItemPic.layoutParams.height = ResUtils.getDimension(R.dimen.mc_dp_200).toInt()
                    ivCommunityImagesItemPic.adjustViewBounds = true
                } else {
                    ivCommunityImagesItemPic.layoutParams.width = ResUtils.getDimension(R.dimen.mc_dp_80).toInt()
                    ivCommunityImagesItemPic.layoutParams.height = ivCommunityImagesItemPic.layoutParams.width
                    ivCommunityImagesItemPic.adjustViewBounds = false
                }
                // The image is decoded as a Bitmap into a SimpleTarget and applied only in
                // onResourceReady. skipMemoryCache(false) leaves Glide's memory cache in use.
                Glide.with(context).asBitmap().load(item).skipMemoryCache(false).into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        ivCommunityImagesItemPic.setImageBitmap(resource)
                    }
                })
                // The play overlay depends on the flag given to this adapter, so it is the same
                // for every cell in one post.
                ivCommunityImagesItemVideoPlayTag.visibility = if (isSVideo) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    // Renders each comment as one span line: the nickname in link blue, then " 回复 " in gray and
    // the target nickname in blue when orgNickName is non-empty, then a full-width colon and the
    // content in gray. For example, A replying to B with "hi" reads "A 回复 B：hi".
    private class CommentAdapter(data: MutableList<WorkmateCircleItem.ColleagueComment>) : BaseQuickAdapter<WorkmateCircleItem.ColleagueComment, BaseViewHolder>(R.layout.biz_community_comment_item_text_layout, data) {
        override fun convert(holder: BaseViewHolder, item: WorkmateCircleItem.ColleagueComment) {
            val textView = holder.itemView.tvCommunityCommentItemText
            textView.text = SpanUtils().apply {
                append(item.nickName).setForegroundColor(ResUtils.getColor(R.color.blue_link_dark))
                if (!StringUtils.isEmpty(item.orgNickName)) {
                    append(" 回复 ").setForegroundColor(ResUtils.getColor(R.color.gray_3))
                    append(item.orgNickName).setForegroundColor(ResUtils.getColor(R.color.blue_link_dark))
                }
                append("：" + item.content).setForegroundColor(ResUtils.getColor(R.color.gray_3))
            }.create()
        }
    }

    // The SHARE_TYPE values are compared against imColleagueShare.resourceType, and the SHARE_DESC
    // values are the literal tag texts. The two public PUBLISH_TYPE values are compared against
    // item.publishType. SHARE_TYPE_ENDLESS_SVIDEO and PUBLISH_TYPE_MICRO_VIDEO hold the same
    // string but are checked against different fields.
    companion object {
        /**
         * 我司达人
         */
        private const val SHARE_DESC_RACE = "我司达人"

        /**
         * 年终账单
         */
        private const val SHARE_DESC_STUDY_BILL = "年终账单"

        /**
         * 我司达人
         */
        private const val SHARE_TYPE_RACE = "Race"

        /**
         * 年终账单
         */
        private const val SHARE_TYPE_STUDY_BILL = "STUDY_BILL"

        /**
         * 直播
         */
        private const val SHARE_TYPE_LIVE = "live_mobile"

        /**
         * 无边界-视频课程/课程
         */
        private const val SHARE_TYPE_ENDLESS_COURSE = "SVM_VIDEO_COURSE"

        /**
         * 无边界-微视频
         */
        private const val SHARE_TYPE_ENDLESS_SVIDEO = "MICRO_VIDEO"

        /**
         * 课程
         */
        private const val SHARE_TYPE_COURSE = "els"

        /**
         * 问答
         */
        private const val SHARE_TYPE_QA = "QA"

        /**
         * 资料
         */
        private const val SHARE_TYPE_DATA = "KM"

        /**
         * 管理员
         */
        private const val USER_LOGIN_NAME_ADMIN = "admin"


        /**
         * 公开课/微课视频
         */
        const val PUBLISH_TYPE_MICRO_VIDEO = "MICRO_VIDEO"

        /**
         * 微课音频
         */
        const val PUBLISH_TYPE_AUDIO_COURSE = "AUDIO_COURSE"
    }

    // Callbacks for topic taps, picture taps (with the URL array, index and grid view) and comment
    // taps.
    interface OnCommunityClickListener {
        fun onContentTopicClick(topicId: String)
        fun onContentImagesClick(item: WorkmateCircleItem, imgArr: Array<String>, index: Int, rv: RecyclerView)
        fun onCommentItemClick(commentConfig: CommentConfig)
    }

    // Read once, on first access, for the life of this adapter. A user change after that is not
    // reflected until a new adapter is created.
    private val currentUserId: String? by lazy {
        GlobalData.getInstance().userInfo?.userId
    }

    // This is true only when the stored login name equals the admin constant. A null userInfo
    // gives false.
    private val currentUserIsAdmin: Boolean by lazy {
        GlobalData.getInstance().userInfo?.loginName == USER_LOGIN_NAME_ADMIN
    }
}
