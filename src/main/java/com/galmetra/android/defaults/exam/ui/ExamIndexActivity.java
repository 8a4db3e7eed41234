/*
 * Requests the user's exams through the inherited load helper and, when they arrive, appends one
 * plain TextView per exam to llExamIndexList, labelled with the exam name and the readable state
 * from ExamUtil.
 */
package com.galmetra.android.defaults.exam.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.exam.api.ExamService;
import com.galmetra.android.defaults.exam.domain.ExamInfoNew;
import com.galmetra.android.defaults.exam.util.ExamUtil;

/**
 * The user's exams, one line each with its state; a line opens the exam's detail screen.
 */
public class ExamIndexActivity extends ExamListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_index_activity);
        initFinishBtn(R.id.ivExamIndexBack);
        LinearLayout examList = findViewById(R.id.llExamIndexList);
        // Lines are only appended, never cleared; an empty list leaves the container empty.
        load(ServiceManager.getService(ExamService.class).listMyExam(), exams -> {
            for (ExamInfoNew exam : exams) {
                TextView line = new TextView(this);
                line.setText(getString(R.string.exam_index_line, exam.getExamName(),
                        ExamUtil.getStateName(exam.getExamStatus())));
                // The exam is captured per line, so each click opens the detail screen with that
                // exam's own id under the "examId" extra.
                line.setOnClickListener(v -> startActivity(new Intent(this, ExamDetailActivity.class)
                        .putExtra("examId", exam.getExamId())));
                examList.addView(line);
            }
        });
    }
}
