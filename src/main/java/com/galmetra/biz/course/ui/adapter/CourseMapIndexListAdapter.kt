/*
 * Binds each learning-map project row. It turns the completion value into a whole-number
 * percentage for the progress bar and its label. It then fills the title, stage count, period,
 * score and certificate lines, and picks the current-stage text. A row at 100 percent or more
 * shows placeholder stage lines; otherwise the stage name and deadline appear, with part of a
 * forced deadline coloured red.
 */
package com.galmetra.biz.course.ui.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.biz.course.R
import com.galmetra.biz.course.mvp.model.bean.CourseMapIndexBean
import com.galmetra.lib.base.utils.ResUtils
import kotlinx.android.synthetic.main.biz_course_map_index_list_item.view.*
import java.text.DecimalFormat

/**
 *  描述：学习地图列表adapter
 */
class CourseMapIndexListAdapter(data: MutableList<CourseMapIndexBean>) :
    BaseQuickAdapter<CourseMapIndexBean, BaseViewHolder>(R.layout.biz_course_map_index_list_item, data) {


    override fun convert(holder: BaseViewHolder, item: CourseMapIndexBean) {
        holder.itemView.apply {
            // A null completion counts as "0". DecimalFormat("0") rounds to a whole number with
            // half-even rounding, so "66.5" gives 66 and "66.6" gives 67. A non-numeric value
            // throws NumberFormatException.
            val completeProgress = DecimalFormat("0").format((item.complete ?: "0").toDouble()).toInt()
            map_index_list_item_progress_bar.progress = completeProgress
            map_index_list_item_progress_value.text = "$completeProgress%"
            map_index_list_item_title.text = item.projectName
            map_index_list_item_stage.text =  ResUtils.getString(R.string.biz_course_map_learn_stage,item.totalStage)
            // A null period or score falls back to the literal "0.0", so the format string always
            // gets an argument.
            item.totalCoursePeriod?.let {
                map_index_list_item_time.text = ResUtils.getString(R.string.biz_course_map_learn_period,it)
            }?: run {
                map_index_list_item_time.text = ResUtils.getString(R.string.biz_course_map_learn_period,"0.0")
            }
            item.totalCourseScore?.let {
                map_index_list_item_score.text = ResUtils.getString(R.string.biz_course_map_learn_score,it)
            } ?: run {
                map_index_list_item_score.text = ResUtils.getString(R.string.biz_course_map_learn_score,"0.0")
            }
            // Without a certificate name, another string resource is formatted into the
            // certificate line instead.
            if(item.certName != null){
                map_index_list_item_cert_name.text = ResUtils.getString(R.string.biz_course_map_learn_cert,item.certName)
            } else {
                map_index_list_item_cert_name.text = ResUtils.getString(R.string.biz_course_map_learn_cert,ResUtils.getString(R.string.biz_course_els_teacher_null))
            }
            // Completion of 100 or more replaces the stage name and deadline with "--", so a
            // finished project shows no current stage.
            if(completeProgress >= 100){
                map_index_list_item_stage_name.text = ResUtils.getString(R.string.biz_course_map_stage,"--")
                map_index_list_item_stage_deadline.text = ResUtils.getString(R.string.biz_course_map_stage_deadline_completed,"--")
            } else {
                map_index_list_item_stage_name.text = ResUtils.getString(R.string.biz_course_map_stage,item.currentStageName)
                if(item.currentIsForceTime){
                    val spannableString = SpannableString(ResUtils.getString(R.string.biz_course_map_stage_deadline_force,item.currentStageDeadline))
                    // The span runs from length - 4 to length - 1 and its end is exclusive, so it
                    // colours the three characters just before the last one; for a 20-character
                    // string that is indices 16 to 18.
                    spannableString.setSpan(ForegroundColorSpan(ResUtils.getColor(R.color.biz_course_red_color)),spannableString.length - 4,spannableString.length - 1,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    map_index_list_item_stage_deadline.text = spannableString
                } else {
                    map_index_list_item_stage_deadline.text = ResUtils.getString(R.string.biz_course_map_stage_deadline,item.currentStageDeadline)
                }
            }
        }
    }
}
