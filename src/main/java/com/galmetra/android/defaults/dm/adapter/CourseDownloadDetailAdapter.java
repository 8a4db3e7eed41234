/*
 * Adapts a course's SCO list to RecyclerView rows that show each item's download state, size and
 * progress, plus an action button. When a row is bound, its state comes from FileDownloader's
 * status for the item's url and path, falling back to the DmSco record stored in
 * DmCourseLocalDataSource when the library reports an invalid status. The action button starts,
 * pauses or deletes a download depending on that state. A new download is tagged with the row's
 * TaskHolder, so that update(), the download callback, can find the row's views in viewHolders,
 * write status and byte counts back to the local store, and then refresh every row.
 * setElsScoInfoList must be called before rows are bound, because binding walks taskHolders.
 */
package com.galmetra.android.defaults.dm.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.mapper.DmSco;
import com.galmetra.android.defaults.app.mapper.ElsScoInfo;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.dm.repository.DmCourseLocalDataSource;
import com.galmetra.android.defaults.dm.util.DmCourseUtil;
import com.galmetra.android.defaults.dm.util.DownloadManager;
import com.galmetra.android.defaults.els.domain.TaskHolder;
import com.galmetra.android.defaults.els.ui.ElsVideoPlayerActivity;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.storage.TbcSharedpreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title:课程下载详情适配器</p>
 * <p>Description: 显示课程详情列表，列表的每一项为SCO项，处理SCO下载状态更新，使用监听器监听下载状态</p>
 */
public class CourseDownloadDetailAdapter extends RecyclerView.Adapter<CourseDownloadDetailAdapter.TaskViewHolder> implements DownloadManager.DownloadStatusUpdater{

    /**
     * Indexed by adapter position; both binding and the action button read the SCO for a row from
     * here.
     */
    List<ElsScoInfo> mElsScoInfoList;
    LayoutInflater mLayoutInflater;
    Context mContext;
    /**
     * One entry per row, matched to a position through getPos; the matching entry becomes the tag
     * of any download started from that row.
     */
    private List<TaskHolder> taskHolders;
    /**
     * When true, every bind clears all of FileDownloader's task data before the row's status is
     * read.
     */
    boolean isClear;

    //持有Holder的强引用
    private List<TaskViewHolder> viewHolders = new ArrayList<>();

    /**
     * mPos is written on each bind and read when the action button is clicked, so the click acts
     * on whichever SCO the holder currently shows.
     */
    static class TaskViewHolder extends RecyclerView.ViewHolder {
        private int mPos;
        private int donwloadId;
        private TextView nameTextView;
        private TextView sizeTextView;
        private TextView statusTextView;
        private ProgressBar mProgressBar;
        private ImageView actionBtn;

        public TaskViewHolder(View itemView) {
            super(itemView);
            nameTextView = (TextView) itemView.findViewById(R.id.course_download_detail_item_sco_name);
            sizeTextView = (TextView) itemView.findViewById(R.id.course_download_detail_item_sco_size);
            statusTextView = (TextView) itemView.findViewById(R.id.course_download_detail_item_download_status);
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.course_download_detail_item_download_progress);
            actionBtn = (ImageView) itemView.findViewById(R.id.course_download_detail_item_action_btn);
        }

        public int getPos() {
            return mPos;
        }

        public void setPos(int pos) {
            this.mPos = pos;
        }

        public int getDonwloadId() {
            return donwloadId;
        }

        public void setDonwloadId(int donwloadId) {
            this.donwloadId = donwloadId;
        }
    }

    public CourseDownloadDetailAdapter(Context context) {
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    /**
     * Only stores the lists; nothing is refreshed here, so the caller has to trigger a redraw.
     */
    public void setElsScoInfoList(List<ElsScoInfo> elsScoInfoList, List<TaskHolder> taskHolders) {
        this.mElsScoInfoList = elsScoInfoList;
        this.taskHolders = taskHolders;
    }

    public void deleteAll() {


    }


    /**
     * The row click reads the ElsScoInfo that onBindViewHolder stored as the view tag, and opens
     * the player only when the stored DmSco says the download completed.
     */
    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = mLayoutInflater.inflate(R.layout.course_download_detail_item, parent, false);
        TaskViewHolder holder = new TaskViewHolder(convertView);
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ElsScoInfo elsScoInfo = (ElsScoInfo) v.getTag();

                DmSco dmSco = DmCourseLocalDataSource.getDmSco(elsScoInfo.getScoId());
                // getStatus can be null, so it is checked before being compared with the completed
                // status.
                if (dmSco != null && dmSco.getStatus() != null && dmSco.getStatus() == FileDownloadStatus.completed) {
                    Intent intent = new Intent();
                    intent.putExtra("sco_id", elsScoInfo.getScoId());
                    intent.putExtra("course_id", elsScoInfo.getCourseId());
                    intent.setClass(mContext, ElsVideoPlayerActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(TaskViewHolder holder, final int position) {
        // An empty TaskHolder is used when no entry matches this position; when several match, the
        // loop keeps the last one.
        TaskHolder taskHolder = new TaskHolder();
        for (int i = 0; i < taskHolders.size(); i++) {
            if (taskHolders.get(i).getPos() == position) {
                taskHolder = taskHolders.get(i);
            }
        }

        // Appended on every bind, including rebinds of a recycled holder; update() indexes this
        // list by the TaskHolder's position.
        viewHolders.add(holder);
        final ElsScoInfo elsScoInfo = mElsScoInfoList.get(position);
        holder.itemView.setTag(elsScoInfo);
        holder.setPos(position);

        holder.nameTextView.setText(elsScoInfo.getScoName());

        DmSco dmSco;
        int downloadId = 0;
        final String scoId = elsScoInfo.getScoId();
        String path = DmCourseUtil.getScoLocalPathByCourseIdAndScoId(elsScoInfo.getCourseId(), scoId);
        dmSco = DmCourseLocalDataSource.getDmSco(scoId);
        final String url = elsScoInfo.getVideoUrl();
        if (StringUtils.isEmpty(url)) {
            holder.actionBtn.setVisibility(View.GONE);
        }
        // A task is created here only to read its id for this url and path; it is not started.
        BaseDownloadTask localTask = FileDownloader.getImpl().create(url).setPath(path);
        if (localTask != null) {
            downloadId = localTask.getId();
        }

        if(isClear) {
            FileDownloader.getImpl().clearAllTaskData();
        }
        // A zero id is shown as not downloaded, with progress and size hidden.
        if (downloadId == 0) {
            holder.mProgressBar.setVisibility(View.GONE);
            holder.sizeTextView.setVisibility(View.GONE);//status default INVALID
            holder.statusTextView.setText(ResourcesUtils.getString(R.string.dm_status_undownload));
            holder.actionBtn.setImageResource(R.drawable.dm_download_status_start);
        } else {
            holder.sizeTextView.setVisibility(View.VISIBLE);
            holder.mProgressBar.setVisibility(View.GONE);
            // When the library has no status for the task but the finished file exists and a DmSco
            // with a status is stored, the stored status is shown instead.
            byte status = FileDownloader.getImpl().getStatus(downloadId, path);
            if (status == FileDownloadStatus.INVALID_STATUS)
            {
                File file = new File(path);
                if (file.exists() && dmSco != null && dmSco.getStatus() != null) {
                    status = dmSco.getStatus();
                }
            }
            // The size shown for a completed item is the stored soFar byte count, not the total.
            if (status == FileDownloadStatus.completed) {
                holder.mProgressBar.setVisibility(View.GONE);
                holder.actionBtn.setImageResource(R.drawable.dm_download_status_delete);
                holder.statusTextView.setText(ResourcesUtils.getString(R.string.dm_status_completed));
                Long total = null;
                if (dmSco != null) {
                    total = dmSco.getSoFar();
                }
                if (total != null) {
                    holder.sizeTextView.setText(DmCourseUtil.bytes2mb(total));
                } else {
                    holder.sizeTextView.setText("");

                }
            } else if (status == FileDownloadStatus.progress) {
                long soFar = FileDownloader.getImpl().getSoFar(downloadId);
                long total = FileDownloader.getImpl().getTotal(downloadId);
                // Progress is a percentage: 25 MB of 100 MB gives 0.25 and a bar value of 25. A
                // zero total gives 0/0 = NaN, which casts to 0.
                float percent = soFar / (float) total;
                holder.mProgressBar.setVisibility(View.VISIBLE);
                holder.mProgressBar.setMax(100);
                holder.mProgressBar.setProgress((int) (percent * 100));
                holder.sizeTextView.setText(DmCourseUtil.bytes2mb(total));
                holder.actionBtn.setImageResource(R.drawable.dm_download_status_pause);
                holder.statusTextView.setText(ResourcesUtils.getString(R.string.dm_status_downloading));
            } else if (status == FileDownloadStatus.paused) {
                long soFar = FileDownloader.getImpl().getSoFar(downloadId);
                long total = FileDownloader.getImpl().getTotal(downloadId);
                float percent = soFar / (float) total;
                holder.mProgressBar.setVisibility(View.VISIBLE);
                holder.mProgressBar.setMax(100);
                holder.mProgressBar.setProgress((int) (percent * 100));
                holder.sizeTextView.setText(DmCourseUtil.bytes2mb(total));
                holder.actionBtn.setImageResource(R.drawable.dm_download_status_start);
                holder.statusTextView.setText(ResourcesUtils.getString(R.string.dm_status_pause));
            } else if (status == FileDownloadStatus.pending) {
                holder.mProgressBar.setVisibility(View.VISIBLE);
                holder.mProgressBar.setMax(100);
                holder.mProgressBar.setProgress(0);
                holder.actionBtn.setImageResource(R.drawable.dm_download_status_wait);
                holder.sizeTextView.setVisibility(View.INVISIBLE);
                holder.statusTextView.setText(ResourcesUtils.getString(R.string.dm_status_wait));
            } else if (status == FileDownloadStatus.INVALID_STATUS) {
                holder.mProgressBar.setVisibility(View.GONE);
                holder.sizeTextView.setVisibility(View.INVISIBLE);
                holder.actionBtn.setImageResource(R.drawable.dm_download_status_start);
                holder.statusTextView.setText(ResourcesUtils.getString(R.string.dm_status_undownload));

            } else if (status == FileDownloadStatus.error) {
                holder.mProgressBar.setVisibility(View.GONE);
                holder.actionBtn.setImageResource(R.drawable.dm_download_status_delete);
                holder.statusTextView.setText(ResourcesUtils.getString(R.string.dm_status_error));
                Long total = null;
                if (dmSco != null) {
                    total = dmSco.getTotal();
                }
                if (total != null) {
                    holder.sizeTextView.setText(DmCourseUtil.bytes2mb(dmSco.getTotal()));
                } else {
                    holder.sizeTextView.setText("");
                }
            }
        }

        // Captured by the click listener so that a download started from this row carries this
        // TaskHolder as its tag.
        final TaskHolder finalTaskHolder = taskHolder;

        holder.actionBtn.setTag(holder);
        holder.actionBtn.setEnabled(true);
        holder.actionBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // holder.mPos is read at click time, not the bound position, so the SCO matches
                // what the holder shows at that moment.
                final ElsScoInfo scoInfo = mElsScoInfoList.get(holder.mPos);
                final String scoId = scoInfo.getScoId();
                final String path = DmCourseUtil.getScoLocalPathByCourseIdAndScoId(scoInfo.getCourseId(), scoId);
                final String localUrl = scoInfo.getVideoUrl();

                int id = 0;
                BaseDownloadTask localTask = FileDownloader.getImpl().create(localUrl).setPath(path);
                if (localTask != null)
                {
                    id = localTask.getId();
                }
                // The status is recomputed at click time rather than taken from the bind.
                byte status = FileDownloader.getImpl().getStatus(id, path);
                // For an invalid or error status, the id is reset to 0 when neither the file nor
                // its ".temp" file exists, or when no DmSco is stored. Otherwise the stored status
                // is used, with a null status becoming 0.
                if (status == FileDownloadStatus.INVALID_STATUS || status == FileDownloadStatus.error)
                {
                    File file = new File(path);
                    File fileTemp = new File(path+".temp");
                    if (!(file.exists() || fileTemp.exists()))
                    {
                        id = 0;
                    }
                    else
                    {
                        DmSco dmSco = DmCourseLocalDataSource.getDmSco(scoId);
                        if (dmSco == null)
                        {
                            id = 0;
                        }
                        else
                        {
                            status = dmSco.getStatus() ==null ? 0 : dmSco.getStatus();
                        }
                    }
                }
                final int id1 = id;
                final byte status1 = status;
                // Zero id, invalid or paused starts a download; progress pauses it; completed or
                // error deletes it. Any other status, such as pending, connected or started, makes
                // the click do nothing.
                if (id1 == 0 || status1 == FileDownloadStatus.INVALID_STATUS || status1 == FileDownloadStatus.paused)
                {
                    //开始下载
                    holder.mProgressBar.setVisibility(View.VISIBLE);
                    String url = scoInfo.getVideoUrl();
                    // The new task id is written into the TaskHolder before the tag is set, so
                    // checkCurrentHolder accepts this task's callbacks and rejects those of an
                    // earlier task on the same holder.
                    BaseDownloadTask task = DownloadManager.getImpl().startDownload(url, path);
                    finalTaskHolder.setDonwloadId(task.getId());
                    task.setTag(finalTaskHolder);
                    DmSco dmSco = new DmSco();
                    dmSco.setScoId(scoInfo.getScoId());
                    dmSco.setCourseId(scoInfo.getCourseId());
                    dmSco.setDownloadId(task.getId());
                    dmSco.setPath(path);
                    dmSco.setUrl(scoInfo.getVideoUrl());

                    // The new DmSco record, keyed by SCO and carrying the download id, is what
                    // update() later changes through the download id.
                    DmCourseLocalDataSource.saveDmSco(dmSco);

                    // Shared preferences map the SCO id to the task id.
                    TbcSharedpreferences.save(scoInfo.getScoId(), task.getId());
                }
                else if(status1 == FileDownloadStatus.progress)
                {
                    // Only the library is paused here; the row's views are left as they are.
                    FileDownloader.getImpl().pause(id1);
                }
                else if(status1 == FileDownloadStatus.completed || status1 == FileDownloadStatus.error)
                {
                    //移除物理文件、数据库和 sp 中的数据
                    holder.mProgressBar.setMax(100);
                    // The row is reset to the not-downloaded look before the data is removed.
                    holder.mProgressBar.setProgress(0);
                    holder.mProgressBar.setVisibility(View.GONE);
                    holder.actionBtn.setImageResource(R.drawable.dm_download_status_start);
                    holder.statusTextView.setText(ResourcesUtils.getString(R.string.dm_status_undownload));
                    holder.sizeTextView.setText("");

                    // The finished file, the ".temp" file, the preference entry and the DmSco row
                    // are all removed for this SCO.
                    new File(path).delete();
                    new File(path + ".temp").delete();
                    TbcSharedpreferences.remove(scoInfo.getScoId());
                    DmCourseLocalDataSource.deleteDmSco(scoInfo.getScoId());

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so the RecyclerView can be attached before
        // data arrives.
        int itemCount = 0;
        if (mElsScoInfoList != null) {
            itemCount = mElsScoInfoList.size();
        }
        return itemCount;
    }

    /**
     * Takes effect on the next bind, since the clearing happens inside onBindViewHolder.
     */
    public void setIsClear(boolean isClear) {
        this.isClear = isClear;
    }

    /**
     * Returns null when the TaskHolder's download id no longer equals the task's id, which happens
     * when a later download reused the holder. The tag must be a TaskHolder, as set when the
     * download starts.
     */
    private TaskHolder checkCurrentHolder(BaseDownloadTask task) {
        TaskHolder taskViewHolder = (TaskHolder) task.getTag();
        if(taskViewHolder.getDonwloadId() != task.getId())
        {
            return null;
        }
        return taskViewHolder;
    }

    /**
     * Callbacks from stale tasks are dropped. Otherwise the row's views are updated only when
     * viewHolders has an entry at the holder's position, and the status, plus bytes where known,
     * is stored under the download id. Every call ends by rebinding all rows.
     */
    @Override
    public void update(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        TaskHolder tag = checkCurrentHolder(task);
        if(tag ==null)
        {
            return;
        }
        switch (task.getStatus())
        {
            case FileDownloadStatus.pending:/*1*/
            {
                if (viewHolders.size() > tag.getPos())
                {
                    viewHolders.get(tag.getPos()).mProgressBar.setVisibility(View.VISIBLE);
                    viewHolders.get(tag.getPos()).mProgressBar.setMax(100);
                    viewHolders.get(tag.getPos()).mProgressBar.setProgress(0);
                    viewHolders.get(tag.getPos()).actionBtn.setImageResource(R.drawable.dm_download_status_wait);
                    viewHolders.get(tag.getPos()).statusTextView.setText(ResourcesUtils.getString(R.string.dm_status_wait));

                }
                // The stored status is written even when no view exists for the position, so a
                // later bind can still read it.
                DmCourseLocalDataSource.updateDmScoStatus(FileDownloadStatus.pending, tag.getDonwloadId());
                break;
            }
            case FileDownloadStatus.connected:/*2，创建连接成功*/
            {
                if (viewHolders.size() > tag.getPos())
                {
                    viewHolders.get(tag.getPos()).sizeTextView.setText(DmCourseUtil.bytes2mb(totalBytes));
                }
                // The connected stage is where the total first becomes known; the parameter is
                // stored in the row's TaskHolder and in the local store.
                tag.setSize(totalBytes);
                tag.setComplete(false);
                DmCourseLocalDataSource.updateDmScoTotalBytes(totalBytes, tag.getDonwloadId());
                DmCourseLocalDataSource.updateDmScoStatus(FileDownloadStatus.connected, tag.getDonwloadId());
                break;
            }
            case FileDownloadStatus.progress:/*3*/
            {
                // The bar and size text use the task's small-file total, while the TaskHolder
                // keeps the totalBytes parameter; e.g. 3 MB of 4 MB gives 0.75, so the bar shows
                // 75.
                int totalSmallFile = task.getSmallFileTotalBytes();
                float percent = soFarBytes
                        / (float) totalSmallFile;
                if (viewHolders.size() > tag.getPos())
                {
                    viewHolders.get(tag.getPos()).mProgressBar.setMax(100);
                    viewHolders.get(tag.getPos()).mProgressBar.setProgress((int) (percent * 100));
                    viewHolders.get(tag.getPos()).sizeTextView.setText(DmCourseUtil.bytes2mb(totalSmallFile));
                    viewHolders.get(tag.getPos()).actionBtn.setImageResource(R.drawable.dm_download_status_pause);
                    viewHolders.get(tag.getPos()).statusTextView.setText(ResourcesUtils.getString(R.string.dm_status_downloading));
                }
                tag.setSize(totalBytes);
                tag.setComplete(false);
                DmCourseLocalDataSource.updateDmScoSoFarBytes(soFarBytes, tag.getDonwloadId());
                DmCourseLocalDataSource.updateDmScoStatus(FileDownloadStatus.progress, tag.getDonwloadId());
                break;
            }
            case FileDownloadStatus.completed:/*-3*/
                if (viewHolders.size() > tag.getPos())
                {
                    viewHolders.get(tag.getPos()).mProgressBar.setVisibility(View.GONE);
                    viewHolders.get(tag.getPos()).actionBtn.setImageResource(R.drawable.dm_download_status_delete);
                    viewHolders.get(tag.getPos()).statusTextView.setText(ResourcesUtils.getString(R.string.dm_status_completed));
                }

                int totalC = task.getSmallFileTotalBytes();
                // Every TaskHolder that has this download id is marked complete with the final
                // size, not only the callback's tag.
                for (TaskHolder taskHolder : taskHolders)
                {
                    if(taskHolder.getDonwloadId() == tag.getDonwloadId())
                    {
                        taskHolder.setSize(totalC);
                        taskHolder.setComplete(true);
                    }
                }
                DmCourseLocalDataSource.updateDmScoStatus(FileDownloadStatus.completed, tag.getDonwloadId());
                break;
            case FileDownloadStatus.error:/*-1*/
                if (viewHolders.size() > tag.getPos())
                {
                    viewHolders.get(tag.getPos()).mProgressBar.setVisibility(View.GONE);
                    viewHolders.get(tag.getPos()).actionBtn.setImageResource(R.drawable.dm_download_status_delete);
                    viewHolders.get(tag.getPos()).statusTextView.setText(ResourcesUtils.getString(R.string.dm_status_error));
                }
                DmCourseLocalDataSource.updateDmScoStatus(FileDownloadStatus.error, tag.getDonwloadId());
                break;
            case FileDownloadStatus.started:/*6*/
                if (viewHolders.size() > tag.getPos())
                {
                    // Once started, the size and bar are shown again, since a pending row had
                    // hidden the size.
                    viewHolders.get(tag.getPos()).sizeTextView.setVisibility(View.VISIBLE);
                    viewHolders.get(tag.getPos()).mProgressBar.setVisibility(View.VISIBLE);
                }
                DmCourseLocalDataSource.updateDmScoStatus(FileDownloadStatus.started, tag.getDonwloadId());
                break;
            case FileDownloadStatus.paused:/*-2*/
            {
                // Paused values are read from the task rather than the parameters, and the bytes
                // so far are stored so the paused state can be restored on a later bind.
                int totalSmallFile = task.getSmallFileTotalBytes();
                int soFarSmallFile = task.getSmallFileSoFarBytes();
                float percent2 = soFarSmallFile
                        / (float) totalSmallFile;
                if (viewHolders.size() > tag.getPos())
                {
                    viewHolders.get(tag.getPos()).mProgressBar.setVisibility(View.VISIBLE);
                    viewHolders.get(tag.getPos()).mProgressBar.setMax(100);
                    viewHolders.get(tag.getPos()).mProgressBar.setProgress((int) (percent2 * 100));
                    viewHolders.get(tag.getPos()).sizeTextView.setText(DmCourseUtil.bytes2mb(totalSmallFile));
                    viewHolders.get(tag.getPos()).actionBtn.setImageResource(R.drawable.dm_download_status_start);
                    viewHolders.get(tag.getPos()).statusTextView.setText(ResourcesUtils.getString(R.string.dm_status_pause));
                }
                DmCourseLocalDataSource.updateDmScoSoFarBytes(soFarSmallFile, tag.getDonwloadId());
                DmCourseLocalDataSource.updateDmScoStatus(FileDownloadStatus.paused, tag.getDonwloadId());
                break;
            }
        }
        // Rebinding makes each row read its status again from FileDownloader and the local store.
        notifyDataSetChanged();
    }

}
