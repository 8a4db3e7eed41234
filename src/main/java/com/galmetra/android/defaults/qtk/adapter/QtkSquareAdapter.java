/*
 * Fills a grid with the square's albums, one cell per ColumnAlbumItem in the list given at
 * construction, laid out from qtk_square_item. A cell the grid hands back for reuse keeps its old
 * views, so getView always sets the cover and title again rather than only on a fresh inflate.
 */
package com.galmetra.android.defaults.qtk.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.utils.ImageLoader;
import com.ximalaya.ting.android.opensdk.model.customized.ColumnAlbumItem;

import java.util.List;

/**
 * The square's album grid: each album's cover and title; an item is the album itself.
 */
public class QtkSquareAdapter extends BaseAdapter {

    private List<ColumnAlbumItem> mData;

    private Activity mActivity;

    public QtkSquareAdapter(List<ColumnAlbumItem> data, Activity activity) {
        super();
        mData = data;
        mActivity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows nothing; it then never asks getItem or
        // getView for a position, so they are not reached with a null list.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // Inflated with the grid as parent but not attached, so the item layout's own size
            // parameters apply; a recycled view skips this.
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.qtk_square_item, viewGroup, false);
        }
        ColumnAlbumItem album = mData.get(i);
        ImageLoader.setImageView((ImageView) convertView.findViewById(R.id.qtk_square_item_cover),
                album.getCoverUrlMiddle(), R.drawable.qtk_album_default_cover, mActivity);
        ((TextView) convertView.findViewById(R.id.qtk_square_item_title)).setText(album.getAlbumTitle());
        return convertView;
    }
}
