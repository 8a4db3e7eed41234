/*
 * Reuses LiveBroadcastAdapter's rows and list handling and changes only the status string its
 * requests send.
 */
package com.galmetra.android.defaults.live.adapter;

import android.content.Context;

import com.galmetra.android.mc.comp.listview.TbcListView;

/**
 * The coming lives, shown as the live list shows its rows.
 */
public class LiveWillAdapter extends LiveBroadcastAdapter {

    public LiveWillAdapter(TbcListView listView, Context context, int orderValue) {
        super(listView, context, orderValue);
    }

    @Override
    protected String getStatus() {
        // WAIT selects the activities that have not started yet.
        return "WAIT";
    }
}
