/*
 * Inflates a fixed layout into a plain Dialog and fills in the message and the confirm label
 * passed to the constructor; canDialog and deleteTv are public fields holding the two button
 * views.
 */
package com.galmetra.android.defaults.els.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.galmetra.android.defaults.R;

/**
 * A confirmation dialog: the message, a cancel button (canDialog) and the confirm button
 * (deleteTv) with the given text. The caller sets what both buttons do.
 */
public class TbcShowDialog extends Dialog {

    public TextView canDialog;
    public TextView deleteTv;

    public TbcShowDialog(Context context, String content, String confirmText) {
        super(context);
        // the buttons exist from here on, so callers can set their listeners right after show()
        setContentView(R.layout.tbc_show_dialog);
        ((TextView) findViewById(R.id.tbc_show_dialog_content)).setText(content);
        // No listener is set on either button here, so a tap neither dismisses the dialog nor does
        // anything else until the caller adds one.
        canDialog = findViewById(R.id.tbc_show_dialog_cancel);
        deleteTv = findViewById(R.id.tbc_show_dialog_confirm);
        deleteTv.setText(confirmText);
    }
}
