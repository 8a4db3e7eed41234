/*
 * Backs a list of search history strings, where each row shows the text and a delete icon. Each
 * row view keeps its holder in its tag, so recycled rows skip the findViewById lookups. A tap on
 * the text sends the history string to OnHistoryClickListener, and a tap on the delete icon sends
 * the row position. The caller removes the entry and supplies the new list through updateData.
 */
package com.galmetra.android.defaults.qtk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.defaults.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史列表
 *
 */
public class QtkSearchHistoryListAdapter extends BaseAdapter {

	private List<String> mHistoryList;
	//用于加载列表项布局
	private LayoutInflater mLayoutInflater;
	//搜索列表点击事件接口
	private OnHistoryClickListener mHistoryClickListener;

	
	public QtkSearchHistoryListAdapter(Context context) {
		mLayoutInflater = LayoutInflater.from(context);
		// Starts with an empty list so getCount works before any data arrives.
		mHistoryList = new ArrayList<String>();
	}
	
	public void updateData(List<String> historyList) {
		// Takes the caller's list and redraws the rows. The list must not be null, because
		// getCount reads its size.
		this.mHistoryList = historyList;
		notifyDataSetChanged();
	}

	/**
	 * 列表点击接口
	 * @param onHistoryClickListener
	 */
	public void setHistoryClickListener(OnHistoryClickListener onHistoryClickListener) {
		this.mHistoryClickListener = onHistoryClickListener;
	}
	
	@Override
	public int getCount() {
		return mHistoryList.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Items are not exposed here. Callers get the history text only through the click
		// callbacks.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		HistoryViewHolder holder;
		//复用convertView
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.qtk_search_history_list_item, null);
			holder = new HistoryViewHolder(convertView);
			// The tag keeps the holder so that the else branch can reuse it when this view comes
			// back as convertView.
			convertView.setTag(holder);
		}else {
			holder = (HistoryViewHolder) convertView.getTag();
		}
		//设置数据
		setItemComponent(position, holder);
		return convertView;
	}
	
	/**
	 * 将数据绑定至页面上
	 * @param position
	 * @param historyViewHolder
	 */
	private void setItemComponent(final int position, HistoryViewHolder historyViewHolder) {
		//当前位置的搜索历史
		final String history = mHistoryList.get(position);
		//绑定历史列表到界面上
		historyViewHolder.historyConentTv.setText(history);
		//点击事件
		historyViewHolder.historyConentTv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The listener is optional, and taps are ignored until one is set.
				if (mHistoryClickListener != null) {
					mHistoryClickListener.onHistoryClick(history);
				}
			}
		});
		//查询历史删除事件
		historyViewHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mHistoryClickListener != null) {
					// Sends the position captured at this bind. Both listeners are attached again
					// on every getView, so a recycled row reports its new position.
					mHistoryClickListener.onDeleteBtnClick(position);
				}
			}
		});
	}

	//查询历史界面的元素控件
	private static class HistoryViewHolder {
		
		TextView historyConentTv;
		
		ImageView deleteBtn;
		
		public HistoryViewHolder(View convertView) {
			historyConentTv = (TextView) convertView.findViewById(R.id.qtk_search_history_item_content);
			deleteBtn = (ImageView) convertView.findViewById(R.id.qtk_search_history_item_delete_btn);
		}
	}

	/**
	 * 事件点击接口
	 *
	 */
	public interface OnHistoryClickListener {
		
		void onHistoryClick(String history);
		
		void onDeleteBtnClick(int position);
		
	}
	
}
