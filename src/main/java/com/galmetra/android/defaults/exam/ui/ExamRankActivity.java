package com.galmetra.android.defaults.exam.ui;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseAppCompatActivity;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.exam.api.ExamService;
import com.galmetra.android.defaults.exam.domain.ExamRankInfo;

import java.util.List;

import rx.Subscription;

/**
 * The ranking of the exam named by the "examId" extra: one line per user, best mark first.
 */
public class ExamRankActivity extends BaseAppCompatActivity {

    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_rank_activity);
        initFinishBtn(R.id.ivExamRankBack);
        LinearLayout rankList = findViewById(R.id.llExamRankList);
        mSubscription = ServiceManager.getService(ExamService.class)
                .listExamRank(getIntent().getStringExtra("examId"))
                .compose(RxJavaUtil.<List<ExamRankInfo>>applySchedulersAndHandleError())
                .subscribe(ranks -> {
                    for (ExamRankInfo rank : ranks) {
                        TextView line = new TextView(this);
                        line.setText(getString(R.string.exam_rank_line, rank.getRank(), rank.getUserName(),
                                rank.getMark()));
                        rankList.addView(line);
                    }
                }, throwable -> showErrorMessage(ThrowableUtil.throwableToAppErrorInfo(throwable)));
    }

    @Override
    protected void onDestroy() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
