/*
 * Base for course lists paged by BaseListViewAdapter. updateData runs the subclass's loadData on a
 * new thread and posts the result to the base class's load handler. A reload first puts the list
 * into its loading state.
 */
package com.galmetra.android.defaults.els.adapter;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;
import com.galmetra.android.mc.comp.listview.BaseListViewAdapter;
import com.galmetra.android.mc.comp.listview.Page;
import com.galmetra.android.mc.comp.listview.TbcListView;

/**
 * A paged list of courses: the cover, the title and whether the user chose the course. Subclasses
 * say which courses it loads.
 */
public abstract class ElsListAdapter extends BaseListViewAdapter<ElsCourseInfo> {

    protected final Activity activity;

    public ElsListAdapter(TbcListView listView, Activity activity) {
        super(listView);
        this.activity = activity;
    }

    @Override
    public void updateData(final boolean reload) {
        if (reload) {
            listView.updateState(TbcListView.State.LOADING);
        }
        // loadData always runs on this worker thread, so subclasses may block on the network
        // there.
        new Thread(() -> {
            Page<ElsCourseInfo> page = loadData(getPage(reload));
            // A null page, null rows or no rows all reach the handler as null, giving one case for
            // no data.
            if (page == null || page.getRows() == null || page.getRows().isEmpty()) {
                page = null;
            }
            Message message = Message.obtain();
            message.obj = page;
            // what tells the handler whether this was a reload (1) or a next page (0).
            message.what = reload ? 1 : 0;
            getLoadDataHandler().sendMessage(message);
        }).start();
    }

    @Override
    protected void updateMainView(Message msg) {
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.els_my_courses_item, parent, false);
        // Views are found by id on each bind; the chosen label is hidden only for status
        // "UNCHECKED", so null or any other status shows it.
        ElsCourseInfo course = itemList.get(position);
        ((TextView) row.findViewById(R.id.native_course_name)).setText(course.getCourseTitle());
        ((TextView) row.findViewById(R.id.els_have_select_text)).setVisibility(
                "UNCHECKED".equals(course.getCourseStatus()) ? View.GONE : View.VISIBLE);
        return row;
    }
}
