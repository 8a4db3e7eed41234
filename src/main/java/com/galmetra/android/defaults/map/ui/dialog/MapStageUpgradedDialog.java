/*
 * Shows a congratulation dialog for a stage upgrade, which the user can leave only through its
 * close icon or its OK button. Each button first dismisses the dialog and then reports the choice
 * to an optional OnConfirmBtnClick listener.
 */
package com.galmetra.android.defaults.map.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.galmetra.android.defaults.R;

public class MapStageUpgradedDialog extends Dialog {
    private OnConfirmBtnClick mOnConfirmBtnClick;


    public MapStageUpgradedDialog(Context context) {
        super(context,R.style.app_dialog_with_shadow_theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.map_congratulate_upgrade_dialog);

        // The back key and outside touches do not close the dialog, so one of the two buttons is
        // the only way out.
        setCancelable(false);

        setComponents();

        }

    private void setComponents() {

        ImageView mCancelsBtn = findViewById(R.id.map_stage_congratulate_upgrade_dialog_cancel_btn);
        mCancelsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener is read when the button is clicked, so it may be set before or
                // after show(); if it is null, only the dismissal happens.
                if (mOnConfirmBtnClick != null) {
                    mOnConfirmBtnClick.onCancelsBtnClick();
                }
            }
        });

        Button mOkBtn = findViewById(R.id.map_stage_congratulate_upgrade_dialog_ok_btn);
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnConfirmBtnClick != null) {
                    mOnConfirmBtnClick.onConfirmBtnClick();
                }
            }
        });
    }


    public void setOnConfirmBtnClick(OnConfirmBtnClick onConfirmBtnClick) {
        this.mOnConfirmBtnClick = onConfirmBtnClick;
    }

    /**
     * Both callbacks run after dismiss(): onConfirmBtnClick for the OK button and
     * onCancelsBtnClick for the close icon.
     */
    public interface OnConfirmBtnClick{
        void onConfirmBtnClick();
        void onCancelsBtnClick();

    }
}
