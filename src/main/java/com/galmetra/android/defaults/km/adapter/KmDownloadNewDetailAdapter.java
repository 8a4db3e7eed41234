/*
 * Binds each knowledge document to a row whose status text, button icon and progress bar all come
 * from FileDownloadManager's current status for the document's file URL, looked up again on every
 * bind. As a DownloadStatusUpdater it receives status changes through update, refreshes the whole
 * list when a change concerns one of its URLs, and notes a completion in hasDownloaded. Button
 * taps go to the OnBtnClickListener the screen sets, and the action is chosen from the status seen
 * when the row was last bound.
 */
package com.galmetra.android.defaults.km.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.mapper.KnowledgeInfo;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.dm.util.FileDownloadManager;
import com.galmetra.android.defaults.km.domain.KmKnowledgeDetail;
import com.galmetra.android.defaults.km.repository.KmLocalDataSource;

import org.wlf.filedownloader.DownloadFileInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The download rows of knowledge documents: each shows its document's download status and
 * progress, and its button starts, pauses, continues or deletes the download through the
 * screen's listener. Follows the downloads as a FileDownloadManager updater.
 */
public class KmDownloadNewDetailAdapter extends RecyclerView.Adapter<KmDownloadNewDetailAdapter.ViewHolder>
        implements FileDownloadManager.DownloadStatusUpdater {

    private final LayoutInflater mLayoutInflater;
    /**
     * Starts empty so binding and update work before any list is set; setKmInfoList replaces the
     * reference and does not copy it.
     */
    private List<KmKnowledgeDetail> mKmInfoList = new ArrayList<>();
    /**
     * May stay null; a tap then does nothing.
     */
    private OnBtnClickListener mOnBtnClickListener;
    /** A download of this list has completed since the screen opened. */
    private boolean hasDownloaded;

    public KmDownloadNewDetailAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Swaps in the caller's list and redraws every row, because each row's status is looked up
     * only at bind time.
     */
    public void setKmInfoList(List<KmKnowledgeDetail> kmInfoList) {
        mKmInfoList = kmInfoList;
        notifyDataSetChanged();
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        mOnBtnClickListener = onBtnClickListener;
    }

    /**
     * Once true it stays true for this adapter, even if the file is later deleted.
     */
    public boolean isHasDownloaded() {
        return hasDownloaded;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.km_download_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final KmKnowledgeDetail detail = mKmInfoList.get(position);
        final String url = detail.getFileUrl();
        // The status is read here rather than stored per item, so a row is only as current as its
        // last bind.
        final int status = FileDownloadManager.getImpl().getStatus(url);
        holder.nameTextView.setText(detail.getKnowledgeName());
        // The bar shows only while the file is queued or transferring; paused, failed, completed
        // and never-started rows hide it.
        holder.progressBar.setVisibility(status == FileDownloadManager.STATUS_DOWNLOADING
                || status == FileDownloadManager.STATUS_WAITING ? View.VISIBLE : View.GONE);
        int text;
        int icon;
        // Pause icon for waiting and downloading, delete icon for completed, start icon for
        // paused, failed and any other status, which is shown as not downloaded.
        switch (status) {
            case FileDownloadManager.STATUS_WAITING:
                text = R.string.dm_status_wait;
                icon = R.drawable.dm_download_status_pause;
                break;
            case FileDownloadManager.STATUS_DOWNLOADING:
                text = R.string.dm_status_downloading;
                icon = R.drawable.dm_download_status_pause;
                break;
            case FileDownloadManager.STATUS_PAUSED:
                text = R.string.dm_status_pause;
                icon = R.drawable.dm_download_status_start;
                break;
            case FileDownloadManager.STATUS_COMPLETED:
                text = R.string.dm_status_completed;
                icon = R.drawable.dm_download_status_delete;
                break;
            case FileDownloadManager.STATUS_FAILED:
                text = R.string.dm_status_error;
                icon = R.drawable.dm_download_status_start;
                break;
            default:
                text = R.string.dm_status_undownload;
                icon = R.drawable.dm_download_status_start;
        }
        holder.statusTextView.setText(ResourcesUtils.getString(text));
        holder.actionBtn.setImageResource(icon);
        // The lambda captures status from this bind, so a tap acts on that value; update's full
        // refresh keeps it current.
        holder.actionBtn.setOnClickListener(v -> {
            if (mOnBtnClickListener == null) {
                return;
            }
            // Example: a paused or failed row reaches the default branch and calls onContinueStart
            // with the URL, while only STATUS_NONE calls onStart with the whole document.
            switch (status) {
                case FileDownloadManager.STATUS_NONE:
                    mOnBtnClickListener.onStart(detail);
                    break;
                case FileDownloadManager.STATUS_WAITING:
                case FileDownloadManager.STATUS_DOWNLOADING:
                    mOnBtnClickListener.onPause(url);
                    break;
                case FileDownloadManager.STATUS_COMPLETED:
                    // Delete needs the local record saved for this knowledge id; if none is found
                    // the tap does nothing.
                    KnowledgeInfo knowledgeInfo = KmLocalDataSource.getKmInfo(detail.getKnowledgeId());
                    if (knowledgeInfo != null) {
                        mOnBtnClickListener.onDelete(url, knowledgeInfo);
                    }
                    break;
                default:
                    mOnBtnClickListener.onContinueStart(url);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards against a null list passed to setKmInfoList.
        return mKmInfoList == null ? 0 : mKmInfoList.size();
    }

    @Override
    public void update(DownloadFileInfo downloadFileInfo, int status) {
        // Checks every row, so two rows with the same URL each trigger a refresh; a change for a
        // URL outside this list is ignored.
        for (KmKnowledgeDetail detail : mKmInfoList) {
            if (downloadFileInfo.getUrl().equals(detail.getFileUrl())) {
                if (status == FileDownloadManager.STATUS_COMPLETED) {
                    hasDownloaded = true;
                }
                notifyDataSetChanged();
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameTextView;
        private final TextView statusTextView;
        private final ProgressBar progressBar;
        private final ImageView actionBtn;

        ViewHolder(View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.km_download_detail_item_name);
            statusTextView = itemView.findViewById(R.id.km_download_detail_item_status);
            progressBar = itemView.findViewById(R.id.km_download_detail_item_progress);
            actionBtn = itemView.findViewById(R.id.km_download_detail_item_action_btn);
        }
    }

    /**
     * Implemented by the screen; each method gets the URL or record it needs to drive
     * FileDownloadManager and the local store.
     */
    public interface OnBtnClickListener {
        void onDelete(String url, KnowledgeInfo knowledgeInfo);

        void onStart(KmKnowledgeDetail knowledgeInfo);

        void onPause(String fileUrl);

        void onContinueStart(String fileUrl);
    }
}
