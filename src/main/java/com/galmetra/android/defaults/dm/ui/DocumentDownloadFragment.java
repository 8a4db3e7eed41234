/*
 * Lists the documents that KmLocalDataSource holds, read again on every resume, with an inner
 * adapter drawing each one as a name and a status. A document counts as completed only once its
 * stored path names an existing file. Tapping a row opens KnowledgeDownloadActivity with that
 * document's knowledge id.
 */
package com.galmetra.android.defaults.dm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.mapper.KnowledgeInfo;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.km.repository.KmLocalDataSource;
import com.galmetra.android.defaults.km.ui.KnowledgeDownloadActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The documents tab of the download management screen: the knowledge documents downloaded or
 * downloading here, each opening its download screen.
 */
public class DocumentDownloadFragment extends Fragment {

    /**
     * Built once with the fragment, so the same adapter and its last list serve a recreated view
     * until the next onResume.
     */
    private final DocumentAdapter adapter = new DocumentAdapter();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.dm_recycler_fragment, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaces the list wholesale and redraws every row, with no diffing.
        adapter.documents = KmLocalDataSource.getKmInfoList();
        adapter.notifyDataSetChanged();
    }

    private class DocumentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<KnowledgeInfo> documents = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dm_document_download_item, parent, false);
            // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract; the row's
            // views are found by id at each bind instead of being held.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            KnowledgeInfo document = documents.get(position);
            String path = document.getFileLocalPath();
            // A null path (as on a row saved by FileDownloadManager.startDownloadKm before any
            // status arrives) and a path whose file is missing both show as downloading; for a
            // null path the knowledge id is shown as the name.
            boolean downloaded = path != null && new File(path).isFile();
            ((TextView) holder.itemView.findViewById(R.id.dm_document_item_name))
                    .setText(path == null ? document.getKnowledgeId() : new File(path).getName());
            ((TextView) holder.itemView.findViewById(R.id.dm_document_item_status)).setText(ResourcesUtils.getString(
                    downloaded ? R.string.dm_status_completed : R.string.dm_status_downloading));
            // Set on every bind, so a recycled row opens the document it now shows.
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(getActivity(), KnowledgeDownloadActivity.class);
                intent.putExtra(KnowledgeDownloadActivity.KNOWLEDGEID, document.getKnowledgeId());
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return documents.size();
        }
    }
}
