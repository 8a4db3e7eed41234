/*
 * Lists recently played tracks, each showing its cover, album title, track title, total duration
 * and how far it was played as a percentage. The constructor pairs each track with the
 * UserPlayRecord whose sound id matches the track's data id and stores the pairs in a
 * LongSparseArray keyed by that id. onBindViewHolder looks up that array to work out each row's
 * progress. Row taps and taps on each row's more icon go to two listeners, which must be set
 * through the setters before the user can tap.
 */
package com.galmetra.android.defaults.qtk.adapter;

import android.app.Activity;
import android.support.v4.util.LongSparseArray;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.utils.ImageLoader;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.qtk.domain.UserPlayRecord;
import com.galmetra.android.defaults.qtk.util.TimeFormatUtil;
import com.galmetra.android.mc.num.RoundTool;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

/**
 * 最近播放列表
 * */
public class QtkRecentPlayAdapter extends RecyclerView.Adapter<QtkRecentPlayAdapter.ViewHolder> {
	
	/**
	 * 自定义更多按钮点击接口
	 * */
	public interface OnRecyclerViewMoreViewClickListener {
		public void onMoreViewClick(int position);
	}

	/**
	 * 自定义点击事件接口
	 * */
	public interface OnRecyclerViewItemClickListener {
        public void onItemClick(View view);
    }
	/**
	 * Both listeners are called without a null check, so they must be set before any rows are
	 * shown.
	 */
	private OnRecyclerViewItemClickListener mOnItemClickListener = null;
	private OnRecyclerViewMoreViewClickListener mOnMoreViewClickListener = null;
	
	private Activity mActivity;
	private List<Track> data;
	/**
	 * Maps a track data id to its matching play record. It stays null when either list passed to
	 * the constructor was null, and then every row shows 0%.
	 */
	LongSparseArray<UserPlayRecord> mLongSparseArray;

    public QtkRecentPlayAdapter(List<Track> data, Activity activity, List<UserPlayRecord> userPlayRecordList) {
        this.mActivity = activity;
        this.data = data;
        if (data != null && userPlayRecordList != null) {
        	//以节目id(long)为键保存对应的播放记录
            mLongSparseArray = new LongSparseArray<UserPlayRecord>(userPlayRecordList.size());
            for (Track track : data) {
				if (track != null) {
					for (UserPlayRecord userPlayRecord : userPlayRecordList) {
						// Ids are compared as text, so a track with data id 123 matches a record
						// whose sound id is "123". Every track is checked against every record, so
						// the cost grows with the product of the two list sizes.
						if (String.valueOf(track.getDataId()).equals(userPlayRecord.getSoundId())) {
							System.out.println("--------->true");
							// append replaces the stored value when the key is already present, so
							// if several records match one id, the last one in the list wins.
							mLongSparseArray.append(track.getDataId(), userPlayRecord);
						}
					}
				}
			}
            System.out.println("mLongSparseArray--------->" + mLongSparseArray.size());
        }
    }
    
    /**
     * 自定义的点击接口的set
     * */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }
    
    /**
     * 自定义更多点击接口
     * */
    public void setOnLongItemClickListener(OnRecyclerViewMoreViewClickListener onMoreViewClickListener) {
        // The listener stored here is the one fired by a plain tap on each row's more icon.
        mOnMoreViewClickListener = onMoreViewClickListener;
    }
    
	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.qtk_recent_play_item, null);
		ViewHolder viewHolder = new ViewHolder(v);
		//为item设置点击监听
        v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the tapped row view itself, and the receiver works out which item it is.
				mOnItemClickListener.onItemClick(v);
			}
		});
		return viewHolder;
	}

	/**
	 * 界面绑定数据
	 * */
	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		Track track = data.get(position);
		// Each track needs a non-null album, because both the cover and the bold title come from
		// it.
		ImageLoader.setImageView(holder.trackCover, track.getAlbum().getCoverUrlMiddle(), R.drawable.qtk_album_default_cover, mActivity);
		holder.trackTitle.setText(track.getAlbum().getAlbumTitle());
		holder.trackSummary.setText(track.getTrackTitle());
		holder.trackTotalTime.setText(TimeFormatUtil.stringForTime(track.getDuration()));
		
		double progress = 0;
		if (mLongSparseArray != null) {
			UserPlayRecord userPlayRecord = mLongSparseArray.get(track.getDataId());
			// Progress is computed only when both durations are present and the sound duration is
			// nonzero. Otherwise it stays 0, so the division never runs with a zero divisor.
			if (userPlayRecord != null && (userPlayRecord.getPlayDuration() != null && userPlayRecord.getSoundDuration() != null) && userPlayRecord.getSoundDuration().intValue() != 0) {
				System.out.println("getPlayDuration----------------->"+userPlayRecord.getPlayDuration());
				System.out.println("getSoundDuration----------------->"+userPlayRecord.getSoundDuration());
				// The played share as a percentage, for example 30 played out of 120 gives 25.0.
				progress = (userPlayRecord.getPlayDuration().doubleValue() / userPlayRecord.getSoundDuration().doubleValue()) * 100;
				System.out.println("progress-------->"+progress);
			}
		}
		// The result from RoundTool is cut to an int and placed with a percent sign into a string
		// resource, so 25.0 is shown as "25%".
		int roundProgress = Double.valueOf(RoundTool.roundDouble(progress, 0, 4)).intValue();
		holder.trackPlayProgress.setText(ResourcesUtils.getString(R.string.qtk_recent_play_play_progress,roundProgress + "%"));
		
		holder.moreImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reports the position captured when this row was bound.
				mOnMoreViewClickListener.onMoreViewClick(position);
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null list is treated as empty.
		return this.data == null ? 0 : this.data.size();
	}
	
	//holder持有的item元素控件
	public class ViewHolder extends RecyclerView.ViewHolder {

		ImageView trackCover, moreImageView;

		TextView trackTitle;
		
		TextView trackSummary;
		
		TextView trackTotalTime;
		
		TextView trackPlayProgress;
		
		public ViewHolder(View v) {
			super(v);
			trackCover = (ImageView) v.findViewById(R.id.qtk_recent_play_item_track_cover);
			trackTitle = (TextView) v.findViewById(R.id.qtk_recent_play_item_track_title);
			trackSummary = (TextView) v.findViewById(R.id.qtk_recent_play_item_track_summary);
			trackTotalTime = (TextView) v.findViewById(R.id.qtk_recent_play_item_track_total_time);
			trackPlayProgress = (TextView) v.findViewById(R.id.qtk_recent_play_item_track_play_progress);
			moreImageView = (ImageView) v.findViewById(R.id.qtk_recent_play_item_more_view);
		}

	}

}
