/*
 * Binds a to-do center list in which each row is one module, chosen by its type string, with a
 * gradient line, a titled icon header and a nested RecyclerView listing that module's tasks. The
 * outer convert picks the header resources and builds a fresh nested adapter on every bind:
 * TaskItemTextAdapter for study_map, survey, exam, evaluation and issued_course, and
 * TaskItemImageTextAdapter for mix_h5 and optional_course. Each nested adapter casts its untyped
 * items to the bean for its type and derives a status label and text colors from times, progress
 * or status strings. Clicks on a nested item come back through one shared callback carrying the
 * module type and the clicked bean. Updates go through notifyDataSetChangedWithNewDiffData, which
 * loads the current and new lists into a single reused DiffUtil callback before diffing.
 */
package com.galmetra.biz.task.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.biz.task.R
import com.galmetra.biz.task.mvp.model.bean.MixH5ProjectBean
import com.galmetra.biz.task.mvp.model.bean.OldTaskCourseBean
import com.galmetra.biz.task.mvp.model.bean.OldTaskEvaluationBean
import com.galmetra.biz.task.mvp.model.bean.OldTaskExamBean
import com.galmetra.biz.task.mvp.model.bean.OldTaskStudyMapBean
import com.galmetra.biz.task.mvp.model.bean.OldTaskSurveyBean
import com.galmetra.biz.task.mvp.model.bean.StudyPlansBean
import com.galmetra.biz.task.mvp.model.bean.TaskModuleBean
import com.galmetra.lib.base.glide.ImageLoaderUtils
import com.galmetra.lib.base.setCompoundDrawableLeft
import com.galmetra.lib.base.utils.DateUtils
import com.galmetra.lib.base.utils.ResUtils
import com.galmetra.lib.base.weiget.RecycleViewDivider

/**
 * 待办中心adapter
 */
class TaskModuleAdapter : BaseQuickAdapter<TaskModuleBean, BaseViewHolder>(R.layout.biz_task_task_module_item_layout) {

    /**
     * Holds the caller's handler for nested item clicks. It receives the module type string and
     * the element taken from that module's data list. It stays null until set, and clicks are
     * ignored while it is null.
     */
    private var onTaskItemClickListener: ((String, Any) -> Unit)? = null

    /**
     * Can be called before or after rows are bound. The nested click lambdas read this field when
     * a click happens, not when the row is bound, so the most recently set listener is the one
     * used.
     */
    fun setOnTaskItemClickListener(listener: ((String, Any) -> Unit)) {
        onTaskItemClickListener = listener
    }

    init {
        // Registers the header's more view with the base adapter's child-click dispatch. Taps on
        // it reach whatever child click listener the caller sets, not the per-item callback above.
        addChildClickViewIds(R.id.tvTaskModuleItemMore)
    }

    /**
     * Runs each time a module row is bound, including when a recycled row is reused for a
     * different module. Every branch resets the gradient, title, icon and nested adapter, so
     * nothing from the previous module survives. A type that matches no branch leaves those views
     * as they were last bound.
     */
    override fun convert(holder: BaseViewHolder, item: TaskModuleBean) {
        holder.itemView.apply {
            findViewById<RecyclerView>(R.id.rvTaskModuleItemList).apply {
                // A new layout manager is assigned on every bind and replaces whichever one the
                // reused row held.
                layoutManager = LinearLayoutManager(holder.itemView.context)
                // The nested RecyclerView lives inside a reused row view. Without this count
                // check, each rebind would stack another divider onto it.
                if (itemDecorationCount == 0) {
                    addItemDecoration(RecycleViewDivider())
                }
            }
            // The branches differ only in gradient drawable, title string, icon, nested adapter
            // class and the type string passed on click. mix_h5 and evaluation share the dark blue
            // gradient, and study_map and issued_course share the fuchsia one.
            when (item.type) {
                // 学习地图
                "study_map" -> {
                    findViewById<View>(R.id.viewTaskModuleItemGradientLine)
                        .setBackgroundResource(R.drawable.biz_task_bg_gradient_fuchsia)
                    findViewById<TextView>(R.id.tvTaskModuleItemIconAndName)
                        .setText(R.string.biz_task_learning_maps)
                    findViewById<TextView>(R.id.tvTaskModuleItemIconAndName).setCompoundDrawableLeft(
                        ResUtils.getDrawable(
                            R.drawable.biz_task_ic_study_map_item
                        )
                    )
                    // The nested adapter gets the module's data list directly, plus the same type
                    // string, which selects its cast and its layout branch. It is rebuilt on every
                    // bind rather than updated.
                    findViewById<RecyclerView>(R.id.rvTaskModuleItemList).adapter =
                        TaskItemTextAdapter(item.data, item.type).apply {
                            // Inside apply, getItem resolves to the nested adapter. The callback
                            // therefore gets the clicked element of item.data, which this branch's
                            // cast expects to be an OldTaskStudyMapBean.
                            setOnItemClickListener { _, _, position ->
                                onTaskItemClickListener?.invoke(
                                    "study_map",
                                    getItem(position)
                                )
                            }
                        }
                }
                // 混合H5
                "mix_h5" -> {
                    findViewById<View>(R.id.viewTaskModuleItemGradientLine)
                        .setBackgroundResource(R.drawable.biz_task_bg_gradient_dark_blue)
                    findViewById<TextView>(R.id.tvTaskModuleItemIconAndName)
                        .setText(R.string.biz_task_mix_h5)
                    findViewById<TextView>(R.id.tvTaskModuleItemIconAndName).setCompoundDrawableLeft(
                        ResUtils.getDrawable(
                            R.drawable.biz_task_ic_mix_h5_item
                        )
                    )
                    // Uses the image-and-text adapter. The element passed to the callback is the
                    // one that adapter casts to MixH5ProjectBean.
                    findViewById<RecyclerView>(R.id.rvTaskModuleItemList).adapter =
                        TaskItemImageTextAdapter(item.data, item.type).apply {
                            setOnItemClickListener { _, _, position ->
                                onTaskItemClickListener?.invoke(
                                    "mix_h5",
                                    getItem(position)
                                )
                            }
                        }
                }
                // 问卷
                "survey" -> {
                    findViewById<View>(R.id.viewTaskModuleItemGradientLine)
                        .setBackgroundResource(R.drawable.biz_task_bg_gradient_dark_yellor)
                    findViewById<TextView>(R.id.tvTaskModuleItemIconAndName)
                        .setText(R.string.biz_task_surveys)
                    findViewById<TextView>(R.id.tvTaskModuleItemIconAndName).setCompoundDrawableLeft(
                        ResUtils.getDrawable(
                            R.drawable.biz_task_ic_survey_item
                        )
                    )
                    findViewById<RecyclerView>(R.id.rvTaskModuleItemList).adapter =
                        TaskItemTextAdapter(item.data, item.type).apply {
                            setOnItemClickListener { _, _, position ->
                                onTaskItemClickListener?.invoke(
                                    "survey",
                                    getItem(position)
                                )
                            }
                        }
                }
                // 选修课
                "optional_course" -> {
                    findViewById<View>(R.id.viewTaskModuleItemGradientLine)
                        .setBackgroundResource(R.drawable.biz_task_bg_gradient_purple)
                    findViewById<TextView>(R.id.tvTaskModuleItemIconAndName)
                        .setText(R.string.biz_task_optional_courses)
                    findViewById<TextView>(R.id.tvTaskModuleItemIconAndName).setCompoundDrawableLeft(
                        ResUtils.getDrawable(
                            R.drawable.biz_task_ic_optional_course_item
                        )
                    )
                    // Also uses the image-and-text adapter. Here the clicked element is the one
                    // cast to OldTaskCourseBean.
                    findViewById<RecyclerView>(R.id.rvTaskModuleItemList).adapter =
                        TaskItemImageTextAdapter(item.data, item.type).apply {
                            setOnItemClickListener { _, _, position ->
                                onTaskItemClickListener?.invoke(
                                    "optional_course",
                                    getItem(position)
                                )
                            }
                        }
                }
                // 考试
                "exam" -> {
                    findViewById<View>(R.id.viewTaskModuleItemGradientLine)
                        .setBackgroundResource(R.drawable.biz_task_bg_gradient_blue)
                    findViewById<TextView>(R.id.tvTaskModuleItemIconAndName)
                        .setText(R.string.biz_task_exam)
                    findViewById<TextView>(R.id.tvTaskModuleItemIconAndName).setCompoundDrawableLeft(
                        ResUtils.getDrawable(
                            R.drawable.biz_task_ic_exam_item
                        )
                    )
                    findViewById<RecyclerView>(R.id.rvTaskModuleItemList).adapter =
                        TaskItemTextAdapter(item.data, item.type).apply {
                            setOnItemClickListener { _, _, position ->
                                onTaskItemClickListener?.invoke(
                                    "exam",
                                    getItem(position)
                                )
                            }
                        }
                }
                // 评估
                "evaluation" -> {
                    findViewById<View>(R.id.viewTaskModuleItemGradientLine)
                        .setBackgroundResource(R.drawable.biz_task_bg_gradient_dark_blue)
                    findViewById<TextView>(R.id.tvTaskModuleItemIconAndName)
                        .setText(R.string.biz_task_evaluations)
                    findViewById<TextView>(R.id.tvTaskModuleItemIconAndName).setCompoundDrawableLeft(
                        ResUtils.getDrawable(
                            R.drawable.biz_task_ic_evaluation_item
                        )
                    )
                    findViewById<RecyclerView>(R.id.rvTaskModuleItemList).adapter =
                        TaskItemTextAdapter(item.data, item.type).apply {
                            setOnItemClickListener { _, _, position ->
                                onTaskItemClickListener?.invoke(
                                    "evaluation",
                                    getItem(position)
                                )
                            }
                        }
                }

                // 已发布课程
                "issued_course" -> {
                    findViewById<View>(R.id.viewTaskModuleItemGradientLine)
                        .setBackgroundResource(R.drawable.biz_task_bg_gradient_fuchsia)
                    findViewById<TextView>(R.id.tvTaskModuleItemIconAndName)
                        .setText(R.string.biz_task_issued_courses)
                    findViewById<TextView>(R.id.tvTaskModuleItemIconAndName).setCompoundDrawableLeft(
                        ResUtils.getDrawable(
                            R.drawable.biz_task_ic_issued_course_item
                        )
                    )
                    // Uses the text adapter, whose issued_course branch casts elements to
                    // StudyPlansBean. That object is what the click callback receives.
                    findViewById<RecyclerView>(R.id.rvTaskModuleItemList).adapter =
                        TaskItemTextAdapter(item.data, item.type).apply {
                            setOnItemClickListener { _, _, position ->
                                onTaskItemClickListener?.invoke(
                                    "issued_course",
                                    getItem(position)
                                )
                            }
                        }
                }
            }
        }
    }

    /**
     * 局部刷新
     */
    fun notifyDataSetChangedWithNewDiffData(newData: MutableList<TaskModuleBean>) {
        // The callback is one shared object, so both lists must be loaded right before
        // calculateDiff runs. It keeps references to data and newData, not copies.
        diffUtilCallback.setOldList(data)
        diffUtilCallback.setNewList(newData)
        // Runs synchronously on the calling thread and returns only after the callback's
        // comparisons finish.
        val result: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffUtilCallback)
        // The base adapter dispatches the computed changes and adopts newData as its list. Because
        // of the callback below, old and new lists of different sizes produce a full
        // remove-and-insert rather than per-row updates.
        setDiffNewData(result, newData)
    }

    // 文字待办任务recycleview adapter
    class TaskItemTextAdapter(data: MutableList<Any>?, private val type: String) :
        BaseQuickAdapter<Any, BaseViewHolder>(R.layout.biz_task_task_item_layout_1, data) {
        /**
         * The type given at construction picks the branch, not the item. Every element must
         * therefore be of the bean class that branch casts to; any other class throws
         * ClassCastException at bind.
         */
        override fun convert(holder: BaseViewHolder, item: Any) {
            holder.itemView.apply {
                when (type) {
                    "study_map" -> {
                        val itemData = (item as OldTaskStudyMapBean)
                        findViewById<TextView>(R.id.tvTaskItemType1Name).text = itemData.projectName
                        // Builds one line of three label-value pairs (stages, total hours and
                        // credits), separated by 20 dp spaces.
                        findViewById<TextView>(R.id.tvTaskItemType1Desc).setText(
                            SpanUtils().append(
                                ResUtils.getString(R.string.biz_task_stages)
                            ).append(itemData.totalStage.toString()).appendSpace(SizeUtils.dp2px(20f))
                                .append(ResUtils.getString(R.string.biz_task_total_hours))
                                .append(itemData.totalCoursePeriod.toString())
                                .appendSpace(SizeUtils.dp2px(20f))
                                .append(ResUtils.getString(R.string.biz_task_credits))
                                .append(itemData.totalCourseScore.toString()).create()
                        )
                        // Shows complete as a percentage; for example, 75 becomes 75%.
                        findViewById<TextView>(R.id.tvTaskItemType1State).text =
                            "${itemData.complete}%"
                        setStudyMapTextColor(
                            itemData.complete.toString(),
                            findViewById(R.id.tvTaskItemType1Name),
                            findViewById(R.id.tvTaskItemType1State)
                        )
                    }
                    "survey" -> {
                        val itemData = (item as OldTaskSurveyBean)
                        findViewById<TextView>(R.id.tvTaskItemType1Name).text = itemData.surveyName
                        // Survey dates are shown to the day only, with start and end joined by a
                        // dash.
                        findViewById<TextView>(R.id.tvTaskItemType1Desc).text =
                            SpanUtils().append(
                                DateUtils.transferLongToDate(
                                    "yyyy.MM.dd",
                                    itemData.startTime
                                )
                            ).append(" - ").append(
                                DateUtils.transferLongToDate(
                                    "yyyy.MM.dd",
                                    itemData.endTime
                                )
                            ).create()
                        // The current clock time is read on each bind, so the label changes only
                        // when the row is rebound.
                        setSurveyTextAndColor(
                            System.currentTimeMillis(),
                            itemData.startTime,
                            itemData.endTime,
                            itemData.joined,
                            findViewById(R.id.tvTaskItemType1Name),
                            findViewById(R.id.tvTaskItemType1State)
                        )
                    }
                    "exam" -> {
                        val itemData = (item as OldTaskExamBean)
                        findViewById<TextView>(R.id.tvTaskItemType1Name).text = itemData.examName
                        // Exam times include hours and minutes, unlike survey dates.
                        findViewById<TextView>(R.id.tvTaskItemType1Desc).text =
                            SpanUtils().append(
                                DateUtils.transferLongToDate(
                                    "yyyy.MM.dd HH:mm",
                                    itemData.startTime
                                )
                            ).append(" - ").append(
                                DateUtils.transferLongToDate(
                                    "yyyy.MM.dd HH:mm",
                                    itemData.endTime
                                )
                            ).create()
                        // The status is compared in its string form against the two naming schemes
                        // matched in setExamTextAndColor.
                        setExamTextAndColor(
                            itemData.examStatus.toString(),
                            findViewById(R.id.tvTaskItemType1Name),
                            findViewById(R.id.tvTaskItemType1State)
                        )
                    }
                    "evaluation" -> {
                        val itemData = (item as OldTaskEvaluationBean)
                        findViewById<TextView>(R.id.tvTaskItemType1Name).text = itemData.projectName
                        // An endTime of 0 is displayed as the long-term effective label instead of
                        // a date.
                        findViewById<TextView>(R.id.tvTaskItemType1Desc).text =
                            SpanUtils().append(
                                DateUtils.transferLongToDate(
                                    "yyyy.MM.dd HH:mm",
                                    itemData.startTime
                                )
                            ).append(" - ").append(
                                if (itemData.endTime != 0L)
                                    DateUtils.transferLongToDate(
                                        "yyyy.MM.dd HH:mm",
                                        itemData.endTime
                                    )
                                else
                                    ResUtils.getString(R.string.biz_task_state_long_term_effective)
                            ).create()
                        // The same 0 end time is replaced by Long.MAX_VALUE, so the time
                        // comparisons never treat the evaluation as finished by date.
                        setEvaluationTextAndColor(
                            System.currentTimeMillis(),
                            itemData.startTime,
                            if (itemData.endTime != 0L) itemData.endTime else Long.MAX_VALUE,
                            itemData.progress,
                            findViewById(R.id.tvTaskItemType1Name),
                            findViewById(R.id.tvTaskItemType1State)
                        )
                    }
                    "issued_course" -> {
                        val itemData = (item as StudyPlansBean)
                        findViewById<TextView>(R.id.tvTaskItemType1Name).text = itemData.planName
                        // Shows the plan's date range, then the compulsory and elective counts as
                        // finished over total. For example, totalMustCourses 5 with 2 unfinished
                        // gives 3/5.
                        findViewById<TextView>(R.id.tvTaskItemType1Desc).text =
                            SpanUtils().append(
                                DateUtils.transferLongToDate(
                                    "yyyy.MM.dd",
                                    itemData.startDate
                                )
                            ).append("-").append(
                                DateUtils.transferLongToDate(
                                    "yyyy.MM.dd",
                                    itemData.endDate
                                )
                            ).appendSpace(SizeUtils.dp2px(20f)).append(ResUtils.getString(R.string.biz_task_compulsory) + ":")
                                .append("${itemData.totalMustCourses - itemData.unfinishedMustCourses}/${itemData.totalMustCourses}")
                                .appendSpace(SizeUtils.dp2px(20f))
                                .append(ResUtils.getString(R.string.biz_task_elective) + ":")
                                .append("${itemData.totalSelectiveCourses - itemData.unfinishedSelectiveCourses}/${itemData.totalSelectiveCourses}")
                                .create()
                        // The state text here is a fixed literal, and this branch never calls
                        // setTextAndColor, so this adapter does not set text colors for these
                        // rows.
                        findViewById<TextView>(R.id.tvTaskItemType1State).text = "未完成"
                    }
                }
            }
        }

        /**
         * Grays the row only when the progress string is exactly 100. For example, 100 grays it,
         * while 99 keeps the dark name and red state.
         */
        private fun setStudyMapTextColor(completeProgress: String, tvName: TextView, tvState: TextView) {
            setTextAndColor(completeProgress == "100", tvName, tvState)
        }

        /**
         * Maps a status to a label, matching two spellings per state without regard to case; for
         * example, ONGOING and enterExam both give the in-progress label. unSubmit has a single
         * spelling, and unknown values show empty text.
         */
        private fun setExamTextAndColor(state: String, tvName: TextView, tvState: TextView) {
            val resultString = when {
                // 未开始
                "NOT_START".equals(state, true) || "notStart".equals(state, true) -> {
                    ResUtils.getString(R.string.biz_task_state_not_started)
                }
                // 考试中
                "ONGOING".equals(state, true) || "enterExam".equals(state, true) -> {
                    ResUtils.getString(R.string.biz_task_state_in_progress)
                }
                // 阅卷中
                "JUDGING".equals(state, true) || "judging".equals(state, true) -> {
                    ResUtils.getString(R.string.biz_task_state_marking)
                }
                // 通过
                "PASS".equals(state, true) || "pass".equals(state, true) -> {
                    ResUtils.getString(R.string.biz_task_state_passed)
                }
                // 未通过
                "NO_PASS".equals(state, true) || "notPass".equals(state, true) -> {
                    ResUtils.getString(R.string.biz_task_state_not_passed)
                }
                // 已结束
                "END".equals(state, true) || "noAttend".equals(state, true) -> {
                    ResUtils.getString(R.string.biz_task_state_over)
                }
                // 未交卷
                "unSubmit".equals(state, true) -> {
                    ResUtils.getString(R.string.biz_task_state_not_handed_in)
                }
                else -> ""
            }
            tvState.text = resultString
            // Graying uses case-sensitive exact matches on uppercase PASS, END and JUDGING only.
            // So pass shows the passed label but keeps the dark name and red state, and every
            // other status stays in the highlighted colors.
            setTextAndColor(
                ("PASS" == state
                        || "END" == state
                        || "JUDGING" == state),
                tvName, tvState
            )
        }

        /**
         * Decides the survey state from the time window and whether the user joined, writing the
         * label as it goes. Joined surveys read complete once started, whether still open or past.
         * Unjoined ones read unfinished while open and expired after the end.
         */
        private fun setSurveyTextAndColor(
            currentTime: Long, startTime: Long, endTime: Long, joined: Boolean,
            tvName: TextView, tvState: TextView
        ) {
            // The state string is used only for the color decision at the end; the label is set
            // inside each branch.
            val state = when {
                //当前时间在开始时间与结束时间之间
                startTime <= currentTime && endTime >= currentTime -> {
                    if (joined) {
                        tvState.text = ResUtils.getString(R.string.biz_task_state_complete)
                        "ACCOMPLISH"
                    } else {
                        tvState.text = ResUtils.getString(R.string.biz_task_state_unfinished)
                        "ENTER"
                    }
                }
                //当前时间大于结束时间
                endTime < currentTime -> {
                    if (joined) {
                        tvState.text = ResUtils.getString(R.string.biz_task_state_complete)
                        "ACCOMPLISH"
                    } else {
                        tvState.text = ResUtils.getString(R.string.biz_task_state_expired)
                        "EXPIRE"
                    }
                }
                //当前时间小于开始时间
                startTime > currentTime -> {
                    // Reached only when the start is still in the future, where the joined flag is
                    // not consulted.
                    tvState.text = ResUtils.getString(R.string.biz_task_state_not_started)
                    "NO_START"
                }
                else -> ""
            }
            // Only an open, unjoined survey keeps the dark name and red state. Complete, expired
            // and not-started rows are all grayed.
            setTextAndColor(("ENTER" != state), tvName, tvState)
        }

        /**
         * Computes a state from time and progress, then picks a label and colors. Branch order
         * matters: a future start wins over progress, so 100 progress before the start still reads
         * not started, while 100 progress after the end reads complete.
         */
        private fun setEvaluationTextAndColor(
            currentTime: Long, startTime: Long, endTime: Long, progress: Double,
            tvName: TextView, tvState: TextView
        ) {
            val state = when {
                currentTime < startTime -> {
                    "NOTSTART"
                }
                // Uses an exact floating-point comparison, so only a progress of exactly 100.0
                // counts as complete. A value like 99.99 falls through to the time checks.
                100.0 == progress -> {
                    "ACCOMPLISH"
                }
                startTime <= currentTime && endTime >= currentTime -> {
                    "GOING"
                }
                // Reached only after the window check failed, so the current time is past the end.
                // With an end of Long.MAX_VALUE this never happens.
                currentTime > endTime -> {
                    "FINISHED"
                }
                else -> ""
            }
            // The state strings are local constants, so these case-insensitive comparisons match
            // the exact values set above.
            tvState.text = when {
                "ACCOMPLISH".equals(state, true) -> {
                    ResUtils.getString(R.string.biz_task_state_complete)
                }
                "NOTSTART".equals(state, true) -> {
                    ResUtils.getString(R.string.biz_task_state_not_started)
                }
                "GOING".equals(state, true) -> {
                    ResUtils.getString(R.string.biz_task_state_in_progress)
                }
                "FINISHED".equals(state, true) -> {
                    ResUtils.getString(R.string.biz_task_state_over)
                }
                else -> ""
            }
            // Finished and complete rows are grayed; not-started and in-progress rows keep the
            // highlight.
            setTextAndColor(
                ("FINISHED".equals(state, true)
                        || "ACCOMPLISH".equals(state, true)),
                tvName, tvState
            )
        }

        /**
         * Shared by every state helper. Gray puts both texts in gray_9; otherwise the name uses
         * gray_3 and the state uses red_remind. Both branches set both views, so a reused view
         * never keeps old colors.
         */
        private fun setTextAndColor(isGray: Boolean, tvName: TextView, tvState: TextView) {
            if (isGray) {
                tvName.setTextColor(ResUtils.getColor(R.color.gray_9))
                tvState.setTextColor(ResUtils.getColor(R.color.gray_9))
            } else {
                tvName.setTextColor(ResUtils.getColor(R.color.gray_3))
                tvState.setTextColor(ResUtils.getColor(R.color.red_remind))
            }
        }
    }

    // 图文待办任务recycleview adapter
    class TaskItemImageTextAdapter(data: MutableList<Any>?, private val type: String) :
        BaseQuickAdapter<Any, BaseViewHolder>(
            R.layout.biz_task_task_item_image_text_layout, data
        ) {
        /**
         * Converted from 4 dp to pixels once, on first use, then reused for every mix_h5 status
         * tag this adapter binds.
         */
        private val mixH5StatusViewMargin by lazy { SizeUtils.dp2px(4f) }

        /**
         * As in the text adapter, the constructor type picks the branch and the cast. Both
         * branches set the tip visibility, status tag and cover card width, so reused views do not
         * keep another item's values.
         */
        override fun convert(holder: BaseViewHolder, item: Any) {
            holder.itemView.apply {
                when (type) {
                    "mix_h5" -> {
                        val itemData = (item as MixH5ProjectBean)
                        findViewById<TextView>(R.id.tvTaskItemType2Name).text = itemData.projectName
                        findViewById<TextView>(R.id.tvTaskItemType2Desc).setText(
                            SpanUtils().apply {
                                // Only a type equal to joined gets the joined icon and label. Any
                                // other value, including null, shows the manage icon and label.
                                if ("joined" == itemData.type) {
                                    appendImage(R.drawable.biz_task_ic_mix_h5_joined)
                                    append(" " + ResUtils.getString(R.string.biz_task_mix_h5_joined))
                                } else {
                                    appendImage(R.drawable.biz_task_ic_mix_h5_manage)
                                    append(" " + ResUtils.getString(R.string.biz_task_mix_h5_manage))
                                }
                            }.create()
                        )
                        ImageLoaderUtils.loadImage(
                            context, findViewById(R.id.ivTaskItemType2Pic),
                            itemData.coverUrl, R.drawable.biz_task_img_course_default, 6
                        )
                        setMixH5StatusTagView(findViewById(R.id.tvTaskItemType2Type), itemData.status)
                        // H5 projects never show the course tip.
                        findViewById<TextView>(R.id.tvTaskCourseTip).visibility = View.GONE
                        // The cover card takes 38 percent of the parent width here, against 45
                        // percent for courses.
                        findViewById<CardView>(R.id.cvRelative).updateLayoutParams<ConstraintLayout.LayoutParams> {
                            matchConstraintPercentWidth = 0.38f
                        }
                    }
                    "optional_course" -> {
                        val itemData = (item as OldTaskCourseBean)
                        findViewById<TextView>(R.id.tvTaskItemType2Name).text = itemData.courseName
                        // The first line shows current progress: the complete label once
                        // getScoreTime is non-empty, otherwise the name of currentStep, followed
                        // by the study percentage. SpanUtils applies setForegroundColor to the
                        // segment appended just before it, so only that percentage is colored. The
                        // second line shows the finish criterion from finishCondition.
                        findViewById<TextView>(R.id.tvTaskItemType2Desc).setText(
                            SpanUtils().append(
                                ResUtils.getString(
                                    R.string.biz_task_course_current_progress,
                                    if (ObjectUtils.isNotEmpty(itemData.getScoreTime))
                                        ResUtils.getString(R.string.biz_task_state_complete)
                                    else
                                        getCourseStepDesc(itemData.currentStep)
                                )
                            ).append(
                                getCourseStudyDesc(
                                    itemData.currentStep,
                                    itemData.currentStepRate
                                )
                            ).setForegroundColor(Color.parseColor("#FF504A"))
                                .append("\n")
                                .append(
                                    ResUtils.getString(
                                        R.string.biz_task_course_criteria,
                                        getCourseStepDesc(itemData.finishCondition)
                                    )
                                ).create()
                        )
                        ImageLoaderUtils.loadImage(
                            context, findViewById(R.id.ivTaskItemType2Pic),
                            itemData.couserImage, R.drawable.biz_task_img_course_default, 6
                        )
                        // The tip is hidden only when the terminal list contains "ANDROID".
                        // Otherwise it is shown, so a recycled row does not keep a tip hidden for
                        // an earlier item.
                        if (!itemData.terminal.isNullOrEmpty() && itemData.terminal.contains("ANDROID"))
                            findViewById<TextView>(R.id.tvTaskCourseTip).visibility = View.GONE
                        else findViewById<TextView>(R.id.tvTaskCourseTip).visibility = View.VISIBLE

                        // The study type tag is always shown for courses; null or unknown types
                        // fall back to a default tag.
                        setCourseStudyTypeTagView(
                            findViewById(R.id.tvTaskItemType2Type),
                            itemData.courseStudyType
                        )
                        findViewById<CardView>(R.id.cvRelative).updateLayoutParams<ConstraintLayout.LayoutParams> {
                            matchConstraintPercentWidth = 0.45f
                        }
                    }
                }
            }
        }

        /**
         * Maps a course step code to its display name. Null or any unrecognized code yields an
         * empty string, leaving only the surrounding template text.
         */
        private fun getCourseStepDesc(courseStep: String?): String {
            return when (courseStep) {
                "COURSE_PRETEST" -> ResUtils.getString(R.string.biz_task_course_pretest)
                "COURSE_COURSE_STUDY" -> ResUtils.getString(R.string.biz_task_course_studying)
                "COURSE_EVALUATE" -> ResUtils.getString(R.string.biz_task_course_evaluation)
                "COURSE_EXAM" -> ResUtils.getString(R.string.biz_task_course_posttest)
                else -> ""
            }
        }

        /**
         * Adds a percentage only during the study step, each with a leading space. 45.6 becomes
         * 45% by truncation, 80 becomes 80%, and null becomes 0%. A rate that is not a number
         * makes the parse throw NumberFormatException. Other steps add nothing.
         */
        private fun getCourseStudyDesc(courseStep: String?, currentStepRate: String?): String {
            return when (courseStep) {
                "COURSE_COURSE_STUDY" -> if (currentStepRate != null) " " + (if (currentStepRate.contains(".")) currentStepRate.toFloat()
                    .toInt() else currentStepRate.toInt()) + "%"
                else " 0%"
                else -> ""
            }
        }

        /**
         * Resets visibility, white text and zero margins first, because setMixH5StatusTagView
         * changes all three on the same tag view.
         */
        private fun setCourseStudyTypeTagView(tagView: TextView, courseStudyType: String?) {

            tagView.visibility = View.VISIBLE
            tagView.setTextColor(ResUtils.getColor(R.color.white))
            tagView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                setMargins(0, 0, 0, 0)
            }
            when (courseStudyType) {
                "MUST" -> {
                    tagView.setText(R.string.biz_task_compulsory)
                    tagView.setBackgroundResource(R.drawable.biz_task_bg_red_tag)
                }
                "SELECTIVE" -> {
                    tagView.setText(R.string.biz_task_elective)
                    tagView.setBackgroundResource(R.drawable.biz_task_bg_green_tag)
                }
                "SELF" -> {
                    tagView.setText(R.string.biz_task_optional)
                    tagView.setBackgroundResource(R.drawable.biz_task_bg_blue_tag)
                }
                else -> {
                    // Null or unknown study types still show a tag, with the blue background.
                    tagView.setText(R.string.biz_task_self)
                    tagView.setBackgroundResource(R.drawable.biz_task_bg_blue_tag)
                }
            }
        }

        /**
         * Shows an H5 project status as a tag with 4 dp margins on every side. NO_START and WAIT
         * share the not-started label. Only CLOSED switches to gray text on a gray tag, and any
         * other status, including null, hides the tag.
         */
        private fun setMixH5StatusTagView(tagView: TextView, mixH5Status: String?) {
            // These resets run before the when, so gray text from CLOSED or an earlier hide does
            // not carry over to the next status bound into this view.
            tagView.visibility = View.VISIBLE
            tagView.setTextColor(ResUtils.getColor(R.color.white))
            tagView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                setMargins(
                    mixH5StatusViewMargin, mixH5StatusViewMargin,
                    mixH5StatusViewMargin, mixH5StatusViewMargin
                )
            }
            when (mixH5Status) {
                "NO_START" -> {
                    tagView.setText(R.string.biz_task_state_not_started)
                    tagView.setBackgroundResource(R.drawable.biz_task_bg_blue_status_tag)
                }
                "LIVING" -> {
                    tagView.setText(R.string.biz_task_state_in_progress)
                    tagView.setBackgroundResource(R.drawable.biz_task_bg_blue_status_tag)
                }
                "FINISH" -> {
                    tagView.setText(R.string.biz_task_state_over)
                    tagView.setBackgroundResource(R.drawable.biz_task_bg_blue_status_tag)
                }
                "CLOSED" -> {
                    tagView.setText(R.string.biz_task_state_closed)
                    tagView.setTextColor(ResUtils.getColor(R.color.gray_9))
                    tagView.setBackgroundResource(R.drawable.biz_task_bg_gray_status_tag)
                }
                "WAIT" -> {
                    tagView.setText(R.string.biz_task_state_not_started)
                    tagView.setBackgroundResource(R.drawable.biz_task_bg_blue_status_tag)
                }
                else -> {
                    tagView.visibility = View.GONE
                }
            }
        }

    }

    /**
     * Because this private property keeps its anonymous object type, setOldList and setNewList can
     * be called on it from this class. It is created with the adapter and reused for every diff,
     * holding the last pair of lists between calls.
     */
    private val diffUtilCallback = object : DiffUtil.Callback() {
        // Both lists start empty, so the sizes read 0 until the setters are called.
        private var oldList: MutableList<TaskModuleBean> = mutableListOf()
        private var newList: MutableList<TaskModuleBean> = mutableListOf()

        fun setOldList(oldList: MutableList<TaskModuleBean>) {
            this.oldList = oldList
        }

        fun setNewList(newList: MutableList<TaskModuleBean>) {
            this.newList = newList
        }

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        // When the list sizes differ, every pair reports different items, so DiffUtil removes all
        // old rows and inserts all new ones; for example, 3 old and 4 new give 3 removals and 4
        // insertions. With equal sizes, items at the two positions are compared with equals.
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldListSize == newListSize &&
                    oldList[oldItemPosition] == newList[newItemPosition]
        }

        // DiffUtil只会对 areItemsTheSame 返回true的条目判断内容是否有改变，
        // 这里逐一比较条目中的数据
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Called only for pairs that areItemsTheSame accepted, and those exist only when the
            // sizes are equal.
            return if (oldListSize == newListSize) {
                val oldData = oldList[oldItemPosition]
                val newData = newList[newItemPosition]
                // Walks the old module's data indices and compares elements pairwise with equals.
                // The first unequal pair marks the row as changed, so it is rebound.
                for (it in oldData.data.indices) {
                    if (oldData.data[it] != newData.data[it]) {
                        return false
                    }
                }
                true
            } else {
                false
            }
        }
    }

}
