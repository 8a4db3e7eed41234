/*
 * Builds the player's control bar in code: a play-state button, a hidden "more" button and a
 * hidden row of share items. The "more" button toggles that row, and picking an item hides the row
 * again and reports the item's index to the listener. The owning player view changes the
 * play-state text through setPlaying and shows or hides "more" according to the screen mode.
 */
package com.galmetra.android.defaults.alivc.view.control;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmetra.android.defaults.R;

/**
 * The player's controls: the play and pause button, and in full screen a "more" button that
 * offers the share targets (WeChat friend, WeChat moments, colleague circle, in that order).
 */
public class ControlView extends LinearLayout {

    public interface OnShareItemSelectListener {
        void onItemSelect(int itemNum);
    }

    private final TextView playStateBtn;
    private final TextView moreBtn;
    private final LinearLayout shareItems;
    private OnShareItemSelectListener onShareItemSelectListener;

    public ControlView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        playStateBtn = new TextView(context);
        playStateBtn.setId(R.id.alivc_player_state);
        playStateBtn.setText(R.string.alivc_player_play);
        addView(playStateBtn);
        moreBtn = new TextView(context);
        moreBtn.setText(R.string.alivc_player_more);
        moreBtn.setVisibility(GONE);
        addView(moreBtn);
        shareItems = new LinearLayout(context);
        shareItems.setVisibility(GONE);
        // The order of this array sets the indices that are reported: 0, 1 and 2.
        int[] targets = {R.string.els_share_wx_friend, R.string.els_share_wx_circle, R.string.els_share_colleague};
        for (int i = 0; i < targets.length; i++) {
            TextView item = new TextView(context);
            item.setText(targets[i]);
            // A final copy of i lets each lambda capture its own index at the time it is created.
            final int itemNum = i;
            item.setOnClickListener(v -> {
                shareItems.setVisibility(GONE);
                // Without a listener the row still closes and the pick is ignored.
                if (onShareItemSelectListener != null) {
                    onShareItemSelectListener.onItemSelect(itemNum);
                }
            });
            shareItems.addView(item);
        }
        addView(shareItems);
        // Each click flips the row between VISIBLE and GONE.
        moreBtn.setOnClickListener(v -> shareItems.setVisibility(shareItems.getVisibility() == VISIBLE ? GONE : VISIBLE));
    }

    public void setOnShareItemSelectListener(OnShareItemSelectListener listener) {
        onShareItemSelectListener = listener;
    }

    public void setOnPlayStateClickListener(View.OnClickListener listener) {
        playStateBtn.setOnClickListener(listener);
    }

    /** Shows the button for pausing when playing, and for playing otherwise. */
    public void setPlaying(boolean playing) {
        playStateBtn.setText(playing ? R.string.alivc_player_pause : R.string.alivc_player_play);
    }

    public void showMoreButton() {
        moreBtn.setVisibility(VISIBLE);
    }

    public void hideMoreButton() {
        moreBtn.setVisibility(GONE);
        // Hiding "more" also closes an open share row, so the row cannot stay up without its
        // button.
        shareItems.setVisibility(GONE);
    }
}
