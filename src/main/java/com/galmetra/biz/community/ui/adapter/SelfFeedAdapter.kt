/*
 * Binds each ColleagueComment to one feed row of biz_community_itemview, covering likes, rewards,
 * text comments, moderation results and shared or self-published content. The adapter's convert
 * first hides the optional media views, then applies several independent passes over the same row:
 * comment type, review status, author line, avatar and attached content. Later passes overwrite
 * earlier ones when both apply, so pass order decides what the user finally sees. paintUserContent
 * is the shared helper for the icon-only AGREE and REWARD rows.
 */
package com.galmetra.biz.community.ui.adapter

import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.biz.community.R
import com.galmetra.biz.community.mvp.model.bean.ColleagueComment
import com.galmetra.lib.base.glide.ImageLoaderUtils
import com.galmetra.lib.base.setCompoundDrawableLeft
import com.galmetra.lib.base.utils.DateUtils
import com.galmetra.lib.base.utils.ResUtils

/**
 * Adapter over a nullable, mutable ColleagueComment list with one fixed item layout; implementing
 * DraggableModule opts it into BaseQuickAdapter's drag module, and all binding happens in convert.
 */
class SelfFeedAdapter(data: MutableList<ColleagueComment>?) :
    BaseQuickAdapter<ColleagueComment, BaseViewHolder>(
        R.layout.biz_community_itemview,
        data
    ),
    DraggableModule {

    /**
     * Called by BaseQuickAdapter for every bind, including rebinds of recycled holders, so every
     * view it may show must be reset here before the item-specific passes run.
     */
    override fun convert(holder: BaseViewHolder, item: ColleagueComment) {
        // Hiding the picture, message text, play button and bottom icon first ensures a recycled
        // row never keeps media from a previous item; each later branch re-shows only what its
        // item needs.
        val ivContentPic = holder.itemView.findViewById<ImageView>(R.id.ivContentPic)
        ivContentPic.visibility = GONE
        val tvMessageContent = holder.itemView.findViewById<AppCompatTextView>(R.id.tvMessageContent)
        tvMessageContent.visibility = GONE
        val ivPlayButton = holder.itemView.findViewById<AppCompatImageView>(R.id.ivPlayButton)
        ivPlayButton.visibility = GONE
        val ivBottomIcon = holder.itemView.findViewById<AppCompatImageView>(R.id.ivBottomIcon)
        ivBottomIcon.visibility = GONE


        // Unlisted comment types leave tvUserContent untouched here, so its text and icon come
        // only from the status pass below or stay as the recycled row had them.
        when (item.commentType) {
            "AGREE" -> {
                val tvUserContent = holder.itemView.findViewById<AppCompatTextView>(R.id.tvUserContent)
                paintUserContent(
                    tvUserContent,
                    R.drawable.dis_work_circle_like_normal
                )
            }

            "REWARD" -> {
                val tvUserContent = holder.itemView.findViewById<AppCompatTextView>(R.id.tvUserContent)
                paintUserContent(tvUserContent, R.drawable.small_packet)
            }

            "COMMENT" -> {
                val tvUserContent = holder.itemView.findViewById<AppCompatTextView>(R.id.tvUserContent)
                // COMMENT rows cap their text at three lines, while the status branches below
                // raise the cap to 99.
                tvUserContent.maxLines = 3
                // Clears any left icon an earlier AGREE or REWARD bind put on this recycled
                // TextView, so plain comments show text only.
                tvUserContent.setCompoundDrawables(null, null, null, null)
                val tvUserContent2 = holder.itemView.findViewById<AppCompatTextView>(R.id.tvUserContent)
                tvUserContent2.text = item.content
            }
        }
        // Runs after the comment-type pass and overwrites tvUserContent's text, so a reviewed item
        // shows its moderation result rather than its comment content; status values other than 2
        // and 3 leave that text alone.
        when (item.statusType) {
        //审核通过
            2 -> {
                val tvUserContent = holder.itemView.findViewById<AppCompatTextView>(R.id.tvUserContent)
                // Raising maxLines lets the full review message display, undoing the three-line
                // cap a COMMENT bind may have set.
                tvUserContent.maxLines = 99
                val tvUserContent2 = holder.itemView.findViewById<AppCompatTextView>(R.id.tvUserContent)
                tvUserContent2.text = ResUtils.getString(R.string.biz_community_verify_pass)
            }

            3 -> {
                val tvUserContent = holder.itemView.findViewById<AppCompatTextView>(R.id.tvUserContent)
                tvUserContent.maxLines = 99
                val tvUserContent2 = holder.itemView.findViewById<AppCompatTextView>(R.id.tvUserContent)
                // Builds the rejection text from the violation code; for example violationType 2
                // gives the verify-failed string, "。 ", then the text-not-compliant string, and an
                // unknown code starts from an empty buffer.
                val buffer: StringBuffer = when (item.violationType) {
                    1 -> StringBuffer(
                        ResUtils.getString(
                            R.string.biz_community_verify_failed
                        ) + "。 " + ResUtils.getString(R.string.biz_community_content_is_not_compliant)
                    )
                    2 -> StringBuffer(
                        ResUtils.getString(
                            R.string.biz_community_verify_failed
                        ) + "。 " + ResUtils.getString(R.string.biz_community_text_is_not_compliant)
                    )
                    3 -> StringBuffer(
                        ResUtils.getString(
                            R.string.biz_community_verify_failed
                        ) + "。 " + ResUtils.getString(R.string.biz_community_image_is_not_compliant)
                    )
                    4 -> StringBuffer(
                        ResUtils.getString(
                            R.string.biz_community_verify_failed
                        ) + "。 " + ResUtils.getString(R.string.biz_community_content_sensitive)
                    )
                    else -> StringBuffer("")
                }
                // Only non-null, non-empty violation details are appended; with violationContent
                // "abc" the buffer gains " (abc )", and for an unknown violation code that suffix
                // becomes the whole message.
                if (item.violationContent?.isNotEmpty() == true) {
                    buffer.append(" (" + item.violationContent + " )")
                }
                tvUserContent2.text = buffer
            }
        }
        // Author line for ordinary comments, using the ready-made dateString.
        if (item.nickName != null) {
            val tvUserName = holder.itemView.findViewById<AppCompatTextView>(R.id.tvUserName)
            tvUserName.text = item.nickName
            val tvDateTime = holder.itemView.findViewById<AppCompatTextView>(R.id.tvDateTime)
            tvDateTime.text = item.dateString
        }
        // Checked after the nickName block, so a reviewed item replaces that name and date with
        // userName and lastModifyTime formatted as "MM-dd HH:mm".
        if (item.statusType != null) {
            val tvUserName = holder.itemView.findViewById<AppCompatTextView>(R.id.tvUserName)
            tvUserName.text = item.userName
            val tvDateTime = holder.itemView.findViewById<AppCompatTextView>(R.id.tvDateTime)
            tvDateTime.text = DateUtils.transferLongToDate("MM-dd HH:mm", item.lastModifyTime)
        }
        // The avatar is loaded on every bind, and ic_avatar_default is passed as its fallback
        // image.
        ImageLoaderUtils.loadImageCircle(
            context,
            holder.itemView.findViewById(R.id.ivUserImage),
            item.faceUrl,
            R.drawable.ic_avatar_default
        )

        // Content with a share attached is rendered from imColleagueShare; only when it is null
        // does the publish-type logic below decide the content area.
        val imColleagueShare = item.imColleagueShare
        if (imColleagueShare != null) {
            when (imColleagueShare.resourceType) {
                "els" -> {
                    val ivContentPic2 = holder.itemView.findViewById<ImageView>(R.id.ivContentPic)
                    ivContentPic2.visibility = VISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.ivContentPic)
                        .setImageResource(R.mipmap.biz_community_ic_course_logo)
                }
                "QA" -> {
                    //精彩问答
                    val ivContentPic2 = holder.itemView.findViewById<ImageView>(R.id.ivContentPic)
                    ivContentPic2.visibility = VISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.ivContentPic)
                        .setImageResource(R.mipmap.biz_community_ic_qa_logo)
                }
                "KM" -> {
                    val ivContentPic2 = holder.itemView.findViewById<ImageView>(R.id.ivContentPic)
                    ivContentPic2.visibility = VISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.ivContentPic)
                        .setImageResource(R.mipmap.biz_community_ic_data_logo)
                }
                "live_mobile" -> {
                    val ivContentPic2 = holder.itemView.findViewById<ImageView>(R.id.ivContentPic)
                    ivContentPic2.visibility = VISIBLE
                    val ivPlayButton2 = holder.itemView.findViewById<AppCompatImageView>(R.id.ivPlayButton)
                    ivPlayButton2.visibility = VISIBLE
                    // Live shares show the share's imageUrl with the play button, and pass the
                    // live logo as the loader's fallback.
                    ImageLoaderUtils.loadImage(
                        context,
                        holder.itemView.findViewById(R.id.ivContentPic), imColleagueShare.imageUrl,
                        R.mipmap.biz_community_ic_live_logo
                    )
                }
                "MICRO_VIDEO", "SVM_VIDEO_COURSE" -> {
                    // video shares show a fixed preview image with a play button
                    val ivContentPic2 = holder.itemView.findViewById<ImageView>(R.id.ivContentPic)
                    ivContentPic2.visibility = VISIBLE
                    val ivPlayButton2 = holder.itemView.findViewById<AppCompatImageView>(R.id.ivPlayButton)
                    ivPlayButton2.visibility = VISIBLE
                    holder.itemView.findViewById<ImageView>(R.id.ivContentPic)
                        .setImageResource(R.drawable.ic_endless_circle_preview)
                }
                "STUDY_BILL", "QTK_ALBUM", "QTK_TRACK"
                -> {
                    // Reuses the ivContentPic reference from the top of convert, which is the same
                    // view the other branches look up again.
                    ivContentPic.visibility = VISIBLE
                    ImageLoaderUtils.loadImage(
                    context,
                    holder.itemView.findViewById(R.id.ivContentPic),
                    imColleagueShare.imageUrl
                    )
                }
                else -> {
                    //互联网
                    ivContentPic.visibility = VISIBLE
                    // Any unlisted resource type loads the share's imageUrl, with the URL logo
                    // passed as the fallback image.
                    ImageLoaderUtils.loadImage(
                        context,
                        holder.itemView.findViewById(R.id.ivContentPic),
                        imColleagueShare.imageUrl,
                        R.mipmap.biz_community_ic_url_logo
                    )
                }
            }
        } else {
            // Self-published content without a share chooses its preview by publish type.
            when (item.colleagueMessagePublishType) {
                "MICRO_VIDEO" -> {
                    val ivContentPic2 = holder.itemView.findViewById<ImageView>(R.id.ivContentPic)
                    ivContentPic2.visibility = VISIBLE
                    val ivPlayButton2 = holder.itemView.findViewById<AppCompatImageView>(R.id.ivPlayButton)
                    ivPlayButton2.visibility = VISIBLE
                    // Shows the first entry of pictures; when pictures is null, null is passed to
                    // the loader.
                    ImageLoaderUtils.loadImage(
                        context,
                        holder.itemView.findViewById(R.id.ivContentPic),
                        item.pictures?.get(0)
                    )
                }

                "AUDIO_COURSE" -> {
                    val ivContentPic2 = holder.itemView.findViewById<ImageView>(R.id.ivContentPic)
                    ivContentPic2.visibility = VISIBLE
                    // Audio courses show the first picture plus the bottom icon instead of a play
                    // button.
                    val ivBottomIcon2 = holder.itemView.findViewById<AppCompatImageView>(R.id.ivBottomIcon)
                    ivBottomIcon2.visibility = VISIBLE
                    ImageLoaderUtils.loadImage(
                        context,
                        holder.itemView.findViewById(R.id.ivContentPic),
                        item.pictures?.get(0)
                    )
                }
                else -> {
                    // A null statusId selects messagePic and messageContent as the content source;
                    // otherwise pictures and messageContent are used.
                    if (item.statusId == null) {
                        if (item.messagePic != null) {
                            val ivContentPic2 = holder.itemView.findViewById<ImageView>(R.id.ivContentPic)
                            ivContentPic2.visibility = VISIBLE
                            ImageLoaderUtils.loadImage(
                                context,
                                holder.itemView.findViewById(R.id.ivContentPic),
                                item.messagePic
                            )
                        } else {
                            val tvMessageContent2 = holder.itemView.findViewById<AppCompatTextView>(R.id.tvMessageContent)
                            tvMessageContent2.visibility = VISIBLE
                            val tvMessageContent3 = holder.itemView.findViewById<AppCompatTextView>(R.id.tvMessageContent)
                            tvMessageContent3.text = item.messageContent
                        }
                    } else {
                        // Only a null list falls through to text; a non-null list always has its
                        // first element loaded.
                        if (item.pictures != null) {
                            val ivContentPic2 = holder.itemView.findViewById<ImageView>(R.id.ivContentPic)
                            ivContentPic2.visibility = VISIBLE
                            ImageLoaderUtils.loadImage(
                                context,
                                holder.itemView.findViewById(R.id.ivContentPic),
                                item.pictures!![0]
                            )
                        } else {
                            //纯文字
                            val tvMessageContent2 = holder.itemView.findViewById<AppCompatTextView>(R.id.tvMessageContent)
                            tvMessageContent2.visibility = VISIBLE
                            val tvMessageContent3 = holder.itemView.findViewById<AppCompatTextView>(R.id.tvMessageContent)
                            tvMessageContent3.text = item.messageContent
                        }
                    }
                }
            }
        }

    }

    /**
     * Gives AGREE and REWARD rows an icon-only look: it empties the text and places the given
     * drawable at the start of the TextView.
     */
    private fun paintUserContent(
        textView: AppCompatTextView, drawableID: Int
    ) {
        // Clearing the text removes any comment or status text left from a previous bind, so only
        // the icon is shown.
        textView.text = null
        textView.setCompoundDrawableLeft(ResUtils.getDrawable(drawableID))
    }
}
