/*
 * Shows a title, a ListView and an optional bar with OK and cancel buttons. Setters record the
 * adapter, item listener, visibility flags and button listeners, and init applies them after every
 * show, hiding the bar when neither button is wanted. Both buttons start hidden. If the adapter
 * implements IListDialogRoundCorner, it is told to use round corners exactly when both buttons are
 * hidden. insertRoundCorner picks row backgrounds by position for adapters to call.
 */
package com.ixrarel.android.uiframwork.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teldalin.campo.R;
import com.ixrarel.android.uiframwork.JUIBaseAdapter;
import com.ixrarel.android.uiframwork.pub.IListDialogRoundCorner;

public class ListDialog extends JUIBaseDialog {
    protected Context g_context = null;
    protected Button g_button_OK = null;
    protected Button g_button_Cancal = null;
    protected ListView g_listView_items = null;
    protected TextView g_TextView_title = null;
    protected LinearLayout g_rl_bom = null;
    private JUIBaseAdapter g_adapter = null;
    protected LinearLayout lineLl = null;
    protected LinearLayout perentLl = null;
    /**
     * Both start false, so unless setOkVisible or setCancalVisible is called, the bottom bar is
     * hidden.
     */
    private boolean[] g_setVisible = { false, false }; // 0:OK,1:Cancal
    private AdapterView.OnItemClickListener g_onItemClickListener = null;
    private View.OnClickListener g_setOKOnClickListener = null;
    private View.OnClickListener g_setCancelOnClickListener = null;

    /**
     * Default for buttons with no caller listener: it cancels and then dismisses; clicks on other
     * ids are ignored.
     */
    private View.OnClickListener g_onclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.dialog_button_ok || id == R.id.dialog_button_cancal) {
                cancel();
                dismiss();
            }
        }
    };

    public ListDialog(Context g_context) {
        super(g_context);
        this.g_context = g_context;
        setContentView(R.layout.dialoglayout);

        getWindow().setBackgroundDrawable(new BitmapDrawable());

        g_button_OK = (Button) findViewById(R.id.dialog_button_ok);
        g_button_Cancal = (Button) findViewById(R.id.dialog_button_cancal);
        g_listView_items = (ListView) findViewById(R.id.dialog_listview_items);
        g_TextView_title = (TextView) findViewById(R.id.dialog_textView_title);
        g_rl_bom = (LinearLayout) findViewById(R.id.dialog_rl_bottom);
        lineLl = (LinearLayout) findViewById(R.id.dialog_centor_line);
        perentLl = (LinearLayout) findViewById(R.id.dialog_perent_ll);
    }

    /**
     * Same setup as the single-argument constructor. When isShowTop is false the top row and the
     * baseline are hidden, and both ids must exist in dialoglayout or this throws
     * NullPointerException.
     */
    public ListDialog(Context g_context, boolean isShowTop) {
        super(g_context);
        this.g_context = g_context;
        setContentView(R.layout.dialoglayout);

        getWindow().setBackgroundDrawable(new BitmapDrawable());

        g_button_OK = (Button) findViewById(R.id.dialog_button_ok);
        g_button_Cancal = (Button) findViewById(R.id.dialog_button_cancal);
        g_listView_items = (ListView) findViewById(R.id.dialog_listview_items);
        g_TextView_title = (TextView) findViewById(R.id.dialog_textView_title);
        g_rl_bom = (LinearLayout) findViewById(R.id.dialog_rl_bottom);
        lineLl = (LinearLayout) findViewById(R.id.dialog_centor_line);
        perentLl = (LinearLayout) findViewById(R.id.dialog_perent_ll);
        if (!isShowTop) {
            LinearLayout rl_top = (LinearLayout) findViewById(R.id.dialog_rl_top);
            rl_top.setVisibility(View.GONE);
            findViewById(R.id.dialog_baseline).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Runs after every show, so the adapter and listeners are reattached each time. g_rl_bom and
     * perentLl are used without null checks.
     */
    private void init() {
        if (g_listView_items != null) {
            g_listView_items.setAdapter(g_adapter);
            g_listView_items.setOnItemClickListener(g_onItemClickListener);
        }

        if (g_button_OK != null) {
            g_button_OK.setVisibility(g_setVisible[0] ? View.VISIBLE : View.GONE);
            if (g_setOKOnClickListener == null)
                g_button_OK.setOnClickListener(g_onclickListener);
            else
                g_button_OK.setOnClickListener(g_setOKOnClickListener);
        }

        if (g_button_Cancal != null) {
            g_button_Cancal.setVisibility(g_setVisible[1] ? View.VISIBLE : View.GONE);
            if (g_setCancelOnClickListener == null)
                g_button_Cancal.setOnClickListener(g_onclickListener);
            else
                g_button_Cancal.setOnClickListener(g_setCancelOnClickListener);
        }

        // With neither button wanted the whole bar goes; otherwise backgrounds and the divider
        // follow the flags. The padding is 0 in both branches.
        if ((!g_setVisible[0]) && (!g_setVisible[1])) {
            g_rl_bom.setVisibility(View.GONE);
            perentLl.setPadding(0, 0, 0, 0);
        } else {
            g_rl_bom.setVisibility(View.VISIBLE);
            perentLl.setPadding(0, 0, 0, 0);
            changeViewByBtnNum();
        }
    }

    public void setCancelText(String strCancelText) {
        // Unlike init, this has no null check: it throws NullPointerException if the layout has no
        // cancel button.
        g_button_Cancal.setText(strCancelText);
    }

    public void setOKText(String strTextOK) {
        g_button_OK.setText(strTextOK);
    }

    public void setAdapter(JUIBaseAdapter adapter) {
        this.g_adapter = adapter;
        // Pushes the round-corner state to the new adapter at once, using the current flags.
        vilidateIsRoundCorner();
    }

    public void setListOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.g_onItemClickListener = onItemClickListener;
    }

    public void setOkVisible(boolean isShow) {
        // The round-corner check runs before the flag is stored, so it uses the previous flags.
        // Example: with both flags false, setOkVisible(true) still tells the adapter true; a later
        // setAdapter call reapplies the check with the new flags.
        vilidateIsRoundCorner();
        g_setVisible[0] = isShow;
    }

    public void setCancalVisible(boolean isShow) {
        vilidateIsRoundCorner();
        g_setVisible[1] = isShow;
    }

    /**
     * Backgrounds come from the flags. When both buttons are shown, cancel takes the left selector
     * and OK the right one; when the other button is hidden, each takes the single selector.
     */
    private void changeViewByBtnNum() {
        if (!g_setVisible[0]) {
            if (g_button_Cancal != null) {
                g_button_Cancal.setBackgroundDrawable(g_button_Cancal.getContext().getResources()
                        .getDrawable(R.drawable.dialog_normal_btn_single_selector));
            }
        } else {
            if (g_button_Cancal != null) {
                g_button_Cancal.setBackgroundDrawable(g_button_Cancal.getContext().getResources()
                        .getDrawable(R.drawable.dialog_normal_btn_left_selector));
            }
        }

        if(!g_setVisible[1]) {
            if(g_button_OK != null) {
                g_button_OK.setBackgroundDrawable(g_button_OK.getContext().getResources()
                        .getDrawable(R.drawable.dialog_normal_btn_single_selector));
            }
        }
        else
        {
            if(g_button_OK != null) {
                g_button_OK.setBackgroundDrawable(g_button_OK.getContext().getResources()
                        .getDrawable(R.drawable.dialog_normal_btn_right_selector));
            }
        }

        // The divider hides when exactly one button is shown; init never calls this method when
        // both are hidden.
        if ((g_setVisible[1] && !g_setVisible[0]) || (!g_setVisible[1] && g_setVisible[0])) {
            if (lineLl != null) {
                lineLl.setVisibility(View.GONE);
            }
        }else {
            if (lineLl != null) {
                lineLl.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置OK按钮监听
     *
     * @param clickListenner
     */
    public void setOkOnClickListener(View.OnClickListener clickListenner) {
        g_setOKOnClickListener = clickListenner;
    }

    /**
     * 设置取消按钮监听
     *
     * @param clickListenner
     */
    public void setCancalOnClickListener(View.OnClickListener clickListenner) {
        g_setCancelOnClickListener = clickListenner;
    }

    public void setDialogTitle(int titleId) {
        g_TextView_title.setText(titleId);
    }

    public void setDialogTitle(CharSequence text) {
        g_TextView_title.setText(text);
    }

    public void setDialogTitleSize(int size, boolean singleLine) {
        // The size is taken in raw pixels, not sp.
        g_TextView_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        g_TextView_title.setSingleLine(singleLine);
    }

    @Override
    public void show() {
        // super.show runs before init, so state set after show waits for the next show.
        super.show();
        init();
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    /**
     * Static helper for adapters. A null view, a non-positive size or a negative pos does nothing.
     * Rows before the last get the list-item selector, the last gets the single button selector,
     * and a pos beyond the end leaves the background unchanged. Example with listSize 3: pos 0 and
     * 1 get the list-item selector, pos 2 the single one, pos 5 nothing.
     */
    public static void insertRoundCorner(View convertView, int listSize, int pos) {
        if (convertView == null || listSize <= 0 || pos < 0) {
            return;
        }
        if (pos < listSize - 1) {
            convertView.setBackgroundResource(R.drawable.dialog_normal_list_item_single_selector);
        } else {
            if (pos == listSize - 1) {
                convertView.setBackgroundResource(R.drawable.dialog_normal_btn_single_selector);
            }
        }
    }

    private void setRoundCorner(boolean isRoundCorner) {
        // Adapters that do not implement IListDialogRoundCorner, including null, are left
        // untouched.
        if (g_adapter instanceof IListDialogRoundCorner) {
            ((IListDialogRoundCorner) g_adapter).setRoundCorner(isRoundCorner);
        }
    }

    private void vilidateIsRoundCorner() {
        // Round corners are requested only when both buttons are hidden, which is the case where
        // init removes the bottom bar.
        if ((!g_setVisible[0]) && (!g_setVisible[1])) {
            setRoundCorner(true);
        } else {
            setRoundCorner(false);
        }
    }

}
