/*
 * Shows the course page's more menu as a full-width dialog docked to the bottom. The constructor
 * builds the content and wires the buttons at once, so the setters can be called before the dialog
 * is shown. Each item button closes the menu and passes its index to the listener. The page keeps
 * the buttons' shown state up to date through the four setters.
 */
package com.galmetra.android.defaults.els.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.galmetra.android.defaults.R;

/**
 * The course page's bottom menu: share to a WeChat friend (0), WeChat moments (1) or the colleague
 * circle (2), collect (3), like (4), download (5) and remove the course (6). The choice goes to
 * the listener; the page marks the collect and like buttons, the download state and whether the
 * course can be removed.
 */
public class ElsMoreMenu extends Dialog {

    public interface ItemSelectedListener {
        void itemSelected(int index);
    }

    /**
     * The array order gives the index passed to the listener, so reordering it changes what every
     * existing listener receives.
     */
    private static final int[] ITEMS = {R.id.els_more_menu_wx_friend, R.id.els_more_menu_wx_circle,
            R.id.els_more_menu_colleague, R.id.els_more_menu_collect, R.id.els_more_menu_like,
            R.id.els_more_menu_download, R.id.els_more_menu_remove};

    public ElsMoreMenu(Activity activity, ItemSelectedListener listener) {
        super(activity, R.style.app_dialog_with_shadow_theme);
        setContentView(R.layout.els_more_menu);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        for (int i = 0; i < ITEMS.length; i++) {
            final int index = i;
            findViewById(ITEMS[i]).setOnClickListener(v -> {
                // The menu closes before the listener runs, so a listener that opens another
                // dialog doesn't stack it on this one.
                dismiss();
                listener.itemSelected(index);
            });
        }
        // Cancel closes the menu without calling the listener.
        findViewById(R.id.els_more_menu_cancel).setOnClickListener(v -> dismiss());
    }

    public void setCollectBtnSelected(boolean selected) {
        findViewById(R.id.els_more_menu_collect).setSelected(selected);
    }

    public void setLikeBtnSelected(boolean selected) {
        findViewById(R.id.els_more_menu_like).setSelected(selected);
    }

    /** A course that can't be downloaded keeps its button, shown disabled (the page says why). */
    public void setDownloadStatus(boolean canDownload) {
        // Only the alpha changes: the button stays clickable and still passes index 5, so the
        // listener must check whether a download is allowed.
        findViewById(R.id.els_more_menu_download).setAlpha(canDownload ? 1f : 0.4f);
    }

    public void setRemoveBtnVisible(boolean visible) {
        // GONE also removes the button's space from the menu.
        findViewById(R.id.els_more_menu_remove).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
