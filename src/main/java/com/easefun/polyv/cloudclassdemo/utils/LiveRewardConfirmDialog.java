/*
 * Confirmation step for a coin reward. It shows the amount and the coin name, and on confirm
 * passes the sender, recipient, activity id, amount, corp code and both names unchanged to
 * updateTBCCoinNumAndRewardLive on the host activity. Cancel only dismisses the dialog; confirm
 * dismisses it after that call returns.
 */
package com.easefun.polyv.cloudclassdemo.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.easefun.polyv.cloudclassdemo.R;
import com.easefun.polyv.cloudclassdemo.watch.PolyvCloudClassHomeActivity;
import com.easefun.polyv.cloudclassdemo.watch.PolyvCloudVerticalClassHomeActivity;
import com.easefun.polyv.commonui.bean.OpenVHallUser;
import com.galmetra.lib.base.GlobalData;
import com.galmetra.lib.base.utils.ResUtils;

import java.util.List;

public class LiveRewardConfirmDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private Button live_reward_confirm;
    private ImageView live_reward_confirm_cancel;
    private TextView live_red_packet_confirm_coin_num,    /** 用户可以用币名称*/
                     tvLiveRewardComfirmTbcCoinName;

    /**
     * Sender's user id as given by the caller; it and the fields below are only stored here and
     * forwarded on confirm.
     */
    private String formUserId;
    private String toUserId;
    private String activityId;
    private int amount;
    private String corpCode;
    private String fromUserName;
    private String toUserName;

    private List<OpenVHallUser> openPelvaDorUsers;

    /**
     * Values are stored as given and nothing is checked, so the host receives the amount exactly
     * as the amount dialog parsed it.
     */
    public LiveRewardConfirmDialog(Context context,String formUserId,String toUserId,String activityId,int amount,String corpCode,String fromUserName,String toUserName) {
        super(context, R.style.comment_dialog);
        this.mContext = context;
        this.formUserId = formUserId;
        this.toUserId = toUserId;
        this.activityId = activityId;
        this.amount = amount;
        this.corpCode = corpCode;
        this.fromUserName = fromUserName;
        this.toUserName = toUserName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_reward_comfirm);
        initView();
    }

    private void initView() {
        /** 用户可以用币*/
        tvLiveRewardComfirmTbcCoinName = (TextView) findViewById(R.id.tvLiveRewardComfirmTbcCoinName);
        /** 用户可以用币*/
        tvLiveRewardComfirmTbcCoinName.setText(ResUtils.INSTANCE.getString(R.string.dis_reward_dialog_coin_new,GlobalData.getInstance().getCoinName()));

        live_reward_confirm_cancel = (ImageView) findViewById(R.id.live_reward_confirm_cancel);
        live_red_packet_confirm_coin_num = (TextView) findViewById(R.id.live_red_packet_confirm_coin_num);
        live_reward_confirm = (Button) findViewById(R.id.live_reward_confirm);

        live_reward_confirm.setOnClickListener(this);
        live_reward_confirm_cancel.setOnClickListener(this);

        // Shows the amount as plain digits.
        live_red_packet_confirm_coin_num.setText(amount+"");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.live_reward_confirm) {
                // The host must be one of the two watch activities; any other context reaches the
                // cast in the else branch and throws ClassCastException.
                if ( mContext instanceof PolyvCloudVerticalClassHomeActivity){
                    ((PolyvCloudVerticalClassHomeActivity)mContext).updateTBCCoinNumAndRewardLive(formUserId, toUserId, activityId, amount, corpCode,fromUserName,toUserName);
                }else {
                    ((PolyvCloudClassHomeActivity)mContext).updateTBCCoinNumAndRewardLive(formUserId, toUserId, activityId, amount, corpCode,fromUserName,toUserName);
                }
                // Dismisses only after the host call returns.
                LiveRewardConfirmDialog.this.dismiss();
        } else if (id == R.id.live_reward_confirm_cancel) {
                LiveRewardConfirmDialog.this.dismiss();
        }
    }
}
