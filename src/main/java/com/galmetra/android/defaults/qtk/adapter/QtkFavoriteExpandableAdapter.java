/*
 * Backs an expandable list of the user's favourites with two groups, liked tracks and liked
 * albums, whose titles get the item counts appended. Children come from a map keyed by those final
 * titles, so group index, title and list stay tied through group[]. One row layout serves both
 * kinds: setItemView switches on whether the child is a Track or an Album and shows or hides the
 * fields that apply. The "more" icon on each row reports its Track or Album to the fragment, which
 * must implement ItemClickListener.
 */
package com.galmetra.android.defaults.qtk.adapter;

import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.utils.ImageLoader;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.qtk.util.TimeFormatUtil;
import com.galmetra.android.mc.num.RoundTool;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏适配器
 */

public class QtkFavoriteExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Group order fixes the index: 0 is tracks, 1 is albums. The array is per instance, so
     * appending counts in the constructor does not pile up across adapters.
     */
    private String[] group = {"我喜欢的音频", "我喜欢的专辑"};

    /**
     * Keyed by the group titles after the counts are appended; a raw List is used because the two
     * values hold different element types.
     */
    private Map<String, List> data = new HashMap<>();

    private List<Track> mTrackList;

    private List<Album> mAlbumList;

    private Fragment mFragment;

    public QtkFavoriteExpandableAdapter(List<Track> trackList, List<Album> albumList, Fragment fragment) {
        super();
        mAlbumList = albumList;
        mTrackList = trackList;
        mFragment = fragment;
        int trackCount = 0;
        if (trackList != null) {
            trackCount = trackList.size();
        }
        int albumCount = 0;
        if (albumList != null) {
            albumCount = albumList.size();
        }
        group[0] += "(" + trackCount + ")";
        group[1] += "(" + albumCount + ")";
        data.put(group[0], trackList);
        data.put(group[1], albumList);
    }


    @Override
    public int getGroupCount() {
        return group.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null list gives 0 children, so getChild is not asked for it.
        List list = data.get(group[groupPosition]);
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return group[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        List list = data.get(group[groupPosition]);
        return list.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which shift when the lists change, so they are not stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        // Group headers are inflated fresh on each call.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.qtk_favorite_group, viewGroup, false);
        TextView textView = (TextView) v.findViewById(R.id.qtk_favorite_group_name);
        textView.setText(group[groupPosition]);
        return v;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are recycled across both groups, so the ViewHolder is kept in the view's tag and
        // found again on reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.qtk_favorite_item, parent, false);
            viewHolder = initViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        setItemView(groupPosition, childPosition, viewHolder);
        return convertView;
    }

    private void setItemView(int groupPosition, int childPosition, ViewHolder viewHolder) {

        final Object child = getChild(groupPosition, childPosition);
        // The listener is reset on every bind so a recycled row reports its current child, not the
        // one it showed before.
        viewHolder.moreImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ItemClickListener) mFragment).onClick(child);
            }
        });
        if (child instanceof Track) {
            Track track = (Track) child;

            // Each branch sets all three optional fields' visibility, because a recycled row may
            // last have shown the other kind of child.
            viewHolder.itemTrackCount.setVisibility(View.GONE);
            viewHolder.itemPlayCount.setVisibility(View.VISIBLE);
            viewHolder.itemTotalTime.setVisibility(View.VISIBLE);
            // Track covers are drawn round and album covers plain, both with the same default
            // picture.
            ImageLoader.setRoundImageView(viewHolder.itemCover, track.getCoverUrlMiddle(), R.drawable.qtk_album_default_cover,
                    mFragment);

            viewHolder.itemTitle.setText(track.getTrackTitle());
            // Needs the track to carry its album; a null from getAlbum throws here.
            viewHolder.itemSummary.setText("专辑：" + track.getAlbum().getAlbumTitle());

            viewHolder.itemTotalTime.setText(TimeFormatUtil.stringForTime(track.getDuration()));
            int playCount = track.getPlayCount();
            String playCountStr = String.valueOf(playCount);
            // From 10000 up the count is divided by 10000, so 15300 becomes 1.53 before rounding
            // with RoundTool and goes into qtk_album_detail_album_play_count_1. Smaller counts go
            // into the _2 string as they are.
            if (playCount >= 10000) {
                playCountStr = ResourcesUtils.getString(R.string.qtk_album_detail_album_play_count_1,
                        String.valueOf(RoundTool.roundFloat(playCount / 10000f, 1, 4)));
            } else {
                playCountStr = ResourcesUtils.getString(R.string.qtk_album_detail_album_play_count_2, playCountStr);
            }
            viewHolder.itemPlayCount.setText(playCountStr);


        } else if (child instanceof Album) {
            Album album = (Album) child;

            viewHolder.itemTrackCount.setVisibility(View.VISIBLE);
            viewHolder.itemPlayCount.setVisibility(View.GONE);
            viewHolder.itemTotalTime.setVisibility(View.GONE);
            ImageLoader.setImageView(viewHolder.itemCover, album.getCoverUrlMiddle(), R.drawable.qtk_album_default_cover,
                    mFragment);

            viewHolder.itemTitle.setText(album.getAlbumTitle());
            viewHolder.itemSummary.setText(album.getAlbumIntro());
            // Albums show their number of tracks through qtk_album_track_count.
            String trackCountStr = ResourcesUtils.getString(R.string.qtk_album_track_count,
                    String.valueOf(album.getIncludeTrackCount()));
            viewHolder.itemTrackCount.setText(trackCountStr);

        }

    }

    /**
     * Looks up each child view once per inflated row.
     */
    private ViewHolder initViewHolder(View convertView) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.itemCover = (ImageView) convertView.findViewById(R.id.qtk_favorite_item_cover);
        viewHolder.itemTitle = (TextView) convertView.findViewById(R.id.qtk_favorite_item_title);
        viewHolder.itemSummary = (TextView) convertView.findViewById(R.id.qtk_favorite_item_summary);
        viewHolder.itemPlayCount = (TextView) convertView.findViewById(R.id.qtk_favorite_item_play_count);
        viewHolder.itemTotalTime = (TextView) convertView.findViewById(R.id.qtk_favorite_item_total_time);
        viewHolder.itemTrackCount = (TextView) convertView.findViewById(R.id.qtk_favorite_item_track_count);
        viewHolder.moreImageView = (ImageView) convertView.findViewById(R.id.qtk_favorite_item_more_view);
        return viewHolder;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class ViewHolder {
        ImageView itemCover;

        TextView itemTitle;

        TextView itemSummary;

        TextView itemPlayCount;

        TextView itemTotalTime;

        TextView itemTrackCount;

        ImageView moreImageView;

    }

    /**
     * Receives either a Track or an Album, so implementers check the type.
     */
    public interface ItemClickListener {
        void onClick(Object object);
    }
}
