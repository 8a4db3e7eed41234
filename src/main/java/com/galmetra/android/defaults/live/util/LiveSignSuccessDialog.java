/*
 * Shows a titleless dialog in the shadow theme holding the live_sign_success layout, which closes
 * when the user taps anywhere on its content.
 */
package com.galmetra.android.defaults.live.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.galmetra.android.defaults.R;
import com.galmetra.android.mc.util.DensityUtils;

public class LiveSignSuccessDialog extends Dialog {

    private Context mContext;
    private View dialogView;

    public LiveSignSuccessDialog(Context context) {
        super(context, R.style.app_dialog_with_shadow_theme);
        mContext = context;
        // The view is inflated in the constructor, before onCreate, so the click listener can be
        // attached immediately; onCreate later sets this same view as the content.
        dialogView = LayoutInflater.from(context).inflate(R.layout.live_sign_success, null);
        initComponents();
    }

    private void initComponents() {
        dialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features that are
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(dialogView);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // The width is 80% of the screen; for example, a 1080 px screen divided by 1.25 gives 864
        // px.
        layoutParams.width = (int)(DensityUtils.getScreenWidth(mContext) / 1.25);
        dialogWindow.setAttributes(layoutParams);
    }

}
