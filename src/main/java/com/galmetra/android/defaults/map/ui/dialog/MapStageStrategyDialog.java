/*
 * Shows a map stage's upgrade conditions, study goal and path rule in a dialog that uses the
 * shadowed dialog theme. onCreate inflates the layout, and setComponents looks up the views and
 * stores them in fields. setData then fills those views from a MapStageDetail and hides each
 * condition row or text block whose flag is off or whose text is empty. The view fields are
 * assigned only in setComponents, so setData must be called after the dialog has been created, for
 * example after show(); before that, the fields are still null. The close icon only dismisses the
 * dialog.
 */
package com.galmetra.android.defaults.map.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.map.domain.MapStageDetail;
import com.galmetra.android.mc.character.StringUtils;

import java.text.DecimalFormat;

public class MapStageStrategyDialog extends Dialog {
    /**
     * These are the condition rows for required courses, elective courses, the exam and the
     * deadline; setData shows or hides each one.
     */
    private TextView mRequiredCourseConditionTv;
    private TextView mElectiveCourseConditionTv;
    private TextView mExamConditionTv;
    private TextView mEndTimeTv;
    /**
     * The study goal and path rule each have a container and its text, and the whole container is
     * hidden when the text is empty.
     */
    private LinearLayout mStudyGoalLayout;
    private TextView mStudyGoalTv;
    private LinearLayout mPathRuleLayout;
    private TextView mPathRuleTv;



    public MapStageStrategyDialog(Context context) {
        super(context,R.style.app_dialog_with_shadow_theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.map_stage_strategy_dialog);

        // This has to come after setContentView, because findViewById searches the inflated layout
        // and finds nothing before it exists.
        setComponents();

        }

    private void setComponents() {

        ImageView mCancelsBtn = findViewById(R.id.map_stage_strategy_dialog_cancel_btn);
        mCancelsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        
        mRequiredCourseConditionTv = findViewById(R.id.map_stage_strategy_upgrade_condition_required_course_tv);
        mElectiveCourseConditionTv = findViewById(R.id.map_stage_strategy_upgrade_condition_elective_course_tv);
        mExamConditionTv = findViewById(R.id.map_stage_strategy_upgrade_condition_exam_tv);
        mEndTimeTv = findViewById(R.id.map_stage_strategy_upgrade_condition_time_tv);

        mStudyGoalLayout = findViewById(R.id.map_stage_study_goal_layout);
        mStudyGoalTv = findViewById(R.id.map_stage_study_goal_tv);
        mPathRuleLayout = findViewById(R.id.map_stage_path_rule_layout);
        mPathRuleTv = findViewById(R.id.map_stage_path_rule_tv);
    }


    public void setData(MapStageDetail mapStageDetail) {
        // The required-course row appears when either the period or the score requirement is set,
        // and both numbers go into the same text even when only one flag is true.
        boolean hadSetMustPeriod = mapStageDetail.getHadSetMustPeriod().booleanValue();
        boolean hadSetMustScore = mapStageDetail.getHadSetMustScore().booleanValue();
        if (hadSetMustPeriod || hadSetMustScore) {
            mRequiredCourseConditionTv.setVisibility(View.VISIBLE);
            // The pattern keeps one decimal place and at least one integer digit, so 3.46 becomes
            // "3.5" and 0 becomes "0.0".
            DecimalFormat df = new DecimalFormat("#0.0");
            double score = mapStageDetail.getNeedMustScore().doubleValue();
            String scoreString = df.format(score);
            double time = mapStageDetail.getNeedMustPeriod().doubleValue();
            String timeString = df.format(time);
            // The format string receives the score first and the period second.
            mRequiredCourseConditionTv.setText(ResourcesUtils.getString(R.string.map_stage_strategy_reuired_course_condition, scoreString, timeString));
        } else {
            mRequiredCourseConditionTv.setVisibility(View.GONE);
        }

        boolean hadSetElectivePeriod = mapStageDetail.getHadSetElectivePeriod().booleanValue();
        boolean hadSetElectiveScore = mapStageDetail.getHadSetElectiveScore().booleanValue();
        // Only the visibility of the elective row depends on the flags; its text is filled in
        // below either way.
        if (hadSetElectivePeriod || hadSetElectiveScore) {
            mElectiveCourseConditionTv.setVisibility(View.VISIBLE);
        } else {
            mElectiveCourseConditionTv.setVisibility(View.GONE);
        }
        // A second formatter with the same pattern, which is also reused below for the exam score.
        DecimalFormat df = new DecimalFormat("#0.0");
        double score = mapStageDetail.getNeedSelectiveScore().doubleValue();
        String scoreString = df.format(score);
        double time = mapStageDetail.getNeedSelectivePeriod().doubleValue();
        String timeString = df.format(time);
        mElectiveCourseConditionTv.setText(ResourcesUtils.getString(R.string.map_stage_strategy_elective_course_condition, scoreString, timeString));

        // The exam row is visible only when an exam score requirement is set, but its text is set
        // in both cases.
        boolean hadSetExamPass = mapStageDetail.getHadSetExamScore().booleanValue();
        if (hadSetExamPass) {
            mExamConditionTv.setVisibility(View.VISIBLE);
        } else {
            mExamConditionTv.setVisibility(View.GONE);
        }
        double examScore = mapStageDetail.getExamPassScore().doubleValue();
        String examScoreString = df.format(examScore);
        mExamConditionTv.setText(ResourcesUtils.getString(R.string.map_stage_strategy_exam_condition, examScoreString));

        // A deadline is shown only for forced upgrades; getEndDate is read as epoch milliseconds
        // and formatted as year, month and day in Chinese date notation.
        boolean isForceUpdate = mapStageDetail.isForceUpDate();
        if (isForceUpdate) {
            mEndTimeTv.setVisibility(View.VISIBLE);
            String date = TimeUtils.millis2String(mapStageDetail.getEndDate(), "yyyy年MM月dd日");
            mEndTimeTv.setText(ResourcesUtils.getString(R.string.map_stage_strategy_time_condition, date));
        } else {
            mEndTimeTv.setVisibility(View.GONE);
        }

        String studyGoal = mapStageDetail.getStudyObjective();
        // When StringUtils.isEmpty reports the objective as empty, the whole goal block is hidden,
        // not just its text.
        if (StringUtils.isEmpty(studyGoal)) {
            mStudyGoalLayout.setVisibility(View.GONE);
        } else {
            mStudyGoalLayout.setVisibility(View.VISIBLE);
            mStudyGoalTv.setText(studyGoal);
        }

        // The path rule follows the same rule as the goal, and its text comes from the detail's
        // comments.
        String pathRule = mapStageDetail.getComments();
        if (StringUtils.isEmpty(pathRule)) {
            mPathRuleLayout.setVisibility(View.GONE);
        } else {
            mPathRuleLayout.setVisibility(View.VISIBLE);
            mPathRuleTv.setText(pathRule);
        }
    }
}
