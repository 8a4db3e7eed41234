/*
 * Reuses the parent's rows for sub-categories, with none selected, and makes each row open
 * ElsCategoriesActivity for its category.
 */
package com.galmetra.android.defaults.els.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.galmetra.android.defaults.els.constants.ElsCategory;
import com.galmetra.android.defaults.els.ui.ElsCategoriesActivity;

import java.util.List;

/**
 * The categories under the chosen top category; tapping one opens its courses.
 */
public class ElsSecondaryClassifyAdapter extends ElsFirstClassifyAdapter {

    public ElsSecondaryClassifyAdapter(Context context, List<ElsCategory> categories) {
        super(context, categories);
        // -1 matches no position, so no row is drawn selected.
        setSelectItem(-1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        ElsCategory category = getItem(position);
        // Set on every bind, so a recycled row opens the category it now shows.
        row.setOnClickListener(v -> {
            Intent intent = new Intent(context, ElsCategoriesActivity.class);
            intent.putExtra("categorytitle", category.getCategoryName());
            intent.putExtra("categoryId", category.getCategoryId());
            // context must be an Activity, since starting an activity from another Context needs
            // FLAG_ACTIVITY_NEW_TASK.
            context.startActivity(intent);
        });
        return row;
    }
}
