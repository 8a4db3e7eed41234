/*
 * Base for the dialogs here: the single-argument constructor applies the R.style.ixrarel_Dialog
 * theme, while the others hand a theme or cancel settings straight to Dialog. None of these
 * constructors sets the protected size, inflater or window fields.
 */
package com.ixrarel.android.uiframwork.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.teldalin.campo.R;

public class JUIBaseDialog extends Dialog implements Window.Callback {
    protected int with = WindowManager.LayoutParams.WRAP_CONTENT;
    protected int height = WindowManager.LayoutParams.FILL_PARENT;
    protected LayoutInflater g_inflater = null;
    protected Window window = null;

    public JUIBaseDialog(Context context) {
        super(context, R.style.ixrarel_Dialog);
    }

    public JUIBaseDialog(Context context, int theme) {
        super(context, theme);
    }

    protected JUIBaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

}
