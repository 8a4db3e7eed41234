/*
 * Binds a list of road map projects to RecyclerView rows that show name, stage count, course
 * hours, credits and a percentage. Each row is coloured by whether its completion reads "100". The
 * list is held by reference; updateData swaps it in and redraws every row. A row click records a
 * tracking event and passes the bound project to the listener set through
 * setOnMapTaskClickListener, but only once a listener exists.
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
import com.galmetra.android.defaults.map.domain.RoadMapProjectInfo;

import java.text.DecimalFormat;
import java.util.List;

public class TaskMapListAdapter extends RecyclerView.Adapter<TaskMapListAdapter.TaskViewHolder> {
	/**
	 * May be null, which getItemCount treats as an empty list.
	 */
	private List<RoadMapProjectInfo> mapList;
	private OnMapTaskClickListener mOnMapTaskClickListener;

	public TaskMapListAdapter(List<RoadMapProjectInfo> mapList) {
		this.mapList = mapList;
	}

	/**
	 * Replaces the reference and rebinds all rows, so a caller who edits the old list in place
	 * must still call this to see the change.
	 */
	public void updateData(List<RoadMapProjectInfo> mapList) {
		this.mapList = mapList;
		notifyDataSetChanged();
	}

	@Override
	public TaskViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// With a null parent, the item root's layout_ attributes are not applied against the
		// RecyclerView.
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.task_map_list_item, null);
		return new TaskViewHolder(view);
	}

	@Override
	public void onBindViewHolder(TaskViewHolder taskViewHolder, int i) {
		// Only positions below getItemCount are bound, so mapList is non-null here; a null entry
		// skips the text but still gets the divider and a click handler that passes null.
		RoadMapProjectInfo roadMapProjectInfo = mapList.get(i);
		if (roadMapProjectInfo != null) {
			// A missing completion counts as 0 percent.
			String process = "0";
			if (roadMapProjectInfo.getComplete() != null) {
				process = String.valueOf(roadMapProjectInfo.getComplete());
			}
			//线路名
			taskViewHolder.nameTv.setText(roadMapProjectInfo.getProjectName());
			//阶段数
			taskViewHolder.stageTv.setText(" " + String.valueOf(roadMapProjectInfo.getTotalStage()));
			//学时数
			taskViewHolder.periodTv.setText(" " + roadMapProjectInfo.getTotalCoursePeriod());
			//学分数
			taskViewHolder.scoreTv.setText(" " + roadMapProjectInfo.getTotalCourseScore());
			// The value is rounded to a whole number, e.g. "87.6" is formatted as "88" and shown
			// as "88%".
			double working = Double.parseDouble(process);
			int workng = Integer.parseInt(new DecimalFormat("0").format(working));
			//进度
			taskViewHolder.progressTv.setText(workng + "%");
			// Both colours are set on each path because holders are recycled and would otherwise
			// keep another row's colours.
			if (process.equals("100")) {
				taskViewHolder.nameTv.setTextColor(ResourcesUtils.getColor(R.color.app_hint_text_color));
				taskViewHolder.progressTv.setTextColor(ResourcesUtils.getColor(R.color.app_hint_text_color));
			} else {
				taskViewHolder.nameTv.setTextColor(ResourcesUtils.getColor(R.color.app_title_text_color));
				taskViewHolder.progressTv.setTextColor(ResourcesUtils.getColor(R.color.themeColor));
			}
		}
		
		// Only the last row hides its divider.
		if (i == mapList.size() -1) {
			taskViewHolder.dividerLine.setVisibility(View.GONE);
		} else {
			taskViewHolder.dividerLine.setVisibility(View.VISIBLE);
		}

		// The listener is rebuilt on each bind so it captures the item now at this position.
		taskViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mOnMapTaskClickListener != null) {
					CkEventColectionUtil.TaskMapLoading();
					mOnMapTaskClickListener.onItemClick(roadMapProjectInfo);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return mapList == null ? 0 : mapList.size();
	}

	/**
	 * Looks up the row's views once per inflated layout so that binding does not search the view
	 * tree again.
	 */
	public class TaskViewHolder extends RecyclerView.ViewHolder {
		TextView nameTv;//地图名称
		TextView stageTv;//阶段数
		TextView periodTv;//学时数
		TextView scoreTv;//学分数
		TextView progressTv;//进度
		View dividerLine;
		LinearLayout itemLayout;

		public TaskViewHolder(View view) {
			super(view);
			nameTv = (TextView) view.findViewById(R.id.task_map_list_item_name_tv);
			stageTv = (TextView) view.findViewById(R.id.task_map_list_item_stage_tv);
			periodTv = (TextView) view.findViewById(R.id.task_map_list_item_period_tv);
			scoreTv = (TextView) view.findViewById(R.id.task_map_list_item_score_tv);
			progressTv = (TextView) view.findViewById(R.id.task_map_list_item_progress_tv);
			dividerLine = view.findViewById(R.id.task_map_list_item_divider);
			itemLayout = (LinearLayout) view.findViewById(R.id.task_map_list_item_layout);
		}
	}

	public void setOnMapTaskClickListener(OnMapTaskClickListener mOnMapTaskClickListener) {
		this.mOnMapTaskClickListener = mOnMapTaskClickListener;
	}

	public interface OnMapTaskClickListener {
		void onItemClick(RoadMapProjectInfo roadMapProjectInfo);
	}
}
