/*
 * Shows dialoglayout inside a JUIBaseDialog; each setter looks up one view by id and changes only
 * that view, so callers set title, texts, cancel visibility and the OK action after construction,
 * in any order.
 */
package com.ixrarel.android.uiframwork.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.teldalin.campo.R;

/** The mall's plain dialog (title, message, OK and cancel), as the dialog factory hands it out. */
public class NomalDialog extends JUIBaseDialog {

    public NomalDialog(Context context) {
        super(context);
        // Must come before any setter, since they all look their views up in this layout.
        setContentView(R.layout.dialoglayout);
    }

    public void setOkOnClickListener(View.OnClickListener listener) {
        findViewById(R.id.dialog_button_ok).setOnClickListener(listener);
    }

    public void setOkButtonText(CharSequence text) {
        ((Button) findViewById(R.id.dialog_button_ok)).setText(text);
    }

    public void setCancalButtonText(CharSequence text) {
        ((Button) findViewById(R.id.dialog_button_cancal)).setText(text);
    }

    public void setCancalVisible(boolean visible) {
        // GONE, not INVISIBLE, so the cancel button also gives up its space in the layout.
        findViewById(R.id.dialog_button_cancal).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setDialogTitle(CharSequence title) {
        ((TextView) findViewById(R.id.dialog_textView_title)).setText(title);
    }
}
