/*
 * Fills a grid with text items, painting those found in selectedList with the theme colour and the
 * rest with the dialog divider colour. The selection is set separately through setSelectedList and
 * matched by equals on the item text.
 */
package com.galmetra.android.defaults.qtk.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;

import java.util.List;

public class QtkIndexGridViewAdapter extends BaseAdapter {

    private List<String> mData;

    private Activity mActivity;

    private List<String> selectedList;

    public QtkIndexGridViewAdapter(List<String> data, Activity activity) {
        super();
        mData = data;
        mActivity = activity;
    }

    @Override
    public int getCount() {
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
        // A new cell is inflated on every call, so each cell gets its colour from scratch.
        convertView = LayoutInflater.from(mActivity).inflate(R.layout.qtk_index_grid_view_item, viewGroup, false);
        String text = mData.get(i);
        TextView contentView = (TextView) convertView.findViewById(R.id.qtk_index_grid_view_item_content);
        // A null selection marks nothing as selected.
        if (selectedList != null && selectedList.contains(text)) {
            contentView.setBackgroundColor(ResourcesUtils.getColor(R.color.themeColor));
        }else{
            contentView.setBackgroundColor(ResourcesUtils.getColor(R.color.app_dialog_divider_color));
        }
        contentView.setText(mData.get(i));
        return convertView;
    }

    /**
     * Does not notify the grid. The colours change on the next getView, so callers refresh
     * afterwards.
     */
    public void setSelectedList(List<String> selectedList) {
        this.selectedList = selectedList;
    }

}
