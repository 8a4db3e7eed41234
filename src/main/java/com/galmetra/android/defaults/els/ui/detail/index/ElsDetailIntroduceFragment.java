/*
 * Displays the introduction of one course: title, rating, evaluation count, lecturer, study time,
 * enrolment count, credit, praise count, completion condition and a lecturer series list. All of
 * these are read from an ElsCourseInfo supplied through setElsCourseDetailPresenter. onCreateView
 * inflates the layout, looks up the views and fills them once, using placeholder text for most
 * missing values. An apply button is shown only for courses whose status is UNCHECKED, and tapping
 * it hands the course id to the ElsCourseDetailPresenter. The ElsCourseInfoView callbacks
 * showOpenPhoneCourseStudyRecord and showApplyCourse later swap in a new course or mark the
 * application as in progress.
 */
package com.galmetra.android.defaults.els.ui.detail.index;

import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseMVPFragment;
import com.galmetra.android.defaults.app.business.comp.TbcRatingBar;
import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.dis.view.FullyLinearLayoutManager;
import com.galmetra.android.defaults.els.adapter.ElsTeacherSeriesCourseAdapter;
import com.galmetra.android.defaults.els.domain.ElsCourseVerification;
import com.galmetra.android.defaults.els.domain.TeacherListInfo;
import com.galmetra.android.defaults.els.presenter.ElsCourseDetailPresenter;
import com.galmetra.android.defaults.els.presenter.ElsCourseInfoPresenter;
import com.galmetra.android.defaults.els.view.ElsCourseInfoView;
import com.galmetra.android.mc.character.StringUtils;

import java.util.List;

public class ElsDetailIntroduceFragment extends BaseMVPFragment<ElsCourseInfoPresenter> implements ElsCourseInfoView {
    /**
     * Course being shown; it is set through setElsCourseDetailPresenter and replaced by
     * showOpenPhoneCourseStudyRecord. When it is null, the text views show their fallbacks and the
     * apply button stays hidden.
     */
    ElsCourseInfo elsCourseInfo;

    // 课程名称
    private TextView courseNameText;

    // 当前学分
    private TextView creditText;

    // 课程评分
    private TbcRatingBar ratingBar;

    // 已评课
    private TextView hasEvaluatedText;

    // 讲、导师
    private TextView courseTeacherText;

    // 学习时长
    private TextView learnTimeText;

    //已选人数
    private TextView studyNumberText;

    //获取条件
    private TextView termOfCompletionText;

    //赞
    private TextView praiseCount;

    //申请按钮
    private TextView applyCourseText;

    Fragment fragment;

    View top_h_view, top_course_view;

    private RecyclerView recyclerView;

    List<TeacherListInfo> listInfo;

    ElsTeacherSeriesCourseAdapter adapter;

    View fragmentView;

    private LinearLayout courseSenseLayout, courseTargetLayout, courseObjectLayout;

    private ElsCourseDetailPresenter elsCourseDetailPresenter;

    /**
     * Call this before the view is created. initView reads the course only once, inside
     * onCreateView, and the apply button's click handler calls the detail presenter stored here.
     */
    public void setElsCourseDetailPresenter(ElsCourseDetailPresenter elsCourseDetailPresenter, ElsCourseInfo mElsCourseInfo) {
        this.elsCourseDetailPresenter = elsCourseDetailPresenter;
        this.elsCourseInfo = mElsCourseInfo;
    }

    @Override
    protected ElsCourseInfoPresenter initPresenter() {
        return new ElsCourseInfoPresenter(this);
    }


    /**
     * Creates the fragment without an arguments Bundle; the course reaches it only through
     * setElsCourseDetailPresenter.
     */
    public static ElsDetailIntroduceFragment newInstance() {
        ElsDetailIntroduceFragment fragment = new ElsDetailIntroduceFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.els_intro_fragment_new, container, false);

        // The inflated fragmentView must already be stored here, because every view lookup in
        // initView goes through it.
        initComponents();
        return fragmentView;
    }

    private void initComponents() {
        initData();
        // initView must run before initCourseStatus, because initCourseStatus toggles
        // applyCourseText, which is looked up here.
        initView();

        initCourseStatus();
    }

    /**
     * description: 初始化View
     * @return void
     */
    private void initView() {
        courseNameText = (TextView) fragmentView.findViewById(R.id.els_introduce_course_name);
        creditText = (TextView) fragmentView.findViewById(R.id.els_introduce_credit);
        ratingBar = (TbcRatingBar) fragmentView.findViewById(R.id.els_introduce_course_ratingBar);
        hasEvaluatedText = (TextView) fragmentView.findViewById(R.id.els_introduce_has_evaluated);
        courseTeacherText = (TextView) fragmentView.findViewById(R.id.els_introduce_teacher);
        learnTimeText = (TextView) fragmentView.findViewById(R.id.els_introduce_learn_time);
        studyNumberText = (TextView) fragmentView.findViewById(R.id.els_introduce_study_number);
        termOfCompletionText = (TextView) fragmentView.findViewById(R.id.els_introduce_term_of_completion);
        praiseCount = (TextView) fragmentView.findViewById(R.id.els_introduce_term_of_praise_count);
        applyCourseText = (TextView) fragmentView.findViewById(R.id.els_detail_introduce_apply_course_text);

        top_h_view = (View) fragmentView.findViewById(R.id.els_introduce_top_h_view);
        recyclerView = (RecyclerView) fragmentView.findViewById(R.id.els_introduce_lecturer_series_recyclerView);

        if (elsCourseInfo != null && StringUtils.isNotEmpty(elsCourseInfo.getCourseTitle())) {
            courseNameText.setText(elsCourseInfo.getCourseTitle());
        }
        if (elsCourseInfo != null && elsCourseInfo.getAvgPoint() != null) {

            Float avgPoint = elsCourseInfo.getAvgPoint();
            // Ratings above 5 are capped, so an average of 6.5 shows as 5.0. A missing rating
            // shows 0.
            if (avgPoint > 5) {
                avgPoint = 5f;
            }
            ratingBar.setRating(avgPoint);
        } else {
            ratingBar.setRating(0);
        }
        // A null or zero evaluation count puts the string "0" into the same template.
        if (elsCourseInfo != null && elsCourseInfo.getPointCountsum() != null && elsCourseInfo.getPointCountsum() > 0) {
            hasEvaluatedText.setText(ResourcesUtils.getString(R.string.has_evaluated_count, elsCourseInfo.getPointCountsum()));
        } else {
            hasEvaluatedText.setText(ResourcesUtils.getString(R.string.has_evaluated_count, "0"));
        }
        // A missing teacher, study time or credit falls back to the same els_teacher_null text
        // inside its own template.
        if (elsCourseInfo != null && StringUtils.isNotEmpty(elsCourseInfo.getTeacher())) {
            courseTeacherText.setText(ResourcesUtils.getString(R.string.els_lecturer, elsCourseInfo.getTeacher()));
        } else {
            courseTeacherText.setText(ResourcesUtils.getString(R.string.els_lecturer, getString(R.string.els_teacher_null)));
        }
        if (elsCourseInfo != null && elsCourseInfo.getCoursePeriod() != null) {
            learnTimeText.setText(getString(R.string.els_course_detail_learning_time, String.valueOf(elsCourseInfo.getCoursePeriod())));
        } else {
            learnTimeText.setText(getString(R.string.els_course_detail_learning_time, getString(R.string.els_teacher_null)));
        }
        // The enrolment count is compared with 0 directly, so zero enrolments show the placeholder
        // text rather than 0.
        if (elsCourseInfo != null && elsCourseInfo.getSelectCount() != 0) {
            studyNumberText.setText(getString(R.string.els_course_number, String.valueOf(elsCourseInfo.getSelectCount())));
        } else {
            studyNumberText.setText(ResourcesUtils.getString(R.string.els_course_number, getString(R.string.els_teacher_null)));

        }

        if (elsCourseInfo != null && elsCourseInfo.getScore() != null) {
            creditText.setText(getString(R.string.els_course_detail_credit, String.valueOf(elsCourseInfo.getScore())));
        } else {
            creditText.setText(getString(R.string.els_course_detail_credit, getString(R.string.els_teacher_null)));
        }

        if (elsCourseInfo != null && elsCourseInfo.getPraiseCount() != null) {
            // The praise label is concatenated with the count rather than formatted, so any
            // separator must come from the label string itself.
            praiseCount.setText(ResourcesUtils.getString(R.string.els_course_praise_count) + elsCourseInfo.getPraiseCount());
        } else {
            praiseCount.setText(ResourcesUtils.getString(R.string.els_course_praise_count) + "0");
        }
        // The three known step codes map to localized labels. Any other non-empty code is shown
        // exactly as received.
        if (elsCourseInfo != null && StringUtils.isNotEmpty(elsCourseInfo.getStepToGetScore())) {
            if ("COURSE_COURSE_STUDY".equals(elsCourseInfo.getStepToGetScore())) {
                termOfCompletionText.setText(ResourcesUtils.getString(R.string.els_complete_condition, getString(R.string.course_study)));
            } else if ("COURSE_EVALUATE".equals(elsCourseInfo.getStepToGetScore())) {
                termOfCompletionText.setText(ResourcesUtils.getString(R.string.els_complete_condition, getString(R.string.course_evaluate)));
            } else if ("COURSE_EXAM".equals(elsCourseInfo.getStepToGetScore())) {
                termOfCompletionText.setText(ResourcesUtils.getString(R.string.els_complete_condition, getString(R.string.test_after_class)));
            } else {
                termOfCompletionText.setText(ResourcesUtils.getString(R.string.els_complete_condition, elsCourseInfo.getStepToGetScore()));
            }
        } else {
            termOfCompletionText.setText(ResourcesUtils.getString(R.string.els_complete_condition, getString(R.string.els_teacher_null)));
        }

        // The lecturer list appears only when the course has at least one teacher. Otherwise
        // top_h_view and the RecyclerView keep the visibility set in the layout.
        if (elsCourseInfo != null && elsCourseInfo.getTeacherList() != null && elsCourseInfo.getTeacherList().size() > 0) {
            top_h_view.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            listInfo = elsCourseInfo.getTeacherList();
            recyclerView.setFocusable(false);
            LinearLayoutManager layoutManager = new FullyLinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            adapter = new ElsTeacherSeriesCourseAdapter(this, listInfo);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * description: 初始化Data
     * @return void
     */
    private void initData() {
        fragment = this;
    }

    /**
     * description: 初始化课程状态
     * @return void
     */
    private void initCourseStatus() {
        // Only the status UNCHECKED shows the apply button; any other status, or no course, hides
        // it. This runs again whenever a new course arrives, so the button follows the latest
        // status.
        if (elsCourseInfo != null && "UNCHECKED".equals(elsCourseInfo.getCourseStatus())) {
            unSelectedCourse();
        } else {
            applyCourseText.setVisibility(View.GONE);
        }
    }

    /**
     * description: 未选课的课程，申请课程
     * @return void
     */
    private void unSelectedCourse() {
        applyCourseText.setVisibility(View.VISIBLE);
        applyCourseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection goes through the detail presenter, not this fragment's
                // ElsCourseInfoPresenter. The button hides at once, before any response, so a
                // second tap cannot send another request.
                elsCourseDetailPresenter.loadSelectCourseData(elsCourseInfo.getId());
                applyCourseText.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showCourseInfo(ElsCourseInfo elsCourseInfo) {

    }

    @Override
    public void checkUserCanLoadCourse(ElsCourseVerification elsCourseVerification) {

    }

    @Override
    public void showOpenPhoneCourseStudyRecord(ElsCourseInfo openPhoneCourseStudyRecord) {
        // Replaces the course and re-evaluates only the apply button; the text fields filled in
        // initView keep their earlier values.
        elsCourseInfo = openPhoneCourseStudyRecord;
        initCourseStatus();
    }

    @Override
    public void showApplyCourse() {
        // Shows the applying label and disables clicks without changing visibility, so a button
        // already hidden by the click stays hidden. APPLYING is also written into the
        // ElsCourseInfo instance itself, so any other holder of that object sees the new status.
        applyCourseText.setText(R.string.els_applying);
        elsCourseInfo.setApplyStatus("APPLYING");
        applyCourseText.setClickable(false);
    }
}
