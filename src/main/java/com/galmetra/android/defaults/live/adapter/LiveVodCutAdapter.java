/*
 * Reuses LiveFinishAdapter's rows and list handling and changes only the status string its
 * requests send.
 */
package com.galmetra.android.defaults.live.adapter;

import android.content.Context;

import com.galmetra.android.mc.comp.listview.TbcListView;

/**
 * The replays cut from finished lives, shown as the finished list shows its rows.
 */
public class LiveVodCutAdapter extends LiveFinishAdapter {

    public LiveVodCutAdapter(TbcListView listView, Context context, int orderValue) {
        super(listView, context, orderValue);
    }

    @Override
    protected String getStatus() {
        // DEMAND is one of the states loadActivityInfo's status parameter accepts.
        return "DEMAND";
    }
}
