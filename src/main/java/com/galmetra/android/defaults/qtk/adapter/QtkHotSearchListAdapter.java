/*
 * Lays out hot search keywords as a grid of four per row, with a right divider between columns and
 * a bottom divider under every row but the last. The last row's bounds are worked out in
 * updateData, which also notifies the view. Each tap hands the keyword to an optional listener.
 */
package com.galmetra.android.defaults.qtk.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmetra.android.defaults.R;

import java.util.List;

/**
 * 热搜适配器
 */

public class QtkHotSearchListAdapter extends RecyclerView.Adapter<QtkHotSearchListAdapter.ViewHolder> {

    // 热搜列表数据
    private List<String> hotSearchList;

    // 一行为4个item,计算最后一行的最小索引号+1
    private int lastLineMinIndex;

    // 一行为4个item，计算最后一行的最大索引号+1
    private int lastLineMaxIndex;

    // item点击事件
    private ItemClickListener mItemClickListener;


    /**
     * The list must not be null, since its size is read here. Both bounds are 1-based: with 10
     * keywords, (10 - 1) / 4 is 2, so the last row runs from 9 to 12. An empty list gives -1 / 4,
     * which Java truncates to 0, so the bounds are 1 and 4.
     */
    public void updateData(List<String> hotSearchList) {
        this.hotSearchList = hotSearchList;
        lastLineMinIndex = ((hotSearchList.size() - 1) / 4) * 4 + 1;
        lastLineMaxIndex = (((hotSearchList.size() - 1) / 4) + 1) * 4;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.qtk_hot_search_item, null);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final String keyword = hotSearchList.get(position);
        holder.content.setText(keyword);
        // Items numbered past the last row's end or before its start keep the bottom divider; with
        // 10 keywords, items 1 to 8 show it and 9 and 10 do not.
        int positionNo = position + 1;
        // 判断是否是最后一行, position是从0开始,所以需要加1
        if (positionNo > lastLineMaxIndex || positionNo < lastLineMinIndex) {
            holder.bottomDivider.setVisibility(View.VISIBLE);
        } else {
            holder.bottomDivider.setVisibility(View.GONE);
        }
        // Every fourth item sits at the row's right edge and needs no right divider.
        if (positionNo % 4 == 0) {
            holder.rightDivider.setVisibility(View.GONE);
        } else {
            holder.rightDivider.setVisibility(View.VISIBLE);
        }
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before setItemClickListener is called do nothing.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(keyword);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return hotSearchList != null ? hotSearchList.size() : 0;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(String keyword);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView content;

        View rightDivider;

        View bottomDivider;

        RelativeLayout itemLayout;

        public ViewHolder(View view) {
            super(view);
            content = (TextView) view.findViewById(R.id.qtk_hot_search_item_content);
            rightDivider = view.findViewById(R.id.qtk_hot_search_item_right_divider);
            bottomDivider = view.findViewById(R.id.qtk_hot_search_item_bottom_divider);
            itemLayout = (RelativeLayout) view.findViewById(R.id.qtk_hot_search_item_layout);
        }
    }
}
