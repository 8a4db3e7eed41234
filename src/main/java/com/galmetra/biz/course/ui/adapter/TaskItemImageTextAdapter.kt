/*
 * Binds image-and-text course rows. Each row gets the course name, a two-line progress
 * description, a cover image, a tip shown or hidden by the course's terminal value, a coloured
 * study-type tag, and a fixed 45 percent width for the image card. The private helpers map step
 * codes to localized labels and the study rate to a percentage suffix, and unknown codes produce
 * empty text. Each view property the code changes is set again on every bind, so recycled rows do
 * not keep values from earlier items.
 */
package com.galmetra.biz.course.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.biz.course.R
import com.galmetra.biz.course.mvp.model.bean.CourseInfo
import com.galmetra.lib.base.glide.ImageLoaderUtils
import com.galmetra.lib.base.utils.ResUtils
import kotlinx.android.synthetic.main.biz_course_task_item_image_text_layout.view.*

/**
 * 图文类课程adapter
 */
class TaskItemImageTextAdapter(data: MutableList<CourseInfo>) :
    BaseQuickAdapter<CourseInfo, BaseViewHolder>(R.layout.biz_course_task_item_image_text_layout, data) {

    override fun convert(holder: BaseViewHolder, item: CourseInfo) {
        holder.itemView.apply {
            tvTaskItemType2Name.text = item.courseName

            // SpanUtils applies setForegroundColor to the text appended just before it, so only
            // the study percentage is red. A non-empty getScoreTime makes the first line show the
            // completion label instead of the current step, and the second line names the finish
            // condition.
            val spannableStringBuilder = SpanUtils()
                .append(
                    ResUtils.getString(
                        R.string.biz_course_course_current_progress,
                        if (ObjectUtils.isNotEmpty(item.getScoreTime)) ResUtils.getString(R.string.biz_course_state_complete) else
                            getCourseStepDesc(item.currentStep)
                    )
                ).append(getCourseStudyDesc(item.currentStep, item.currentStepRate))
                .setForegroundColor(Color.parseColor("#FF504A"))
                .append("\n")
                .append(
                    ResUtils.getString(
                        R.string.biz_course_course_criteria,
                        getCourseStepDesc(item.finishCondition)
                    )
                )
                .create()
            tvTaskItemType2Desc.text = spannableStringBuilder

            // 加载图片
            ImageLoaderUtils.loadImage(
                context,
                ivTaskItemType2Pic,
                item.couserImage,
                R.drawable.biz_course_list_img_default,
                6
            )

            //端的限制
            // A null or empty terminal shows the tip, as on a new row, so a recycled view does not
            // keep the visibility it had before.
            tvTaskCourseTip.visibility = View.VISIBLE
            item.terminal?.let {
                if (it.isNotEmpty()) {
                    // This is a substring test, so a value such as "IOS,ANDROID" hides the tip,
                    // while a non-empty value without it leaves the tip visible.
                    if (it.contains("ANDROID")) {
                        tvTaskCourseTip.visibility = View.GONE
                    } else {
                        tvTaskCourseTip.visibility = View.VISIBLE
                    }
                }
            }

            tvTaskItemType2Type.setCourseStudyTypeTagView(item.courseStudyType)

            (cvRelative.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Assigning layoutParams back after changing the percentage makes the card apply
                // the new width, 45 percent of its constrained space.
                matchConstraintPercentWidth = 0.45f
                cvRelative.layoutParams = this
            }
        }
    }

    /**
     * 获取课程进度描述
     *
     * @return 课程进度描述
     */
    private fun getCourseStepDesc(courseStep: String?): String {
        // A null or unrecognised step returns an empty string, so the formatted line gets a blank
        // step label.
        return when (courseStep) {
            "COURSE_EXAM" -> {
                ResUtils.getString(R.string.biz_course_course_posttest)
            }
            "COURSE_EVALUATE" -> {
                ResUtils.getString(R.string.biz_course_course_evaluation)
            }
            "COURSE_COURSE_STUDY" -> {
                ResUtils.getString(R.string.biz_course_course_studying)
            }
            "COURSE_PRETEST" -> {
                ResUtils.getString(R.string.biz_course_course_pretest)
            }
            else -> {
                ""
            }
        }
    }

    // Only the studying step gets a suffix. "37.8" goes through toFloat and toInt to " 37%",
    // truncated rather than rounded; "40" gives " 40%"; null gives " 0%"; a non-numeric rate
    // throws NumberFormatException. The leading space separates the percentage from the step
    // label.
    private fun getCourseStudyDesc(courseStep: String?, currentStepRate: String?): String {
        return when (courseStep) {
            "COURSE_COURSE_STUDY" -> {
                if (currentStepRate != null) {
                    if (currentStepRate.contains(".")) {
                        " " + currentStepRate.toFloat().toInt().toString() + "%"
                    } else {
                        " " + currentStepRate.toInt().toString() + "%"
                    }
                } else {
                    " 0%"
                }
            }
            else -> {
                ""
            }
        }
    }

    // Visibility, text colour and margins are reset on every call before the tag is chosen. A null
    // or unknown type falls back to the selected label, using the same green tag drawable as
    // SELECTIVE.
    private fun TextView.setCourseStudyTypeTagView(courseStudyType: String?) {
        visibility = View.VISIBLE
        setTextColor(ResUtils.getColor(R.color.white))
        (layoutParams as ConstraintLayout.LayoutParams).run {
            setMargins(0, 0, 0, 0)
            layoutParams = this
        }
        when (courseStudyType) {
            "SELECTIVE"  -> {
                setText(R.string.biz_course_elective)
                setBackgroundResource(R.drawable.biz_course_list_green_tag)
            }
            "MUST" -> {
                setText(R.string.biz_course_compulsory)
                setBackgroundResource(R.drawable.biz_course_bg_red_tag)
            }
            "SELF" -> {
                setText(R.string.biz_course_optional)
                setBackgroundResource(R.drawable.biz_course_list_blue_tag)
            }
            else -> {
                setText(R.string.biz_course_selected)
                setBackgroundResource(R.drawable.biz_course_list_green_tag)
            }

        }
    }
}
