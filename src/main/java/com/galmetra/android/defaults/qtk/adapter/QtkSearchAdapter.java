/*
 * Shows search results from a list of CustomizedSearch items, each row with a cover, title, intro
 * and track count. A tap on a row is mapped back to its current adapter position through the
 * RecyclerView given to the constructor. The matching item is then passed to the Activity, which
 * must implement RecyclerViewItemClickListener.
 */
package com.galmetra.android.defaults.qtk.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.utils.ImageLoader;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.ximalaya.ting.android.opensdk.model.customized.CustomizedSearch;

import java.util.List;

/**
 * 搜索结果列表
 * */
public class QtkSearchAdapter extends RecyclerView.Adapter<QtkSearchAdapter.ViewHolder> {
	
	public interface RecyclerViewItemClickListener {

		void onClick(CustomizedSearch customizedSearch);

	}
	
	private List<CustomizedSearch> mData;

	private Activity mActivity;
	
	/**
	 * Used only to turn a tapped row view back into its adapter position.
	 */
	private RecyclerView mRecyclerView;

    public QtkSearchAdapter(Activity activity, RecyclerView recyclerView) {
    	this.mActivity = activity;
    	this.mRecyclerView = recyclerView;
    }
    
    /**
     * Replaces the list reference without notifying, so the caller has to refresh the adapter
     * afterwards.
     */
    public void setData(List<CustomizedSearch> customizedSearchList) {
        this.mData = customizedSearchList;
    }
    
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.qtk_search_album_item, null);
		ViewHolder viewHolder = new ViewHolder(v);
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//返回点击items的position
				int position = mRecyclerView.getChildAdapterPosition(v);
				// NO_POSITION is returned when the view has no valid adapter position, for example
				// while it is being removed. The tap is then dropped rather than reading the list
				// at -1.
				if (position == RecyclerView.NO_POSITION) {
					return;
				}
				// The cast fails at click time if the Activity passed in does not implement the
				// interface.
				RecyclerViewItemClickListener listener = (RecyclerViewItemClickListener) mActivity;
				listener.onClick(mData.get(position));
			}
		});
		return viewHolder;
	}

	/**
	 * 界面绑定数据
	 * */
	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		CustomizedSearch customizedSearch = mData.get(position);
		// Set visible on every bind, whatever the inflated layout or an earlier use of this holder
		// left.
		holder.itemTrackCount.setVisibility(View.VISIBLE);
		ImageLoader.setImageView(holder.itemCover, customizedSearch.getCoverUrlMiddle(), 
				R.drawable.tmc_review_default_cover, mActivity);
		holder.itemTitle.setText(customizedSearch.getTitle());
		holder.itemSummary.setText(customizedSearch.getIntro());
		// The track count is turned into text and placed into a format string resource.
		String text = ResourcesUtils.getString(R.string.qtk_album_track_count, String.valueOf(customizedSearch.getIncludeTrackCount()));
		holder.itemTrackCount.setText(text);
		
	}

	@Override
	public int getItemCount() {
		return this.mData != null ? this.mData.size() : 0;
	}
	
	//holder持有的item元素控件
	public class ViewHolder extends RecyclerView.ViewHolder {

		ImageView itemCover;

		TextView itemTitle;
		
		TextView itemSummary;
		
		TextView itemTrackCount;
		
		public ViewHolder(View v) {
			super(v);
			itemCover = (ImageView) v.findViewById(R.id.qtk_search_item_cover);
			itemTitle = (TextView) v.findViewById(R.id.qtk_search_item_title);
			itemSummary = (TextView) v.findViewById(R.id.qtk_search_item_summary);
			itemTrackCount = (TextView) v.findViewById(R.id.qtk_search_item_track_count);
		}

	}

}
