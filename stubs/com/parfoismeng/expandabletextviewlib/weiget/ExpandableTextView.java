// Stand-in for ParfoisMeng's ExpandableTextView (JitPack only, not served here): a TextView that
// shows its content cut to a few lines while collapsed, and whole once a tap expands it; the
// listener hears each change.
package com.parfoismeng.expandabletextviewlib.weiget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ExpandableTextView extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 6;

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(boolean isExpanded);
    }

    private boolean collapsed = true;
    private OnExpandStateChangeListener listener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(v -> {
            setCollapsed(!collapsed);
            if (listener != null) {
                listener.onExpandStateChanged(!collapsed);
            }
        });
    }

    public CharSequence getContentText() {
        return getText();
    }

    public void setContentText(CharSequence text) {
        setText(text);
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        setMaxLines(collapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        this.listener = listener;
    }
}
