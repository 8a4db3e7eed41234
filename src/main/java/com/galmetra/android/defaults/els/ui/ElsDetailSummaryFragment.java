/*
 * Fills the summary view once from the course passed to newInstance. The course travels as a
 * serializable argument, so it is available again when the fragment is recreated. A null teacher
 * or category name prints as empty text inside its format string.
 */
package com.galmetra.android.defaults.els.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;

/**
 * The course page's summary: title, teacher, category, period and score of the course.
 */
public class ElsDetailSummaryFragment extends Fragment {

    public static ElsDetailSummaryFragment newInstance(ElsCourseInfo courseInfo) {
        ElsDetailSummaryFragment fragment = new ElsDetailSummaryFragment();
        Bundle args = new Bundle();
        args.putSerializable("courseInfo", courseInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.els_detail_summary_fragment, container, false);
        // requireArguments throws when the fragment was created without the arguments that
        // newInstance sets.
        ElsCourseInfo course = (ElsCourseInfo) requireArguments().getSerializable("courseInfo");
        ((TextView) view.findViewById(R.id.els_summary_title)).setText(course.getCourseTitle());
        ((TextView) view.findViewById(R.id.els_summary_teacher)).setText(getString(R.string.els_summary_teacher,
                course.getTeacher() == null ? "" : course.getTeacher()));
        ((TextView) view.findViewById(R.id.els_summary_category)).setText(getString(R.string.els_summary_category,
                course.getCategoryName() == null ? "" : course.getCategoryName()));
        ((TextView) view.findViewById(R.id.els_summary_period)).setText(getString(R.string.els_summary_period,
                String.valueOf(course.getCoursePeriod()), String.valueOf(course.getScore())));
        // The period and the score pass through String.valueOf before formatting, so the string
        // resource receives both as text.
        return view;
    }
}
