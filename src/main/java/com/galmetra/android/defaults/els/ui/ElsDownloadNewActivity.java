package com.galmetra.android.defaults.els.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseMVPActivity;
import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;
import com.galmetra.android.defaults.app.mapper.ElsScoInfo;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.dm.ui.DmMainActivity;
import com.galmetra.android.defaults.dm.util.DownloadManager;
import com.galmetra.android.defaults.els.adapter.ElsDownloadAdapter;
import com.galmetra.android.defaults.els.domain.TaskHolder;
import com.galmetra.android.defaults.els.presenter.ElsDownloadPresenter;
import com.galmetra.android.defaults.els.repository.ElsCourseLocalDataSource;
import com.galmetra.android.defaults.els.view.ElsDownloadView;

import java.util.ArrayList;
import java.util.List;

/**
 * The course page's download screen (opened with courseInfo and courseId): the course's units,
 * each downloaded on a tap or all at once, with the count and size of what has been downloaded.
 * The course is kept on this device, so that the download management screen lists it.
 */
public class ElsDownloadNewActivity extends BaseMVPActivity<ElsDownloadPresenter> implements ElsDownloadView {

    private RecyclerView mRecyclerView;
    private TextView sizeNumTextView;
    private ElsDownloadAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.els_download_new_activity);
        ElsCourseInfo courseInfo = (ElsCourseInfo) getIntent().getSerializableExtra("courseInfo");
        if (courseInfo != null) {
            ElsCourseLocalDataSource.saveElsCourseInfo(courseInfo);
            ((TextView) findViewById(R.id.els_download_course_name)).setText(courseInfo.getCourseTitle());
        }
        mRecyclerView = findViewById(R.id.els_download_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        sizeNumTextView = findViewById(R.id.els_download_size_num);
        findViewById(R.id.return_btn).setOnClickListener(v -> finish());
        findViewById(R.id.els_download_manage_btn).setOnClickListener(v ->
                startActivity(new Intent(this, DmMainActivity.class)));
        findViewById(R.id.els_download_all_btn).setOnClickListener(v -> {
            if (adapter != null) {
                adapter.setDownloadAll(true);
                // every row takes the download-all pass, shown or not; the last one ends it
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    adapter.onBindViewHolder(adapter.onCreateViewHolder(mRecyclerView, 0), i);
                }
                adapter.notifyDataSetChanged();
            }
        });
        mPresenter.loadScoList(getIntent().getStringExtra("courseId"));
    }

    @Override
    protected ElsDownloadPresenter initPresenter() {
        return new ElsDownloadPresenter(this);
    }

    @Override
    public void showScoList(List<ElsScoInfo> courseScos) {
        // the course's units only: a chapter heading (isChapter, as the course page's study tab
        // tells them) has nothing to download
        List<ElsScoInfo> scoList = new ArrayList<>();
        for (ElsScoInfo sco : courseScos) {
            if (!Boolean.TRUE.equals(sco.getIsChapter())) {
                scoList.add(sco);
            }
        }
        List<TaskHolder> taskHolders = new ArrayList<>();
        for (int i = 0; i < scoList.size(); i++) {
            TaskHolder taskHolder = new TaskHolder();
            taskHolder.setPos(i);
            taskHolders.add(taskHolder);
        }
        adapter = new ElsDownloadAdapter(mPresenter, taskHolders);
        adapter.setDatas(scoList);
        mRecyclerView.setAdapter(adapter);
        DownloadManager.getImpl().addUpdater(adapter);
    }

    @Override
    public void showSizeAndNum(int num, String size) {
        sizeNumTextView.setText(ResourcesUtils.getString(R.string.els_download_size_num, num, size));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DownloadManager.getImpl().removeUpdater(adapter);
    }
}
