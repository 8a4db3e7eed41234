// Stand-in for MNImageBrowser's long-press listener (the library is not served here).
package com.maning.imagebrowserlibrary.listeners;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public interface OnLongClickListener {
    void onLongClick(FragmentActivity activity, View view, int position, String url);
}
