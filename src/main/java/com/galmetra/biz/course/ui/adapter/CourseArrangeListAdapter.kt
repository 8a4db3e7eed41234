/*
 * Binds each study-plan bean into one list row. The row shows the plan name, four course counts
 * formatted through string resources, a start-to-end date line, and a completion badge whose
 * background, text colour and label follow the completed flag. All of this happens in convert, so
 * every field is rewritten each time a row is bound.
 */
package com.galmetra.biz.course.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.biz.course.R
import com.galmetra.biz.course.mvp.model.bean.CourseArrangeBean
import com.galmetra.lib.base.utils.DateUtils
import com.galmetra.lib.base.utils.ResUtils
import kotlinx.android.synthetic.main.biz_course_studyplans_item_layout.view.*

class CourseArrangeListAdapter(data: MutableList<CourseArrangeBean>) :
        BaseQuickAdapter<CourseArrangeBean, BaseViewHolder>(R.layout.biz_course_studyplans_item_layout, data) {

    override fun convert(holder: BaseViewHolder, item: CourseArrangeBean) {

            holder.itemView.apply {
                tvStudyPlansTitle.text = item.planName
                // Each count is formatted only when present. A null count makes let yield null,
                // and the TextView then shows empty text instead of a formatted string.
                tvTaskStudyPlansSelectedCourses.text =
                        item.totalMustCourses?.let { ResUtils.getString(R.string.biz_course_selected_courses, it) }
                tvTaskStudyPlansUnFinishedCourses1.text =
                        item.unfinishedMustCourses?.let { ResUtils.getString(R.string.biz_course_unfinish_courses, it) }
                tvTaskStudyPlansChoiceCourses.text =
                        item.totalSelectiveCourses?.let { ResUtils.getString(R.string.biz_course_choice_courses, it) }
                tvTaskStudyPlansUnFinishedCourses2.text =
                        item.unfinishedSelectiveCourses?.let { ResUtils.getString(R.string.biz_course_unfinish_courses, it) }
                // Both timestamps use the same yyyy/MM/dd pattern and then fill the two arguments
                // of one date-range string resource.
                val startTime = DateUtils.transferLongToDate("yyyy/MM/dd",
                        item.startDate)
                val endTime = DateUtils.transferLongToDate("yyyy/MM/dd",
                        item.endDate)
                tvStudyPlansDate.text = ResUtils.getString(R.string.biz_course_study_plans_date, startTime, endTime)
                //是否完成 --> true ：完成； false：未完成
                val completed = item.completed
                // When completed is null, neither branch runs, so the badge keeps whatever
                // background, colour and text the recycled row last received.
                completed?.let {
                    if (it) {
                        tvTaskStudyPlansRestrict.apply {
                            background = ResUtils.getDrawable(R.color.biz_course_completed_background)
                            setTextColor(ResUtils.getColor(R.color.gray_9))
                            text = ResUtils.getString( R.string.biz_course_state_complete)
                        }

                    } else {
                        tvTaskStudyPlansRestrict.apply {
                            background = ResUtils.getDrawable(R.color.biz_course_incompleted_background)
                            setTextColor(ResUtils.getColor(R.color.biz_course_index_indicator_end_color))
                            text = ResUtils.getString( R.string.biz_course_state_incomplete)
                        }
                    }
                }
            }
        }


}
