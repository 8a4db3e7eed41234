/*
 * Binds a user's community history list, where each row shows a date header and then one of four
 * content layouts for a WorkmateCircleItem. convert first compares the row's creation day with the
 * previous row's day. From that it decides whether to show the year, the day and month, or
 * nothing. It then picks one content layout in a fixed order: colleague share, pictures,
 * self-published reply, plain text. Picture rows host a nested ImagesAdapter whose thumbnail sizes
 * depend on how many pictures it holds, and getPositionByMessageId maps a message id back to its
 * data index.
 */
package com.galmetra.biz.community.ui.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.biz.community.R
import com.galmetra.biz.community.mvp.model.bean.WorkmateCircleItem
import com.galmetra.biz.community.utils.TopicUtils
import com.galmetra.lib.base.glide.ImageLoaderUtils
import com.galmetra.lib.base.utils.DateUtils
import com.galmetra.lib.base.utils.ResUtils
import com.galmetra.lib.base.weiget.RecycleViewDivider

class CommunityHistoryAdapter(data: MutableList<WorkmateCircleItem>) :
    BaseQuickAdapter<WorkmateCircleItem, BaseViewHolder>(
        R.layout.biz_community_history_list_item_layout,
        data
    ) {

    companion object {
        // 自己发布的社区回复
        const val PUBLISH_TYPE_SELF_COMMUNITY = "SELF_COMMUNITY"
        // 碎片化微视频回复
        const val PUBLISH_TYPE_MICRO_VIDEO = "MICRO_VIDEO"
        // 有声课程回复
        const val PUBLISH_TYPE_AUDIO_COURSE = "AUDIO_COURSE"

        // 资料
        private const val SHARE_TYPE_DATA = "KM"
        // 考试闯关
        private const val SHARE_TYPE_RACE = "Race"
        // 问答
        private const val SHARE_TYPE_QA = "QA"
        // 课程
        private const val SHARE_TYPE_COURSE = "els"
        // 无边界视频
        private const val SHARE_TYPE_ENDLESS_COURSE = "SVM_VIDEO_COURSE"
        // 无边界微视频
        private const val SHARE_TYPE_ENDLESS_SVIDEO = "MICRO_VIDEO"
        // 直播
        private const val SHARE_TYPE_LIVE = "live_mobile"
        // 学习单
        private const val SHARE_TYPE_STUDY_BILL = "STUDY_BILL"

        // 管理员用户的登录名
        private const val USER_LOGIN_NAME_ADMIN = "admin"
    }

    init {
        // Registers the content area so that taps on it reach the adapter's child-click listener
        // rather than only the whole row.
        addChildClickViewIds(R.id.flHistoryItemContent)
    }

    override fun convert(holder: BaseViewHolder, item: WorkmateCircleItem) {
        holder.itemView.apply {
            // The date logic treats adapter position 1 as the first data row, so the data index of
            // this row is position - 1 and the previous row's index is position - 2.
            val position = holder.adapterPosition

            // 时间显示
            val itemTime = DateUtils.transferLongToDate("yyyy-M-dd", item.createTime)
            // The pattern yyyy-M-dd always splits into three parts: year, unpadded month and
            // two-digit day. For a month of three and a day of seven the parts are "3" and "07",
            // so date[1] is the month and date[2] is the day.
            val date = itemTime.split("-")

            // Only the first row shows the year unconditionally and can show the "today" label.
            // Later rows that fall on the current day get the ordinary day and month text instead.
            if (position == 1) { // 第一个 且 显示时间和日期
                val tvYear = findViewById<TextView>(R.id.tvHistoryItemYear)
                tvYear.visibility = View.VISIBLE
                tvYear.text = ResUtils.getString(R.string.biz_community_history_date_year, date[0])

                val tvTime = findViewById<TextView>(R.id.tvHistoryItemTime)
                val timeLayoutParams = tvTime.layoutParams as ConstraintLayout.LayoutParams
                // Margins are reset here because a recycled view may still carry the 20dp top
                // margin set for a same-year row below.
                timeLayoutParams.setMargins(0, 0, 0, 0)
                if (itemTime == DateUtils.getFormatCurrentTime("yyyy-M-dd")) { // 今天
                    tvTime.text = ResUtils.getString(R.string.biz_community_history_date_today)
                } else {
                    tvTime.setFormatDate(ResUtils.getString(R.string.biz_community_history_date_time, date[2], date[1]))
                }
            } else {
                // The previous row's day is formatted with the same pattern, so the string
                // comparisons below work on whole days. Two posts at different hours of one day
                // compare equal.
                val lastTime = DateUtils.transferLongToDate("yyyy-M-dd", getItem(position - 1 - 1).createTime)
                val lastDate = lastTime.split("-")

                val tvYear = findViewById<TextView>(R.id.tvHistoryItemYear)
                val tvTime = findViewById<TextView>(R.id.tvHistoryItemTime)
                // Three outcomes: same day hides the year and clears the time, new day in the same
                // year hides the year but pushes the time down by 20dp, and a new year shows both
                // with no margin.
                if (itemTime == lastTime) { // 如果和上一个数据是同一天，就不显示年月日
                    tvYear.visibility = View.GONE
                    tvTime.text = ""

                    val timeLayoutParams = tvTime.layoutParams as ConstraintLayout.LayoutParams
                    timeLayoutParams.setMargins(0, 0, 0, 0)
                } else { // 和之前时间不是同一天，需要显示日期
                    if (date[0] == lastDate[0]) { // 和上一个数据同一年，可不显示年
                        tvYear.visibility = View.GONE

                        val timeLayoutParams = tvTime.layoutParams as ConstraintLayout.LayoutParams
                        timeLayoutParams.setMargins(0, SizeUtils.dp2px(20F), 0, 0)
                    } else {
                        tvYear.visibility = View.VISIBLE
                        tvYear.text = ResUtils.getString(R.string.biz_community_history_date_year, date[0])

                        val timeLayoutParams = tvTime.layoutParams as ConstraintLayout.LayoutParams
                        timeLayoutParams.setMargins(0, 0, 0, 0)
                    }
                    tvTime.setFormatDate(ResUtils.getString(R.string.biz_community_history_date_time, date[2], date[1]))
                }
            }

            // 格式化话题文本
            val showTopicStr = TopicUtils.formatTopicTextWithListener(
                item.content,
                ResUtils.getColor(R.color.blue_link_dark),
                ResUtils.getColor(R.color.gray_3),
                null
            )

            // Branch order sets priority. An item that has both a share and pictures shows only
            // the share, and the self-reply layout is chosen only when there is neither. Every
            // branch sets the visibility of all four content containers, so a recycled row never
            // keeps the previous item's layout.
            when {
                // 学员圈分享
                ObjectUtils.isNotEmpty(item.imColleagueShare) -> {
                    findViewById<TextView>(R.id.tvHistoryItemContentText).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.csHistoryItemContentShare).visibility =
                        View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.csHistoryItemContentImages).visibility =
                        View.GONE
                    findViewById<RelativeLayout>(R.id.rlHistoryItemContentSelf).visibility =
                        View.GONE

                    findViewById<TextView>(R.id.tvHistoryItemContentShareTitle).text =
                        item.imColleagueShare.shareTitle

                    // Hidden up front for every share type. Only the live branch turns it back on,
                    // and only when a description exists.
                    findViewById<TextView>(R.id.tvHistoryItemContentShareDesc).visibility =
                        View.GONE
                    // When the text is empty the view is hidden, and the else branch sets it back
                    // to VISIBLE, so the visibility does not depend on the recycled view's earlier
                    // state.
                    if (StringUtils.isEmpty(showTopicStr)) { // 说了几句
                        findViewById<TextView>(R.id.tvHistoryItemContentShareContent).visibility =
                            View.GONE
                    } else {
                        findViewById<TextView>(R.id.tvHistoryItemContentShareContent).visibility =
                            View.VISIBLE
                        findViewById<TextView>(R.id.tvHistoryItemContentShareContent).text =
                            showTopicStr
                    }
                    when (item.imColleagueShare.resourceType) {
                        SHARE_TYPE_COURSE -> { // 课程
                            findViewById<ImageView>(R.id.ivHistoryItemContentShareLogo)
                                .setImageResource(R.mipmap.biz_community_ic_course_logo)
                        }

                        SHARE_TYPE_DATA -> { // 资料
                            findViewById<ImageView>(R.id.ivHistoryItemContentShareLogo)
                                .setImageResource(R.mipmap.biz_community_ic_data_logo)
                            // The title was already assigned from shareTitle above, so this
                            // overrides it with the default string only when that title is null or
                            // empty.
                            if (item.imColleagueShare.shareTitle.isNullOrEmpty()) { // 未标记标题时,显示默认标题'资料'
                                findViewById<TextView>(R.id.tvHistoryItemContentShareTitle)
                                    .setText(R.string.biz_community_share_title_data_default)
                            }
                        }

                        SHARE_TYPE_QA -> { // 提问
                            findViewById<ImageView>(R.id.ivHistoryItemContentShareLogo)
                                .setImageResource(R.mipmap.biz_community_ic_qa_logo)
                        }

                        SHARE_TYPE_ENDLESS_COURSE,
                        SHARE_TYPE_ENDLESS_SVIDEO -> { // 无边界课程
                            findViewById<ImageView>(R.id.ivHistoryItemContentShareLogo)
                                .setImageResource(R.mipmap.biz_community_ic_endless_logo)
                        }

                        SHARE_TYPE_LIVE -> { // 直播课程
                            findViewById<ImageView>(R.id.ivHistoryItemContentShareLogo)
                                .setImageResource(R.mipmap.biz_community_ic_live_logo)
                            // The static live logo is set first and the same logo is passed to
                            // loadImage as its fallback resource, with the share's imageUrl as the
                            // source.
                            ImageLoaderUtils.loadImage(
                                context,
                                findViewById<ImageView>(R.id.ivHistoryItemContentShareLogo),
                                item.imColleagueShare.imageUrl,
                                R.mipmap.biz_community_ic_live_logo
                            )

                            // 直播简介
                            if (!item.imColleagueShare.shareDescription.isNullOrEmpty()) {
                                findViewById<TextView>(R.id.tvHistoryItemContentShareDesc).visibility =
                                    View.VISIBLE
                                findViewById<TextView>(R.id.tvHistoryItemContentShareDesc).text =
                                    item.imColleagueShare.shareDescription
                            }
                        }

                        else -> { // 其他分享
                            findViewById<ImageView>(R.id.ivHistoryItemContentShareLogo)
                                .setImageResource(R.mipmap.biz_community_ic_url_logo)
                            // Unlisted resource types use the generic link logo both as the
                            // immediate image and as loadImage's fallback.
                            ImageLoaderUtils.loadImage(
                                context,
                                findViewById<ImageView>(R.id.ivHistoryItemContentShareLogo),
                                item.imColleagueShare.imageUrl,
                                R.mipmap.biz_community_ic_url_logo
                            )
                        }
                    }
                }

                // 显示图片
                ObjectUtils.isNotEmpty(item.pictures) -> {
                    findViewById<TextView>(R.id.tvHistoryItemContentText).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.csHistoryItemContentShare).visibility =
                        View.GONE
                    findViewById<ConstraintLayout>(R.id.csHistoryItemContentImages).visibility =
                        View.VISIBLE
                    findViewById<RelativeLayout>(R.id.rlHistoryItemContentSelf).visibility =
                        View.GONE

                    if (StringUtils.isEmpty(showTopicStr)) { // 说了几句
                        findViewById<TextView>(R.id.tvHistoryItemContentImagesContent).visibility =
                            View.GONE
                    } else {
                        findViewById<TextView>(R.id.tvHistoryItemContentImagesContent).visibility =
                            View.VISIBLE
                        findViewById<TextView>(R.id.tvHistoryItemContentImagesContent).text =
                            showTopicStr
                    }
                    findViewById<TextView>(R.id.tvHistoryItemContentImagesCount).text =
                        ResUtils.getString(
                            R.string.biz_community_history_images_count,
                            item.pictures.size
                        )

                    val rvImages = findViewById<RecyclerView>(R.id.rvHistoryItemContentImages)
                    // A single picture gets one column and any other count gets two, so three or
                    // four pictures form a two-by-two grid.
                    rvImages.layoutManager = run {
                        if (item.pictures.size != 1) {
                            GridLayoutManager(rvImages.context, 2)
                        } else {
                            GridLayoutManager(rvImages.context, 1)
                        }
                    }
                    // 分割线
                    if (rvImages.itemDecorationCount == 0) {
                        rvImages.addItemDecoration(
                            RecycleViewDivider(
                                SizeUtils.dp2px(3F),
                                ResUtils.getColor(R.color.white)
                            )
                        )
                    }
                    // At most four pictures are passed, and ImagesAdapter sizes its cells from
                    // this trimmed count. The flag turns on the play badge when the item was
                    // published as a micro video.
                    val adapter =
                        ImagesAdapter(item.pictures.take(4) as MutableList<String>, item.publishType == PUBLISH_TYPE_MICRO_VIDEO)
                    rvImages.adapter = adapter
                }

                // 自己发布的社区回复
                item.publishType == PUBLISH_TYPE_SELF_COMMUNITY -> {
                    findViewById<TextView>(R.id.tvHistoryItemContentText).visibility = View.GONE
                    findViewById<ConstraintLayout>(R.id.csHistoryItemContentShare).visibility =
                        View.GONE
                    findViewById<ConstraintLayout>(R.id.csHistoryItemContentImages).visibility =
                        View.GONE
                    findViewById<RelativeLayout>(R.id.rlHistoryItemContentSelf).visibility =
                        View.VISIBLE
                }

                else -> { // 文本
                    findViewById<TextView>(R.id.tvHistoryItemContentText).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.csHistoryItemContentShare).visibility =
                        View.GONE
                    findViewById<ConstraintLayout>(R.id.csHistoryItemContentImages).visibility =
                        View.GONE
                    findViewById<RelativeLayout>(R.id.rlHistoryItemContentSelf).visibility =
                        View.GONE

                    // Plain text fallback, which also covers an item whose publishType is not the
                    // self-community value and that has no share or pictures.
                    findViewById<TextView>(R.id.tvHistoryItemContentText).text = showTopicStr
                }
            }

        }
    }

    /**
     * Returns the first index in data whose messageId equals the argument, or null when none
     * matches. This is a data index, while convert treats the adapter position as one more than it
     * for the first row.
     */
    fun getPositionByMessageId(messageId: String): Int? {
        data.forEachIndexed { index, workmateCircleItem ->
            if (messageId == workmateCircleItem.messageId) {
                return index
            }
        }
        return null
    }

    // 设置时间等格式
    private fun TextView.setFormatDate(text: String) {
        // The first two characters are drawn at 28dp and the rest at 15dp; the true flag means the
        // sizes are in dip. The text must have at least two characters, or the span bounds fall
        // outside it and setSpan throws.
        val spannableStringBuilder = SpannableStringBuilder(text)
        spannableStringBuilder.setSpan(
            AbsoluteSizeSpan(28, true),
            0,
            2,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableStringBuilder.setSpan(
            AbsoluteSizeSpan(15, true),
            2,
            text.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        this.text = spannableStringBuilder
    }

    /**
     * Shows one row's picture thumbnails. isSVideo decides whether every thumbnail carries the
     * play badge.
     */
    private class ImagesAdapter(data: MutableList<String>, val isSVideo: Boolean) :
        BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.biz_community_images_item_pic_layout,
            data
        ) {

        override fun convert(holder: BaseViewHolder, item: String) {
            holder.itemView.apply {
                // Turned off so that the explicit width and height set below decide the image size
                // rather than the bitmap's aspect ratio.
                findViewById<ImageView>(R.id.ivCommunityImagesItemPic).setAdjustViewBounds(false)

                // 设置图片大小
                val mSize80 = ResUtils.getDimension(R.dimen.mc_dp_80).toInt()
                val mSize40 = ResUtils.getDimension(R.dimen.mc_dp_40).toInt()
                // data.size is this nested adapter's own list, at most four. For one picture the
                // cell is square, mc_dp_80 plus 3dp on each side. For two pictures the cells are
                // mc_dp_40 wide and mc_dp_80 plus 3dp tall. For three or four pictures they are
                // mc_dp_40 squares. The extra 3dp equals the divider width given to
                // RecycleViewDivider in the outer adapter.
                when (data.size) {
                    1 -> {
                        findViewById<ImageView>(R.id.ivCommunityImagesItemPic).layoutParams.width =
                            mSize80 + SizeUtils.dp2px(3F)
                        findViewById<ImageView>(R.id.ivCommunityImagesItemPic).layoutParams.height =
                            mSize80 + SizeUtils.dp2px(3F)
                    }
                    2 -> {
                        findViewById<ImageView>(R.id.ivCommunityImagesItemPic).layoutParams.width =
                            mSize40
                        findViewById<ImageView>(R.id.ivCommunityImagesItemPic).layoutParams.height =
                            mSize80 + SizeUtils.dp2px(3F)
                    }

                    else -> {
                        findViewById<ImageView>(R.id.ivCommunityImagesItemPic).layoutParams.width =
                            mSize40
                        findViewById<ImageView>(R.id.ivCommunityImagesItemPic).layoutParams.height =
                            mSize40
                    }
                }

                // 显示图片或者默认图片
                ImageLoaderUtils.loadImage(
                    context,
                    findViewById<ImageView>(R.id.ivCommunityImagesItemPic),
                    item,
                    R.mipmap.biz_community_ic_image_default
                )

                // 微视频显示播放图标标识
                findViewById<ImageView>(R.id.ivCommunityImagesItemVideoPlayTag)
                    .setImageResource(R.mipmap.biz_community_ic_video_play_small)
                // Set on every bind in both directions, so a recycled thumbnail does not keep a
                // badge from a micro-video row.
                findViewById<ImageView>(R.id.ivCommunityImagesItemVideoPlayTag).visibility =
                    if (isSVideo) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        }

    }
}
