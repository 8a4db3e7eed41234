/*
 * Shows assessment entries as RecyclerView rows with a name, a start–end time span and a status
 * label. The status comes from OemUtil: FINISHED and ACCOMPLISH rows are drawn in the hint colour,
 * and any other status uses the active colours. updateData replaces the list by reference and
 * refreshes every row. A click records a tracking event and hands the bound OemInfo to the
 * listener, if one has been set.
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
import com.galmetra.android.defaults.oem.domain.OemInfo;
import com.galmetra.android.defaults.oem.util.OemUtil;
import com.galmetra.android.mc.util.DateUtil;

import java.util.List;

public class TaskOemListAdapter extends RecyclerView.Adapter<TaskOemListAdapter.TaskViewHolder> {
	/**
	 * Null is allowed and shows as zero rows.
	 */
	private List<OemInfo> mOemInfoList;
	private OnOemTaskClickListener mOnOemTaskClickListener;

	public TaskOemListAdapter(List<OemInfo> oemInfoList) {
		this.mOemInfoList = oemInfoList;
	}

	public void updateData(List<OemInfo> oemInfoList) {
		this.mOemInfoList = oemInfoList;
		notifyDataSetChanged();
	}

	@Override
	public TaskViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// No parent is passed, so root layout_ attributes of task_oem_list_item are not resolved
		// against the list.
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.task_oem_list_item, null);
		return new TaskViewHolder(view);
	}

	@Override
	public void onBindViewHolder(TaskViewHolder taskViewHolder, int i) {
		// Declared final so that the click handler below can capture it.
		final OemInfo oemInfo = mOemInfoList.get(i);
		if (oemInfo != null) {
			//考核名称
			taskViewHolder.nameTv.setText(oemInfo.getProjectName());

			//考核时间
			String startFormatTime = DateUtil.formatDate(oemInfo.getStartTime(), "yyyy-MM-dd HH:mm");
			// An end time of 0 means the assessment has no end, and the oem_no_end_time string
			// takes the place of a date; both ends use minute precision.
			String endFormatTime;
			long endTime = oemInfo.getEndTime();
			if (0L != endTime) {
				endFormatTime = DateUtil.formatDate(endTime, "yyyy-MM-dd HH:mm");
			} else {
				endFormatTime = ResourcesUtils.getString(R.string.oem_no_end_time);
			}
			// The formatted start and end strings fill the two arguments of oem_duration_time.
			taskViewHolder.durationTimeTv.setText(ResourcesUtils.getString(R.string.oem_duration_time, startFormatTime, endFormatTime));

			String oemState = OemUtil.getOemStatus(oemInfo);
			String stateName = OemUtil.getStateName(oemState);
			//考核进度
			taskViewHolder.progressTv.setText(stateName);
			// The comparisons ignore case, so "finished" and "Finished" are both greyed out just
			// like "FINISHED".
			if("FINISHED".equalsIgnoreCase(oemState)){
				taskViewHolder.nameTv.setTextColor(ResourcesUtils.getColor(R.color.app_hint_text_color));
				taskViewHolder.progressTv.setTextColor(ResourcesUtils.getColor(R.color.app_hint_text_color));
			}else if("ACCOMPLISH".equalsIgnoreCase(oemState)){
				taskViewHolder.nameTv.setTextColor(ResourcesUtils.getColor(R.color
						.app_hint_text_color));
				taskViewHolder.progressTv.setTextColor(ResourcesUtils.getColor(R.color
						.app_hint_text_color));
			}else {
				taskViewHolder.nameTv.setTextColor(ResourcesUtils.getColor(R.color.app_title_text_color));
				taskViewHolder.progressTv.setTextColor(ResourcesUtils.getColor(R.color.themeColor));
			}
		}


		// The divider is shown between rows but not after the last one.
		if (i == mOemInfoList.size() -1) {
			taskViewHolder.dividerLine.setVisibility(View.GONE);
		} else {
			taskViewHolder.dividerLine.setVisibility(View.VISIBLE);
		}

		// If no listener is set, a click does nothing and no event is recorded.
		taskViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mOnOemTaskClickListener != null) {
					CkEventColectionUtil.TaskAssessLoading();
					mOnOemTaskClickListener.onItemClick(oemInfo);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		// Guards against a null list so the RecyclerView sees zero items.
		return mOemInfoList == null ? 0 : mOemInfoList.size();
	}

	public class TaskViewHolder extends RecyclerView.ViewHolder {
		TextView nameTv;
		TextView durationTimeTv;
		TextView progressTv;
		View dividerLine;
		LinearLayout itemLayout;

		public TaskViewHolder(View view) {
			super(view);
			nameTv = (TextView) view.findViewById(R.id.task_oem_list_item_name_tv);
			durationTimeTv = (TextView) view.findViewById(R.id.task_oem_list_item_duration_time_tv);
			progressTv = (TextView) view.findViewById(R.id.task_oem_list_item_progress_tv);
			dividerLine = view.findViewById(R.id.task_oem_list_item_divider);
			itemLayout = (LinearLayout) view.findViewById(R.id.task_oem_list_item_layout);
		}
	}

	public void setOnOemTaskClickListener(OnOemTaskClickListener mOnOemTaskClickListener) {
		this.mOnOemTaskClickListener = mOnOemTaskClickListener;
	}

	/**
	 * Gets the OemInfo bound to the clicked row, which is null if that entry was null.
	 */
	public interface OnOemTaskClickListener {
		void onItemClick(OemInfo oemInfo);
	}
}
