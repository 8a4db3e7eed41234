/*
 * Shows a dialog whose frame layout holds a caller-supplied content layout plus OK, cancel and
 * checkbox controls. The constructor inflates the content and caches the views for the given ids,
 * which getCusView later returns by type. Setters only record visibility flags and listeners, and
 * init applies them after every show. It first runs an optional show callback, then sets
 * visibility and listeners, then lets changeViewByBtnNum choose backgrounds and the divider.
 * Controls with no caller listener fall back to one that cancels and dismisses.
 */
package com.ixrarel.android.uiframwork.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teldalin.campo.R;

import java.util.HashMap;
import java.util.Map;

public class CusContentDialog extends JUIBaseDialog {

    protected Context g_context = null;
    protected Button g_button_OK = null;
    protected Button g_button_Cancal = null;
    protected LinearLayout g_rl_bottom = null;
    protected LinearLayout lineLl = null;
    /**
     * Both buttons start visible. The flags are read only in init and changeViewByBtnNum, so
     * setOkVisible and setCancalVisible take effect at the next show.
     */
    private boolean[] g_setVisible = { true, true }; // 0:OK,1:Cancal
    private View.OnClickListener g_setOKOnClickListener = null;
    private View.OnClickListener g_setCancelOnClickListener = null;
    private View.OnClickListener g_setCheckOnClickListener = null;

    private LinearLayout ll_closeinfo;
    private LinearLayout ll_exitinfo;

    protected CheckBox g_checkbox_selected = null;
    protected LinearLayout g_ll_select = null;

    /**
     * Fallback listener for any control that has no caller listener. A click on one of the listed
     * ids cancels and then dismisses the dialog; any other id does nothing.
     */
    private View.OnClickListener g_onclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.dialog_button_ok || id == R.id.dialog_button_cancal || id == R.id.dialog_checkbox_select
                    || id == R.id.ll_closeinfo || id == R.id.ll_exitinfo) {
                cancel();
                dismiss();
            }
        }
    };
    /**
     * Filled once in the constructor and keyed by view id; an id with no matching view is stored
     * with a null value.
     */
    Map<Integer, View> cusViewMap = new HashMap<Integer, View>();

    /**
     * setContentView must run before any findViewById, and the caller's layout is inflated before
     * the id lookups so its views can be found. A null or empty viewIds leaves cusViewMap empty,
     * and a repeated id just overwrites its entry.
     */
    public CusContentDialog(Context g_context,int contentLayoutId,int[] viewIds) {
        super(g_context);
        setContentView(R.layout.cus_content_dialog_layout);
        setBgTranparency();
        LinearLayout cusContentLayout = ((LinearLayout) findViewById(R.id.cus_content_ll));
        // With a non-null root, inflate attaches the new views as children of cus_content_ll.
        LayoutInflater.from(g_context).inflate(contentLayoutId, cusContentLayout);
        if (viewIds != null && viewIds.length > 0) {
            for (int i : viewIds) {
                 // findViewById searches the whole dialog, so an id from the frame layout, such as
                 // the OK button, is cached too.
                 cusViewMap.put(i, findViewById(i));
            }
        }
        g_button_OK = (Button) findViewById(R.id.dialog_button_ok);
        g_button_Cancal = (Button) findViewById(R.id.dialog_button_cancal);
        g_rl_bottom = (LinearLayout) findViewById(R.id.dialog_nomal_bottom_ll);
        g_checkbox_selected = (CheckBox) findViewById(R.id.dialog_checkbox_select);
        g_ll_select = (LinearLayout) findViewById(R.id.dialog_rl_select);
        lineLl = (LinearLayout) findViewById(R.id.dialog_centor_line);
    }

    /**
     * Returns the cached view only when it is an instance of viewClass; an unknown id, a null
     * entry or a type mismatch all give null. Example: an id cached as a TextView and requested
     * with Button.class returns null, so the unchecked cast never hands back the wrong type.
     */
    public <T> T getCusView(Class<T> viewClass,int id) {
        View view = cusViewMap != null ? cusViewMap.get(id) : null;
        if (view != null && viewClass.isInstance(view)) {
            return (T) view;
        }
        return null;
    }
    
    private void setBgTranparency() {
        // An empty BitmapDrawable replaces the default window background, so only the layout's own
        // backgrounds are drawn.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        ImageView iamgeView = getCusView(ImageView.class, 0);
    }

    /**
     * Runs after every show. The callback comes first so it can still change flags, listeners or
     * texts before they are applied. A caller listener replaces the default one entirely, so it
     * has to dismiss the dialog itself if that is wanted.
     */
    private void init(final IShwoCallBack back) {
        if (back != null) {
            back.showCallBack(this);
        }

        if (ll_closeinfo != null) {
            ll_closeinfo.setVisibility(g_setVisible[0] ? View.VISIBLE : View.GONE);
            if (g_setOKOnClickListener == null)
                ll_closeinfo.setOnClickListener(g_onclickListener);
            else
                ll_closeinfo.setOnClickListener(g_setOKOnClickListener);
        }

        if (ll_exitinfo != null) {
            ll_exitinfo.setVisibility(g_setVisible[0] ? View.VISIBLE : View.GONE);
            if (g_setOKOnClickListener == null)
                ll_exitinfo.setOnClickListener(g_onclickListener);
            else
                ll_exitinfo.setOnClickListener(g_setOKOnClickListener);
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

        // The checkbox's presence decides whether a listener is set, but the listener goes on the
        // surrounding select row, which must exist whenever the checkbox does.
        if (g_checkbox_selected != null) {
            if (g_setCheckOnClickListener == null) {
                g_ll_select.setOnClickListener(g_onclickListener);
            } else {
                g_ll_select.setOnClickListener(g_setCheckOnClickListener);
            }
        }

        // Called last so that backgrounds and the divider match the visibility just applied.
        changeViewByBtnNum();
    }

    /**
     * 設置CheckBox的左右间距
     */
    public void setLeftMargin(int left, int top, int right, int buttom) {
        // Only left and right are used; top and buttom are ignored and both vertical margins
        // become 0. The cast requires the row's parent to supply LinearLayout.LayoutParams.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) g_ll_select.getLayoutParams();
        linearParams.setMargins(left, 0, right, 0);
        g_ll_select.setLayoutParams(linearParams);
    }

    public void setOkVisible(boolean isShow) {
        g_setVisible[0] = isShow;
    }

    public void setCancalVisible(boolean isShow) {
        g_setVisible[1] = isShow;
    }

    /**
     * Chooses backgrounds from the flags, not from the views' current visibility. With both shown,
     * cancel gets the left selector, OK gets the right one, and the divider is visible. With only
     * OK shown, OK gets the single selector and the divider is hidden.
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

        // True when exactly one flag is set; with both buttons hidden the divider stays visible.
        if ((g_setVisible[1] && !g_setVisible[0]) || (g_setVisible[0] && !g_setVisible[1])) {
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
        // Only stored here; it is installed on the OK button at the next show.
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

    public void setSelectOnclickListener(View.OnClickListener cacelOnClick) {
        g_setCheckOnClickListener = cacelOnClick;
    }

    public void setDialogChecked(boolean checked) {
        // Unlike the button setters this has no null check, so it throws NullPointerException when
        // the layout lacks the checkbox.
        g_checkbox_selected.setChecked(checked);
    }

    public void setDialogSelectedMsg(int msgId) {
        g_checkbox_selected.setText(msgId);
    }

    public void setDialogSelectedMsg(CharSequence msgString) {
        g_checkbox_selected.setText(msgString);
    }

    public void setDialogSelectVisible() {
        g_ll_select.setVisibility(View.VISIBLE);
        g_checkbox_selected.setVisibility(View.VISIBLE);
    }

    public void setOkButtonText(CharSequence text) {
        if (g_button_OK != null) {
            g_button_OK.setText(text);
        }
    }

    public void setOkButtonText(int strId) {
        if (g_button_OK != null) {
            g_button_OK.setText(strId);
        }
    }

    public void setCancalButtonText(int strId) {
        if (g_button_Cancal != null) {
            g_button_Cancal.setText(strId);
        }
    }

    public void setCancalButtonText(String text) {
        if (g_button_Cancal != null) {
            g_button_Cancal.setText(text);
        }
    }

    @Override
    public void show() {
        // super.show runs before init, so every show reapplies the stored flags and listeners.
        super.show();
        init(null);
    }

    /**
     * Works like show, but showCallBack receives this dialog before the flags and listeners are
     * applied.
     */
    public void show(IShwoCallBack showCallBack) {
        super.show();
        init(showCallBack);
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    public static interface IShwoCallBack {
        void showCallBack(CusContentDialog d);
    }

    /**
     * This is an inner class, not a static one, so an instance needs an enclosing dialog, as in
     * dialog.new IShwoCallBackaAync(){...}. Each showCallBack starts a new AsyncTask.
     * doInBackground runs off the main thread, and its result reaches onPostExecute on the main
     * thread together with the dialog. init does not wait for it, so flag changes made there only
     * apply at the next show.
     */
    public abstract class IShwoCallBackaAync implements IShwoCallBack {

        @Override
        public void showCallBack(CusContentDialog d) {
            new CallbackTask(this, d).execute();
        }

        public abstract Object doInBackground();

        public abstract void onPostExecute(Object result, CusContentDialog d);

        /**
         * Routes AsyncTask's two callbacks to the abstract methods, keeping the callback and the
         * dialog it was started for.
         */
        class CallbackTask extends AsyncTask<Void, Void, Object> {
            IShwoCallBackaAync iShwoCallBackaAync;
            CusContentDialog iShwoCallBack;

            CallbackTask(IShwoCallBackaAync iShwoCallBackaAync, CusContentDialog iShwoCallBack) {
                this.iShwoCallBackaAync = iShwoCallBackaAync;
                this.iShwoCallBack = iShwoCallBack;
            }

            protected Object doInBackground(Void... params) {
                return iShwoCallBackaAync.doInBackground();

            }

            protected void onPostExecute(Object result) {
                iShwoCallBackaAync.onPostExecute(result, iShwoCallBack);

            }

        }
    }
}
