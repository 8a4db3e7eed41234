/*
 * Lists the courses that have download rows. The view is just a RecyclerView with a
 * CourseDownloadFragmentAdapter. onResume reloads the whole list from
 * DmCourseLocalDataSource.getDownloadCourseList and redraws every row, so changes made on other
 * screens show on return.
 */
package com.galmetra.android.defaults.dm.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.dm.adapter.CourseDownloadFragmentAdapter;
import com.galmetra.android.defaults.dm.repository.DmCourseLocalDataSource;

/**
 * The courses tab of the download management screen: the courses with downloaded or downloading
 * units, read again each time the tab shows.
 */
public class CourseDownloadFragment extends Fragment {

    /**
     * Set in onCreateView, which runs before onResume reads it.
     */
    private CourseDownloadFragmentAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.dm_recycler_fragment, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CourseDownloadFragmentAdapter(this);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The database read runs on the main thread each time the tab resumes.
        adapter.setElsCourseInfos(DmCourseLocalDataSource.getDownloadCourseList());
        adapter.notifyDataSetChanged();
    }
}
