/*
 * Builds the list of the category result screen's recent-update tab and opens a tapped course
 * through the course check. An ElsCategoriesAdapter is bound to the list with the category id that
 * ElsCategoriesResultMainActivity provides, and its data is loaded as soon as the view is made. A
 * tap casts the host activity to ElsCategoriesResultMainActivity, so the fragment must live in
 * that activity.
 */
package com.galmetra.android.defaults.els.ui.category.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;
import com.galmetra.android.defaults.els.adapter.ElsCategoriesAdapter;
import com.galmetra.android.defaults.els.ui.category.ElsCategoriesResultMainActivity;
import com.galmetra.android.defaults.els.util.ElsNativeUtil;
import com.galmetra.android.mc.comp.listview.TbcListView;

/**
 * The category result screen's first tab: the category's courses, latest published first; a
 * tapped course opens through the course check.
 */
public class ElsRecentUpdateFragment extends Fragment {

    public static ElsRecentUpdateFragment newInstance() {
        return new ElsRecentUpdateFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recent_update_fragment, container, false);
        TbcListView listView = view.findViewById(R.id.category_result_recent_update_courses_list);
        // The adapter is handed "publishDate" as its order key and the current category id, so
        // this tab's list differs from the other tabs only in that key.
        ElsCategoriesAdapter adapter = new ElsCategoriesAdapter(listView, getActivity(), "publishDate",
                ElsCategoriesResultMainActivity.getCategoryId());
        listView.setAdapter(adapter);
        // Data is requested before the view is returned, so the list starts filling while the tab
        // is created.
        adapter.updateData(true);
        listView.setOnItemClickListener((parent, row, position, id) -> {
            ElsCourseInfo courseInfo = (ElsCourseInfo) parent.getItemAtPosition(position);
            // getItemAtPosition can give null for a row, and such a tap does nothing.
            if (courseInfo != null) {
                ((ElsCategoriesResultMainActivity) getActivity()).adapter = adapter;
                ElsNativeUtil.checkUserCanLoadCourse(courseInfo.getId(), getActivity());
            }
        });
        return view;
    }
}
