/*
 * Shows one exam, picked by the "examId" intent extra, and lets the user start or retake it,
 * review the answer sheet, or open the rank list. Each onResume asks the presenter to load the
 * exam again. The presenter answers through showExamDetail, which fills the header, the info rows
 * and a numbered rule list, then calls mBottomShowStatus to set up the three bottom buttons.
 * Starting an exam runs through startExam: an optional face check, then an optional verification
 * code, then the presenter fetches the paper. enterMyExamPaperResult or myExamPaperViewResult then
 * hands that paper to the exam web page through a CC component call. viewAnswer, isHasMark,
 * isNeedValidate and isShowRank are written by showExamDetail and read later by the button, toggle
 * and result code, so an exam must be shown before any of those run.
 */
package com.galmetra.android.defaults.exam.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.billy.cc.core.component.CC;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.internal.LinkedTreeMap;
import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseMVPActivity;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.exam.domain.ExamInfoNew;
import com.galmetra.android.defaults.exam.domain.ExamPagerBean;
import com.galmetra.android.defaults.exam.domain.IntentFromEvent;
import com.galmetra.android.defaults.exam.presenter.ExamDetailPresenter;
import com.galmetra.android.defaults.exam.util.ExamUtil;
import com.galmetra.android.defaults.exam.view.ExamDetailView;
import com.galmetra.android.defaults.exam.view.ExamVerificationCodePop;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.listview.TbcFastClickUtil;
import com.galmetra.lib.base.bean.FaceRecognitionType;
import com.galmetra.lib.base.constant.ExamBizConstant;
import com.galmetra.lib.base.net.BaseResponse;
import com.galmetra.lib.base.utils.DateUtils;
import com.galmetra.lib.base.utils.FaceVerificationUtils;
import com.galmetra.lib.base.utils.ResUtils;
import com.galmetra.lib.base.utils.WeakDataExtKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExamDetailActivity extends BaseMVPActivity<ExamDetailPresenter>
        implements ExamDetailView {

    @BindView(R.id.tvExamDetailBottomLine)
    View mTvExamDetailBottomLine;

    @BindView(R.id.llExamDetailRight)
    LinearLayout mLlExamDetailRight;
    @BindView(R.id.llExamDetailBottom)
    LinearLayout mLlExamDetailBottom;
    @BindView(R.id.tvExamDetailProgress)
    TextView mTvExamDetailProgress;
    @BindView(R.id.tvExamDetailName)
    TextView mTvExamDetailName;
    @BindView(R.id.tvExamDetailPoints)
    TextView mTvExamDetailPoints;
    @BindView(R.id.tvExamDetailTime)
    TextView mTvExamDetailTime;
    @BindView(R.id.tvExamDetailDuration)
    TextView mTvExamDetailDuration;
    @BindView(R.id.tvExamDetailCredit)
    TextView mTvExamDetailCredit;
    @BindView(R.id.tvExamDetailPassLine)
    TextView mTvExamDetailPassLine;
    @BindView(R.id.tvExamDetailRank)
    TextView mTvExamDetailRank;
    @BindView(R.id.tvExamDetailUnifiedfiling)
    TextView mTvExamDetailUnifiedfiling;
    @BindView(R.id.tvExamDetailCanMakeUp)
    TextView mTvExamDetailCanMakeUp;
    @BindView(R.id.tvExamDetailCertificate)
    TextView mTvExamDetailCertificate;
    @BindView(R.id.tvExamDetailInitiator)
    TextView mTvExamDetailInitiator;
    @BindView(R.id.tvExamDetailExplanation)
    TextView mTvExamDetailExplanation;
    @BindView(R.id.tvExamDetailRuleContent)
    TextView mTvExamDetailRuleContent;
    @BindView(R.id.tvExamDetailAllowUsePhone)
    TextView mTvExamDetailAllowUsePhone;
    @BindView(R.id.tvExamDetailRight)
    TextView mTvExamDetailRight;
    @BindView(R.id.tvExamDetailRightBottom)
    TextView mTvExamDetailRightBottom;
    @BindView(R.id.rlExamDetailControl)
    LinearLayout mRlExamDetailControl;
    @BindView(R.id.imgExamDetailControl)
    ImageView mImgExamDetailControl;
    @BindView(R.id.tvExamDetailControl)
    TextView mTvExamDetailControl;
    @BindView(R.id.llExamDetailNotice)
    LinearLayout mLlExamDetailNotice;
    @BindView(R.id.llExamDetailNoticeHide)
    LinearLayout mLlExamDetailNoticeHide;
    @BindView(R.id.tvExamDetailLeftBottom)
    TextView mTvExamDetailLeftBottom;
    @BindView(R.id.tvExamDetailMiddleBottom)
    TextView mTvExamDetailMiddleBottom;

    /**
     * Starts true, so the first toggle in initComponents collapses the introduction. After each
     * toggle the flag is true exactly when the hidden part of the notice is shown.
     */
    private boolean mIntroduceExpanded = true;
    /**
     * Replaced by a new empty list on each onResume. showExamDetail appends one string per active
     * rule, and the list order becomes the rule numbering.
     */
    private List<String> mRuleContentStringList;
    /**
     * Written by showExamDetail from getShowRank. setIntroduceExpandState reads it to decide
     * whether the credit row stays visible while the introduction is collapsed.
     */
    private boolean isShowRank = true;//是否显示考试排名
    /**
     * Stays "" until the server sends a value, and is not cleared when a later load sends none.
     * The left button, checkExamPagerResult and the answer page bundle all read it.
     */
    private String viewAnswer = "";//查看答案规则
    /**
     * Comes only from the intent. When it is empty, onResume skips loading and the screen stays
     * unfilled.
     */
    private String examID;

    private ExamInfoNew examInfoNew;
    /**
     * Built on first use and then reused, so its listener is attached only once.
     */
    private ExamVerificationCodePop mExamVerificationCodePop;
    /**
     * Only ever set to true, in showExamDetail. That happens when a mark above 0 is shown, or when
     * the mark is 0 and the status is "notPass".
     */
    private boolean isHasMark = false;//是否有成绩 用于底部三个button的显示逻辑判断
    /**
     * Set to true only when the exam's getNeedValidate is true. startExam then opens the code
     * popup instead of entering the exam directly.
     */
    private boolean isNeedValidate;//是否需要输入验证码
    // The hand-over to the exam page holds the paper weakly; this screen keeps it while the page
    // reads it.
    private BaseResponse<ExamPagerBean> mPaperResponse;

    /**
     * Gives the base activity the presenter that loads the exam and papers. The presenter reports
     * back through the ExamDetailView callbacks implemented below.
     */
    @Override
    protected ExamDetailPresenter initPresenter() {
        return new ExamDetailPresenter(this);
    }

    /**
     * The exam id is read before the views are wired. The actual load waits for onResume, so it
     * repeats every time the screen comes back to the front.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_detail_activity);
        initData();
        initComponents();
    }

    private void initData() {
        Intent intent = getIntent();
        examID = intent.getStringExtra("examId");
    }

    private void initComponents() {
        // findViewById returns null when the layout has no view with this id, hence the null check
        // before wiring the listener.
        ImageView backButton = findViewById(R.id.return_btn);
        if (backButton != null) {
            backButton.setOnClickListener(v -> {
                // Subscribers of IntentFromEvent receive "exam" before this screen closes.
                EventBus.getDefault().post(new IntentFromEvent("exam"));
                finish();
            });
        }

        mRlExamDetailControl.setOnClickListener(v -> setIntroduceExpandState());

        // Applies the initial collapsed state: mIntroduceExpanded starts true, so this call takes
        // the hide branch and flips the flag to false.
        setIntroduceExpandState();
    }

    /**
     * Reloading on every resume lets the status, mark and buttons reflect an attempt the user just
     * finished on the exam page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!StringUtils.isEmpty(examID)) {
            mPresenter.getViewExam(examID);
        }
        // A fresh list keeps the rules of an earlier load from being appended a second time when
        // showExamDetail runs again.
        mRuleContentStringList = new ArrayList<>();
    }

    /**
     * 设置考试介绍收起与展开的状态
     */
    private void setIntroduceExpandState() {
        // Expanding always shows the credit row. Collapsing hides it only when the rank row is
        // shown. For example, with ranking off, the credit row stays visible in both states.
        if (!mIntroduceExpanded) {
            mLlExamDetailNoticeHide.setVisibility(View.VISIBLE);
            mImgExamDetailControl.setImageResource(R.drawable.els_introduce_expand_icon_up);
            mTvExamDetailControl.setText(ResourcesUtils.getString(R.string.comment_hide));
            mTvExamDetailCredit.setVisibility(View.VISIBLE);

        } else {
            mLlExamDetailNoticeHide.setVisibility(View.GONE);
            mImgExamDetailControl.setImageResource(R.drawable.els_introduce_expand_icon_down);
            mTvExamDetailControl.setText(ResourcesUtils.getString(R.string.comment_extends));
            if (isShowRank) {
                mTvExamDetailCredit.setVisibility(View.GONE);
            } else {
                mTvExamDetailCredit.setVisibility(View.VISIBLE);
            }

        }
        // Flipped after the views are updated, so the flag describes the state just applied.
        mIntroduceExpanded = !mIntroduceExpanded;
    }

    @Override
    public void showExamDetail(ExamInfoNew examInfoNew) {
        // Kept for the result callbacks and the code popup, which read the exam id, name and rules
        // from it.
        this.examInfoNew = examInfoNew;
        mTvExamDetailName.setText(examInfoNew.getExamName());
        String examStatus = examInfoNew.getExamStatus();
        mTvExamDetailProgress.setText(ExamUtil.getStateName(examStatus));
        //根据状态，去设置相关的字体颜色
        if ("enterExam".equals(examStatus) || "ONGOING".equals(examStatus)
                || "judging".equals(examStatus) || "JUDGING".equals(examStatus)
                || "pass".equals(examStatus) || "PASS".equals(examStatus)) {
            mTvExamDetailProgress.setTextColor(ResourcesUtils.getColor(R.color.exam_green_color));
            if (examInfoNew.getMark() > 0) {
                mTvExamDetailPoints.setTextColor(ResourcesUtils.getColor(R.color.exam_green_color));
            }
        } else if ("notPass".equals(examStatus) || "NO_PASS".equals(examStatus)
                || "notStart".equals(examStatus) || "NOT_START".equals(examStatus)) {
            mTvExamDetailProgress.setTextColor(ResourcesUtils.getColor(R.color.exam_red_color));
            // A "notPass" exam scored 0 still gets a red mark, because the score row below is
            // shown in that case too. The check is for the lowercase spelling only.
            if (examInfoNew.getMark() > 0 || (examInfoNew.getMark() == 0 && "notPass".equals(examInfoNew.getExamStatus()))) {
                mTvExamDetailPoints.setTextColor(ResourcesUtils.getColor(R.color.exam_red_color));
            }

        } else {
            mTvExamDetailProgress.setTextColor(ResourcesUtils.getColor(R.color.app_hint_text_color));

        }

        // && binds tighter than ||, so this reads as (mark above 0 and status not "judging") or
        // (mark 0 and status "notPass"). A mark of 0 with any other status hides the score row.
        if (examInfoNew.getMark() > 0 && !"judging".equals(examInfoNew.getExamStatus()) || (examInfoNew.getMark() == 0 && "notPass".equals(examInfoNew.getExamStatus()))) {
            isHasMark = true;
            mTvExamDetailPoints.setVisibility(View.VISIBLE);
            // The number and the unit are appended as two spans with different font sizes (25 and
            // 12), so the score stands out from its unit.
            SpannableStringBuilder builder = new SpanUtils()
                    .append(examInfoNew.getMark() + "")
                    .setFontSize(25, true)
                    .append(ResUtils.INSTANCE.getString(R.string.exam_score_unit))
                    .setFontSize(12, true)
                    .create();
            mTvExamDetailPoints.setText(builder);
        } else {
            mTvExamDetailPoints.setVisibility(View.GONE);
        }


        // Start and end are formatted to the minute, then both are placed into one string
        // resource.
        String startTimeText = DateUtils
                .transferLongToDate("yyyy-MM-dd HH:mm", examInfoNew.getStartTime());
        String endTimeText = DateUtils
                .transferLongToDate("yyyy-MM-dd HH:mm", examInfoNew.getEndTime());
        mTvExamDetailTime.setText(ResourcesUtils.getString(R.string.exam_detail_time, startTimeText, endTimeText));
        //排名逻辑
        if (examInfoNew.getShowRank() != null && examInfoNew.getShowRank()) {
            mTvExamDetailRank.setVisibility(View.VISIBLE);
            isShowRank = true;
            mTvExamDetailRank.setText(ResourcesUtils.getString(R.string.exam_detail_rank, examInfoNew.getCurrentRank()));
        } else {
            mTvExamDetailRank.setVisibility(View.GONE);
            isShowRank = false;
        }

        // A null or zero length both show the "no duration" text instead of a number of minutes.
        if (examInfoNew.getDefaultExamTimeLength() != null && examInfoNew.getDefaultExamTimeLength() != 0) {
            mTvExamDetailDuration.setText(ResourcesUtils.getString(R.string.exam_detail_duration, examInfoNew.getDefaultExamTimeLength()));
        } else {
            mTvExamDetailDuration.setText(ResourcesUtils.getString(R.string.exam_detail_not_duration));
        }
        if (examInfoNew.getCredit() != null) {
            mTvExamDetailCredit.setText(ResourcesUtils.getString(R.string.exam_detail_credit, examInfoNew.getCredit()));
        } else {
            // A missing credit is shown as "0.0" rather than hiding the row.
            mTvExamDetailCredit.setText(ResourcesUtils.getString(R.string.exam_detail_credit, "0.0"));
        }
        if (examInfoNew.getPassRate() != null) {
            // When a rate is present, a "%" is appended after formatting. A null rate formats 0
            // with no suffix.
            mTvExamDetailPassLine.setText(ResourcesUtils.getString(R.string.exam_detail_passline, examInfoNew.getPassRate()) + "%");
        } else {
            mTvExamDetailPassLine.setText(ResourcesUtils.getString(R.string.exam_detail_passline, 0));
        }

        // A unified hand-in time also adds a rule line further down.
        if (examInfoNew.getHandInTime() != null) {
            mTvExamDetailUnifiedfiling.setVisibility(View.VISIBLE);
            String endHandTimeText = DateUtils
                    .transferLongToDate("yyyy-MM-dd HH:mm", examInfoNew.getHandInTime());
            mTvExamDetailUnifiedfiling.setText(ResourcesUtils.getString(R.string.exam_detail_unified_filing, endHandTimeText));
        } else {
            mTvExamDetailUnifiedfiling.setVisibility(View.GONE);
        }

        // "AUTO" with a take limit of 0 means unlimited retakes, and "NO" means none. Any other
        // value, including null, falls through to the manual text.
        if (examInfoNew.getMakeupType() != null && "AUTO".equals(examInfoNew.getMakeupType())) {
            if (examInfoNew.getTakeLimit() == 0) {
                mTvExamDetailCanMakeUp.setText(ResourcesUtils.getString(R.string.exam_detail_unlimited_makeup));
            } else {
                mTvExamDetailCanMakeUp.setText(ResourcesUtils.getString(R.string.exam_detail_can_makeup, examInfoNew.getTakeLimit()));
            }

        } else if (examInfoNew.getMakeupType() != null && "NO".equals(examInfoNew.getMakeupType())) {
            mTvExamDetailCanMakeUp.setText(ResourcesUtils.getString(R.string.exam_detail_can_not_makeup));
        } else {
            mTvExamDetailCanMakeUp.setText(ResourcesUtils.getString(R.string.exam_detail_manual));
        }
        // An empty certificate name falls back to the shared placeholder string. The explanation
        // row below does the same.
        if (!StringUtils.isEmpty(examInfoNew.getCertName())) {
            mTvExamDetailCertificate.setText(ResourcesUtils.getString(R.string.exam_detail_certificate, examInfoNew.getCertName()));
        } else {
            mTvExamDetailCertificate.setText(ResourcesUtils.getString(
                    R.string.exam_detail_certificate,
                    ResourcesUtils.getString(R.string.els_teacher_null)));
        }

        if (!StringUtils.isEmpty(examInfoNew.getSponsor())) {
            mTvExamDetailInitiator.setVisibility(View.VISIBLE);
            mTvExamDetailInitiator.setText(ResourcesUtils.getString(R.string.exam_detail_initiator, examInfoNew.getSponsor()));
        } else {
            mTvExamDetailInitiator.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(examInfoNew.getExamExplain())) {
            mTvExamDetailExplanation.setText(ResourcesUtils.getString(R.string.exam_detail_explanation, examInfoNew.getExamExplain()));
        } else {
            mTvExamDetailExplanation.setText(ResourcesUtils.getString(
                    R.string.exam_detail_explanation,
                    ResourcesUtils.getString(R.string.els_teacher_null)));
        }

        // Rule lines are added in this fixed order: screenshots, screen switching, verification
        // code, answer viewing, going back, face check, unified hand-in. This order is the order
        // they are numbered in.
        if (examInfoNew.getOpenScreenshots() != null && examInfoNew.getOpenScreenshots()) {
            mRuleContentStringList.add(ResourcesUtils.getString(R.string.exam_detail_prevent_screen_capture));
        }
        if (examInfoNew.getOpenCutScreen() != null && examInfoNew.getOpenCutScreen()) {
            mRuleContentStringList.add(ResourcesUtils.getString(R.string.exam_detail_prevent_switching_screens, examInfoNew.getCutNums()));
        }

        // This also sets isNeedValidate, which startExam reads later.
        if (examInfoNew.getNeedValidate() != null && examInfoNew.getNeedValidate()) {
            isNeedValidate = true;
            mRuleContentStringList.add(ResourcesUtils.getString(R.string.exam_detail_must_enter_verification_code));
        }

        // Besides this text, getAllowUsePhone decides whether the start and retake buttons are
        // enabled in mBottomShowStatus.
        if (examInfoNew.getAllowUsePhone()) {
            mTvExamDetailAllowUsePhone.setText(ResUtils.INSTANCE.getString(R.string.exam_detail_allow_use_phone));
        } else {
            mTvExamDetailAllowUsePhone.setText(ResUtils.INSTANCE.getString(R.string.exam_detail_not_allow_use_phone));
        }

        //查看答案规则
        if (!StringUtils.isEmpty(examInfoNew.getViewAnswer())) {
            viewAnswer = examInfoNew.getViewAnswer();
            switch (viewAnswer) {
                case "no"://不允许查看试卷
                    mRuleContentStringList.add(ResourcesUtils.getString(R.string.exam_detail_not_review_answer_sheet));
                    break;
                case "allowSome"://查看试卷，不允许看答案
                    mRuleContentStringList.add(ResourcesUtils.getString(R.string.exam_detail_review_answer_sheet_not_check_correct_answer));
                    break;
                case "allowAll"://允许查看试卷与答案，且在下次考试未开始前可随时查看
                    mRuleContentStringList.add(ResourcesUtils.getString(R.string.exam_detail_review_answer_sheet_and_check_correct_answer));
                    break;
                case "noRight"://允许查看错题，不允许查看正确答案
                    mRuleContentStringList.add(ResourcesUtils.getString(R.string.exam_detail_allowed_to_review_incorrect_questions_without_correct_answers));
                    break;
                case "showRight"://允许查看错题，且允许查看正确答案
                // Any value not matched above gets the same text as "showRight".
                default:
                    mRuleContentStringList.add(ResourcesUtils.getString(R.string.exam_detail_allowed_to_review_incorrect_questions_with_correct_answers));
                    break;
            }
        }

        // Mode "all" always allows going back. For other modes, the line is added only when
        // isAllowBack is non-empty, and the string "true" picks the allowed text. With no mode at
        // all, no line is added.
        if (StringUtils.isNotEmpty(examInfoNew.getExamMode()) && "all".equals(examInfoNew.getExamMode())) {
            mRuleContentStringList
                    .add(ResourcesUtils.getString(R.string
                            .exam_detail_allowed_to_go_back_to_review_previous_questions_and_modify_answers_during_the_exam));
        } else if (StringUtils.isNotEmpty(examInfoNew.getExamMode()) && StringUtils.isNotEmpty(examInfoNew.getIsAllowBack())) {
            if ("true".equals(examInfoNew.getIsAllowBack())) {
                mRuleContentStringList
                        .add(ResourcesUtils.getString(R.string
                                .exam_detail_allowed_to_go_back_to_review_previous_questions_and_modify_answers_during_the_exam));
            } else {
                mRuleContentStringList
                        .add(ResourcesUtils.getString(R.string
                                .exam_detail_not_allowed_to_go_back_to_review_previous_questions_and_modify_answers_during_the_exam));
            }
        }


        if (examInfoNew.getFaceDetectionExam() != null && examInfoNew.getFaceDetectionExam()) {
            mRuleContentStringList.add(ResourcesUtils.getString(R.string.exam_detail_face_verification_turned_on));
        }

        if (examInfoNew.getHandInTime() != null) {//有统一收卷时间
            mRuleContentStringList.add(ResourcesUtils.getString(R.string.exam_detail_rule_unified_filing));
        }

        //规则设置逻辑
        StringBuilder sb = new StringBuilder();
        // Entries are joined with nothing between them. For example, two rules A and B give
        // "1、A2、B".
        int size = mRuleContentStringList.size();
        for (int i = 0; i < size; i++) {
            sb.append(i + 1).append("、").append(mRuleContentStringList.get(i));
        }
        mTvExamDetailRuleContent.setText(sb.toString());

        // Must run after isHasMark and viewAnswer are set above, because the button logic reads
        // both.
        mBottomShowStatus(examInfoNew);
    }

    /**
     * 控制底部三个按钮的显示
     */
    public void mBottomShowStatus(ExamInfoNew ein) {
        //用于控制左边按钮的显示
        if ("no".equals(viewAnswer) || "judging".equals(ein.getExamStatus())) {
            mTvExamDetailLeftBottom.setVisibility(View.GONE);
        } else {
            if (isHasMark) {
                mTvExamDetailLeftBottom.setVisibility(View.VISIBLE);
            } else {
                mTvExamDetailLeftBottom.setVisibility(View.GONE);
            }
            mTvExamDetailLeftBottom.setText(ResourcesUtils.getString(R.string.check_the_answers));
            mTvExamDetailLeftBottom.setOnClickListener(v -> {
                // Drops a second tap that comes too soon after the first, so the request is not
                // sent twice.
                if (TbcFastClickUtil.isFastDoubleClick()) {
                    return;
                }
                //需要去请求考卷后
                mPresenter.myExamPaperView(ein.getExamId());
            });
        }
        //用于控制中间按钮的显示
        if (ein.getShowRank() != null && ein.getShowRank()
                && (("show".equals(ein.getShowRankType()) && isHasMark)
                || (!"show".equals(ein.getShowRankType()) && isHasMark && ein.getShowRankButton()))) {
            mTvExamDetailMiddleBottom.setVisibility(View.VISIBLE);
            mTvExamDetailMiddleBottom.setText(ResourcesUtils.getString(R.string.exam_detail_rank_btn));
            mTvExamDetailMiddleBottom.setOnClickListener(v -> {
                if (TbcFastClickUtil.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(this, ExamRankActivity.class);
                intent.putExtra("examId", ein.getExamId());
                startActivity(intent);
            });
        } else {
            mTvExamDetailMiddleBottom.setVisibility(View.GONE);
        }
        //用于控制两个按钮之间的竖线的显示
        if (mTvExamDetailMiddleBottom.getVisibility() == View.VISIBLE && mTvExamDetailLeftBottom.getVisibility() == View.VISIBLE) {
            mTvExamDetailBottomLine.setVisibility(View.VISIBLE);
        } else {
            mTvExamDetailBottomLine.setVisibility(View.GONE);
        }
        //右侧按钮的显示
        if ("notStart".equals(ein.getExamStatus())
                || (!isHasMark && "enterExam".equals(ein.getExamStatus()))) {
            mLlExamDetailRight.setVisibility(View.VISIBLE);
            if (ein.getAllowUsePhone()) {
                mLlExamDetailRight.setBackgroundResource(R.drawable.exam_btn_red_right_stroke);
                mLlExamDetailRight.setEnabled(true);
            } else {
                mLlExamDetailRight.setBackgroundResource(R.drawable.exam_btn_gray_shape);
                mLlExamDetailRight.setEnabled(false);
            }

            mTvExamDetailRightBottom.setVisibility(View.GONE);
            mTvExamDetailRight.setText(ResourcesUtils.getString(R.string.exam_detail_start_exam));
            mLlExamDetailRight.setOnClickListener(v -> {
                if (TbcFastClickUtil.isFastDoubleClick()) {
                    return;
                }
                startExam(ein);
            });
        } else if ("judging".equals(ein.getExamStatus())) {
            mLlExamDetailRight.setVisibility(View.VISIBLE);
            mTvExamDetailRightBottom.setVisibility(View.GONE);
            mLlExamDetailRight.setBackgroundResource(R.drawable.exam_btn_gray_shape);
            mTvExamDetailRight.setText(ResourcesUtils.getString(R.string.exam_detail_marking));
            mLlExamDetailRight.setOnClickListener(v -> {
                return;
            });
        } else if (("enterExam".equals(ein.getExamStatus()) || ("notPass".equals(ein.getExamStatus()) && isInLimitTime(ein.getStartTime(), ein.getEndTime())))
                && isHasMark) {
            if (!ein.getCanMakeup()) {//是否允许补考
                mLlExamDetailRight.setVisibility(View.GONE);
            } else {
                mLlExamDetailRight.setVisibility(View.VISIBLE);
                if (ein.getTakeLimit() == 0) {//如果补考机会为0，补考机会数不显示
                    mTvExamDetailRightBottom.setVisibility(View.GONE);
                } else {
                    mTvExamDetailRightBottom.setVisibility(View.VISIBLE);
                    //剩余补考次数
                    long remainTakesTimes = ein.getTakeLimit() - ein.getMakeupCount();
                    mTvExamDetailRightBottom.setText("(" + remainTakesTimes + "/" + ein.getTakeLimit() + ")");
                }

                if (ein.getAllowUsePhone()) {
                    mLlExamDetailRight.setBackgroundResource(R.drawable.exam_btn_red_right_stroke);
                    mLlExamDetailRight.setEnabled(true);
                } else {
                    mLlExamDetailRight.setBackgroundResource(R.drawable.exam_btn_gray_shape);
                    mLlExamDetailRight.setEnabled(false);
                }
                mTvExamDetailRight.setText(ResourcesUtils.getString(R.string.take_make_up_exam));
                mLlExamDetailRight.setOnClickListener(v -> {
                    if (TbcFastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    startExam(ein);
                });
            }

        } else {
            // Every other status, including the pass and uppercase ones, hides the right button.
            mLlExamDetailRight.setVisibility(View.GONE);
        }
    }

    /**
     * 开始补考或者考试
     */
    private void startExam(ExamInfoNew ein) {
        // A not-started exam only shows a toast; no request is made.
        if ("notStart".equals(ein.getExamStatus())) {
            showToast(ResourcesUtils.getString(R.string.exam_detail_not_start));
        } else {
            if (ein.getFaceDetectionExam() != null && ein.getFaceDetectionExam()) {
                // Entry continues only when face verification succeeds. A failed check stops here
                // with no further action in this method.
                FaceVerificationUtils.callFace(mContext, FaceRecognitionType.FaceRecognitionAppExam, (isSuccess, message) -> {
                    if (isSuccess) {
                        if (isNeedValidate) {
                            showExamVerificationCodePop();
                        } else {
                            // An empty code is sent when no verification is needed. The result
                            // comes back in enterMyExamPaperResult.
                            mPresenter.enterMyExamPaper("", ein.getExamId());
                        }
                    }
                    return null;
                });
            } else {
                if (isNeedValidate) {
                    showExamVerificationCodePop();
                } else {
                    mPresenter.enterMyExamPaper("", ein.getExamId());
                }
            }
        }
    }

    /**
     * 是否是在考试时间内
     *
     * @param startTime 考试开始时间戳
     * @param endTime   考试结束时间戳
     * @return 是否在考试时间内
     */
    private boolean isInLimitTime(Long startTime, Long endTime) {
        // Both bounds are strict, so a time exactly at the start or the end counts as outside.
        // Both Longs are unboxed, so a null time throws NullPointerException.
        Long nowTime = new Date().getTime();
        return nowTime < endTime && startTime < nowTime;
    }

    @Override
    public void enterMyExamPaperResult(BaseResponse<ExamPagerBean> response) {
        // A true result means a toast was already shown, so nothing more is done.
        if (checkExamPagerResult(response, 0)) {
            return;
        }
        //写入缓存内存
        mPaperResponse = response;
        WeakDataExtKt.putWeakData("exam_or_exer_paper_info_data", response);
        Bundle bundle = new Bundle();
        // EXAM_START tells the web page to run the exam. myExamPaperViewResult sends EXAM_ANSWER
        // for review instead.
        bundle.putInt("exam_jsbridge_intent_data_type", ExamBizConstant.ExamJSBridgeType.EXAM_START.getValue());
        bundle.putString("exam_jsbridge_intent_data_exam_id", examInfoNew.getExamId());
        bundle.putString("exam_jsbridge_intent_data_exam_title", examInfoNew.getExamName());
        // Going back is turned off only when isAllowBack is "false" and the mode is "every". Every
        // other combination passes true, including mode "all" and missing values.
        bundle.putBoolean("exam_jsbridge_intent_data_exam_info_is_allow_back",
                "false".equals(examInfoNew.getIsAllowBack()) && "every".equals(examInfoNew.getExamMode()) ? false : true);
        // A null getOpenCutScreen counts as off. The cut count is added only when switching
        // screens is limited.
        bundle.putBoolean("exam_jsbridge_intent_data_exam_info_open_cut_screen", Boolean.TRUE.equals(examInfoNew.getOpenCutScreen()));
        if (Boolean.TRUE.equals(examInfoNew.getOpenCutScreen())) {
            bundle.putInt("exam_jsbridge_intent_data_exam_info_cut_numbers", examInfoNew.getCutNums());
        }
        // The paper itself travels through the weak-data store under the key above; the bundle
        // carries only ids and flags.
        ccIntent2ExamJSBridgeAct(bundle);
    }

    @Override
    public void myExamPaperViewResult(BaseResponse<ExamPagerBean> response) {
        // Type 1 also applies the wrong-question check before the paper can be reviewed.
        if (checkExamPagerResult(response, 1)) {
            return;
        }
        mPaperResponse = response;
        WeakDataExtKt.putWeakData("exam_or_exer_paper_info_data", response);
        Bundle bundle = new Bundle();
        bundle.putInt("exam_jsbridge_intent_data_type", ExamBizConstant.ExamJSBridgeType.EXAM_ANSWER.getValue());
        bundle.putString("exam_jsbridge_intent_data_exam_id", examInfoNew.getExamId());
        bundle.putString("exam_jsbridge_intent_data_exam_title", examInfoNew.getExamName());
        // Passed on so the answer page knows how much of the paper and answers to reveal.
        bundle.putString("exam_jsbridge_intent_data_exam_info_view_answer", viewAnswer);
        ccIntent2ExamJSBridgeAct(bundle);
    }

    /**
     * 检查考卷数据；只允许查看错题时，如果没有错题，则无法查看考卷
     *
     * @param response 对象
     * @param type     0进入考试，1查看答案
     * @return 是否中止后续操作
     */
    private boolean checkExamPagerResult(BaseResponse<ExamPagerBean> response, int type) {
        // ObjectUtils.isEmpty treats null, and empty strings, collections and maps, as empty. A
        // missing response, result, paper item or exam info ends with a toast and aborts the
        // action.
        if (ObjectUtils.isEmpty(response)
                || ObjectUtils.isEmpty(response.getBizResult())
                || ObjectUtils.isEmpty(response.getBizResult().getExamPaperItem())
                || ObjectUtils.isEmpty(response.getBizResult().getExamInfo())) {
            ToastUtils.showShort("获取考卷失败，请稍后重试");
            return true;
        }

        //viewAnswer对应的值
        //  no:不允许查看试卷
        //  allowAll：允许查看试卷与答案，且在下次考试未开始前可随时查看
        //  allowSome：查看试卷，不允许看答案
        //  showRight：允许查看错题，且允许查看正确答案
        //  noRight;允许查看错题，不允许查看正确答案

        try {
            // Applies only to review in the two wrong-question modes. The items are Gson
            // LinkedTreeMaps, and one whose "isPass" prints as "false" counts as a wrong question.
            // An exception here, such as a missing key or a failed cast, is only printed, and the
            // method then returns false, so review continues.
            if (type == 1 && ("noRight".equals(viewAnswer) || "showRight".equals(viewAnswer))) {
                boolean isHasWrong = false;//是否有错题
                for (Object obj : response.getBizResult().getExamResultDetailList()) {
                    LinkedTreeMap treeMap = (LinkedTreeMap) obj;
                    if ("false".equals(treeMap.get("isPass").toString())) {
                        isHasWrong = true;
                        break;
                    }
                }
                if (!isHasWrong) {//如果没有错题则不能查看考卷
                    ToastUtils.showShort("本场考试无错题");
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // false lets the caller go on and open the exam page.
        return false;
    }

    /**
     * Opens the exam web page through the CC component "biz_exam", with the whole bundle as a
     * single parameter.
     */
    private void ccIntent2ExamJSBridgeAct(Bundle bundle) {
        CC.obtainBuilder("biz_exam")
                .setActionName("exam_intent_to_exam_jsbridge_web_activity")
                .setContext(mContext)
                .addParam("exam_jsbridge_intent_bundle_data", bundle)
                .build()
                .call();
    }

    private void showExamVerificationCodePop() {
        // A code can be sent only to the user's phone. Without user info or a mobile number, the
        // user is asked to bind a phone instead.
        if (ObjectUtils.isNotEmpty(MainApplication.getUserInfo()) && !StringUtils.isEmpty(MainApplication.getUserInfo().getMobile())) {
            if (mExamVerificationCodePop == null) {
                mExamVerificationCodePop = new ExamVerificationCodePop(mContext);
                mExamVerificationCodePop.setListener(new ExamVerificationCodePop.ExamVerificationCodeListener() {

                    @Override
                    public void getExamVerificationCode() {
                        // Uses the id from the intent, while the check below uses the loaded
                        // exam's id.
                        mPresenter.sendConfirmCode(examID);
                    }

                    @Override
                    public void checkExamVerificationCode(String code) {
                        // A checked code goes through the same presenter call as a start without a
                        // code, so the result also lands in enterMyExamPaperResult.
                        mPresenter.enterMyExamPaper(code, examInfoNew.getExamId());
                    }
                });
            }
            mExamVerificationCodePop.showPopupWindow();
        } else {
            showToast(ResourcesUtils.getString(R.string.exam_detail_bind_phone_number_tips));
        }
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Requests here lead straight into the exam page, so the user cannot dismiss the progress
        // indicator while one is running.
        progressBar.setCancelable(false);
    }
}
