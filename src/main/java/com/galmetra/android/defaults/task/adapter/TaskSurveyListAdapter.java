/*
 * Lists surveys as RecyclerView rows with a name, a date range and an answer state. The adapter
 * works out the state at bind time from the device clock, the survey's start and end times and
 * whether the user has joined it. Only a survey that is open and not yet joined gets the active
 * colours. updateData swaps in a new list and rebinds all rows. Clicks log a tracking event and
 * forward the SurveyInfo to the registered listener.
 */
package com.galmetra.android.defaults.task.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.ck.util.CkEventColectionUtil;
import com.galmetra.android.defaults.qsm.domain.SurveyInfo;
import com.galmetra.android.mc.util.DateUtil;

import java.util.List;

public class TaskSurveyListAdapter extends RecyclerView.Adapter<TaskSurveyListAdapter.TaskViewHolder> {
	/**
	 * Held by reference and may be null, which getItemCount reports as zero rows.
	 */
	private List<SurveyInfo> surveyList;
	private OnSurveyTaskClickListener mOnSurveyTaskClickListener;

	public TaskSurveyListAdapter(List<SurveyInfo> surveyList) {
		this.surveyList = surveyList;
	}

	public void updateData(List<SurveyInfo> surveyList) {
		this.surveyList = surveyList;
		notifyDataSetChanged();
	}

	@Override
	public TaskViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// Inflated without a parent, so root layout parameters are not taken from the
		// RecyclerView.
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.task_survey_list_item, null);
		return new TaskViewHolder(view);
	}

	@Override
	public void onBindViewHolder(TaskViewHolder taskViewHolder, int i) {
		SurveyInfo surveyInfo = surveyList.get(i);
		if (surveyInfo != null) {
			//问卷名称
			taskViewHolder.nameTv.setText(surveyInfo.getSurveyName());

			//问卷开始和结束时间
			String surveyStartTime = DateUtil.formatDate(surveyInfo.getStartTime(), "yyyy-MM-dd");
			// Dates are shown to the day only, while the state below compares full millisecond
			// times.
			String surveyEndTime = DateUtil.formatDate(surveyInfo.getEndTime(), "yyyy-MM-dd");
			taskViewHolder.durationTimeTv.setText(ResourcesUtils.getString(R.string.survey_duration_time, surveyStartTime, surveyEndTime));

			//答题状态
			long currentTime = System.currentTimeMillis();
			long startTime = surveyInfo.getStartTime();
			long endTime = surveyInfo.getEndTime();
			String stateName = "";
			String stateNameString = "";
			// Both bounds are inclusive. With start 1000, end 2000 and now 1500, the survey is
			// open: ACCOMPLISH if joined, ENTER if not. Now 2500 gives EXPIRE and now 500 gives
			// NO_START. When this test fails, either end is before now or start is after now, so
			// one of the later branches always sets a state.
			if (startTime <= currentTime && endTime >= currentTime) {
				//问卷在有效期内
				if (surveyInfo.getJoined()) {
					stateName = "ACCOMPLISH";
					stateNameString = ResourcesUtils.getString(R.string.survey_state_accomplish);
				} else {
					stateName = "ENTER";
					stateNameString = ResourcesUtils.getString(R.string.survey_state_not_accomplish);
				}
			} else if (endTime < currentTime) {
				//问卷过期
				stateName = "EXPIRE";
				stateNameString = ResourcesUtils.getString(R.string.survey_state_expire);
			} else if (startTime > currentTime) {
				//问卷未开始
				stateName = "NO_START";
				stateNameString = ResourcesUtils.getString(R.string.survey_state_not_start);
			}
			taskViewHolder.progressTv.setText(stateNameString);
			// Only ENTER (open and not yet answered) uses the content and theme colours. Answered,
			// expired and not-started rows are greyed, and both colours are reset on each bind for
			// recycled holders.
			if ("ENTER".compareTo(stateName) == 0) {
				taskViewHolder.nameTv.setTextColor(ResourcesUtils.getColor(R.color.app_content_text_color));
				taskViewHolder.progressTv.setTextColor(ResourcesUtils.getColor(R.color.themeColor));
			} else {
				taskViewHolder.nameTv.setTextColor(ResourcesUtils.getColor(R.color.app_hint_text_color));
				taskViewHolder.progressTv.setTextColor(ResourcesUtils.getColor(R.color.app_hint_text_color));
			}
		}
		
		// The last row drops its divider.
		if (i == surveyList.size() -1) {
			taskViewHolder.dividerLine.setVisibility(View.GONE);
		} else {
			taskViewHolder.dividerLine.setVisibility(View.VISIBLE);
		}

		// Rebuilt on each bind so the handler captures this row's current survey.
		taskViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a listener, clicks are ignored and no event is logged.
				if(mOnSurveyTaskClickListener != null) {
					CkEventColectionUtil.TaskSurveyLoading();
					mOnSurveyTaskClickListener.onItemClick(surveyInfo);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return surveyList == null ? 0 : surveyList.size();
	}

	public class TaskViewHolder extends RecyclerView.ViewHolder {
		TextView nameTv;
		TextView durationTimeTv;
		TextView progressTv;
		View dividerLine;
		LinearLayout itemLayout;

		public TaskViewHolder(View view) {
			super(view);
			nameTv = (TextView) view.findViewById(R.id.task_survey_list_item_name_tv);
			durationTimeTv = (TextView) view.findViewById(R.id.task_survey_list_item_duration_time_tv);
			progressTv = (TextView) view.findViewById(R.id.task_survey_list_item_progress_tv);
			dividerLine = view.findViewById(R.id.task_survey_list_item_divider);
			itemLayout = (LinearLayout) view.findViewById(R.id.task_survey_list_item_layout);
		}
	}

	public void setOnSurveyTaskClickListener(OnSurveyTaskClickListener mOnSurveyTaskClickListener) {
		this.mOnSurveyTaskClickListener = mOnSurveyTaskClickListener;
	}

	/**
	 * Receives the SurveyInfo of the clicked row.
	 */
	public interface OnSurveyTaskClickListener {
		void onItemClick(SurveyInfo surveyInfo);
	}
}
