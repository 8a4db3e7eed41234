/*
 * Builds every live dialog from the live_sure_dialog layout. Subclasses pass the message and
 * whether the input shows, set mOnSure, and may override onSure to check before accepting. Cancel
 * always dismisses without running anything.
 */
package com.galmetra.android.defaults.live.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galmetra.android.defaults.R;

/**
 * The live dialogs' common form: a message, an input shown only where one is asked for, and a
 * sure button. A tap on sure runs {@link #onSure()}, which closes the dialog when it accepts; by
 * default it accepts and runs the sure action the caller set.
 */
abstract class LiveSureDialog extends Dialog {

    protected final TextView mMessageView;
    protected final EditText mInputView;
    /**
     * Set by the subclasses' listener setters; while it is null, sure only closes the dialog.
     */
    protected Runnable mOnSure;

    LiveSureDialog(Context context, CharSequence message, boolean withInput) {
        super(context, R.style.app_dialog_with_shadow_theme);
        // Inflated without a parent, and made the dialog's content only at the end, once all views
        // are bound.
        View view = LayoutInflater.from(context).inflate(R.layout.live_sure_dialog, null);
        mMessageView = view.findViewById(R.id.live_dialog_message);
        mInputView = view.findViewById(R.id.live_dialog_input);
        mMessageView.setText(message);
        // GONE rather than INVISIBLE, so a dialog without input keeps no empty space for it.
        mInputView.setVisibility(withInput ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.live_dialog_cancel).setOnClickListener(v -> dismiss());
        // The dialog closes only when onSure returns true, which lets a subclass keep it open
        // after refusing.
        view.findViewById(R.id.live_dialog_sure).setOnClickListener(v -> {
            if (onSure()) {
                dismiss();
            }
        });
        setContentView(view);
    }

    /**
     * @return true to close the dialog
     */
    protected boolean onSure() {
        if (mOnSure != null) {
            mOnSure.run();
        }
        return true;
    }
}
