/*
 * Adapts a list of MobileApp to grid cells, each one TextView with the app's default icon drawn
 * above its name; the fragment only supplies the context for new cells.
 */
package com.galmetra.android.defaults.me.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galmetra.android.defaults.app.mapper.MobileApp;
import com.galmetra.android.defaults.square.util.MobileAppUtil;

import java.util.List;

/** The apps of the old me tab's grid: each its icon over its name. */
public class MeMainAppGridViewAdapter extends BaseAdapter {

    /**
     * Held by reference, so changes to the caller's list show after notifyDataSetChanged.
     */
    private final List<MobileApp> apps;
    private final Fragment fragment;

    public MeMainAppGridViewAdapter(List<MobileApp> apps, Fragment fragment) {
        this.apps = apps;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Casting a recycled cell is valid because this adapter only ever creates TextViews, and
        // every field of the cell is set again below.
        TextView view = convertView != null ? (TextView) convertView : new TextView(fragment.getContext());
        MobileApp app = apps.get(position);
        view.setGravity(Gravity.CENTER);
        view.setText(app.getAppName());
        // Zero ids leave the left, right and bottom empty, so the icon sits on top at its
        // intrinsic size.
        view.setCompoundDrawablesWithIntrinsicBounds(0, MobileAppUtil.getAppDefaultIcon(app.getAppCode()), 0, 0);
        return view;
    }
}
