/*
 * Backs a list with a string array loaded once from resources; getView binds the string at each
 * position into a recycled or newly inflated row.
 */
package com.ixrarel.android.uiframwork.dialog.share.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldalin.campo.R;
import com.ixrarel.android.uiframwork.JUIBaseAdapter;

/** The rows of a list dialog: the strings of an array resource. */
public class ChatReviewAdapter extends JUIBaseAdapter {
    private final String[] items;

    public ChatReviewAdapter(Context context, int array) {
        this.g_context = context;
        // The array is read only here, so later resource changes are not seen; an unknown id makes
        // getStringArray throw.
        items = context.getResources().getStringArray(array);
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when the list has no row to recycle; a reused row just gets its text
            // replaced.
            convertView = LayoutInflater.from(g_context).inflate(R.layout.listdilag_item, null);
        }
        ((TextView) convertView.findViewById(R.id.opera_text)).setText(items[position]);
        return convertView;
    }

    @Override
    public void destroy() {
    }
}
