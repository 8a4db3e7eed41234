/*
 * Shows the download screen for one knowledge item and drives its download through the shared
 * download manager. onCreate builds the views and adapter, wires the return button, then reads the
 * knowledge id from the intent and asks the presenter to load it. showKnowledge takes the loaded
 * detail and shows it as the single list row. The adapter's button callbacks start, pause, resume
 * or delete that download, and a delete reloads the item once its record is gone. Leaving by the
 * return button or the back key reports RESULT_OK only if the adapter says something was
 * downloaded.
 */
package com.galmetra.android.defaults.km.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseMVPActivity;
import com.galmetra.android.defaults.app.mapper.KnowledgeInfo;
import com.galmetra.android.defaults.app.utils.ImageLoader;
import com.galmetra.android.defaults.dm.util.FileDownloadManager;
import com.galmetra.android.defaults.km.adapter.KmDownloadNewDetailAdapter;
import com.galmetra.android.defaults.km.domain.KmKnowledgeDetail;
import com.galmetra.android.defaults.km.model.KmDownloadModel;
import com.galmetra.android.defaults.km.presenter.KnowledgePresenter;
import com.galmetra.android.defaults.km.repository.KmLocalDataSource;
import com.galmetra.android.defaults.km.util.KmUtil;
import com.galmetra.android.defaults.km.view.knowledgeView;

import java.util.ArrayList;

import org.wlf.filedownloader.FileDownloader;

public class KnowledgeDownloadActivity extends BaseMVPActivity<KnowledgePresenter> implements knowledgeView {

    /**
     * Intent extra key under which callers pass the knowledge id that initData reads.
     */
    public static final String KNOWLEDGEID = "knowledgeId";
    String knowledgeId;
    private ImageView kmCoverImageView;
    private TextView kmNameTextView;
    private RecyclerView mRecyclerview;
    /**
     * Reused by showKnowledge, which clears it and adds one detail each time, so the adapter
     * always gets a one-row list.
     */
    ArrayList<KmKnowledgeDetail> data = new ArrayList<>();
    KmKnowledgeDetail detail;
    KmDownloadNewDetailAdapter adapter;
    private ImageView returnBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_download);
        // initView must run before initData so the views and adapter exist before any loaded
        // detail reaches showKnowledge.
        initView();
        initReturnBtn();
        initData();
    }

    private void initReturnBtn() {
        returnBtn = findViewById(R.id.return_btn);
        returnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });
    }

    @Override
    protected KnowledgePresenter initPresenter() {
        return new KnowledgePresenter(this);
    }

    private void initData() {
        // The manager's status listener is registered with FileDownloader before the first load,
        // so download events from this screen reach the manager.
        FileDownloader.registerDownloadStatusListener(FileDownloadManager.getImpl().mOnFileDownloadStatusListener);
        // May be null if the caller set no extra; it is kept in the field because a delete reloads
        // with the same id.
        knowledgeId = getIntent().getStringExtra(KNOWLEDGEID);
        mPresenter.loadData(knowledgeId);
    }

    private void initView() {
        kmCoverImageView = findViewById(R.id.km_download_detail_km_cover);
        kmNameTextView = findViewById(R.id.km_download_detail_km_name);
        mRecyclerview = findViewById(R.id.km_download_detail_recyclerview);
        adapter = new KmDownloadNewDetailAdapter(this);
        // The adapter is added as a status updater so row progress follows download events;
        // onDestroy removes it again.
        FileDownloadManager.getImpl().addDownloadStatusUpdater(adapter);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerview.setItemAnimator(new DefaultItemAnimator());
        mRecyclerview.setAdapter(adapter);

        adapter.setOnBtnClickListener(new KmDownloadNewDetailAdapter.OnBtnClickListener() {
            @Override
            public void onDelete(String url, KnowledgeInfo knowledgeInfo) {
                // Pausing first stops an active transfer before its record and local file are
                // removed.
                FileDownloader.pause(url);
                FileDownloadManager.getImpl().deleteRecord(url,knowledgeInfo.getFileLocalPath(), new FileDownloadManager.OnDeleteListener() {
                    @Override
                    public void onSuccess() {
                        // Runs only after the record is deleted: the local entry and file go next,
                        // and the reload makes the row show the item as not downloaded.
                        KmLocalDataSource.deleteKmInfo(knowledgeInfo.getKnowledgeId());
                        FileDownloadManager.getImpl().deleteFile(knowledgeInfo.getFileLocalPath());
                        mPresenter.loadData(knowledgeId);
                    }
                });

            }

            @Override
            public void onStart(KmKnowledgeDetail knowledgeInfo) {
                FileDownloadManager.getImpl().startDownloadKm(knowledgeInfo.getFileUrl(), knowledgeInfo, KnowledgeDownloadActivity.this);
                // Counts a download on the item each time a download is started from this screen.
                KmDownloadModel.addNumber(knowledgeInfo.getKnowledgeId());

                // The coin award is skipped when the current user is the item's own uploader.
                if (MainApplication.getUserId_2() != knowledgeInfo.getUserId()) {
                    KmDownloadModel.addGuangCoin(knowledgeInfo.getUserId(), knowledgeInfo.getKnowledgeId());
                }

            }

            @Override
            public void onPause(String fileUrl) {
                // Pause and resume address the download by the same file URL that was used to
                // start it.
                FileDownloader.pause(fileUrl);
            }

            @Override
            public void onContinueStart(String fileUrl) {
                FileDownloader.start(fileUrl);
            }
        });
    }

    @Override
    public void showKnowledge(KmKnowledgeDetail knowledgeDetail) {
        // The detail is kept so later callbacks can use it; the cover call also gets a fallback
        // image chosen by file type.
        this.detail = knowledgeDetail;
        String fileType = detail.getFileType();
        ImageLoader.setImageView(kmCoverImageView, detail.getCoverPath(), KmUtil.getFileTypeCover(fileType), this);
        kmNameTextView.setText(detail.getKnowledgeName());
        data.clear();
        data.add(detail);
        adapter.setKmInfoList(data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the add in initView so the manager no longer updates this adapter once the
        // activity is gone.
        FileDownloadManager.getImpl().removeDownloadStatusUpdater(adapter);
    }

    private void handleBack() {
        // Without a download the result stays at Android's default, RESULT_CANCELED.
        if(adapter!= null && adapter.isHasDownloaded()){
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handled on key down and consumed with true, so the default back handling cannot finish
        // the screen without setting the result.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
}
