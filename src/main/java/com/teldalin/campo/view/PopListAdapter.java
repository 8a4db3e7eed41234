/*
 * List adapter for the pop-up menu of right-button items. setData replaces the items and refreshes
 * the list. getView recycles row views through a ViewHolder tag, reads each item's icon as a
 * stream from the client's resource manager, decodes it into the row background and sets the
 * title. setClient must come before rows are drawn, and destroy clears the context that getView
 * needs.
 */
package com.teldalin.campo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalin.campo.CampoClient;
import com.teldalin.campo.R;
import com.teldalin.campo.jsobject.RightButtonItem;
import com.ixrarel.android.uiframwork.JUIBaseAdapter;
import com.ixrarel.android.uiframwork.recorder.utils.DimenUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 *<br><br>类说明：右上角按钮定制adapter
 */
public class PopListAdapter extends JUIBaseAdapter {

  private Context g_context = null;
  /**
   * Holds its own copy of the items; setData copies them in, so later changes to the caller's list
   * are not seen. A null list makes addAll throw.
   */
  ArrayList<RightButtonItem> g_datas = new ArrayList<>();
  /**
   * Shared across calls and overwritten on each getView; only valid for the row being bound.
   */
  ViewHolder viewholder = null;
  private CampoClient aClient;

  /**
   * 构造方法
   *
   * @param context 上下文
   */
  public PopListAdapter(Context context) {
    g_context = context;
    g_layoutInflater = getLayoutInflater(g_context);
  }

  public void setData(ArrayList<RightButtonItem> datas) {
    g_datas.clear();
    g_datas.addAll(datas);
    notifyDataSetChanged();
  }

  public void setClient(CampoClient aClient) {
    this.aClient = aClient;
  }

  @Override public int getCount() {
    return g_datas.size();
  }

  @Override public Object getItem(int position) {
    return g_datas.get(position);
  }

  @Override public long getItemId(int i) {
    return i;
  }

  @Override public void destroy() {
    g_context = null;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    RightButtonItem item = g_datas.get(position);
    if (convertView == null) {
      viewholder = new ViewHolder();
      // Inflated without a parent, so layout params from the parent are not applied; the minimum
      // height is set in code below instead.
      convertView = g_layoutInflater.inflate(R.layout.campopoplist_item, null);
      viewholder.g_imageview_icon = (ImageView) convertView.findViewById(R.id.campopopitem_iv_icon);
      viewholder.g_textview_name = (TextView) convertView.findViewById(R.id.camppopitem_tv_name);
      convertView.setTag(viewholder);
    } else {
      viewholder = (ViewHolder) convertView.getTag();
    }
    InputStream in = null;
    try {
      in = aClient.getResourceManager().readStreamFromRes(item.iconPath);
      Bitmap bitmap = BitmapFactory.decodeStream(in);
      viewholder.g_imageview_icon.setBackgroundDrawable(new BitmapDrawable(bitmap));
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        if (in != null) in.close();
      } catch (IOException e) {
      }
    }

    // Needs g_context, so calling getView after destroy throws.
    viewholder.g_textview_name.setTextColor(g_context.getResources().getColor(R.color.white));
    viewholder.g_textview_name.setTextSize(14);
    viewholder.g_textview_name.setText(item.title);
    convertView.setMinimumHeight(DimenUtils.dip2px(50));

    return convertView;
  }

  class ViewHolder {
    TextView g_textview_name;
    ImageView g_imageview_icon;
  }
}
