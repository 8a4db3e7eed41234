/*
 * Adapts ElsCategoriesListAdapter to callers that hold only a Context.
 */
package com.galmetra.android.defaults.els.adapter;

import android.app.Activity;
import android.content.Context;

import com.galmetra.android.mc.comp.listview.TbcListView;

/**
 * The courses of a category in a sort order, for the old category result tabs, which pass their
 * screen as a Context.
 */
public class ElsCategoriesAdapter extends ElsCategoriesListAdapter {

    public ElsCategoriesAdapter(TbcListView listView, Context context, String sortName, String categoryId) {
        // The context must be an Activity; anything else, such as an application context, throws
        // ClassCastException here.
        super(listView, (Activity) context, sortName, categoryId);
    }
}
