/*
 * Shows a course's steps (pretest, study, evaluation, final exam) and its chapter tree, and sends
 * taps on them to exam screens, evaluation, micro-course playback or course selection. The chapter
 * presenter is asked for data through initData and answers through showElsChapter. showElsChapter
 * records each step's status, builds the expandable chapter list, and only then wires the step
 * listeners, because whether they are wired depends on those statuses. The group and child click
 * handlers share selection state (positions and highlighted text views), which changeChapterView
 * later uses to mark the chapter just played as completed. setElsCourseDetailPresenter must run
 * before the view is created, or nothing is loaded. The host activity is cast to ElsDetailActivity
 * and to CallBack.
 */
package com.galmetra.android.defaults.els.ui.detail.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseMVPFragment;
import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;
import com.galmetra.android.defaults.app.utils.ActivityUtils;
import com.galmetra.android.defaults.els.adapter.ChapterExpandableListAdapter;
import com.galmetra.android.defaults.els.domain.ElsCourseChapter;
import com.galmetra.android.defaults.els.domain.ElsCourseChapterItem;
import com.galmetra.android.defaults.els.domain.ElsCourseStep;
import com.galmetra.android.defaults.els.domain.ElsPlayerResult;
import com.galmetra.android.defaults.els.domain.OpenCoursePaper;
import com.galmetra.android.defaults.els.presenter.ElsCourseChapterPresenter;
import com.galmetra.android.defaults.els.presenter.ElsCourseDetailPresenter;
import com.galmetra.android.defaults.els.ui.detail.ElsAfterCourseActivity;
import com.galmetra.android.defaults.els.ui.detail.ElsBeforeCourseActivity;
import com.galmetra.android.defaults.els.ui.detail.ElsDetailActivity;
import com.galmetra.android.defaults.els.ui.detail.ElsExamQuestionActivity;
import com.galmetra.android.defaults.els.ui.detail.ElsExamResultActivity;
import com.galmetra.android.defaults.els.view.ElsDetailChapterView;
import com.galmetra.android.defaults.els.widget.CustomExpandableListView;
import com.galmetra.android.defaults.home.util.ListUtil;
import com.galmetra.android.mc.character.StringUtils;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Fragment and view for the chapter screen. It keeps one selection state, shared by every chapter
 * click handler, and one click timestamp, shared by every debounced control.
 */
public class ElsDetailChapterFragment extends BaseMVPFragment<ElsCourseChapterPresenter> implements ElsDetailChapterView {

	private TextView applyCourseText;
	private TextView removeCourseBtn;
	/**
	 * Step type codes compared against ElsCourseStep.getAppType(). getViewType also turns them
	 * into view id fragments.
	 */
	private static final String COURSE_PRETEST = "COURSE_PRETEST";
	private static final String COURSE_COURSE_STUDY = "COURSE_COURSE_STUDY";
	private static final String COURSE_EVALUATE = "COURSE_EVALUATE";
	private static final String COURSE_EXAM = "COURSE_EXAM";
	/**
	 * Intent extra keys used by showMicroCourse when it starts the micro-course player.
	 */
	public static String RESOURCE_TITLE="resourceTitle";
	public static String RESOURCE_TYPE="resourceType";
	public static String LAUNCHFILE_ID="launchFileId";
	public static String COURSE_ID="courseId";
	public static String SCO_ID="scoId";
	public static String CREATE_CORPCODE= "createCorpCode";
	private CustomExpandableListView expandableListView;
	private ChapterExpandableListAdapter adapter;
	private LinearLayout testBeforeClassLayout;
	private LinearLayout courseStudyLayout;
	private LinearLayout courseEvaluateLayout;
	private LinearLayout testAfterClassLayout;
	/**
	 * Debounce window in milliseconds, shared by every guarded click handler in this fragment.
	 */
	public static final int MIN_CLICK_DELAY_TIME = 2000;
	/**
	 * Time of the last accepted guarded click. Because every handler shares it, a tap on any
	 * guarded control within 2000 ms of another accepted tap is ignored. For example, an accepted
	 * tap at 10000 blocks a tap at 11500 (difference 1500) but allows one at 12100.
	 */
	private long lastClickTime = 0;
	private Boolean expandableClickStatus = true;
	int i = 0;
	/**
	 * Status icon of the last clicked chapter row. changeChapterView does nothing until a row has
	 * been clicked and this is set.
	 */
	private ImageView videoStatusIV;
	private TextView groupChapterTextView;
	private TextView groupChapterNumberText;
	/**
	 * Indexes of the selected group and child. -1 means none. A leaf group selection resets
	 * childChapterPosition to -1, so a child index is only meaningful together with
	 * groupChapterPosition.
	 */
	private int groupChapterPosition = -1;
	private int childChapterPosition = -1;
	private TextView childChapterTextView;
	private TextView childChapterNumberText;
	private ElsCourseDetailPresenter elsCourseDetailPresenter;

	/**
	 * Finish status of each step, taken from the last showElsChapter. An empty string (the initial
	 * value) is treated like COMPLETE when stepAndItem decides which listeners to wire.
	 */
	private String testBeforeStatus = "";
	private String courseStudyStatus = "";
	private String courseEvaluateStatus = "";
	private String examAfterStatus = "";
	private ImageView testBeforeClassStatusImg;
	private ImageView courseStudyStatusImg;
	private ImageView courseStudyArrowStatusImg;
	private ImageView courseEvaluateStatusImg;
	private ImageView testAfterClassStatusImg;
	private boolean isCourseStudyFinish;
	View fragmentView;
	private String resourceTitle;
	private String resourceType;
	private String launchFileId;
	Fragment fragment;
	ElsCourseChapter elsCourseChapter;
	ElsCourseInfo elsCourseInfo;

	public String scoId;
	private ElsPlayerResult result;

	/**
	 * Receives the resource id of each tapped chapter. It is set in onAttach from the host
	 * activity, and stays null if the activity does not implement CallBack.
	 */
	CallBack callBack;

	public interface CallBack {
		void getScoId(String scoId);
	}

	public static ElsDetailChapterFragment newInstance() {
		ElsDetailChapterFragment fragment = new ElsDetailChapterFragment();
		return fragment;
	}

	/**
	 * Must be called before onCreateView. Without both values, initData loads nothing, and the
	 * course-status and download-button calls would have no presenter.
	 */
	public void setElsCourseDetailPresenter(ElsCourseDetailPresenter elsCourseDetailPresenter , ElsCourseInfo mElsCourseInfo){
		this.elsCourseDetailPresenter = elsCourseDetailPresenter;
		this.elsCourseInfo = mElsCourseInfo;
	}

	@Override
	protected ElsCourseChapterPresenter initPresenter() {
		return new ElsCourseChapterPresenter(this);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		//加载布局
		fragmentView = inflater.inflate(R.layout.els_chapter_fragment_new,container,false);
		// Loading is requested before the views are bound. It only happens when both mPresenter
		// and elsCourseInfo are already non-null.
		initData(false);
		//初始化控件
		initView(fragmentView);
		//设置课程状态
		initCourseStatus();

		return fragmentView;
	}

	/**
	 * 控件初始化
	 * @param view
	 */
	private void initView(View view) {
		testBeforeClassStatusImg = (ImageView) view.findViewById(R.id.els_chapter_course_pretest_status_img);
		courseStudyStatusImg = (ImageView) view.findViewById(R.id.els_chapter_course_study_status_img);
		courseStudyArrowStatusImg = (ImageView) view.findViewById(R.id.course_study_status_arrow_img);
		courseEvaluateStatusImg = (ImageView) view.findViewById(R.id.els_chapter_course_evaluate_status_img);
		testAfterClassStatusImg = (ImageView) view.findViewById(R.id.els_chapter_course_exam_status_img);
		applyCourseText = (TextView) view.findViewById(R.id.els_detail_chapter_apply_course_text);
		testBeforeClassLayout = (LinearLayout) view.findViewById(R.id.test_before_class_layout);
		courseStudyLayout = (LinearLayout) view.findViewById(R.id.course_study_layout);
		courseEvaluateLayout = (LinearLayout) view.findViewById(R.id.course_evaluate_layout);
		testAfterClassLayout = (LinearLayout) view.findViewById(R.id.test_after_class_layout);
		expandableListView = (CustomExpandableListView) view
				.findViewById(R.id.els_chapter_expandable_list);
	}

	/*
	 * 数据初始化
	 */
	private void initData(boolean isFinish){
		// isFinish is passed through to the presenter and comes back in showElsChapter and
		// initExpandableList. Keeping a reference to this fragment lets the adapter receive it.
		if(mPresenter != null && elsCourseInfo != null){
			mPresenter.loadData(elsCourseInfo.getId(),isFinish);
			fragment = this;
		}
	}

	/**
	 * Wires the step rows in order. Each later step is reachable only if the earlier one is empty
	 * or COMPLETE, so a pretest with status DOING leaves study, evaluation and exam without
	 * listeners. Every handler also does nothing while the course status is UNCHECKED.
	 */
	private void stepAndItem(){

		//考前测试
		testBeforeClassLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Debounce: taps within MIN_CLICK_DELAY_TIME of the previous accepted tap are
				// dropped.
				if (System.currentTimeMillis() - lastClickTime < MIN_CLICK_DELAY_TIME) {
					return;
				}
				lastClickTime = System.currentTimeMillis();
				if (!elsCourseInfo.getCourseStatus().equals(
						"UNCHECKED")) {
					mPresenter.loadBeforeData(elsCourseInfo.getId());
				}
			}
		});

		//课程学习布局展开的隐藏图标

		if (expandableListView.getVisibility() == View.GONE){
			courseStudyArrowStatusImg.setBackground(getResources().getDrawable(R.drawable.els_enter));

		} else if (expandableListView.getVisibility() == View.VISIBLE){
			courseStudyArrowStatusImg.setBackground(getResources().getDrawable(R.drawable.app_arrow_down));
		}

		//课程学习
		if (StringUtils.isEmpty(testBeforeStatus) || testBeforeStatus.equals("COMPLETE")) {
			// The study row has no debounce. It only toggles the chapter list between GONE and
			// VISIBLE and flips the arrow to match.
			courseStudyLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!elsCourseInfo.getCourseStatus().equals(
							"UNCHECKED")) {
						//实现课程学习布局展开和隐藏
						if (expandableListView.getVisibility() == View.GONE){
							expandableListView.setVisibility(View.VISIBLE);
							courseStudyArrowStatusImg.setBackground(getResources().getDrawable(R.drawable.app_arrow_down));
						} else if (expandableListView.getVisibility() == View.VISIBLE){
							courseStudyArrowStatusImg.setBackground(getResources().getDrawable(R.drawable.els_enter));
							expandableListView.setVisibility(View.GONE);
						}

					}
				}
			});

			//课程评价
			if (StringUtils.isEmpty(courseStudyStatus) || courseStudyStatus.equals("COMPLETE")) {
				// Evaluation opens when course study is empty or COMPLETE and its own status is
				// empty, COMPLETE or DOING. Any other status, such as NOT_START, leaves the row
				// inert.
				if (StringUtils.isEmpty(courseEvaluateStatus) || courseEvaluateStatus.equals("COMPLETE")
						|| courseEvaluateStatus.equals("DOING")) {
					courseEvaluateLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (System.currentTimeMillis() - lastClickTime < MIN_CLICK_DELAY_TIME) {
								return;
							}
							lastClickTime = System.currentTimeMillis();
							if (!elsCourseInfo.getCourseStatus().equals(
									"UNCHECKED")) {
								Intent ia = new Intent(getActivity(), ElsEvaluateActivity.class);
								ia.putExtra("courseId", elsCourseInfo.getId());
								// The course info is attached only when evaluation is the step
								// that awards the score.
								if (elsCourseInfo.getStepToGetScore().equals(COURSE_EVALUATE)) {
									ia.putExtra(COURSE_EVALUATE, elsCourseInfo);
								}
								// Request code 510 is shared by the evaluation, pretest and exam
								// screens.
								startActivityForResult(ia, 510);
							}
						}
					});
				}
				//课后考试
				if(StringUtils.isEmpty(examAfterStatus) || examAfterStatus.equals("COMPLETE") || examAfterStatus.equals("DOING")) {

					testAfterClassLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (System.currentTimeMillis() - lastClickTime < MIN_CLICK_DELAY_TIME) {
								return;
							}
							lastClickTime = System.currentTimeMillis();
							if (!elsCourseInfo.getCourseStatus().equals(
									"UNCHECKED")) {
								mPresenter.loadAfterData(elsCourseInfo.getId());
							}

						}
					});
				}
			}
		}

	}

	/**
	 * 获取课程目录
	 * @param isFinish
	 */
	private void initExpandableList(boolean isFinish) {
		// Requires the host to be an ElsDetailActivity. isCourseStudyFinish must already be set by
		// the step loop in showElsChapter, because it is passed into the adapter here.
		adapter = new ChapterExpandableListAdapter(elsCourseChapter.getItems(), fragment, (ElsDetailActivity) getActivity(),
				mPresenter,elsCourseInfo.getCourseStandard(),isCourseStudyFinish);	
		expandableListView.setAdapter(adapter);
		// Sizes the list before any group is expanded.
		setListViewHeight(expandableListView);
		//设置展开折叠布局
		int groupCount = expandableListView.getCount();
		for (int i = 0; i < groupCount; i++) {
			expandableListView.expandGroup(i);
		}
		//父布局点击
		expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView expandableListView,
										View view, int groupPosition, long l) {

				// For MOBILEMICROCOURSE courses, a group is clickable only if its item allows
				// study. Other course standards ignore canStudy.
				boolean canStudy = adapter.getItems().get(groupPosition).getCanStudy();
				if((!(elsCourseInfo.getCourseStandard().equals("MOBILEMICROCOURSE"))) || canStudy) {
					if (System.currentTimeMillis() - lastClickTime < MIN_CLICK_DELAY_TIME) {
						// A debounced tap returns false, so the group still expands or collapses;
						// only the selection logic is skipped.
						return false;
					}
					lastClickTime = System.currentTimeMillis();
					// These three values are kept for showMicroCourse, which builds the player
					// intent from the last clicked group.
					resourceType = adapter.getItems().get(groupPosition).getResourceType();

					launchFileId = adapter.getItems().get(groupPosition).getLaunchFileId();
					resourceTitle = adapter.getItems().get(groupPosition).getResourceTitle();
					// Restores the previously highlighted group's text: praise_item if that item
					// is COMPLETED, otherwise the neutral grey.
					if (groupChapterTextView != null && groupChapterNumberText != null) {
						String chapterStatus = adapter.getItems().get(groupChapterPosition).getFinishStatus();
						if (StringUtils.isNotEmpty(chapterStatus)) {
							if (chapterStatus.equals("COMPLETED")) {
								groupChapterTextView.setTextColor(MainApplication.getContext().getResources().getColor(R.color.praise_item));
								groupChapterNumberText.setTextColor(MainApplication.getContext().getResources().getColor(R.color.praise_item));
							} else {
								groupChapterTextView.setTextColor(MainApplication.getContext().getResources().getColor(R.color.color_666666));
								groupChapterNumberText.setTextColor(MainApplication.getContext().getResources().getColor(R.color.color_666666));
							}
						} else {
							groupChapterTextView.setTextColor(MainApplication.getContext().getResources().getColor(R.color.color_666666));
							groupChapterNumberText.setTextColor(MainApplication.getContext().getResources().getColor(R.color.color_666666));
						}
					}
					TextView txtView = (TextView) view.findViewById(R.id.els_expandable_parent_chapter_name);
					txtView.setTextColor(getResources().getColor(R.color.color_666666));
					TextView txtViewNumber = (TextView) view.findViewById(R.id.els_expandable_parent_chapter_number);
					txtViewNumber.setTextColor(getResources().getColor(R.color.color_666666));
					videoStatusIV = (ImageView) view.findViewById(R.id.els_expandable_parent_chapter_status);
					View viewLine = (View) view.findViewById(R.id.els_expandable_parent_chapter_line);
					viewLine.setVisibility(View.GONE);
					ElsCourseChapterItem elsCourseChapterItem = adapter.getItems().get(groupPosition);
					// Only a group without children is a playable leaf. A group with children
					// falls through and returns false, so it just toggles.
					if (ListUtil.isEmptyList(elsCourseChapterItem.getChildren())) {
						if (groupChapterPosition != -1) {
							// Clears the old leaf's selection flag before setting the new one, so
							// at most one group is flagged selected by this handler.
							adapter.getItems().get(groupChapterPosition).setSelected(false);
						}
						adapter.getItems().get(groupPosition).setSelected(true);
						txtView.setTextColor(getResources().getColor(R.color.themeColor));
						txtViewNumber.setTextColor(getResources().getColor(R.color.themeColor));
						// Reports the leaf's resource id to the host activity.
						callBack.getScoId(elsCourseChapterItem.getResourceId());

						groupChapterTextView = txtView;
						groupChapterNumberText = txtViewNumber;
						groupChapterPosition = groupPosition;
						// Resetting the child index makes changeChapterView treat the next
						// completion as a group-level one.
						childChapterPosition = -1;
						return true;
					}
				} else {
					// A locked micro-course group shows a toast, and its tap is consumed so it
					// does not toggle.
					ActivityUtils.showCenterShortToast(getActivity(), getString(R.string.els_locked_click));
					return true;
				}
				return false;

			}
		});

		//子布局点击
		expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView expandableListView,
										View view, int groupPosition, int childPosition, long l) {
				if (System.currentTimeMillis() - lastClickTime < MIN_CLICK_DELAY_TIME) {
					return false;
				}
				lastClickTime = System.currentTimeMillis();
				// Recolours the previously selected child, found by the stored group and child
				// indexes, according to its finish status. This works like the group handler.
				if (childChapterTextView != null && childChapterNumberText != null && childChapterPosition != -1) {
					String chapterStatus = adapter.getItems().get(groupChapterPosition).getChildren().get(childChapterPosition).getFinishStatus();
					if (StringUtils.isNotEmpty(chapterStatus)) {
						if (chapterStatus.equals("COMPLETED")) {
							childChapterTextView.setTextColor(MainApplication.getContext().getResources().getColor(R.color.praise_item));
							childChapterNumberText.setTextColor(MainApplication.getContext().getResources().getColor(R.color.praise_item));
						} else {
							childChapterTextView.setTextColor(MainApplication.getContext().getResources().getColor(R.color.color_666666));
							childChapterNumberText.setTextColor(MainApplication.getContext().getResources().getColor(R.color.color_666666));
						}
					} else {
						childChapterTextView.setTextColor(MainApplication.getContext().getResources().getColor(R.color.color_666666));
						childChapterNumberText.setTextColor(MainApplication.getContext().getResources().getColor(R.color.color_666666));
					}
				}
				TextView txtView = (TextView) view.findViewById(R.id.els_expandable_child_chapter_name);
				TextView txtViewNumber = (TextView) view.findViewById(R.id.els_expandable_child_chapter_number);
				videoStatusIV = (ImageView) view.findViewById(R.id.els_expandable_child_chapter_status);
				ElsCourseChapterItem elsCourseChapterItem = adapter.getItems().get(groupPosition);
				List<ElsCourseChapterItem> list = elsCourseChapterItem.getChildren();
				// The tapped child's resource id goes to the host before the leaf check, so
				// non-leaf children are reported too.
				if(ListUtil.isNotEmptyList(list)){
					callBack.getScoId(list.get(childPosition).getResourceId());
				}

				List<ElsCourseChapterItem> list1 = list.get(childPosition).getChildren();
				// Only a child with no children of its own moves the selected flag and takes the
				// theme colour.
				if (ListUtil.isEmptyList(list1)) {
					if (groupChapterPosition != -1 && childChapterPosition != -1) {
						adapter.getItems().get(groupChapterPosition).getChildren().get(childChapterPosition)
								.setSelected(false);
					}
					txtView.setTextColor(getResources().getColor(R.color.themeColor));
					txtViewNumber.setTextColor(getResources().getColor(R.color.themeColor));
					list.get(childPosition).setSelected(true);
				}
				// Positions are recorded even for a non-leaf child. The next click then recolours
				// this row, and changeChapterView targets it.
				childChapterTextView = txtView;
				childChapterNumberText = txtViewNumber;
				childChapterPosition = childPosition;
				groupChapterPosition = groupPosition;

				return false;
			}
		});
	}

	@Override
	public void showElsChapter(ElsCourseChapter elsChapter, boolean isFinish) {
		this.elsCourseChapter = elsChapter;
		if (elsChapter != null) {
			List<ElsCourseStep> list = elsChapter.getStep();
			// Steps are applied in list order, and each matching step can set the list visibility.
			// The last one processed decides it.
			for (ElsCourseStep elsCourseStep : list) {
				if (elsCourseStep.getAppType().equals(COURSE_PRETEST)) {
					testBeforeClassLayout.setVisibility(View.VISIBLE);
					showStepStatus(elsCourseStep.getFinishStatus(), elsCourseStep.getAppType());
					testBeforeStatus = elsCourseStep.getFinishStatus();
					// A completed pretest shows the chapter list and asks the detail presenter to
					// show the download button. Any other pretest status hides the list.
					if (StringUtils.isNotEmpty(testBeforeStatus) && testBeforeStatus.equals("COMPLETE")) {
						expandableListView.setVisibility(View.VISIBLE);
						elsCourseDetailPresenter.showDetailDownBtn();
					} else {
						expandableListView.setVisibility(View.GONE);
					}
				} else if (elsCourseStep.getAppType().equals(COURSE_COURSE_STUDY)) {
					courseStudyLayout.setVisibility(View.VISIBLE);
					showStepStatus(elsCourseStep.getFinishStatus(), elsCourseStep.getAppType());
					// isCourseStudyFinish is only ever set to true here. A later load with an
					// unfinished study step leaves it true.
					if (StringUtils.isNotEmpty(elsCourseStep.getFinishStatus()) && elsCourseStep.getFinishStatus().equals("COMPLETE")) {
						isCourseStudyFinish = true;
					}
					courseStudyStatus = elsCourseStep.getFinishStatus();
					if(StringUtils.isNotEmpty(courseStudyStatus)) {
						// DOING leaves the list visible. COMPLETE first makes it visible, then
						// hides it at the next check. Both statuses show the download button.
						if (courseStudyStatus.equals("COMPLETE") || courseStudyStatus.equals("DOING")) {
							elsCourseDetailPresenter.showDetailDownBtn();
							expandableListView.setVisibility(View.VISIBLE);
						}
						if (courseStudyStatus.equals("COMPLETE")) {
							expandableListView.setVisibility(View.GONE);
						}
					}else {
						// An empty study status hides the list.
						expandableListView.setVisibility(View.GONE);
					}
				} else if (elsCourseStep.getAppType().equals(COURSE_EVALUATE)) {
					courseEvaluateLayout.setVisibility(View.VISIBLE);
					showStepStatus(elsCourseStep.getFinishStatus(), elsCourseStep.getAppType());
					courseEvaluateStatus = elsCourseStep.getFinishStatus();
				} else if (elsCourseStep.getAppType().equals(COURSE_EXAM)) {
					testAfterClassLayout.setVisibility(View.VISIBLE);
					showStepStatus(elsCourseStep.getFinishStatus(), elsCourseStep.getAppType());
					examAfterStatus = elsCourseStep.getFinishStatus();
				}
			}
			// The detail presenter receives the chapter for its collection check.
			elsCourseDetailPresenter.hasCollection(elsChapter);
		}
		// initExpandableList dereferences elsCourseChapter, so it runs only for a non-null chapter.
		if (elsChapter != null) {
			initExpandableList(isFinish);
		}
		// Runs even when elsChapter is null. In that case the listeners are wired from the
		// statuses of the previous load.
		stepAndItem();
	}

	@Override
	public void loadBeforeData(OpenCoursePaper openCoursePaper) {
		if (ListUtil.isEmptyList(openCoursePaper.getQuestions())){
			initData(true);
		} else if (openCoursePaper.getHasAnswers()) {
			Intent intent = new Intent(getActivity(), ElsExamQuestionActivity.class);
			intent.putExtra("openCoursePaper", openCoursePaper);
			intent.putExtra("isBefore", true);
			intent.putExtra("showRightAnswer", true);
			startActivityForResult(intent, 510);
		} else {
			Intent intent = new Intent(getActivity(), ElsBeforeCourseActivity.class);
			intent.putExtra("openCoursePaper", openCoursePaper);
			intent.putExtra("courseId", elsCourseInfo.getId());
			startActivityForResult(intent, 510);
		}
	}

	@Override
	public void loadAfterData(OpenCoursePaper openCoursePaper) {
		if (ListUtil.isEmptyList(openCoursePaper.getQuestions())){
			initData(true);
		} else if (openCoursePaper.getHasAnswers()) {
			Intent intent = new Intent(getActivity(), ElsExamResultActivity.class);
			intent.putExtra("openCoursePaper", openCoursePaper);
			intent.putExtra("isBefore", false);
			intent.putExtra("showRightAnswer", openCoursePaper.getLookExamResult());
			intent.putExtra("courseId", elsCourseInfo.getId());
			// The extra's key and value are both the step code, and it is present only when the
			// exam awards the score.
			if (elsCourseInfo.getStepToGetScore().equals(COURSE_EXAM)){
				intent.putExtra(COURSE_EXAM,elsCourseInfo.getStepToGetScore());
			}
			intent.putExtra("score", elsCourseInfo.getScore());
			startActivityForResult(intent, 510);
		} else {
			Intent intent = new Intent(getActivity(), ElsAfterCourseActivity.class);
			intent.putExtra("courseId", elsCourseInfo.getId());
			if (elsCourseInfo.getStepToGetScore().equals(COURSE_EXAM)){
				intent.putExtra(COURSE_EXAM,elsCourseInfo.getStepToGetScore());
			}
			intent.putExtra("score", elsCourseInfo.getScore());
			intent.putExtra("openCoursePaper", openCoursePaper);
			startActivityForResult(intent, 510);
		}
	}

	@Override
	public void changeChapterView(boolean resultFlag,boolean isFinish) {
		if (videoStatusIV != null) {
			List<ElsCourseChapterItem> elsCourseChapterItems = adapter.getItems();
			// Child case: after marking the child, the parent group becomes COMPLETED only if
			// every sibling is COMPLETED. For example, with three children where two were already
			// COMPLETED, marking the third sets the group COMPLETED; if one is still empty, the
			// group is unchanged.
			if (childChapterPosition != -1) {
				elsCourseChapterItems.get(groupChapterPosition).getChildren().get(childChapterPosition)
						.setFinishStatus("COMPLETED");
				List<ElsCourseChapterItem> elsCourseChapterItemList = elsCourseChapterItems.get(groupChapterPosition).getChildren();
				boolean isAllFinish = true;
				for(ElsCourseChapterItem elsCourseChapterItem : elsCourseChapterItemList){
					if(!(StringUtils.isEmpty(elsCourseChapterItem.getFinishStatus())) && elsCourseChapterItem.getFinishStatus().equals("COMPLETED")){
						continue;
					}
					isAllFinish = false;
				}
				if(isAllFinish){
					elsCourseChapterItems.get(groupChapterPosition).setFinishStatus("COMPLETED");
				}
				// When isFinish is true, the finished chapter also loses its selected flag.
				if(isFinish){
					elsCourseChapterItems.get(groupChapterPosition).getChildren().get(childChapterPosition).setSelected(false);
				}
			} else {
				// Group case: this applies to a leaf group selected through the group handler.
				// Nothing is marked if no group was ever selected.
				if (groupChapterPosition != -1) {
					elsCourseChapterItems.get(groupChapterPosition).setFinishStatus("COMPLETED");
					if(isFinish) {
						elsCourseChapterItems.get(groupChapterPosition).setSelected(false);
					}
				}
			}
			adapter.notifyDataSetChanged();
		}
		if (resultFlag) {
			// Reloads the chapter data, which calls back into showElsChapter and rebuilds the
			// list.
			initData(isFinish);
		}
	}

	@Override
	public void ChangeChapterFragmentView() {
		initData(true);
	}

	@Override
	public void showApplyCourse() {
		// After an apply request is accepted, the button shows the applying text and stops taking
		// taps.
		applyCourseText.setText(R.string.els_applying);
		applyCourseText.setClickable(false);
	}

	@Override
	public void showMicroCourse(ElsPlayerResult result) {
		Intent intent = new Intent(getActivity(), ElsMicroActivity.class);
		intent.putExtra(RESOURCE_TITLE,resourceTitle);
		intent.putExtra(COURSE_ID,result.getElsCourseInfo().getId());
		intent.putExtra(SCO_ID,result.getElsScoInfo().getScoId());
		intent.putExtra(CREATE_CORPCODE,result.getElsCourseInfo().getCreateCorpCode());
		intent.putExtra(RESOURCE_TYPE,resourceType);
		intent.putExtra(LAUNCHFILE_ID,launchFileId);
		startActivityForResult(intent,511);
		this.result = result;
	}

	@Override
	public void showOpenPhoneCourseStudyRecord(ElsCourseInfo elsCourseInfo) {
		this.elsCourseInfo = elsCourseInfo;
		initCourseStatus();
	}

	@Override
	public void showRemoveSelectedCourse(boolean isRemove) {
		unSelectedCourse();

	}

	/**
	 * Only a course whose status is exactly UNCHECKED shows the apply button. Null course info or
	 * any other status hides it.
	 */
	private void initCourseStatus() {
		if (elsCourseInfo != null && StringUtils.isNotEmpty(elsCourseInfo.getCourseStatus()) && elsCourseInfo.getCourseStatus().equals("UNCHECKED")) {
			unSelectedCourse();
		} else {
			applyCourseText.setVisibility(View.GONE);
		}
	}

	private void unSelectedCourse(){
		// Tapping the button asks the detail presenter to select the course and hides the button.
		// The tap is debounced with the same shared timestamp.
		applyCourseText.setVisibility(View.VISIBLE);
		applyCourseText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (System.currentTimeMillis() - lastClickTime < MIN_CLICK_DELAY_TIME) {
					return;
				}
				lastClickTime = System.currentTimeMillis();
				elsCourseDetailPresenter.loadSelectCourseData(elsCourseInfo.getId());
				applyCourseText.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * 设置目录高度
	 * @param listView
	 */
	private void setListViewHeight(CustomExpandableListView listView) {
		// Sets a fixed list height from the group rows only, plus the dividers between them. For
		// example, three groups of 120 px with a 2 px divider give 360 + 2 × 2 = 364. With zero
		// groups the result is the negative divider height.
		int totalHeight = 0;
		adapter.getGroupCount();
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			// Each group view is inflated fresh and measured with an unspecified height, so it
			// reports its natural height.
			View listItem = adapter.getGroupView(i, true, null, listView);
			listItem.measure(0, View.MeasureSpec.UNSPECIFIED);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * (adapter.getGroupCount() - 1));
		listView.setLayoutParams(params);
		listView.requestLayout();
	}

	/**
	 * 判断课程状态
	 * @param mStatus
	 * @param step
	 */
	private void showStepStatus(String mStatus,String step) {
		// Sets the status icon of one step row. The icon's id is found by name through reflection
		// on R.id, for example els_chapter_course_exam_status_img for COURSE_EXAM.
		ImageView img;
		try{
			Class c = R.id.class;
			// An unknown step maps to an empty type. The field lookup then fails, and the catch
			// block below absorbs the exception.
			String viewType = getViewType(step);
			Field field = c.getField("els_chapter_" + viewType + "_status_img");
			int statusImgId = field.getInt(null);
			img = (ImageView) fragmentView.findViewById(statusImgId);
			//是否选中
			if(StringUtils.isNotEmpty(elsCourseInfo.getCourseStatus()) && elsCourseInfo.getCourseStatus().equals("UNCHECKED")){
				img.setBackground(getResources().getDrawable(R.drawable.els_lock));
			} else {
				// COMPLETE shows the check icon and DOING hides the icon. NOT_START and any other
				// value show the lock. A null status throws at the switch and is caught below.
				switch (mStatus) {
					case "COMPLETE":
						img.setVisibility(View.VISIBLE);
						img.setBackground(getResources().getDrawable(R.drawable.els_ok));
						break;
					case "NOT_START":
						img.setVisibility(View.VISIBLE);
						img.setBackground(getResources().getDrawable(R.drawable.els_lock));
						break;
					case "DOING":
						img.setVisibility(View.GONE);
						break;
					default:
						img.setVisibility(View.VISIBLE);
						img.setBackground(getResources().getDrawable(R.drawable.els_lock));
						break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Converts a step code into the middle part of its status view id name. Unknown codes give an
	 * empty string.
	 */
	private String getViewType(String step) {
		String type;
		switch (step) {
			case COURSE_PRETEST:
				type = "course_pretest";
				break;
			case COURSE_COURSE_STUDY:
				type = "course_study";
				break;
			case COURSE_EVALUATE:
				type = "course_evaluate";
				break;
			case COURSE_EXAM:
				type = "course_exam";
				break;
			default:
				type = "";
				break;
		}
		return type;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try{
			//找到返回接口的实例，没找到就抛异常
			callBack = (CallBack) activity;
		}catch(ClassCastException e){
			ActivityUtils.showShortToast(activity,R.string.can_not_play_course);
		}
	}


}
