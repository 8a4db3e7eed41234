/*
 * Builds, configures and shows common dialogs through the factory installed in
 * JUIBaseGlbParam.JUIbase_factory. Most methods get a dialog from the factory, set its text,
 * listeners and cancel behaviour, and then hand it back to the factory to display. The list dialog
 * is shown directly instead. Methods that return the dialog let callers dismiss it later through
 * cancelDialog.
 */
package com.ixrarel.android.uiframwork.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.teldalin.campo.R;
import com.ixrarel.android.uiframwork.dialog.JUIBaseDialog;
import com.ixrarel.android.uiframwork.dialog.ListDialog;
import com.ixrarel.android.uiframwork.dialog.NomalDialog;
import com.ixrarel.android.uiframwork.dialog.share.adapter.ChatReviewAdapter;
import com.ixrarel.android.uiframwork.pub.JUIBaseGlbParam;

public class DialogUtil {

    public static NomalDialog showDialog(Activity featureActivity, int title_txt, String message, View.OnClickListener listener,
            DialogInterface.OnCancelListener cancelListener) {
        String title = "";
        // A title id of 0 or -1 means no title, so an empty string is used instead of looking up a
        // resource.
        if (title_txt == 0 || title_txt == -1) {
            title = "";
        } else {
            title = featureActivity.getString(title_txt);
        }

        // This overload does not check for null. The next overload returns null without showing
        // anything when no factory is installed or the factory gives no dialog.
        NomalDialog dialog = JUIBaseGlbParam.JUIbase_factory.getDialog(featureActivity, title, message);
        dialog.setOkOnClickListener(listener);
        dialog.setOnCancelListener(cancelListener);
        JUIBaseGlbParam.JUIbase_factory.showDialog(dialog);
        return dialog;

    }

    public static NomalDialog showDialog(Activity featureActivity, int title_txt, String message, String okStr, String cancel,
            View.OnClickListener listener, DialogInterface.OnCancelListener cancelListener) {
        String title = "";
        if (title_txt == 0 || title_txt == -1) {
            title = "";
        } else {
            title = featureActivity.getString(title_txt);
        }
        NomalDialog dialog = null;

        if(JUIBaseGlbParam.JUIbase_factory != null){
            dialog = JUIBaseGlbParam.JUIbase_factory.getDialog(featureActivity, title, message);
            if(dialog != null){
                dialog.setOkButtonText(okStr);
                dialog.setCancalButtonText(cancel);
                dialog.setOkOnClickListener(listener);
                dialog.setOnCancelListener(cancelListener);
                JUIBaseGlbParam.JUIbase_factory.showDialog(dialog);
            }
        }
        return dialog;
    }

    public static NomalDialog showHintDialog(final Context context, int title_txt, String message, final View.OnClickListener onOkClick) {
        String title = "";
        if (title_txt == 0 || title_txt == -1) {
            title = "";
        } else {
            title = context.getString(title_txt);
        }
        final NomalDialog dialog = JUIBaseGlbParam.JUIbase_factory.getDialog(context, title, message);
        // The wrapper runs the caller's click handler first and then cancels the dialog, so the
        // dialog closes even when onOkClick is null.
        dialog.setOkOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onOkClick != null) {
                    onOkClick.onClick(view);
                }
                dialog.cancel();
            }
        });
        dialog.setOkButtonText(context.getString(R.string.i_known));
        // The back key cannot cancel it and no cancel button is shown, so the OK button is the
        // user's way out.
        dialog.setCancelable(false);
        dialog.setCancalVisible(false);
        JUIBaseGlbParam.JUIbase_factory.showDialog(dialog);
        return dialog;
    }

    public static void cancelDialog(JUIBaseDialog dialog) {
        // Dismisses the dialog itself and then lets the factory run its own cancel handling; a
        // null dialog is ignored.
        if (dialog != null) {
            dialog.dismiss();
            JUIBaseGlbParam.JUIbase_factory.cancelDialog(dialog);
        }
    }


    public static ListDialog showNormalListDialog(Context context, int title, int array, AdapterView.OnItemClickListener listener) {
        final ListDialog listDialog = JUIBaseGlbParam.JUIbase_factory.getDialog(context, title);
        ChatReviewAdapter adapter = new ChatReviewAdapter(context, array);
        // Touching outside closes this dialog, and it is shown with show() directly rather than
        // through the factory's showDialog.
        listDialog.setCanceledOnTouchOutside(true);
        listDialog.setAdapter(adapter);
        listDialog.setListOnItemClickListener(listener);
        listDialog.show();
        return listDialog;
    }


    //camera

    public static void disCameraPermissionDialog(final Context ctx, final boolean finishAct) {
        // The message is R.string.qr_code_005 with the app name filled into it.
        String firstLine = ctx.getString(R.string.qr_code_005,
                ctx.getString(R.string.JS_APP_NAME));
        final NomalDialog disPermissionDialog = JUIBaseGlbParam.JUIbase_factory.getDialog(ctx, "", firstLine);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the OK button is dismissed through the factory. Any click routed to this
                // listener still finishes the host when finishAct is set.
                if (view.getId() == R.id.dialog_button_ok) {
                    JUIBaseGlbParam.JUIbase_factory.dimissDialog(disPermissionDialog);
                }
                // A context that is not an Activity cannot be finished, so finishAct has no effect
                // for it.
                if (finishAct && ctx instanceof Activity) {
                    ((Activity) ctx).finish();
                }
            }
        };
        disPermissionDialog.setDialogTitle(ctx.getResources().getString(R.string.IDS_VILIREPEAT_DIALOG_00003));
        disPermissionDialog.setCancalVisible(false);
        // There is no cancel button and touching outside does nothing, so the click listener is
        // what closes this dialog.
        disPermissionDialog.setCanceledOnTouchOutside(false);
        disPermissionDialog.setOkOnClickListener(onClickListener);
        JUIBaseGlbParam.JUIbase_factory.showDialog(disPermissionDialog);

    }


}
