/*
 * Shows a course's downloadable items as a RecyclerView list and drives their downloads through
 * the FileDownloader library. Each row is matched to a TaskHolder by position. A row's download
 * starts either for every row during one bind pass (the downloadAll flag) or when the row is
 * clicked. Every bind also registers the task, saves the item's DmSco record and paints the row
 * from its current status. update() receives download callbacks, writes status and byte counts to
 * DmCourseLocalDataSource, reports sizes to the presenter unless isClear is set, and then rebinds
 * the whole list.
 */
package com.galmetra.android.defaults.els.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.mapper.DmSco;
import com.galmetra.android.defaults.app.mapper.ElsScoInfo;
import com.galmetra.android.defaults.dis.adapter.BaseRecycleViewAdapter;
import com.galmetra.android.defaults.dm.repository.DmCourseLocalDataSource;
import com.galmetra.android.defaults.dm.util.DmCourseUtil;
import com.galmetra.android.defaults.dm.util.DownloadManager;
import com.galmetra.android.defaults.els.adapter.viewHolder.ElsDownloadViewHolder;
import com.galmetra.android.defaults.els.domain.TaskHolder;
import com.galmetra.android.defaults.els.presenter.ElsDownloadPresenter;
import com.galmetra.android.defaults.home.util.ListUtil;
import com.galmetra.android.mc.storage.TbcSharedpreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程资源下载列表adapter.
 *
 */
public class ElsDownloadAdapter extends BaseRecycleViewAdapter implements DownloadManager.DownloadStatusUpdater {

    /**
     * Every holder passed to onBindViewHolder is appended here on every bind, so a recycled holder
     * can appear more than once.
     */
    private List<ElsDownloadViewHolder> viewHolders = new ArrayList<>();
    /**
     * Per-row download state, found by comparing TaskHolder.getPos() with the bind position rather
     * than by list index.
     */
    private List<TaskHolder> taskHolders;
    /**
     * Receives size and completion changes through setSizeAndNum from update().
     */
    private ElsDownloadPresenter presenter;
    //全部下载标志
    private boolean downloadAll;
    //全部清除标志
    private boolean isClear;

    /**
     * Both references are stored as given, so later changes the caller makes to the list are seen
     * on the next bind.
     */
    public ElsDownloadAdapter(ElsDownloadPresenter presenter, List<TaskHolder> taskHolders) {
        this.presenter = presenter;
        this.taskHolders = taskHolders;
    }

    /**
     * While true, update() still writes status to the local store but leaves TaskHolders and the
     * presenter untouched. A download-all bind or a row click sets it back to false.
     */
    public void setClear(boolean clear) {
        isClear = clear;
    }
    /**
     * Takes effect only on the next bind; the caller must notify the adapter for rows to be
     * redrawn.
     */
    public void setTaskHolders(List<TaskHolder> taskHolders) {
        this.taskHolders = taskHolders;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.els_download_recycleview,parent, false);
        RecyclerView.ViewHolder viewHolder = new ElsDownloadViewHolder(view);
        return viewHolder;
    }

    /**
     * Read back so the caller can tell whether a download-all pass is still in progress.
     */
    public boolean isDownloadAll() {
        return downloadAll;
    }

    /**
     * Setting this to true makes the next bind pass start or resume every row's download. It
     * clears itself when the last position is bound.
     */
    public void setDownloadAll(boolean downloadAll) {
        this.downloadAll = downloadAll;
    }

    /**
     * The body runs only when taskHolders is non-empty. It first chooses between starting a
     * download now and installing a click listener that starts it later. After that, every bind
     * registers the task, saves the DmSco record and sets the row's icon and text color from the
     * download status.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ElsDownloadViewHolder viewHolder = (ElsDownloadViewHolder) holder;
        viewHolders.add(viewHolder);
        final ElsScoInfo elsScoInfo = (ElsScoInfo) datas.get(position);

        TaskHolder taskHolder=null;
        if (ListUtil.isNotEmptyList(taskHolders)){
            // If several holders share a position, the last one wins; if none matches, taskHolder
            // stays null. Example: holders with pos 0, 1 and 2 and position 1 select the second
            // holder.
            for (int i = 0; i < taskHolders.size(); i++) {
                if (taskHolders.get(i).getPos()==position)
                    taskHolder = taskHolders.get(i);
            }

            viewHolder.els_download_tv.setText(elsScoInfo.getScoName());
            if (downloadAll) {//点击全部下载
                // Reopens presenter reporting in update(), since the user has asked for downloads
                // again.
                isClear=false;
                viewHolder.els_download_iv.setVisibility(View.VISIBLE);
                viewHolder.els_download_iv.setImageResource(R.drawable.els_downloading);
                String scoId = elsScoInfo.getScoId();
                String path = DmCourseUtil.getScoLocalPathByCourseIdAndScoId(elsScoInfo.getCourseId(),scoId);
                String url = elsScoInfo.getVideoUrl();

                // The probe task is built only to obtain the id FileDownloader derives from the
                // url and path; it is never started.
                BaseDownloadTask probeTask = FileDownloader.getImpl().create(url).setPath(path);
                int downloadId = 0;
                if (probeTask != null) {
                    downloadId = probeTask.getId();
                }
                byte status = FileDownloader.getImpl().getStatus(downloadId, path);

                // The downloader has no usable record here, so the code falls back to disk and the
                // local store. If neither the file nor its ".temp" partial exists, the id is
                // zeroed to force a restart. If one exists, the DmSco status is used, or 0 when
                // that status is null; a missing DmSco also forces a restart.
                if (status == FileDownloadStatus.INVALID_STATUS || status == FileDownloadStatus.error) {
                    File file = new File(path);
                    File temp = new File(path + ".temp");
                    // 文件不存在或者数据库里面没有记录时重新下载
                    if (file.exists() || temp.exists()) {
                        DmSco dmSco = DmCourseLocalDataSource.getDmSco(scoId);
                        if (dmSco == null) downloadId = 0;
                        else {
                            Byte statu = dmSco.getStatus();
                            status = statu == null ? 0 : statu.byteValue();
                        }
                    } else {
                        downloadId = 0;
                    }
                }
                //重新下载
                if (downloadId == 0 || status == FileDownloadStatus.INVALID_STATUS || status == FileDownloadStatus.paused) {
                    String sUrl = elsScoInfo.getVideoUrl();
                    BaseDownloadTask task = DownloadManager.getImpl().startDownload(sUrl, path);
                    // Tagging the task with its holder, whose id matches the task's id, is what
                    // lets checkCurrentHolder accept the task's callbacks in update().
                    taskHolder.setDonwloadId(task.getId());
                    task.setTag(taskHolder);
                }else if (status == FileDownloadStatus.completed){
                    viewHolder.els_download_iv.setImageResource(R.drawable.els_download_success);
                }
                // Resetting after the last position stops later rebinds, including the one
                // update() triggers on every callback, from restarting downloads.
                if (position==(datas.size()-1)){
                    downloadAll =false;
                }
            } else {//点击单个或者加载
                // The anonymous listener can capture only a final local, so the holder found above
                // is copied here.
                final TaskHolder finalTaskHolder = taskHolder;
                viewHolder.els_download_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isClear=false;
                        // The item is read again at the holder's position when clicked. That
                        // position equals the bind position because the holder was matched by it.
                        ElsScoInfo elsScoInfo = (ElsScoInfo) datas.get(finalTaskHolder.getPos());
                        String scoId = elsScoInfo.getScoId();
                        String path = DmCourseUtil.getScoLocalPathByCourseIdAndScoId(elsScoInfo.getCourseId(),scoId);
                        String url = elsScoInfo.getVideoUrl();

                        BaseDownloadTask probeTask = FileDownloader.getImpl().create(url).setPath(path);
                        int downloadId = 0;
                        if (probeTask != null) {
                            downloadId = probeTask.getId();
                        }
                        byte status = FileDownloader.getImpl().getStatus(downloadId, path);
                        if (status == FileDownloadStatus.INVALID_STATUS || status == FileDownloadStatus.error) {
                            File file = new File(path);
                            File temp = new File(path + ".temp");
                            // 文件不存在或者数据库里面没有记录时重新下载
                            if (file.exists() || temp.exists()) {
                                DmSco dmSco = DmCourseLocalDataSource.getDmSco(scoId);
                                if (dmSco == null) downloadId = 0;
                                else {
                                    Byte statu = dmSco.getStatus();
                                    status = statu == null ? 0 : statu.byteValue();
                                }
                            } else {
                                downloadId = 0;
                            }
                        }
                        //重新下载
                        if (downloadId == 0 || status == FileDownloadStatus.INVALID_STATUS || status == FileDownloadStatus.paused) {
                            String sUrl = elsScoInfo.getVideoUrl();
                            BaseDownloadTask task = DownloadManager.getImpl().startDownload(sUrl, path);
                            finalTaskHolder.setDonwloadId(task.getId());
                            task.setTag(finalTaskHolder);
                        }else if (status == FileDownloadStatus.completed){
                            viewHolder.els_download_iv.setImageResource(R.drawable.els_download_success);
                        }
                    }
                });
            }
            // This runs on every bind. addDownload returns a task for the same url and path, and
            // the holder is retagged with that task's id so callbacks keep matching.
            String scoId = elsScoInfo.getScoId();
            String path = DmCourseUtil.getScoLocalPathByCourseIdAndScoId(elsScoInfo.getCourseId(),scoId);
            DmSco dmSco = DmCourseLocalDataSource.getDmSco(scoId);
            String url = elsScoInfo.getVideoUrl();
            BaseDownloadTask task = DownloadManager.getImpl().addDownload(url, path);
            taskHolder.setDonwloadId(task.getId());
            task.setTag(taskHolder);

            // A DmSco record is created with ids, path and url when none exists. Either way the
            // record is saved and scoId is mapped to the task id in shared preferences.
            if (dmSco == null) {
                dmSco = new DmSco();
                dmSco.setScoId(elsScoInfo.getScoId());
                dmSco.setCourseId(elsScoInfo.getCourseId());
                dmSco.setDownloadId(task.getId());
                dmSco.setPath(path);
                dmSco.setUrl(elsScoInfo.getVideoUrl());
                DmCourseLocalDataSource.saveDmSco(dmSco);
                TbcSharedpreferences.save(elsScoInfo.getScoId(), task.getId());
            } else {
                DmCourseLocalDataSource.saveDmSco(dmSco);
                TbcSharedpreferences.save(elsScoInfo.getScoId(), task.getId());
            }

            String sUrl = elsScoInfo.getVideoUrl();
            BaseDownloadTask probeTask = FileDownloader.getImpl().create(sUrl).setPath(path);
            int downloadId = 0;
            if (probeTask != null) {
                downloadId = probeTask.getId();
            }
            // A zero id means no task could be identified, so the status icon is hidden.
            if (downloadId == 0) {
                viewHolder.els_download_iv.setVisibility(View.GONE);
            }else {
                byte status = FileDownloader.getImpl().getStatus(downloadId, path);

                // The downloader forgot the task but the file is on disk, so the locally stored
                // status is used instead. dmSco is non-null here because it was created above if
                // missing.
                if (status == FileDownloadStatus.INVALID_STATUS) {
                    File file = new File(path);
                    if (file.exists()) {
                        status = dmSco.getStatus() == null ? 0 : dmSco.getStatus().byteValue();
                    }
                }

                // A finished item gets the success icon and highlight color. Its size comes from
                // the stored total, and the completed status is written back by download id.
                if (status == FileDownloadStatus.completed) {
                    viewHolder.els_download_iv.setVisibility(View.VISIBLE);
                    viewHolder.els_download_iv.setImageResource(R.drawable.els_download_success);
                    viewHolder.els_download_tv.setTextColor(MainApplication.getContext().getResources().getColor(R.color.praise_item));
                    taskHolder.setSize(dmSco == null ? null : dmSco.getTotal());
                    taskHolder.setComplete(true);
                    DmCourseLocalDataSource.updateDmScoStatus(FileDownloadStatus.completed, taskHolder.getDonwloadId());
                } else if (status == FileDownloadStatus.progress) {
                    viewHolder.els_download_iv.setVisibility(View.VISIBLE);
                    viewHolder.els_download_iv.setImageResource(R.drawable.els_downloading);
                    viewHolder.els_download_tv.setTextColor(MainApplication.getContext().getResources().getColor(R.color.color_FEA100));
                } else if (status == FileDownloadStatus.paused) {
                    viewHolder.els_download_tv.setTextColor(MainApplication.getContext().getResources().getColor(R.color.praise_item_default));
                    viewHolder.els_download_iv.setVisibility(View.GONE);
                    FileDownloader.getImpl().getSoFar(downloadId);
                    FileDownloader.getImpl().getTotal(downloadId);
                } else if (status == FileDownloadStatus.pending) {
                    viewHolder.els_download_iv.setVisibility(View.VISIBLE);
                    viewHolder.els_download_tv.setTextColor(MainApplication.getContext().getResources().getColor(R.color.color_FEA100));
                    viewHolder.els_download_iv.setImageResource(R.drawable.els_downloading);
                } else if (status == FileDownloadStatus.INVALID_STATUS) {
                    viewHolder.els_download_tv.setTextColor(MainApplication.getContext().getResources().getColor(R.color.praise_item_default));
                    viewHolder.els_download_iv.setVisibility(View.GONE);
                } else if (status == FileDownloadStatus.error) {
                    viewHolder.els_download_tv.setTextColor(MainApplication.getContext().getResources().getColor(R.color.praise_item_default));
                    viewHolder.els_download_iv.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero when no data has been set.
        return datas == null ? 0 : datas.size();
    }


    /**
     * The download callback. Callbacks for tasks whose tag no longer carries their id are dropped.
     * Each status branch persists the new state by download id, and the method ends by rebinding
     * every row.
     */
    @Override
    public void update(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        final TaskHolder tag = checkCurrentHolder(task);
        if (tag == null) return;
        switch (task.getStatus()) {
            case FileDownloadStatus.started:
                DmCourseLocalDataSource.updateDmScoStatus(FileDownloadStatus.started, tag.getDonwloadId());
                break;
            case FileDownloadStatus.connected:
                // The total size is known once connected, so it is stored before the status.
                DmCourseLocalDataSource.updateDmScoTotalBytes(totalBytes, tag.getDonwloadId());
                DmCourseLocalDataSource.updateDmScoStatus(FileDownloadStatus.connected, tag.getDonwloadId());
                break;
            case FileDownloadStatus.warn:
                break;
            case FileDownloadStatus.error:
                // An error counts as finished for the presenter, with totalBytes as its size.
                if (!isClear) {
                    tag.setComplete(true);
                    tag.setSize(Long.valueOf(totalBytes));
                    presenter.setSizeAndNum(tag);
                }
                DmCourseLocalDataSource.updateDmScoStatus(FileDownloadStatus.error, tag.getDonwloadId());
                break;
            case FileDownloadStatus.paused:
                // Paused reads the byte counts from the task itself rather than from the callback
                // parameters.
                int totalB = task.getSmallFileTotalBytes();
                int soFar = task.getSmallFileSoFarBytes();
                if (!isClear) {
                    float curPercent = ((float) soFar / totalB);
                    tag.setComplete(true);
                    tag.setSize(Long.valueOf(totalB));
                    presenter.setSizeAndNum(tag);
                }
                // The bytes downloaded so far are stored even while clearing, so the local record
                // reflects how far the file got.
                DmCourseLocalDataSource.updateDmScoSoFarBytes(soFar, tag.getDonwloadId());
                DmCourseLocalDataSource.updateDmScoStatus(FileDownloadStatus.paused, tag.getDonwloadId());
                break;
            case FileDownloadStatus.pending://等待
                DmCourseLocalDataSource.updateDmScoStatus(FileDownloadStatus.pending, tag.getDonwloadId());
                break;
            case FileDownloadStatus.progress://进度
                // In progress the holder is marked incomplete, and the presenter gets the current
                // total size.
                if (!isClear) {
                    tag.setComplete(false);
                    tag.setSize(Long.valueOf(totalBytes));
                    presenter.setSizeAndNum(tag);

                }
                DmCourseLocalDataSource.updateDmScoSoFarBytes(soFarBytes , tag.getDonwloadId());
                DmCourseLocalDataSource.updateDmScoStatus(FileDownloadStatus.progress, tag.getDonwloadId());
                break;
            case FileDownloadStatus.completed:
                // On completion the size comes from the task's own total.
                int total = task.getSmallFileTotalBytes();
                if (!isClear) {
                    tag.setComplete(true);
                    tag.setSize(Long.valueOf(total));
                    presenter.setSizeAndNum(tag);
                }
                DmCourseLocalDataSource.updateDmScoStatus(FileDownloadStatus.completed, tag.getDonwloadId());
                break;
        }
        // Rebinding every row reruns addDownload, the DmSco save and the status painting for each
        // visible row.
        notifyDataSetChanged();
    }

    /**
     * Returns the task's tag only when its stored download id equals the task's id, and null
     * otherwise. Example: a holder retagged with id 7 drops callbacks from a task with id 5. The
     * tag must be a TaskHolder set by this adapter.
     */
    private TaskHolder checkCurrentHolder(BaseDownloadTask task) {
        TaskHolder taskViewHolder = (TaskHolder) task.getTag();
        if (taskViewHolder.getDonwloadId() != task.getId()) {
            taskViewHolder = null;
        }
        return taskViewHolder;
    }
}
