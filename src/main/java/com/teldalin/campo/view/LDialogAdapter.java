/*
 * A list adapter for ListDialog rows. Each row shows one DialogInfo.dialogButton title and can
 * optionally get position-based rounded corners. setData replaces the whole list and refreshes the
 * view. Rows are recycled through convertView.
 */
package com.teldalin.campo.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldalin.campo.R;
import com.teldalin.campo.jsobject.DialogInfo;
import com.ixrarel.android.uiframwork.JUIBaseAdapter;
import com.ixrarel.android.uiframwork.dialog.ListDialog;
import com.ixrarel.android.uiframwork.pub.IListDialogRoundCorner;

import java.util.ArrayList;

public class LDialogAdapter extends JUIBaseAdapter implements
		IListDialogRoundCorner {
	/**
	 * Created in the constructor and only ever cleared and refilled, so it stays non-null.
	 */
	private ArrayList<DialogInfo.dialogButton> g_datas = null;
	private boolean isRoundCorner = true;

	public LDialogAdapter(Context context) {
		this.g_context = context;
		g_datas = new ArrayList<DialogInfo.dialogButton>();
	}

	public void setData(ArrayList<DialogInfo.dialogButton> datas) {
		// The entries are copied into the adapter's own list, so later changes to the caller's
		// list do not affect what is shown.
		g_datas.clear();
		g_datas.addAll(datas);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		return g_datas == null ? 0 : g_datas.size();
	}

	@Override
	public Object getItem(int position) {

		return g_datas.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with a null parent. The row therefore gets no layout params from the list,
			// and reused rows skip this step.
			convertView = LayoutInflater.from(g_context).inflate(
					R.layout.listdilag_item, null);
		}
		DialogInfo.dialogButton dial_item = g_datas.get(position);
		TextView txt_operation = (TextView) convertView
				.findViewById(R.id.opera_text);
		txt_operation.setText(dial_item.title);

		if (isRoundCorner()) {
			// Passes the row count and position so ListDialog can style each row according to
			// where it sits in the list.
			ListDialog.insertRoundCorner(convertView, getCount(), position);
		}
		return convertView;
	}

	@Override
	public void destroy() {

	}

	@Override
	public boolean isRoundCorner() {
		return isRoundCorner;
	}

	@Override
	public void setRoundCorner(boolean isRoundCorner) {
		this.isRoundCorner = isRoundCorner;
	}


}
