/*
 * Shows a message in alert_layout; each show sets the dialog_normal_bg background on the root view
 * and makes the dialog cancelable again.
 */
package com.ixrarel.android.uiframwork.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldalin.campo.R;

public class LoadingDialog extends JUIBaseDialog {

    Context g_context = null;

    TextView tv = null;
    View view = null;

    public LoadingDialog(Context context) {
        super(context);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        setContentView(R.layout.alert_layout);
        view = findViewById(R.id.window_rl);
        // The text view is searched inside window_rl, so that root must exist or this throws
        // NullPointerException.
        tv = (TextView) view.findViewById(R.id.alert_textView_title);
    }

    @Override
    public void show() {
        super.show();
        init();
    }

    private void init() {
        view.setBackgroundResource(R.drawable.dialog_normal_bg);
        setCancelable(true);
    }

    public void setMessage(int msgid) {
        tv.setText(msgid);
    }

    public void setMessage(String strMesage) {
        tv.setText(strMesage);
    }

    public void setHW(int width, int hegith) {
        // Re-installs the same root view with explicit LayoutParams; width and height are pixels
        // or the MATCH_PARENT and WRAP_CONTENT constants.
        setContentView(view, new ViewGroup.LayoutParams(width, hegith));
    }

    public void destory() {
        g_context = null;
    }

}
