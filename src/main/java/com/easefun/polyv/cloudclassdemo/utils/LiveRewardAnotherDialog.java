/*
 * Bottom dialog for choosing a recipient and a coin amount before a reward is confirmed. onCreate
 * picks the layout by host activity and sizes the window, then initView wires up the avatar row
 * through HorizontalScrollViewAdapter, the plus and minus buttons, and a text watcher on the
 * amount field. The field, the buttons and the watcher all read and write input_coin_num, and the
 * watcher caps it at totalCoin. Submitting passes the sender, chosen recipient, id_2 and amount to
 * LiveRewardConfirmDialog and closes this dialog. The vertical host uses its own layout and skips
 * the button image swaps.
 */
package com.easefun.polyv.cloudclassdemo.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.easefun.polyv.cloudclassdemo.R;
import com.easefun.polyv.cloudclassdemo.watch.PolyvCloudVerticalClassHomeActivity;
import com.easefun.polyv.commonui.bean.OpenVHallUser;
import com.galmetra.lib.base.GlobalData;
import com.galmetra.lib.base.utils.ResUtils;

import java.math.BigInteger;
import java.util.List;

public class LiveRewardAnotherDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private HorizontalScrollViewAdapter mAdapter;
    /**
     * Amount to send; starts at 1 and is lowered to totalCoin in initView when the balance is
     * smaller, so a balance of 0 gives 0.
     */
    private int input_coin_num = 1;
    /**
     * Re-entry flag for the text watcher: it is raised to 1 just before the watcher's own setText,
     * so the nested afterTextChanged call triggered by that setText only resets it to 0 and does
     * not parse again.
     */
    private int count = 0;
    private List<OpenVHallUser> openPelvaDorUsers;

    private EditText live_another_coin_input;
    private ImageView live_another_coin_minus_img, live_another_coin_plus_img;
    private LinearLayout live_reward_submit, live_another_coin_ll,live_reward_select_another_ll;
    private TextView live_reward_surplus_coin,    /** 用户可以用币名称*/
            tvLiveRewardAnotherDialogTbcCoinName;
    private TbcHorizontalScrollView live_reward_select_scrollView;
    /**
     * Passed on unchanged as the activity id of the confirm dialog.
     */
    private String id_2;

    /**
     * Coin balance shown in the dialog and used as the upper limit for the amount.
     */
    private int totalCoin;
    /**
     * Recipient of the reward; the first user until an avatar is clicked.
     */
    private OpenVHallUser openPelvaDorUser;

    public LiveRewardAnotherDialog(Context context,List<OpenVHallUser> openPelvaDorUsers,String id_2, int totalCoin) {
        super(context, R.style.comment_dialog);
        this.mContext = context;
        this.openPelvaDorUsers = openPelvaDorUsers;
        this.id_2 = id_2;
        this.totalCoin = totalCoin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The vertical host activity gets its own layout; any other host gets the default one.
        if (mContext instanceof PolyvCloudVerticalClassHomeActivity){
            setContentView(R.layout.biz_live_reward_another_dialog_vertical);
        }else {
            setContentView(R.layout.biz_live_reward_another_dialog);
        }
        initWindowParams();
        initView();
    }

    /**
     * Stretches the dialog to the screen width, anchors it to the bottom with the bottom-enter
     * animation, and clears the window background only for the vertical host.
     */
    private void initWindowParams() {
        Window window = getWindow();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth();
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(p);
        window.setWindowAnimations(R.style.app_menu_bottom_enter_anim);
        if (mContext instanceof PolyvCloudVerticalClassHomeActivity){
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    private void initView() {
        /** 用户可以用币*/
        tvLiveRewardAnotherDialogTbcCoinName = (TextView) findViewById(R.id.tvLiveRewardAnotherDialogTbcCoinName);
        /** 用户可以用币*/
        tvLiveRewardAnotherDialogTbcCoinName.setText(ResUtils.INSTANCE.getString(R.string.live_can_use_coin,GlobalData.getInstance().getCoinName()));
        mAdapter = new HorizontalScrollViewAdapter(mContext,openPelvaDorUsers);
        live_another_coin_input = (EditText) findViewById(R.id.live_another_coin_input);
        live_another_coin_minus_img = (ImageView) findViewById(R.id.live_another_coin_minus_img);
        live_another_coin_plus_img = (ImageView) findViewById(R.id.live_another_coin_plus_img);

        live_reward_submit = (LinearLayout) findViewById(R.id.live_reward_submit);
        live_another_coin_ll = (LinearLayout) findViewById(R.id.live_another_coin_ll);
        live_reward_surplus_coin = (TextView) findViewById(R.id.live_reward_surplus_coin);
        live_reward_select_another_ll = (LinearLayout) findViewById(R.id.live_reward_select_another_ll);

        live_reward_select_scrollView = (TbcHorizontalScrollView)findViewById(R.id.biz_live_reward_select_scrollView);

        // Tints the clicked avatar and name and records that user as the recipient; position
        // indexes openPelvaDorUsers in the order the adapter laid them out.
        live_reward_select_scrollView.setOnItemClickListener(new TbcHorizontalScrollView.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                RoundImageView anchor = (RoundImageView)view.findViewById(R.id.live_anchor_face);
                TextView anchorName = (TextView) view.findViewById(R.id.live_anchor_name);
                anchorName.setTextColor(mContext.getResources().getColor(R.color.color_FD3259));
                anchor.setBorderColor(mContext.getResources().getColor(R.color.color_FD3259));

                openPelvaDorUser = new OpenVHallUser();
                openPelvaDorUser = openPelvaDorUsers.get(position);
            }
        });

        openPelvaDorUser = new OpenVHallUser();
        // Defaults to the first user, so openPelvaDorUsers must not be empty or get(0) throws.
        openPelvaDorUser = openPelvaDorUsers.get(0);

        live_reward_select_scrollView.initDatas(mAdapter);


        live_reward_submit.setOnClickListener(this);
        live_another_coin_input.setOnClickListener(this);
        live_another_coin_minus_img.setOnClickListener(this);
        live_another_coin_plus_img.setOnClickListener(this);
        live_another_coin_ll.setOnClickListener(this);

        // Caps the starting amount at the balance; when no cap is needed, the minus button gets
        // its active image on the default layout.
        if (input_coin_num > totalCoin){
            input_coin_num = totalCoin;
        }else {
            if (!(mContext instanceof PolyvCloudVerticalClassHomeActivity))
            live_another_coin_minus_img.setImageResource(R.drawable.dis_reward_another_coin_minus);
        }

        live_reward_surplus_coin.setText(totalCoin+"");

        live_another_coin_input.setText(input_coin_num+"");
        // The cursor stays hidden until the coin row is tapped.
        live_another_coin_input.setCursorVisible(false);//设置输入框中的光标不可见

        live_another_coin_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty or blank text goes to the else branch, which writes 0 back into the field.
                if (!StringUtils.isTrimEmpty(editable.toString())){
                    String charString = editable.toString();
                    // Drops a single leading zero, so "05" becomes "5"; a lone "0" is kept, and
                    // "007" only becomes "07".
                    if (charString.startsWith("0")){
                        if (charString.length()>1){
                            charString = charString.substring(1,charString.length());
                        }
                    }

                    // count 0 means the text came from the user or a button. The setText below
                    // runs this method again with count 1, and that nested call only resets count
                    // to 0.
                    if (count == 0){
                        // Parsing throws on text that is not digits; the
                        // input is expected to hold digits only. Example: totalCoin 20, typed 35 →
                        // reset to 20.
                        if (new BigInteger(charString).compareTo(BigInteger.valueOf(totalCoin))>0){
                            count++;
                            input_coin_num = totalCoin;
                            live_another_coin_input.setText(input_coin_num+"");
                            live_another_coin_input.setSelection((input_coin_num+"").length());// 将光标移至文字末尾
                        }else {
                            count++;
                            // Within the balance: keeps the parsed value and rewrites the field
                            // without the dropped zero, so "05" becomes amount 5 with the text
                            // "5".
                            input_coin_num = Integer.parseInt(charString);
                            live_another_coin_input.setText(charString);
                            live_another_coin_input.setSelection((input_coin_num+"").length());// 将光标移至文字末尾
                        }
                    }else {
                        count = 0;
                    }
                    // Only the default layout swaps button images: minus is grayed at 0 and plus
                    // at the balance, so a balance of 20 with an amount of 20 grays the plus
                    // button.
                    if (!(mContext instanceof PolyvCloudVerticalClassHomeActivity)) {
                        if (input_coin_num == 0) {
                            live_another_coin_minus_img.setImageResource(R.drawable.dis_reward_another_coin_minus_gray);
                        } else {
                            live_another_coin_minus_img.setImageResource(R.drawable.dis_reward_another_coin_minus);
                        }

                        if (input_coin_num == totalCoin) {
                            live_another_coin_plus_img.setImageResource(R.drawable.dis_reward_another_coin_plus_gray);
                        } else {
                            live_another_coin_plus_img.setImageResource(R.drawable.dis_reward_another_coin_plus);
                        }
                    }
                }else {
                    // Clearing the field sets the amount to 0; count is raised first so the nested
                    // call caused by writing "0" only resets it.
                    input_coin_num = 0;
                    count++;
                    live_another_coin_input.setText(input_coin_num+"");
                    live_another_coin_input.setSelection((input_coin_num+"").length());// 将光标移至文字末尾
                }


            }
        });
    }

        @Override
    public void onClick(View view) {
        int id = view.getId();
        // Tapping the coin row shows the cursor at the end of the amount and opens the keyboard.
        if (id == R.id.live_another_coin_ll) {
                live_another_coin_input.setCursorVisible(true);//再次点击显示光标
                live_another_coin_input.setSelection((input_coin_num+"").length());// 将光标移至文字末尾
                CommonUtils.showSoftInput(live_another_coin_input.getContext(), live_another_coin_input);
        } else if (id == R.id.live_another_coin_minus_img) {
                // Each step closes the keyboard and hides the cursor; the minus step stops the
                // amount at 0.
                CommonUtils.hideSoftInput(live_another_coin_input.getContext(), live_another_coin_input);
                live_another_coin_input.setCursorVisible(false);
                input_coin_num--;
                if (input_coin_num < 0) {
                    input_coin_num = 0;
                }
                // setText runs the text watcher, which parses the new value again and may rewrite
                // the field.
                live_another_coin_input.setText(input_coin_num+"");
                if (input_coin_num == 0){
                    if (!(mContext instanceof PolyvCloudVerticalClassHomeActivity)) {
                        live_another_coin_minus_img.setImageResource(R.drawable.dis_reward_another_coin_minus_gray);
                    }
                }
        } else if (id == R.id.live_another_coin_plus_img) {
                CommonUtils.hideSoftInput(live_another_coin_input.getContext(), live_another_coin_input);
                live_another_coin_input.setCursorVisible(false);
                // There is no upper check here; the watcher run by setText applies the cap. With a
                // balance of 5 and an amount of 5, plus gives 6, then the watcher resets both the
                // amount and the field to 5.
                input_coin_num++;
                live_another_coin_input.setText(input_coin_num+"");
                if (input_coin_num >= totalCoin) {
                    if (!(mContext instanceof PolyvCloudVerticalClassHomeActivity)) {
                        live_another_coin_plus_img.setImageResource(R.drawable.dis_reward_another_coin_plus_gray);
                    }
                }
        } else if (id == R.id.live_reward_submit) {
                // A blank field or an amount of 0 only shows a toast. Otherwise the field text is
                // parsed again and sent to the confirm dialog along with the sender's user id,
                // corp code and name from GlobalData and the chosen recipient's id and name.
                if (StringUtils.isTrimEmpty(live_another_coin_input.getText().toString()) || input_coin_num ==0) {
                    ToastUtils.showShort(R.string.dis_reward_input_coin_null);
                }else {
                    input_coin_num = Integer.parseInt(live_another_coin_input.getText().toString());
                    new LiveRewardConfirmDialog(mContext, GlobalData.getInstance().getUserInfo().getUserId(), openPelvaDorUser.getUserId(), id_2, input_coin_num, GlobalData.getInstance().getUserInfo().getCorpCode(),GlobalData.getInstance().getUserInfo().getUserName(),openPelvaDorUser.getName()).show();
                    // This dialog closes as soon as the confirm dialog is shown, and the confirm
                    // dialog handles the next step.
                    LiveRewardAnotherDialog.this.dismiss();
                }
        }
    }
}
