/*
 * Holds the icon, container and label views of one download row, found by id once in the
 * constructor so a RecyclerView adapter can reuse them when the row is recycled. It also carries a
 * position and a download id that callers set and read back, which ties the row to its current
 * item.
 */
package com.galmetra.android.defaults.els.adapter.viewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmetra.android.defaults.R;

public class ElsDownloadViewHolder extends RecyclerView.ViewHolder {

    public ImageView els_download_iv;

    public LinearLayout els_download_ll;

    public TextView els_download_tv;

    private int mPos;

    private int donwloadId;

    public ElsDownloadViewHolder(View itemView) {
        super(itemView);
        els_download_iv = (ImageView) itemView.findViewById(R.id.els_download_iv);
        els_download_ll = (LinearLayout) itemView.findViewById(R.id.els_download_ll);
        els_download_tv = (TextView) itemView.findViewById(R.id.els_download_tv);
    }

    public int getPos() {
        return mPos;
    }

    public void setPos(int pos) {
        mPos = pos;
    }

    public int getDonwloadId() {
        return donwloadId;
    }

    public void setDonwloadId(int donwloadId) {
        this.donwloadId = donwloadId;
    }
}
