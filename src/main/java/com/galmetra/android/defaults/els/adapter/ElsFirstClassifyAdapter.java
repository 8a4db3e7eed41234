/*
 * List adapter that shows each ElsCategory's name in one recycled TextView and marks one position
 * as selected.
 */
package com.galmetra.android.defaults.els.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.els.constants.ElsCategory;

import java.util.List;

/**
 * The top categories of the old category browser; the chosen one is shown selected.
 */
public class ElsFirstClassifyAdapter extends BaseAdapter {

    protected final Context context;
    protected final List<ElsCategory> categories;
    /**
     * Starts at 0, so the first row shows selected until setSelectItem changes it; a value outside
     * the positions selects none.
     */
    private int selectItem;

    public ElsFirstClassifyAdapter(Context context, List<ElsCategory> categories) {
        this.context = context;
        this.categories = categories;
    }

    /**
     * Does not notify the list; the caller must call notifyDataSetChanged for rows already drawn
     * to change.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public ElsCategory getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflated layout's root must be a TextView, as the cast requires.
        TextView row = convertView != null ? (TextView) convertView
                : (TextView) LayoutInflater.from(context).inflate(R.layout.els_detail_study_item, parent, false);
        row.setText(getItem(position).getCategoryName());
        // Every bind sets the state, so a recycled row never keeps an old selection.
        row.setSelected(position == selectItem);
        return row;
    }
}
