/*
 * Shows a RecyclerView list of OpenAlbumInfo rows with cover, title, intro and track count. A
 * tapped row is mapped back to its album through the RecyclerView passed to the constructor and
 * handed to the Activity, which must implement RecyclerViewItemClickListener. Data arrives through
 * setData, which does not notify the view.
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
import com.galmetra.android.defaults.qtk.domain.OpenAlbumInfo;

import java.util.List;

public class QtkChargeAlbumAdapter extends RecyclerView.Adapter<QtkChargeAlbumAdapter.ViewHolder> {

    private List<OpenAlbumInfo> mData;

    private Activity mActivity;

    /**
     * Used only to turn a clicked item view into its adapter position.
     */
    private RecyclerView mRecyclerView;

    public QtkChargeAlbumAdapter(Activity activity, RecyclerView recyclerView) {
        super();
        this.mActivity = activity;
        this.mRecyclerView = recyclerView;
    }

    public void setData(List<OpenAlbumInfo> data) {
        mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.qtk_charge_album_item, null);
        ViewHolder viewHolder = new ViewHolder(v);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is looked up at click time rather than captured at create time,
                // because one holder is reused for many positions. NO_POSITION is returned when
                // the view has no current adapter position, and such clicks are ignored.
                int position = mRecyclerView.getChildAdapterPosition(view);
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                ((RecyclerViewItemClickListener) mActivity).onClick(mData.get(position));
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OpenAlbumInfo openAlbumInfo = mData.get(position);
        // Forces the track-count view visible on each bind, whatever the layout's default.
        holder.itemTrackCount.setVisibility(View.VISIBLE);
        // Loads the middle-size cover, with qtk_album_default_cover as the placeholder.
        ImageLoader.setImageView(holder.itemCover, openAlbumInfo.getCoverUrlMiddle(), R.drawable.qtk_album_default_cover,
                mActivity);
        holder.itemTitle.setText(openAlbumInfo.getAlbumTitle());
        holder.itemSummary.setText(openAlbumInfo.getAlbumIntro());
        // The count is put into the qtk_album_track_count string resource.
        String trackCountStr = ResourcesUtils.getString(R.string.qtk_album_track_count,
                String.valueOf(openAlbumInfo.getIncludeTrackCount()));
        holder.itemTrackCount.setText(trackCountStr);
    }

    @Override
    public int getItemCount() {
        // Before setData, or after setData(null), the list is empty.
        return mData != null ? mData.size() : 0;
    }

    public interface RecyclerViewItemClickListener {
        void onClick(OpenAlbumInfo info);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView itemCover;

        TextView itemTitle;

        TextView itemSummary;

        TextView itemTrackCount;

        public ViewHolder(View view) {
            super(view);
            itemCover = (ImageView) view.findViewById(R.id.qtk_charge_item_cover);
            itemTitle = (TextView) view.findViewById(R.id.qtk_charge_item_title);
            itemSummary = (TextView) view.findViewById(R.id.qtk_charge_item_summary);
            itemTrackCount = (TextView) view.findViewById(R.id.qtk_charge_item_track_count);
        }
    }
}
