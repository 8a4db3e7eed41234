/*
 * Binds a list of ColleagueComment items into one of three row layouts, chosen per item by its
 * view type, each row showing a review status. The constructor registers type 1 as an image row,
 * type 2 as a shared-resource row and type 3 as a text-only row, and convert fills the views of
 * the matching layout. Each branch sets a status title and icon, a date in "MM-dd HH:mm" form and
 * the message text. Image rows first reset their picture views to hidden, then call setUpForPic,
 * which shows and loads only as many bubbles as the item has pictures.
 */
package com.galmetra.biz.community.ui.adapter

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.biz.community.R
import com.galmetra.biz.community.mvp.model.bean.ColleagueComment
import com.galmetra.biz.community.utils.TopicUtils
import com.galmetra.lib.base.glide.ImageLoaderUtils
import com.galmetra.lib.base.utils.DateUtils
import com.galmetra.lib.base.utils.ResUtils

/**
 * The list passed in becomes the adapter's data. BaseMultiItemQuickAdapter asks each
 * ColleagueComment for its item type and uses that value as the view type that convert switches
 * on.
 */
class VerifyAdapter(data: MutableList<ColleagueComment>) :
    BaseMultiItemQuickAdapter<ColleagueComment, BaseViewHolder>(data) {

    /**
     * Each number registered here is a view type that convert handles in its when, so adding a
     * layout means adding both a registration and a matching branch.
     */
    init {
        addItemType(1, R.layout.biz_community_verify_itemview_four_new)
        addItemType(2, R.layout.biz_community_verify_item_share)
        addItemType(3, R.layout.biz_community_verify_item_text)
    }

    /**
     * Called on every bind, including rebinds of recycled rows, and it looks views up by id with
     * findViewById each time. A field that a branch does not overwrite keeps whatever the previous
     * item put there. That is why the image and share branches clear their text and picture views
     * before filling them.
     */
    override fun convert(helper: BaseViewHolder, item: ColleagueComment) {
        when (helper.itemViewType) {
            // Text-only row: it shows status, date and message, with no pictures.
            3 -> {
                // statusType 1: under review, 3: review failed
                when (item.statusType) {
                    1 -> {
                        helper.itemView.findViewById<AppCompatTextView>(R.id.tvVerifyActivityTitleText).text =
                            context.getString(R.string.biz_community_verifying)
                        helper.itemView.findViewById<AppCompatImageView>(R.id.ivVerifyActivityIconText)
                            .setImageResource(R.drawable.list_ic_shz)
                    }
                    3 -> {
                        helper.itemView.findViewById<AppCompatTextView>(R.id.tvVerifyActivityTitleText).text =
                            context.getString(R.string.biz_community_verify_failed)
                        helper.itemView.findViewById<AppCompatImageView>(R.id.ivVerifyActivityIconText)
                            .setImageResource(R.drawable.list_ic_shbtg)
                    }
                }
                // createTime goes straight to DateUtils.transferLongToDate with the month-day
                // hour:minute pattern, the same pattern every branch uses.
                helper.itemView.findViewById<AppCompatTextView>(R.id.tvVerifyActivityDateTimeText).text =
                    DateUtils.transferLongToDate("MM-dd HH:mm", item.createTime)

                // Only text that contains a "#" is passed to TopicUtils.formatTopicText, along
                // with the blue_link and black colors. Other text, and null, is set as it is, and
                // a TextView shows null as empty.
                if (item.messageContent?.contains("#") == true) {
                    val formattedText = TopicUtils.formatTopicText(
                        item.messageContent,
                        ResUtils.getColor(R.color.blue_link),
                        ResUtils.getColor(R.color.black)
                    )

                    helper.itemView.findViewById<AppCompatTextView>(R.id.tvVerifyActivityOnlyText).text =
                        formattedText
                } else {
                    helper.itemView.findViewById<AppCompatTextView>(R.id.tvVerifyActivityOnlyText).text =
                        item.messageContent
                }

            }
            // Image row. The play button and all four bubbles are hidden, and the bubble text is
            // cleared, before anything is filled, so a recycled row never keeps the previous
            // item's pictures. setUpForPic runs last and relies on that reset.
            1 -> {
                helper.itemView.findViewById<AppCompatImageView>(R.id.ivPlayButtonFour).visibility =
                    View.GONE
                when (item.statusType) {
                    1 -> {
                        helper.itemView.findViewById<AppCompatTextView>(R.id.tvVerifyActivityTitleFour).text =
                            context.getString(R.string.biz_community_verifying)
                        helper.itemView.findViewById<AppCompatImageView>(R.id.ivVerifyActivityIconFour)
                            .setImageResource(R.drawable.list_ic_shz)
                    }
                    3 -> {
                        helper.itemView.findViewById<AppCompatTextView>(R.id.tvVerifyActivityTitleFour).text =
                            context.getString(R.string.biz_community_verify_failed)
                        helper.itemView.findViewById<AppCompatImageView>(R.id.ivVerifyActivityIconFour)
                            .setImageResource(R.drawable.list_ic_shbtg)
                    }
                }
                // MICRO_VIDEO posts take their date from the nested microVideo's createTime rather
                // than the comment's own, and a null microVideo passes null on to
                // transferLongToDate.
                when (item.colleagueMessagePublishType) {
                    "MICRO_VIDEO" -> {
                        helper.itemView.findViewById<AppCompatTextView>(R.id.tvVerifyActivityDateTimeFour).text =
                            DateUtils.transferLongToDate(
                                "MM-dd HH:mm",
                                item.microVideo?.createTime
                            )
                    }
                    else -> {
                        helper.itemView.findViewById<AppCompatTextView>(R.id.tvVerifyActivityDateTimeFour).text =
                            DateUtils.transferLongToDate("MM-dd HH:mm", item.createTime)
                    }
                }

                // Hiding all four bubbles here means setUpForPic only has to turn on the ones it
                // uses. For example, with 2 pictures, LeftBottom and RightBottom stay hidden from
                // this step.
                helper.itemView.findViewById<AppCompatImageView>(R.id.ivBubbleFourImageRightBottom).visibility =
                    View.GONE
                helper.itemView.findViewById<AppCompatImageView>(R.id.ivBubbleFourImageRightTop).visibility =
                    View.GONE
                helper.itemView.findViewById<AppCompatImageView>(R.id.ivBubbleFourImageLeftBottom).visibility =
                    View.GONE
                helper.itemView.findViewById<AppCompatImageView>(R.id.ivBubbleFourImageLeftTop).visibility =
                    View.GONE

                // Cleared first because the fill below is skipped for null or empty content, which
                // then leaves this field blank instead of showing the previous item's text.
                helper.itemView.findViewById<AppCompatTextView>(R.id.tvBubbleImageTextFour).text =
                    null

                if (item.messageContent?.isNotEmpty() == true) {
                    // The same "#" rule as the text row decides whether the content is formatted
                    // or set as it is.
                    if (item.messageContent?.contains("#") == true) {
                        val formattedText = TopicUtils.formatTopicText(
                            item.messageContent,
                            ResUtils.getColor(R.color.blue_link),
                            ResUtils.getColor(R.color.black)
                        )

                        helper.itemView.findViewById<AppCompatTextView>(R.id.tvBubbleImageTextFour).text =
                            formattedText
                    } else {
                        helper.itemView.findViewById<AppCompatTextView>(R.id.tvBubbleImageTextFour).text =
                            item.messageContent
                    }
                }

                // This call must stay after the resets above. Calling it earlier would let them
                // hide the bubbles it has just shown.
                setUpForPic(helper, item)
            }
            // Share row: it shows the shared resource's title, a thumbnail picked by its
            // resourceType, and the poster's own message.
            2 -> {
                when (item.statusType) {
                    1 -> {
                        helper.itemView.findViewById<AppCompatTextView>(R.id.tvVerifyActivityTitleShare).text =
                            context.getString(R.string.biz_community_verifying)
                        helper.itemView.findViewById<AppCompatImageView>(R.id.ivVerifyActivityIconShare)
                            .setImageResource(R.drawable.list_ic_shz)
                    }
                    3 -> {
                        helper.itemView.findViewById<AppCompatTextView>(R.id.tvVerifyActivityTitleShare).text =
                            context.getString(R.string.biz_community_verify_failed)
                        helper.itemView.findViewById<AppCompatImageView>(R.id.ivVerifyActivityIconShare)
                            .setImageResource(R.drawable.list_ic_shbtg)
                    }
                }
                helper.itemView.findViewById<AppCompatTextView>(R.id.tvVerifyActivityDateTimeShare).text =
                    DateUtils.transferLongToDate("MM-dd HH:mm", item.createTime)

                // imColleagueShare may be null, in which case the title is set to null and shows
                // empty.
                helper.itemView.findViewById<AppCompatTextView>(R.id.tvVerifyActivityShareTitleImage).text =
                    item.imColleagueShare?.shareTitle
                // Cleared for the same reason as the bubble text: the fill below only runs when
                // messageContent is neither null nor empty.
                helper.itemView.findViewById<AppCompatTextView>(R.id.tvVerifyActivityShareText).text =
                    null
                // This is the same test as isNotEmpty() == true in the image row, written another
                // way.
                if (item.messageContent.isNullOrEmpty().not()) {
                    if (item.messageContent?.contains("#") == true) {
                        val formattedText = TopicUtils.formatTopicText(
                            item.messageContent,
                            ResUtils.getColor(R.color.blue_link),
                            ResUtils.getColor(R.color.black)
                        )
                        helper.itemView.findViewById<AppCompatTextView>(R.id.tvVerifyActivityShareText).text =
                            formattedText
                    } else {
                        helper.itemView.findViewById<AppCompatTextView>(R.id.tvVerifyActivityShareText).text =
                            item.messageContent
                    }
                }
                // There are three kinds of thumbnail. MICRO_VIDEO and SVM_VIDEO_COURSE share one
                // preview drawable, and els, QA and KM each get a fixed logo with no network load.
                // The remaining listed types, and any other value, load imageUrl through
                // ImageLoaderUtils, including when the share or its resourceType is null.
                when (item.imColleagueShare?.resourceType) {
                    "MICRO_VIDEO" -> {
                        helper.itemView.findViewById<AppCompatImageView>(R.id.ivVerifyActivityShareImage)
                            .setImageResource(R.drawable.ic_endless_circle_preview)
                    }
                    "SVM_VIDEO_COURSE" -> {
                        helper.itemView.findViewById<AppCompatImageView>(R.id.ivVerifyActivityShareImage)
                            .setImageResource(R.drawable.ic_endless_circle_preview)
                    }
                    "els" -> {
                        helper.itemView.findViewById<AppCompatImageView>(R.id.ivVerifyActivityShareImage)
                            .setImageResource(R.mipmap.biz_community_ic_course_logo)
                    }
                    "QA" -> {
                        helper.itemView.findViewById<AppCompatImageView>(R.id.ivVerifyActivityShareImage)
                            .setImageResource(R.mipmap.biz_community_ic_qa_logo)
                    }
                    "KM" -> {
                        helper.itemView.findViewById<AppCompatImageView>(R.id.ivVerifyActivityShareImage)
                            .setImageResource(R.mipmap.biz_community_ic_data_logo)
                    }
                    "live_mobile" -> {
                        // live_mobile passes the live logo as the extra drawable argument to
                        // loadImage, while the else branch passes the url logo instead.
                        ImageLoaderUtils.loadImage(
                            context, helper.itemView.findViewById(R.id.ivVerifyActivityShareImage),
                            item.imColleagueShare?.imageUrl, R.mipmap.biz_community_ic_live_logo
                        )
                    }
                    "STUDY_BILL",
                    "QTK_ALBUM",
                    "QTK_TRACK" -> {
                        // These three types call loadImage with only the url and no logo argument.
                        ImageLoaderUtils.loadImage(
                            context, helper.itemView.findViewById(R.id.ivVerifyActivityShareImage),
                            item.imColleagueShare?.imageUrl
                        )
                    }
                    else -> {
                        ImageLoaderUtils.loadImage(
                            context, helper.itemView.findViewById(R.id.ivVerifyActivityShareImage),
                            item.imColleagueShare?.imageUrl, R.mipmap.biz_community_ic_url_logo
                        )
                    }
                }
            }

        }

    }

    /**
     * Shows and loads picture bubbles in a fixed order, LeftTop, RightTop, RightBottom and then
     * LeftBottom, so picture n goes into the n-th bubble of that order. For example, 3 pictures
     * fill LeftTop, RightTop and RightBottom with indices 0, 1 and 2, while LeftBottom stays
     * hidden. Apart from the play button it only ever sets views to VISIBLE, so it depends on
     * convert having hidden them all first.
     */
    private fun setUpForPic(helper: BaseViewHolder, item: ColleagueComment) {
        when (item.pictures?.size) {
            1 -> {
                // The play button is shown only for a single picture on a MICRO_VIDEO post, and
                // every other count sets it to GONE.
                if (item.colleagueMessagePublishType == "MICRO_VIDEO") {
                    helper.itemView.findViewById<AppCompatImageView>(R.id.ivPlayButtonFour).visibility =
                        View.VISIBLE
                } else {
                    helper.itemView.findViewById<AppCompatImageView>(R.id.ivPlayButtonFour).visibility =
                        View.GONE
                }
                helper.itemView.findViewById<AppCompatImageView>(R.id.ivBubbleFourImageLeftTop).visibility =
                    View.VISIBLE
                ImageLoaderUtils.loadImage(
                    context,
                    helper.itemView.findViewById(R.id.ivBubbleFourImageLeftTop),
                    item.pictures?.get(0)
                )
            }
            2 -> {
                helper.itemView.findViewById<AppCompatImageView>(R.id.ivPlayButtonFour).visibility =
                    View.GONE
                helper.itemView.findViewById<AppCompatImageView>(R.id.ivBubbleFourImageLeftTop).visibility =
                    View.VISIBLE
                helper.itemView.findViewById<AppCompatImageView>(R.id.ivBubbleFourImageRightTop).visibility =
                    View.VISIBLE
                ImageLoaderUtils.loadImage(
                    context,
                    helper.itemView.findViewById(R.id.ivBubbleFourImageLeftTop),
                    item.pictures?.get(0)
                )
                ImageLoaderUtils.loadImage(
                    context,
                    helper.itemView.findViewById(R.id.ivBubbleFourImageRightTop),
                    item.pictures?.get(1)
                )
            }
            3 -> {
                helper.itemView.findViewById<AppCompatImageView>(R.id.ivPlayButtonFour).visibility =
                    View.GONE
                helper.itemView.findViewById<AppCompatImageView>(R.id.ivBubbleFourImageLeftTop).visibility =
                    View.VISIBLE
                helper.itemView.findViewById<AppCompatImageView>(R.id.ivBubbleFourImageRightTop).visibility =
                    View.VISIBLE
                helper.itemView.findViewById<AppCompatImageView>(R.id.ivBubbleFourImageRightBottom).visibility =
                    View.VISIBLE
                ImageLoaderUtils.loadImage(
                    context,
                    helper.itemView.findViewById(R.id.ivBubbleFourImageLeftTop),
                    item.pictures?.get(0)
                )
                ImageLoaderUtils.loadImage(
                    context,
                    helper.itemView.findViewById(R.id.ivBubbleFourImageRightTop),
                    item.pictures?.get(1)
                )
                ImageLoaderUtils.loadImage(
                    context,
                    helper.itemView.findViewById(R.id.ivBubbleFourImageRightBottom),
                    item.pictures?.get(2)
                )
            }
            // With no pictures, every bubble stays GONE from the reset in convert.
            0 -> {
            }
            else -> {
                // Every count other than 0, 1, 2 and 3 takes this branch. It shows all four bubbles
                // and loads indices 0 to 3.
                helper.itemView.findViewById<AppCompatImageView>(R.id.ivPlayButtonFour).visibility =
                    View.GONE
                // LeftBottom, the fourth bubble, is used only in this branch. For a count above
                // four, pictures past index 3 are not shown.
                helper.itemView.findViewById<AppCompatImageView>(R.id.ivBubbleFourImageLeftTop).visibility =
                    View.VISIBLE
                helper.itemView.findViewById<AppCompatImageView>(R.id.ivBubbleFourImageRightTop).visibility =
                    View.VISIBLE
                helper.itemView.findViewById<AppCompatImageView>(R.id.ivBubbleFourImageRightBottom).visibility =
                    View.VISIBLE
                helper.itemView.findViewById<AppCompatImageView>(R.id.ivBubbleFourImageLeftBottom).visibility =
                    View.VISIBLE
                ImageLoaderUtils.loadImage(
                    context,
                    helper.itemView.findViewById(R.id.ivBubbleFourImageLeftTop),
                    item.pictures?.get(0)
                )
                ImageLoaderUtils.loadImage(
                    context,
                    helper.itemView.findViewById(R.id.ivBubbleFourImageRightTop),
                    item.pictures?.get(1)
                )
                ImageLoaderUtils.loadImage(
                    context,
                    helper.itemView.findViewById(R.id.ivBubbleFourImageRightBottom),
                    item.pictures?.get(2)
                )
                ImageLoaderUtils.loadImage(
                    context,
                    helper.itemView.findViewById(R.id.ivBubbleFourImageLeftBottom),
                    item.pictures?.get(3)
                )
            }
        }
    }

}
