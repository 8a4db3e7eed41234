/*
 * Shows a popup list of Track titles and puts a playing icon on the track whose data id matches
 * the id given at construction. A tap on a title sends that row's position to the Context. The
 * Context must implement RecyclerViewItemClickListener.
 */
package com.galmetra.android.defaults.qtk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

/**
 * 主播的所有可播放节目弹出框里的adapter
 * 
 *
 */
public class QtkPlayTrackListPopupWindowAdapter extends RecyclerView.Adapter<QtkPlayTrackListPopupWindowAdapter.DimensionContentListViewHolder> {

	private Context mContext;

	private List<Track> trackList;

	/**
	 * Data id of the track that gets the playing icon. The value -1 means no track is marked.
	 */
	private long currentPlayingItemId;

	public QtkPlayTrackListPopupWindowAdapter(Context context, List<Track> trackList, long currentPlayingItemId) {
		super();
		this.mContext = context;
		this.trackList = trackList;
		this.currentPlayingItemId = currentPlayingItemId;
	}

	/**
	 * Only swaps the list reference, so the caller must notify the adapter before the rows show
	 * the new list.
	 */
	public void setTrackList(List<Track> trackList) {
		this.trackList = trackList;
	}

	/**
	 * 创建时调用，返回ViewHolder，ViewHolder保存该item里的各个控件的部件；
	 */
	@Override
	public DimensionContentListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.qtk_play_track_list_popup_window_item, null);
		DimensionContentListViewHolder holder = new DimensionContentListViewHolder(v);
		return holder;
	}

	/**
	 * 绑定数据到控件上时调用
	 */
	@Override
	public void onBindViewHolder(DimensionContentListViewHolder holder, final int position) {

		Track track = trackList.get(position);

		holder.titleTextView.setText(track.getTrackTitle());

		// With -1 the icon's visibility is left alone and keeps what the layout or an earlier bind
		// of this reused holder set. Otherwise it is set on every bind, so a recycled row never
		// keeps a stale icon.
		if (currentPlayingItemId != -1) {
			if (currentPlayingItemId == track.getDataId()) {
				holder.playingImageView.setVisibility(View.VISIBLE);
			}
			else {
				holder.playingImageView.setVisibility(View.GONE);
			}
		}

		holder.titleTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The cast fails at click time if the Context passed to the constructor does not
				// implement the interface. The position sent is the one captured when this row was
				// bound.
				RecyclerViewItemClickListener listener = (RecyclerViewItemClickListener) mContext;
				listener.onClick(position);

			}
		});

	}

	/**
	 * 该item项总数
	 */
	@Override
	public int getItemCount() {
		// A null list is treated as empty.
		return this.trackList != null ? this.trackList.size() : 0;
	}

	public interface RecyclerViewItemClickListener {

		void onClick(int pos);

	}

	/**
	 * 显示节目列表项内容的控件类
	 * 
	 *
	 */
	public class DimensionContentListViewHolder extends RecyclerView.ViewHolder {

		ImageView playingImageView;

		TextView titleTextView;

		public DimensionContentListViewHolder(View v) {
			super(v);
			playingImageView = (ImageView) v.findViewById(R.id.qtk_play_track_list_popup_window_item_playing_icon);
			titleTextView = (TextView) v.findViewById(R.id.qtk_play_track_list_popup_window_item_title);
		}

	}
}
