/*
 * A bottom-anchored dialog where the user picks a reward amount and a recipient, then hands off to
 * a confirmation dialog. onCreate picks one of two layouts, depending on whether the host context
 * is PolyvCloudVerticalClassHomeActivity, then sizes the window and binds the views. The chosen
 * amount lives in coin and the balance in totalCoin. Each amount tap goes through setUpBgColor,
 * which restyles the options, stores the amount and re-evaluates the submit button through
 * setRewardBtnBg and compareCoin. Submit opens LiveRewardConfirmDialog and "other" opens
 * LiveRewardAnotherDialog; both paths then dismiss this dialog.
 */
package com.easefun.polyv.cloudclassdemo.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easefun.polyv.cloudclassdemo.R;
import com.easefun.polyv.cloudclassdemo.watch.PolyvCloudVerticalClassHomeActivity;
import com.easefun.polyv.commonui.bean.OpenVHallUser;
import com.easefun.polyv.thirdpart.blankj.utilcode.util.ToastUtils;
import com.galmetra.lib.base.GlobalData;
import com.galmetra.lib.base.utils.ResUtils;

import java.util.List;

public class LiveRewardDialog extends Dialog implements View.OnClickListener {

    /**
     * Host context, also tested with instanceof PolyvCloudVerticalClassHomeActivity throughout to
     * choose between the vertical and the horizontal layout and styling.
     */
    private Context mContext;
    /**
     * Created only for the horizontal layout; it stays null in the vertical layout, where no
     * recipient picker is bound.
     */
    private HorizontalScrollViewAdapter mAdapter;
    /**
     * 横向拖动的父类
     */
    private TbcHorizontalScrollView live_reward_select_scrollView;
    /**
     * 当前用户余额
     */
    private TextView live_reward_surplus_coin;

    //提交打赏
    private LinearLayout live_reward_submit;
    /**
     * Label showing the available-coin caption, formatted with the coin name from GlobalData.
     */
    private TextView tvLiveRewardDialogTbcCoinName;
    //打赏数量单选框
    //1
    private LinearLayout live_reward_select_one;
    //2
    private LinearLayout live_reward_select_two;
    //5
    private LinearLayout live_reward_select_five;
    //8
    private LinearLayout live_reward_select_eight;
    //10
    private LinearLayout live_reward_select_ten;
    //12
    private LinearLayout live_reward_select_twelve;
    //其它
    private LinearLayout live_reward_select_another;
    //数量
    private TextView live_reward_select_one_tv;
    /**
     * Each _tv view belongs to the option layout of the same name and is recolored together with
     * it in initBgColor, initVerticalBgColor and setUpBgColor.
     */
    private TextView live_reward_select_two_tv;
    private TextView live_reward_select_five_tv;
    private TextView live_reward_select_eight_tv;
    private TextView live_reward_select_ten_tv;
    private TextView live_reward_select_twelve_tv;

    /**
     * Caption views under each amount, filled in initView with the coin name and recolored with
     * their option.
     */
    private TextView live_reward_select_one_text;
    private TextView live_reward_select_two_text;
    private TextView live_reward_select_five_text;
    private TextView live_reward_select_eight_text;
    private TextView live_reward_select_ten_text;
    private TextView live_reward_select_twelve_text;


    /**
     * Passed unchanged to LiveRewardAnotherDialog and LiveRewardConfirmDialog; it is not read
     * otherwise here.
     */
    private String id_2;

    /**
     * Currently selected amount. Because it starts at 1, initView checks the balance against 1
     * before any option is tapped, so a zero balance shows the insufficient toast as soon as the
     * dialog opens.
     */
    private int coin = 1; //默认1

    /**
     * Candidate recipients, shared with the scroll view adapter and forwarded to
     * LiveRewardAnotherDialog.
     */
    private List<OpenVHallUser> openPelvaDorUsers;

    /**
     * Recipient used on submit: index 0 by default, replaced when an item in the horizontal picker
     * is tapped.
     */
    private OpenVHallUser openPelvaDorUser;

    /**
     * Balance supplied by the caller. It is shown and compared against coin, but never changed in
     * this class.
     */
    private int totalCoin = 0;//默认0

    private Thread thread;

    /**
     * openPelvaDorUsers must hold at least one entry, because initView reads index 0 as the default
     * recipient.
     */
    public LiveRewardDialog(Context context, List<OpenVHallUser> openPelvaDorUsers, String id_2, int totalCoin) {
        // The constructor only stores its arguments; views are looked up later in initView, which
        // onCreate runs.
        super(context, R.style.comment_dialog);
        this.mContext = context;
        this.openPelvaDorUsers = openPelvaDorUsers;
        this.id_2 = id_2;
        this.totalCoin = totalCoin;
    }


    /**
     * Set when "other" is tapped or when dismissLiveRewardAnotherDialog recreates it; the getter
     * lets the host reach it after this dialog has dismissed itself.
     */
    private LiveRewardAnotherDialog liveRewardAnotherDialog;

    public LiveRewardAnotherDialog getLiveRewardAnotherDialog() {
        return liveRewardAnotherDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there depends on the
        // chosen layout containing the ids.
        if(mContext instanceof PolyvCloudVerticalClassHomeActivity){
            setContentView(R.layout.biz_live_reward_dialog_vertical);
        }else {
            setContentView(R.layout.biz_live_reward_dialog);
        }
        initWindowParams();
        initView();
    }

    private void initWindowParams(){
        Window window = this.getWindow();
        //获取屏幕宽用
        WindowManager wmManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wmManager.getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is the full display width in pixels, so the sheet spans the screen; the height
        // is left as the window attributes already have it.
        params.width = display.getWidth();

        // Bottom gravity together with the enter animation below makes the dialog slide up as a
        // bottom sheet.
        window.setGravity(Gravity.BOTTOM);//底部
        window.setAttributes(params);
        window.setWindowAnimations(R.style.app_menu_bottom_enter_anim);

        if(mContext instanceof PolyvCloudVerticalClassHomeActivity){
            // Only the vertical layout clears the window background, so the layout's own drawable
            // shows through.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }
    private void initView() {
        openPelvaDorUser = new OpenVHallUser();
        // This read replaces the object created on the line above; an empty list throws
        // IndexOutOfBoundsException here.
        openPelvaDorUser = openPelvaDorUsers.get(0);

        // The recipient picker exists only in the horizontal layout, so in the vertical layout the
        // recipient is always index 0.
        if (!(mContext instanceof PolyvCloudVerticalClassHomeActivity)) {
            mAdapter = new HorizontalScrollViewAdapter(mContext, openPelvaDorUsers);
            live_reward_select_scrollView = findViewById(R.id.biz_live_reward_select_scrollView);
            live_reward_select_scrollView.setOnItemClickListener(new TbcHorizontalScrollView.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // The tapped item's face border and name turn accent-colored.
                    RoundImageView roundImageView = view.findViewById(R.id.live_anchor_face);
                    TextView textView = view.findViewById(R.id.live_anchor_name);
                    textView.setTextColor(mContext.getResources().getColor(R.color.color_FD3259));
                    roundImageView.setBorderColor(mContext.getResources().getColor(R.color.color_FD3259));
                    // The position maps straight into openPelvaDorUsers, which works because the
                    // adapter was built from the same list.
                    openPelvaDorUser = openPelvaDorUsers.get(position);
                }
            });
            //添加数据
            live_reward_select_scrollView.initDatas(mAdapter);
        }


        //剩余币数
        live_reward_surplus_coin = findViewById(R.id.live_reward_surplus_coin);
        //打赏提交
        live_reward_submit = findViewById(R.id.live_reward_submit);
        tvLiveRewardDialogTbcCoinName = findViewById(R.id.tvLiveRewardDialogTbcCoinName);
        // The string resource is formatted with the coin name, so the label follows whatever name
        // GlobalData holds when the dialog is built.
        tvLiveRewardDialogTbcCoinName.setText(ResUtils.INSTANCE.getString(R.string.live_can_use_coin, GlobalData.getInstance().getCoinName()));

        //打赏数量单选框
        //1
        live_reward_select_one = findViewById(R.id.live_reward_select_one);
        //2
        live_reward_select_two = findViewById(R.id.live_reward_select_two);
        //5
        live_reward_select_five = findViewById(R.id.live_reward_select_five);
        //8
        live_reward_select_eight = findViewById(R.id.live_reward_select_eight);
        //10
        live_reward_select_ten = findViewById(R.id.live_reward_select_ten);
        //12
        live_reward_select_twelve = findViewById(R.id.live_reward_select_twelve);
        //其它
        live_reward_select_another = findViewById(R.id.live_reward_select_another);
        //数量
        live_reward_select_one_tv = findViewById(R.id.live_reward_select_one_tv);
        live_reward_select_two_tv = findViewById(R.id.live_reward_select_two_tv);
        live_reward_select_five_tv = findViewById(R.id.live_reward_select_five_tv);
        live_reward_select_eight_tv = findViewById(R.id.live_reward_select_eight_tv);
        live_reward_select_ten_tv = findViewById(R.id.live_reward_select_ten_tv);
        live_reward_select_twelve_tv = findViewById(R.id.live_reward_select_twelve_tv);

        live_reward_select_one_text = findViewById(R.id.live_reward_select_one_text);
        live_reward_select_two_text = findViewById(R.id.live_reward_select_two_text);
        live_reward_select_five_text = findViewById(R.id.live_reward_select_five_text);
        live_reward_select_eight_text = findViewById(R.id.live_reward_select_eight_text);
        live_reward_select_ten_text = findViewById(R.id.live_reward_select_ten_text);
        live_reward_select_twelve_text = findViewById(R.id.live_reward_select_twelve_text);

        // All six captions take the same formatted text, with only the coin name substituted.
        live_reward_select_one_text.setText(ResUtils.INSTANCE.getString(R.string.dis_reward_dialog_coin, GlobalData.getInstance().getCoinName()));
        live_reward_select_two_text.setText(ResUtils.INSTANCE.getString(R.string.dis_reward_dialog_coin, GlobalData.getInstance().getCoinName()));
        live_reward_select_five_text.setText(ResUtils.INSTANCE.getString(R.string.dis_reward_dialog_coin, GlobalData.getInstance().getCoinName()));
        live_reward_select_eight_text.setText(ResUtils.INSTANCE.getString(R.string.dis_reward_dialog_coin, GlobalData.getInstance().getCoinName()));
        live_reward_select_ten_text.setText(ResUtils.INSTANCE.getString(R.string.dis_reward_dialog_coin, GlobalData.getInstance().getCoinName()));
        live_reward_select_twelve_text.setText(ResUtils.INSTANCE.getString(R.string.dis_reward_dialog_coin, GlobalData.getInstance().getCoinName()));
        // All seven options and the submit button share this dialog's onClick, which dispatches by
        // view id.
        live_reward_select_one.setOnClickListener(this);
        live_reward_select_two.setOnClickListener(this);
        live_reward_select_five.setOnClickListener(this);
        live_reward_select_eight.setOnClickListener(this);
        live_reward_select_ten.setOnClickListener(this);
        live_reward_select_twelve.setOnClickListener(this);
        live_reward_select_another.setOnClickListener(this);


        //提交
        live_reward_submit.setOnClickListener(this);
        // The balance is shown as a plain integer through string concatenation.
        live_reward_surplus_coin.setText(totalCoin + "");
        //根据余额判断底色
        setRewardBtnBg(coin);
    }

    /**
     * 改变按钮颜色
     *
     * @param coin
     */
    private void setRewardBtnBg(int coin) {
        //是否够得起
        if (!compareCoin(coin)) {
            //够不起
            ToastUtils.showShort(mContext.getString(R.string.live_coin_insufficient,
                    GlobalData.getInstance().getCoinName(),
                    GlobalData.getInstance().getCoinName()));
            // With too small a balance the button is only grayed and a toast is shown; it stays
            // clickable, and onClick repeats the check. For example, a balance of 3 with 5 tapped
            // gives a gray button.
            live_reward_submit.setBackground(mContext.getResources().getDrawable(R.drawable.dis_work_red_packet_reward_btn_gray_item_bg));
        } else {
            //够得起
            if(mContext instanceof PolyvCloudVerticalClassHomeActivity){
                // The vertical and horizontal layouts use different enabled-button drawables.
                live_reward_submit.setBackground(mContext.getResources().getDrawable(R.drawable.dis_shape_reward_btn_vertical));
            }else {
                live_reward_submit.setBackground(mContext.getResources().getDrawable(R.drawable.dis_shape_reward_btn));
            }
        }
    }

    /**
     * 比值
     *
     * @param num
     * @return true 代表够, false 代表不够
     */
    private boolean compareCoin(int num) {
        // Equality counts as enough: a balance of 5 and an amount of 5 return true.
        return totalCoin >= num;
    }


    /**
     * 初始化绑定底色方法
     */
    private void initBgColor() {
        // Puts all six fixed-amount options back into the unselected horizontal style. The "other"
        // option is not touched.
        live_reward_select_one.setBackground(mContext.getResources().getDrawable(R.drawable.live_shape_reward));
        live_reward_select_two.setBackground(mContext.getResources().getDrawable(R.drawable.live_shape_reward));
        live_reward_select_five.setBackground(mContext.getResources().getDrawable(R.drawable.live_shape_reward));
        live_reward_select_eight.setBackground(mContext.getResources().getDrawable(R.drawable.live_shape_reward));
        live_reward_select_ten.setBackground(mContext.getResources().getDrawable(R.drawable.live_shape_reward));
        live_reward_select_twelve.setBackground(mContext.getResources().getDrawable(R.drawable.live_shape_reward));
        live_reward_select_one_tv.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        live_reward_select_two_tv.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        live_reward_select_five_tv.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        live_reward_select_eight_tv.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        live_reward_select_ten_tv.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        live_reward_select_twelve_tv.setTextColor(mContext.getResources().getColor(R.color.color_666666));


        live_reward_select_one_text.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        live_reward_select_two_text.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        live_reward_select_five_text.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        live_reward_select_eight_text.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        live_reward_select_ten_text.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        live_reward_select_twelve_text.setTextColor(mContext.getResources().getColor(R.color.color_666666));
    }

    /**
     * The vertical counterpart of initBgColor, with the vertical drawable and white text for the
     * unselected state.
     */
    private void initVerticalBgColor() {
        live_reward_select_one.setBackground(mContext.getResources().getDrawable(R.drawable.live_shape_reward_vertical));
        live_reward_select_two.setBackground(mContext.getResources().getDrawable(R.drawable.live_shape_reward_vertical));
        live_reward_select_five.setBackground(mContext.getResources().getDrawable(R.drawable.live_shape_reward_vertical));
        live_reward_select_eight.setBackground(mContext.getResources().getDrawable(R.drawable.live_shape_reward_vertical));
        live_reward_select_ten.setBackground(mContext.getResources().getDrawable(R.drawable.live_shape_reward_vertical));
        live_reward_select_twelve.setBackground(mContext.getResources().getDrawable(R.drawable.live_shape_reward_vertical));
        live_reward_select_one_tv.setTextColor(mContext.getResources().getColor(R.color.white));
        live_reward_select_two_tv.setTextColor(mContext.getResources().getColor(R.color.white));
        live_reward_select_five_tv.setTextColor(mContext.getResources().getColor(R.color.white));
        live_reward_select_eight_tv.setTextColor(mContext.getResources().getColor(R.color.white));
        live_reward_select_ten_tv.setTextColor(mContext.getResources().getColor(R.color.white));
        live_reward_select_twelve_tv.setTextColor(mContext.getResources().getColor(R.color.white));


        live_reward_select_one_text.setTextColor(mContext.getResources().getColor(R.color.white));
        live_reward_select_two_text.setTextColor(mContext.getResources().getColor(R.color.white));
        live_reward_select_five_text.setTextColor(mContext.getResources().getColor(R.color.white));
        live_reward_select_eight_text.setTextColor(mContext.getResources().getColor(R.color.white));
        live_reward_select_ten_text.setTextColor(mContext.getResources().getColor(R.color.white));
        live_reward_select_twelve_text.setTextColor(mContext.getResources().getColor(R.color.white));
    }
    /**
     * 初始化绑定底色方法
     * 完成点击后的变色
     *
     * @param linearLayout
     * @param textView
     * @param textView1
     * @param coinAmount
     */
    private void setUpBgColor(LinearLayout linearLayout, TextView textView, TextView textView1, int coinAmount) {
        // Every option is reset first; if the highlight below came before the reset, the reset
        // would wipe it out.
        if(mContext instanceof PolyvCloudVerticalClassHomeActivity){
            initVerticalBgColor();
        }else {
            initBgColor();
        }
        // Stores the new amount before the button check, so the submit button reflects the option
        // just tapped.
        coin = coinAmount;
        setRewardBtnBg(coin);
        if(mContext instanceof PolyvCloudVerticalClassHomeActivity){
            // The selected option gets the "yes" drawable and text color for its layout; in the
            // horizontal layout the selected text is white.
            linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.live_shape_reward_yes_vertical));
            textView.setTextColor(mContext.getResources().getColor(R.color.reward_yes_vertical));
            textView1.setTextColor(mContext.getResources().getColor(R.color.reward_yes_vertical));
        }else {
            linearLayout.setBackground(mContext.getResources().getDrawable(R.drawable.live_shape_reward_yes));
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
            textView1.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }

    @Override
    public void dismiss() {
        // This only delegates to Dialog; liveRewardAnotherDialog is left as it is.
        super.dismiss();

    }


    @Override
    public void onClick(View view) {
        // Each fixed option maps to its amount (1, 2, 5, 8, 10 or 12) through setUpBgColor.
        int viewId = view.getId();
        /*打赏数量*/
        if (viewId == R.id.live_reward_select_one) {
            setUpBgColor(live_reward_select_one, live_reward_select_one_tv, live_reward_select_one_text, 1);
        } else if (viewId == R.id.live_reward_select_two) {
            setUpBgColor(live_reward_select_two, live_reward_select_two_tv, live_reward_select_two_text, 2);
        } else if (viewId == R.id.live_reward_select_five) {
            setUpBgColor(live_reward_select_five, live_reward_select_five_tv, live_reward_select_five_text, 5);
        } else if (viewId == R.id.live_reward_select_eight) {
            setUpBgColor(live_reward_select_eight, live_reward_select_eight_tv, live_reward_select_eight_text, 8);
        } else if (viewId == R.id.live_reward_select_ten) {
            setUpBgColor(live_reward_select_ten, live_reward_select_ten_tv, live_reward_select_ten_text, 10);
        } else if (viewId == R.id.live_reward_select_twelve) {
            setUpBgColor(live_reward_select_twelve, live_reward_select_twelve_tv, live_reward_select_twelve_text, 12);
        } else if (viewId == R.id.live_reward_select_another) {
            //打赏单独对话框
            if (totalCoin == 0) {
                ToastUtils.showShort(mContext.getString(R.string.live_coin_insufficient,
                        GlobalData.getInstance().getCoinName(),
                        GlobalData.getInstance().getCoinName()));
            } else {
                liveRewardAnotherDialog = new LiveRewardAnotherDialog(mContext, openPelvaDorUsers, id_2, totalCoin);
                liveRewardAnotherDialog.show();
                dismiss();
            }
        } else if (viewId == R.id.live_reward_submit) {
            // Submit does nothing when the balance is below the selected amount; for example, a
            // balance of 4 with 5 selected leaves the dialog open.
            if (totalCoin >= coin) {
                //打赏动作
                LiveRewardConfirmDialog liveRewardConfirmDialog = new LiveRewardConfirmDialog(mContext, GlobalData.getInstance().getUserInfo().getUserId(), openPelvaDorUser.getUserId(), id_2, coin, GlobalData.getInstance().getUserInfo().getCorpCode(), GlobalData.getInstance().getUserInfo().getUserName(), openPelvaDorUser.getName());
                liveRewardConfirmDialog.show();
                dismiss();
            }
        }
    }

    /**
     * Does nothing if "other" was never opened; otherwise it dismisses the existing custom-amount
     * dialog and shows a new instance built from this dialog's current list, id_2 and balance.
     */
    public void dismissLiveRewardAnotherDialog() {
        if (liveRewardAnotherDialog != null) {
            liveRewardAnotherDialog.dismiss();
            liveRewardAnotherDialog = new LiveRewardAnotherDialog(mContext, openPelvaDorUsers, id_2, totalCoin);
            liveRewardAnotherDialog.show();
        }
    }


}
