/*
 * Shows the share choice as a full-width dialog docked to the bottom. The listener is stored at
 * construction, and the views are made and wired only in onCreate, when the dialog is first shown.
 * Each share button closes the dialog, then passes its index to the listener. Cancel only closes
 * it.
 */
package com.galmetra.android.defaults.els.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.galmetra.android.defaults.R;

/**
 * Bottom sheet that asks where to share: a WeChat friend (0), the WeChat timeline (1) or the
 * colleague circle (2). The choice is handed to the listener, which does the sharing.
 */
public class ElsShareDialog extends Dialog {

    public interface ItemSelectedListener {
        void itemSelected(int tabIndex);
    }

    private final ItemSelectedListener listener;

    public ElsShareDialog(Activity activity, ItemSelectedListener listener) {
        super(activity, R.style.app_dialog_with_shadow_theme);
        // Not checked for null; every share click calls it.
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.els_share_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The array order gives tabIndex, so it must match the order the listener expects.
        int[] items = {R.id.els_share_wx_friend, R.id.els_share_wx_circle, R.id.els_share_colleague};
        for (int i = 0; i < items.length; i++) {
            final int tabIndex = i;
            findViewById(items[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes before the listener runs, so the sharing flow starts with
                    // the sheet gone.
                    dismiss();
                    listener.itemSelected(tabIndex);
                }
            });
        }
        findViewById(R.id.els_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
