/*
 * Declares a RecyclerView adapter for the qtk_dimension_content_list_item layout, whose holder
 * looks up a cover image and title, tags, play-count and scope-count text views.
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

public class QtkDimensionContentListAdapter extends RecyclerView.Adapter<QtkDimensionContentListAdapter.DimensionContentListViewHolder> {

    private Context mContext;

    public QtkDimensionContentListAdapter(Context context) {
        super();
        mContext = context;
    }

    @Override
    public DimensionContentListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.qtk_dimension_content_list_item, null);
        DimensionContentListViewHolder viewHolder = new DimensionContentListViewHolder(v);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void onBindViewHolder(DimensionContentListViewHolder holder, int position) {

    }

    /**
     * Looks up each child view once when the holder is created, so a bind only needs to set values
     * on these fields.
     */
    public class DimensionContentListViewHolder extends RecyclerView.ViewHolder {

        ImageView coverImageView;

        TextView titleTextView;

        TextView tagsTextView;

        TextView playCountTextView;

        TextView scopeCountTextView;

        public DimensionContentListViewHolder(View view) {
            super(view);
            coverImageView = (ImageView) view.findViewById(R.id.qtk_dimension_content_list_item_cover);
            titleTextView = (TextView) view.findViewById(R.id.qtk_dimension_content_list_item_title);
            tagsTextView = (TextView) view.findViewById(R.id.qtk_dimension_content_list_item_tags);
            playCountTextView = (TextView) view.findViewById(R.id.qtk_dimension_content_list_item_play_count);
            scopeCountTextView = (TextView) view.findViewById(R.id.qtk_dimension_content_list_item_scope_count);
        }
    }
}
