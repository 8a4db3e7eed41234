/*
 * A BaseAdapter for a grid of category choices. Each cell shows one choice's text. The cell whose
 * text equals the selected text gets the theme color, and every other cell gets the divider color.
 * The selection is fixed at construction, so a new selection needs a new adapter.
 */
package com.galmetra.android.defaults.qtk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.qtk.domain.CategoryDimensionContent;

import java.util.List;

/**
 * The choices of one category in the category picker; the choice now selected (by its text) gets
 * the theme background. An item is the choice itself.
 */
public class QtkCategoryGridViewAdapter extends BaseAdapter {

    /**
     * May be null, which getCount treats as empty.
     */
    private List<CategoryDimensionContent> mData;

    /**
     * Matched by text, so every choice with the same text is highlighted.
     */
    private String selectedContent;

    public QtkCategoryGridViewAdapter(List<CategoryDimensionContent> data, String selectedContent) {
        super();
        mData = data;
        this.selectedContent = selectedContent;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // The list is not checked for null here; with a null list getCount is 0, so the grid does
        // not ask for an item.
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across data changes.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // A recycled cell is reused. Only a new one is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.qtk_index_grid_view_item, viewGroup, false);
        }
        String content = mData.get(i).getDimensionContent();
        TextView contentView = (TextView) convertView.findViewById(R.id.qtk_index_grid_view_item_content);
        // The background is set on every bind because a recycled cell keeps its old color. Null
        // text never counts as selected.
        contentView.setBackgroundColor(ResourcesUtils.getColor(content != null && content.equals(selectedContent)
                ? R.color.themeColor : R.color.app_dialog_divider_color));
        contentView.setText(content);
        return convertView;
    }
}
