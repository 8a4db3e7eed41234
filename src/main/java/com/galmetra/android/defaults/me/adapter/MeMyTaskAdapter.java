/*
 * Lists novice tasks in a RecyclerView, with one row per task showing its description, coin reward
 * and a go-or-finished button. addData replaces the whole list and refreshes every row. Tapping
 * the button of an unfinished task passes that task to NoviceTaskUtil.accomplishNoviceTask.
 */
package com.galmetra.android.defaults.me.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.mapper.NoviceTask;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.me.util.NoviceTaskUtil;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.listview.TbcFastClickUtil;
import com.galmetra.lib.base.GlobalData;

import java.util.ArrayList;
import java.util.List;

public class MeMyTaskAdapter extends RecyclerView.Adapter {

    private List<NoviceTask> mData;

    public MeMyTaskAdapter() {
        mData = new ArrayList<>();
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.me_novice_task_item, parent, false);
        return new NoviceTaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only NoviceTaskViewHolder rows are bound, which matches the single kind of holder that
        // onCreateViewHolder creates.
        if (holder instanceof NoviceTaskViewHolder) {
            ((NoviceTaskViewHolder) holder).bind(mData.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The incoming tasks are copied into the adapter's own list, so later changes to the caller's
     * list do not affect the rows until addData is called again.
     */
    public void addData(List<NoviceTask> data) {
        this.mData.clear();
        this.mData.addAll(data);
        notifyDataSetChanged();
    }

    public static class NoviceTaskViewHolder extends RecyclerView.ViewHolder {
        private TextView novice_task_content,novice_task_award,novice_task_goto;

        public NoviceTaskViewHolder(@NonNull View itemView) {
            super(itemView);
            novice_task_content = itemView.findViewById(R.id.novice_task_content);
            novice_task_award = itemView.findViewById(R.id.novice_task_award);
            novice_task_goto = itemView.findViewById(R.id.novice_task_goto);
        }

        public void bind(NoviceTask detail) {
            if (detail == null) {
                return;
            }
            novice_task_content.setText(detail.getTaskDescription());
            // The reward text is formatted from the task's coin count and the app-wide coin name.
            novice_task_award.setText(ResourcesUtils.getString(R.string.novice_award_count,detail.getTaskCoin(),GlobalData.getInstance().getCoinName()));
            // The button's selected state marks a finished task, and a null status counts as
            // unfinished; the label is then chosen from that state.
            novice_task_goto.setSelected(detail.getAccountTaskStatus() != null ? detail.getAccountTaskStatus() : false);
            novice_task_goto.setText(ResourcesUtils.getString(novice_task_goto.isSelected() ? R.string.novice_finish : R.string.novice_go));

            // A new listener is set on each bind, so a recycled row acts on the task it currently
            // shows.
            novice_task_goto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap is ignored when it repeats too quickly, when the task is already
                    // finished, or when the reward text is empty.
                    if (TbcFastClickUtil.isFastDoubleClick() || novice_task_goto.isSelected()) {
                        return;
                    }
                    if (StringUtils.isEmpty(novice_task_award.getText().toString())) {
                        return;
                    }
                    NoviceTaskUtil.accomplishNoviceTask(v.getContext(), detail);
                }
            });
        }
    }
}
