/*
 * Feeds a horizontal row of user avatars and names. The scroll view asks getCount for the number
 * of users and getView for each item view, which is built from the list passed in. The first item
 * is tinted as selected.
 */
package com.easefun.polyv.cloudclassdemo.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.easefun.polyv.cloudclassdemo.R;
import com.easefun.polyv.commonui.bean.OpenVHallUser;

import java.util.List;

public class HorizontalScrollViewAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<OpenVHallUser> mDatas;

    public HorizontalScrollViewAdapter(Context context, List<OpenVHallUser> mDatas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
    }

    public int getCount() {
        return mDatas.size();
    }



    /**
     * Inflates a new item view on every call and ignores convertView, so no view is reused;
     * position must be a valid index into mDatas.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        convertView = mInflater.inflate(R.layout.biz_live_scroll_item,parent,false);
        holder.mImg = (RoundImageView) convertView.findViewById(R.id.live_anchor_face);
        holder.mText = (TextView) convertView.findViewById(R.id.live_anchor_name);

        String faceUrl = mDatas.get(position).getHead();
        String anchorName = mDatas.get(position).getName();

        // Glide caches both the original and transformed avatar on disk and shows the default head
        // image if loading fails.
        Glide.with(mContext).load(faceUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.tam_photo_wall_head_default)).into(holder.mImg);
        holder.mText.setText(anchorName);

        // The first user is drawn as selected, matching the dialog's default choice of
        // openPelvaDorUsers.get(0).
        if(position == 0) {
            holder.mText.setTextColor(mContext.getResources().getColor(R.color.color_FD3259));
            holder.mImg.setBorderColor(mContext.getResources().getColor(R.color.color_FD3259));
        }

        return convertView;
    }

    private class ViewHolder {
        public RoundImageView mImg;
        public TextView mText;
    }

}
