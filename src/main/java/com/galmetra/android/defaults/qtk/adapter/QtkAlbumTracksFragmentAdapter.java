/*
 * Shows an album's tracks in a RecyclerView, one row per Track with its title, play count,
 * duration and a playing marker. Each bind asks QtkPlayService's singleton for the current track
 * and compares data ids, so the marker follows whatever is playing when the row is bound. Row
 * clicks go straight to the owning fragment, which must implement RecyclerViewItemClickListener
 * and work out the row from the clicked view itself.
 */
package com.galmetra.android.defaults.qtk.adapter;

import androidx.fragment.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.qtk.service.QtkPlayService;
import com.galmetra.android.defaults.qtk.util.TimeFormatUtil;
import com.galmetra.android.mc.num.RoundTool;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

public class QtkAlbumTracksFragmentAdapter extends RecyclerView.Adapter<QtkAlbumTracksFragmentAdapter.TrackListViewHolder> {

    // 数据列表对象
    private List<Track> trackList;

    /**
     * Receives row clicks. It is cast to RecyclerViewItemClickListener on each click, so a
     * fragment that does not implement it throws ClassCastException at that moment.
     */
    private Fragment mFragment;

    public QtkAlbumTracksFragmentAdapter(Fragment fragment, List<Track> trackList) {
        super();
        mFragment = fragment;
        this.trackList = trackList;
    }

    /**
     * Swaps the list without notifying the RecyclerView, so callers call a notify method
     * afterwards to redraw.
     */
    public void setTrackList(List<Track> trackList) {
        this.trackList = trackList;
    }

    @Override
    public TrackListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.qtk_album_tracks_item, null);
        TrackListViewHolder viewHolder = new TrackListViewHolder(v);
        // The listener passes only the clicked row view, not a position or Track.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((RecyclerViewItemClickListener) mFragment).onClick(view);
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TrackListViewHolder holder, int position) {
        Track track = trackList.get(position);
        holder.titleTextView.setText(track.getTrackTitle());
        int playCount = track.getPlayCount();
        String playCountStr = String.valueOf(playCount);
        // Counts from 10000 up are shown in units of ten thousand: 25000 becomes 2.5 before
        // RoundTool.roundFloat and is put into the qtk_album_detail_track_play_count string. Lower
        // counts get the suffix 次, so 532 shows as 532次.
        if (playCount >= 10000) {
            playCountStr = ResourcesUtils.getString(R.string.qtk_album_detail_track_play_count,
                    String.valueOf(RoundTool.roundFloat(playCount / 10000f, 1, 4)));
        } else {
            playCountStr += "次";
        }
        holder.playCountTextView.setText(String.valueOf(playCountStr));
        holder.totalTimeTextView.setText(TimeFormatUtil.stringForTime(track.getDuration()));
        // 判断当前播放的节目是否是当前Item
        Track currentTrack = QtkPlayService.getInstance().getCurrentTrack();
        // With no current track neither branch runs and the marker's visibility is not touched by
        // this bind.
        if (null != currentTrack) {
            if (currentTrack.getDataId() == track.getDataId()) {
                holder.playingImageView.setVisibility(View.VISIBLE);
            } else {
                holder.playingImageView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return trackList != null ? trackList.size() : 0;
    }

    public interface RecyclerViewItemClickListener {
        void onClick(View view);
    }

    public class TrackListViewHolder extends RecyclerView.ViewHolder {

        TextView titleTextView;

        TextView playCountTextView;

        TextView totalTimeTextView;

        ImageView playingImageView;

        public TrackListViewHolder(View view) {
            super(view);
            titleTextView = (TextView) view.findViewById(R.id.qtk_album_tracks_item_track_title);
            playCountTextView = (TextView) view.findViewById(R.id.qtk_album_tracks_item_track_play_count);
            totalTimeTextView = (TextView) view.findViewById(R.id.qtk_album_tracks_item_track_total_time);
            playingImageView = (ImageView) view.findViewById(R.id.qtk_album_tracks_item_playing_icon);
        }

    }
}
