/*
 * A full-screen, title-less input bar activity. It is configured from the static g_InputBarData
 * before launch, forces the soft keyboard open, and can switch between the keyboard and an emoji
 * panel. After opening, and as the text changes, it posts the bar's on-screen geometry on the
 * event bus under "tag_inputbar_wh". Sending hands the text to a Cordova CallbackContext. The
 * closing path, exit(), stores the text in TemplateFragment, hides the keyboard, posts the text
 * under "tag_tag_hideedittext", and finishes. Keyboard show and hide events from
 * LinearLayoutSizeChangeView drive stateChange, which closes the activity once the keyboard goes
 * away for a reason other than a panel switch. Delayed Handler posts set the timing, and onDestroy
 * clears them.
 */
package com.teldalin.campo.view;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldalin.campo.CampoProcess;
import com.teldalin.campo.R;
import com.teldalin.campo.view.handler.KeyBordStateListener;
import com.teldalin.campo.view.handler.bean.InputBarChangeSize;
import com.teldalin.campo.view.handler.bean.InputBarData;
import com.ixrarel.android.uiframwork.JUIBaseActivity;
import com.ixrarel.android.uiframwork.JVIEWEditText;
import com.ixrarel.android.uiframwork.chatface.inter.IFaceCallBack;

import java.util.HashMap;

import org.apache.cordova.CallbackContext;

public class KeyboardActivity extends JUIBaseActivity implements KeyBordStateListener, IFaceCallBack, View.OnClickListener {

    /**
     * Static input set by other code before this activity starts, and read once in initData. When
     * it is null, the activity keeps its layout defaults and no callback is captured.
     */
    public static InputBarData g_InputBarData = null;
    private static final String TAG = "KeyboardActivity";
    private LinearLayoutSizeChangeView g_changeView; // 监听软键盘布局

    private InputMethodManager imm = null; // 键盘控制器
    private JVIEWEditText editText; // 编辑框
    private Button switchFaceKeyboard_btn = null; // 键盘、表情切换按钮
    private TextView sendText = null; // 发送按钮
    /**
     * Updated on every keyboard-shown event. It stays 0 until the first one, and that 0 is what
     * changeKeyBoardSize posts if it runs first.
     */
    private int g_KeyBoardHeight = 0; // 软键盘高度
    public boolean isShowFace = false; // 下拉面板中是否显示表情列表
    /**
     * Set by the toggle button so that the keyboard hide caused by switching to the emoji panel
     * does not close the activity. Every stateChange call clears it.
     */
    private boolean isChangeBottomView = false; // 下拉面板是否切换显示状态 true表示键盘和表情状态切换
    private LinearLayout g_campo_bottom_ll = null; // 下拉部分 布局 包括键盘和表情
    private LinearLayout g_hs_bottom_faceLayout = null;  //  表情面板容器
    protected HashMap<String, Drawable> g_facelist = null;  // 表情列表

    Handler mHandler = new Handler();
    private View keyBoardView;
    private CallbackContext showKeyBordCall;

    /**
     * Values passed to updateBottomViewState. Any value other than PANEL_KEY_VIEW or
     * PANEL_FACE_VIEW, including NOT_DEFINED, takes the default branch, which hides the whole
     * bottom area.
     */
    public final byte NOT_DEFINED = 0; //表示弹出面板容器默认数值标识
    public final byte PANEL_KEY_VIEW = 1; //表示弹出面板容器可见的view为可编辑view
    public final byte PANEL_FACE_VIEW = 2; //表示弹出面板容器可见的view为表情view


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView; Android throws once content has
        // been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_keyboard_layout);

        // initView runs first because initListener and initData dereference the views it looks up.
        initView();
        initFaceControl();
        initListener();
        initData();
    }

    private void initData() {

        if (g_InputBarData != null) {
            // obj must hold a CallbackContext, otherwise this cast throws ClassCastException. It
            // is later used to return the sent text.
            showKeyBordCall = (CallbackContext) g_InputBarData.obj;
            if (g_InputBarData.hint != null) {
                editText.setHint(g_InputBarData.hint);
            }


            // Only operationType 1 shows the keyboard/emoji toggle; every other value hides it.
            if (g_InputBarData.operationType == 1) {
                switchFaceKeyboard_btn.setVisibility(View.VISIBLE);
            } else {
                switchFaceKeyboard_btn.setVisibility(View.GONE);
            }

            editText.setMsg(g_InputBarData.text, true, false, getFacelist());
            // Caps the text at max characters. For example, max 0 would reject every typed
            // character.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(g_InputBarData.max)});
            if (g_InputBarData.isFocus) {
                editText.setFocusable(true);
                editText.requestFocus();
                showSoftInput();

                // The keyboard is requested after 200 ms in showSoftInput. Measuring after 400 ms,
                // once the keyboard has had time to appear, lets the posted frame reflect the
                // window after it has shrunk.
                mHandler.postDelayed(new Runnable() {
                    public void run() {

                        changeKeyBoardSize();
                    }
                }, 400);
            }

        }
    }

    /**
     * Collects the visible window frame (the area not covered by the keyboard), the on-screen x
     * and y of the input bar, the last reported keyboard height, and the bar's own height. It
     * posts them as one InputBarChangeSize so listeners can position themselves around the bar.
     */
    private void changeKeyBoardSize()
    {
        Rect rect = new Rect();
        this.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int[] location = new int[2];
        keyBoardView.getLocationOnScreen(location);
        InputBarChangeSize size = new InputBarChangeSize();
        size.rect = rect;
        size.location = location;
        size.keyBoardHeight = g_KeyBoardHeight;
        size.keyBoardViewHeight = keyBoardView.getHeight();
        CampoProcess.getInstanceof().getEventbus().post(size, "tag_inputbar_wh");
    }

    private void initListener() {
        // imm is fetched here so that stateChange and updateBottomViewState have a manager before
        // any delayed showSoftInput runs.
        imm = (InputMethodManager) this.getActivity().getSystemService(INPUT_METHOD_SERVICE);
        g_changeView.setKeyBordStateListener(this);
        // A touch on the outer layout hides the keyboard and then exits (see hideSoftInput).
        // Returning false lets the touch carry on to other handlers.
        g_changeView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftInput();
                return false;
            }
        });

        sendText.setOnClickListener(this); // 发送按钮点击事件
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box greys out the send button. Non-empty text re-measures first,
                // because the bar's height can change as text wraps.
                if (s.length() == 0) {
                    sendText.setTextColor(getActivity().getResources().getColor(R.color.campo_btn_text_non));
                } else {
                    changeKeyBoardSize();
                    sendText.setTextColor(getActivity().getResources().getColor(R.color.campo_btn_text));
                }
            }
        });

        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (editText != null && imm == null) {
                }
            }
        });
    }

    private void showSoftInput() {
        // The 200 ms delay gives the edit box time to take focus before the keyboard is forced
        // open for it.
        imm = (InputMethodManager) this.getActivity().getSystemService(INPUT_METHOD_SERVICE);
        mHandler.postDelayed(new Runnable() {
            public void run() {
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            }
        }, 200);
    }

    private void hideSoftInput() {
        // After 80 ms, hides the keyboard and closes through exit(), so touching outside the bar
        // also posts the current text.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                imm = (InputMethodManager) getActivity().getSystemService(INPUT_METHOD_SERVICE);

                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                exit();
            }
        }, 80);

    }

    private void initView() {
        g_changeView = (LinearLayoutSizeChangeView) findViewById(R.id.ll_keyboard_change_view);
        keyBoardView = findViewById(R.id.detail_rl_et_kbflag);
        editText = (JVIEWEditText) findViewById(R.id.detail_et_kbflag);
        sendText = (TextView) findViewById(R.id.detail_btn_kbflag);
        g_campo_bottom_ll = (LinearLayout) findViewById(R.id.campo_ll_bottom_kbflag);
        g_hs_bottom_faceLayout = (LinearLayout) findViewById(R.id.campo_linearlayout_bottoml_face_panel_kbflag);

        switchFaceKeyboard_btn = (Button) findViewById(R.id.campo_button_face_and_keyboard_kbflag);
        switchFaceKeyboard_btn.setOnClickListener(this);
    }

    /**
     * Counts keyboard shows against hides, starting at 1. Trace: show → 2, hide → 1 (no exit),
     * hide → 0, which exits if a show has been seen and no panel switch is pending. With no show
     * at all, a hide reaches 0 but does not exit, because pre_flag_show is still false.
     */
    private int flag_mark = 1;
    /**
     * Becomes true on the first keyboard show and is never reset. Exit is only possible after the
     * keyboard has been seen at least once.
     */
    private boolean pre_flag_show = false;

    // 监听软键盘弹出和收起：1 弹出，0 收起
    @Override
    public void stateChange(int state, int g_KeyBoardHeight) {
        switch (state) {
            case 1:
                flag_mark++;
                pre_flag_show = true;
                isChangeBottomView = false;
                this.g_KeyBoardHeight = g_KeyBoardHeight;

                // The keyboard came up while the emoji panel was showing, for example from a tap
                // in the edit box. The panel is switched back to the text view, with the listener
                // detached during the switch and re-attached afterwards.
                if (isShowFace) {
                    // 如果表情下拉面板是显示的话 切换回键盘并重新监听软键盘
                    g_changeView.unRegistKeyBoardListener();
                    updateBottomViewState(PANEL_KEY_VIEW);
                    g_changeView.setKeyBordStateListener(this);
                }
                break;
            case 0:

                // The pre-decrement runs on every hide, including ones flagged as panel switches.
                // So a switch to the emoji panel still lowers the counter, even though it does not
                // exit.
                if (--flag_mark == 0 && pre_flag_show && !isChangeBottomView) {
                    exit();
                }
                isChangeBottomView = false;
                break;
            default:


                break;

        }
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    private void exit() {
        // The text is saved statically and posted before finish(). On the send path the box was
        // already cleared, so an empty string is what gets saved and posted there.
        TemplateFragment.g_static_text = editText.getText().toString();
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        String text = editText.getText().toString();
        CampoProcess.getInstanceof().getEventbus().post(text, "tag_tag_hideedittext");
        finish();
    }

    private void updateBottomViewState(byte state) {
        switch (state) {
            case PANEL_KEY_VIEW:
                g_campo_bottom_ll.setVisibility(View.VISIBLE);
                g_hs_bottom_faceLayout.setVisibility(View.GONE);
                keyBoardView.setVisibility(View.VISIBLE);
                editText.requestFocus();
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                switchFaceKeyboard_btn.setBackgroundResource(R.drawable.btu_face);
                break;
            case PANEL_FACE_VIEW:
                // The keyboard is hidden first, and the emoji layout is made visible 50 ms later,
                // after the hide request has been issued.
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                g_campo_bottom_ll.setVisibility(View.VISIBLE);
                switchFaceKeyboard_btn.setBackgroundResource(R.drawable.btu_face_text);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        g_hs_bottom_faceLayout.setVisibility(View.VISIBLE);
                    }
                }, 50);
                break;
            default:
                // The default state collapses the bar, the bottom area, and the emoji panel, and
                // restores the emoji icon on the toggle button.
                keyBoardView.setVisibility(View.GONE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                g_campo_bottom_ll.setVisibility(View.GONE);
                g_hs_bottom_faceLayout.setVisibility(View.GONE);
                switchFaceKeyboard_btn.setBackgroundResource(R.drawable.btu_face);
                break;
        }
    }

    @Override
    public void updateBottomBarViewState(byte state) {

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.campo_button_face_and_keyboard_kbflag) { // 表情、键盘切换按钮被点击
            // Marking the switch before flipping the panel makes the keyboard hide this triggers
            // skip the exit in stateChange.
            isChangeBottomView = true;
            isShowFace = !isShowFace;
            updateBottomViewState(isShowFace ? PANEL_FACE_VIEW : PANEL_KEY_VIEW);
        }
        if (v.getId() == R.id.detail_btn_kbflag) {
            // Whitespace-only input is ignored. Non-blank text is sent untrimmed, exactly as
            // typed.
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {

            } else {
                String editText_str = editText.getText().toString();
                // Delivers the text to the JavaScript caller, then clears the box and closes.
                showKeyBordCall.success(editText_str);
                editText.setText("");
                exit();
            }
        }

    }

    @Override
    public com.ixrarel.android.uiframwork.JUIBaseActivity getActivity() {

        return this;
    }

    @Override
    public LinearLayout getFaceContentLinerLayout() {

        return g_hs_bottom_faceLayout;
    }

    @Override
    public HashMap<String, Drawable> getFacelist() {
        // Created empty on first request, and the same map is returned on later calls.
        if (g_facelist == null) {
            g_facelist = new HashMap<String, Drawable>();
        }
        return g_facelist;
    }

    @Override
    public void onBackPressed() {

        // Finishes directly, bypassing exit(), so back neither saves the text in TemplateFragment
        // nor posts it on the event bus.
        finish();
    }


    @Override
    protected void onDestroy() {
        // Drops every pending delayed runnable (keyboard show/hide, exit, emoji panel reveal) so
        // none runs after the activity is destroyed.
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public String getUIID() {
        return null;
    }

    @Override
    public void offlineupdate() {

    }

    @Override
    public void notifyUImessage(Object obj) {

    }

    @Override
    public Activity getFaceActivity() {
        return this;
    }

    private void initFaceControl()
    {

    }
}
