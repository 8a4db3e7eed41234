/*
 * Reads the exam id from the launching intent, requests that exam's ranking through the inherited
 * load helper and appends one TextView per row to llExamRankList, formatted from rank, user name
 * and mark.
 */
package com.galmetra.android.defaults.exam.ui;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.exam.api.ExamService;
import com.galmetra.android.defaults.exam.domain.ExamRankInfo;

/**
 * The ranking of the exam named by the "examId" extra: one line per user, best mark first.
 */
public class ExamRankActivity extends ExamListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_rank_activity);
        initFinishBtn(R.id.ivExamRankBack);
        LinearLayout rankList = findViewById(R.id.llExamRankList);
        // A missing "examId" extra goes to the request as null; rows are added in the order the
        // response lists them.
        load(ServiceManager.getService(ExamService.class)
                .listExamRank(getIntent().getStringExtra("examId")), ranks -> {
            for (ExamRankInfo rank : ranks) {
                TextView line = new TextView(this);
                line.setText(getString(R.string.exam_rank_line, rank.getRank(), rank.getUserName(),
                        rank.getMark()));
                rankList.addView(line);
            }
        });
    }
}
