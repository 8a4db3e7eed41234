/*
 * Builds a success dialog for a finished course, with the score line and, when present, amount and
 * coin lines. All content is set in the constructor. The confirm button is exposed as deleteTv,
 * and the caller sets its action.
 */
package com.galmetra.android.defaults.els.widget;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.els.util.ElsNativeUtil;

/**
 * Tells what finishing a course earned: the score, and the amount and coins when there are any.
 * The caller sets what the button (deleteTv) does.
 */
public class ElsSuccessDialog extends Dialog {

    /**
     * No click listener is set here, so the button does nothing until the caller adds one.
     */
    public TextView deleteTv;

    public ElsSuccessDialog(Activity activity, Double score, Double transAmount, Double coinAmount, String buttonText) {
        super(activity, R.style.app_dialog_with_shadow_theme);
        setContentView(R.layout.els_success_dialog);
        // A null score is shown as 0.0. Every value is passed as a string through
        // ElsNativeUtil.getScore before it goes into the resource text.
        StringBuilder text = new StringBuilder(activity.getString(R.string.els_success_score,
                ElsNativeUtil.getScore(String.valueOf(score == null ? 0.0 : score))));
        // An amount line is added only for a value above 0: a score of 80 with an amount of 0 and
        // 5 coins shows two lines, score and coins.
        if (transAmount != null && transAmount > 0) {
            text.append('\n').append(activity.getString(R.string.els_success_trans_amount,
                    ElsNativeUtil.getScore(String.valueOf(transAmount))));
        }
        if (coinAmount != null && coinAmount > 0) {
            text.append('\n').append(activity.getString(R.string.els_success_coin_amount,
                    ElsNativeUtil.getScore(String.valueOf(coinAmount))));
        }
        ((TextView) findViewById(R.id.els_success_dialog_content)).setText(text);
        deleteTv = findViewById(R.id.els_success_dialog_confirm);
        deleteTv.setText(buttonText);
    }
}
