package com.galmetra.android.defaults.els.widget;

import android.app.Activity;
import android.app.AlertDialog;

import com.galmetra.android.defaults.R;

/**
 * Asks where to share: 0 a WeChat friend, 1 WeChat Moments, 2 the colleague circle.
 */
public class ElsShareDialog {

    public interface ItemSelectedListener {
        void itemSelected(int type);
    }

    private final AlertDialog dialog;

    public ElsShareDialog(Activity activity, ItemSelectedListener listener) {
        dialog = new AlertDialog.Builder(activity)
                .setItems(R.array.els_share_targets, (d, which) -> listener.itemSelected(which))
                .create();
    }

    public void show() {
        dialog.show();
    }
}
