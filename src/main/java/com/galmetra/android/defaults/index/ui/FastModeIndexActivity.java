/*
 * Home screen for a reduced fast mode, where a few icons each open one module, a tip button shows
 * a message popup and an exit button logs out. onCreate builds the layout, loads module display
 * names and wires the listeners. It also raises a global fast-mode flag that onDestroy lowers
 * again, so the flag stays set while this screen is alive. Depending on an intent extra, it starts
 * a login check through the component bus.
 */
package com.galmetra.android.defaults.index.ui;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.billy.cc.core.component.CC;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseMVPActivity;
import com.galmetra.android.defaults.app.utils.AppCommonUtil;
import com.galmetra.android.defaults.app.utils.StatusBarUtil;
import com.galmetra.android.defaults.index.presenter.FastModeIndexPresenter;
import com.galmetra.android.defaults.index.view.FastModeIndexView;
import com.galmetra.android.defaults.square.util.MobileAppUtil;
import com.galmetra.lib.base.utils.DialogUtils;
import com.galmetra.lib.base.utils.FunctionReleaseUtils;

public class FastModeIndexActivity extends BaseMVPActivity<FastModeIndexPresenter> implements FastModeIndexView {

    @BindView(R.id.fast_login_tip_btn)
    Button mTipBtn;
    // 考试标题
    @BindView(R.id.fast_login_exam_title_tv)
    TextView mExamTitleTv;
    // 直播标题
    @BindView(R.id.fast_login_live_title_tv)
    TextView mLiveTitleTv;
    // 退出按钮
    @BindView(R.id.fast_login_exit_mode_btn)
    TextView mExitModeBtn;
    // 考试icon
    @BindView(R.id.fast_login_exam_icon_iv)
    ImageView mExamIconIv;
    // 直播icon
    @BindView(R.id.fast_login_live_icon_iv)
    ImageView mLiveIconIv;
    // 竞赛icon
    @BindView(R.id.fast_login_race_icon_iv)
    ImageView mRaceIconIv;
    // 轻课icon
    @BindView(R.id.fast_login_quick_my_subject_icon_iv)
    ImageView mFastLoginQuickMySubjectIconIv;

    //弹窗
    private PopupWindow mMsgPromptWindow;
    private View mPopView;

    /**
     * Display names looked up once in initData and passed with the module key each time an icon
     * opens its module.
     */
    private String mExamModelName;
    private String mLiveModelName;
    private String mSubjectModelName;


    @Override
    protected FastModeIndexPresenter initPresenter() {
        return new FastModeIndexPresenter(this);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fast_mode_index_activity);
        // Both run after setContentView, since the listeners are attached to views from this
        // layout.
        initData();
        initComponents();
        // Set here and cleared in onDestroy, so any code reading this flag sees fast mode only
        // while this activity exists.
        FunctionReleaseUtils.INSTANCE.setFastMode(true);
        // A missing extra reads as 0, which skips the check; only values 1 and 2 trigger the
        // "action_login_intent_check" call on "biz_login".
        int loginCheckType = getIntent().getIntExtra("LoginCheckType", 0);
        if(loginCheckType==1||loginCheckType==2){
            CC.obtainBuilder("biz_login").setActionName("action_login_intent_check").setContext(mContext).build().call();
        }

    }

    private void initData(){
        this.mExamModelName = MobileAppUtil.getAppName("ems_my_exam");
        this.mLiveModelName = MobileAppUtil.getAppName("live_user");
        this.mSubjectModelName = MobileAppUtil.getAppName("quick_my_subject");
    }

    private void initComponents() {
        // The popup is created before any listener is set, so mMsgPromptWindow exists by the time
        // the tip button can be tapped.
        initMsgPromptWindow();
        this.mTipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup appears anchored below the tip button, filling the screen width and
                // wrapping its content height.
                mMsgPromptWindow.showAsDropDown(mTipBtn);
            }
        });

        this.mFastLoginQuickMySubjectIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobileAppUtil.openDefaultApp(FastModeIndexActivity.this, "quick_my_subject",
                        MobileAppUtil.getAppDefaultName("quick_my_subject", mSubjectModelName), null);
            }
        });

        this.mExamIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobileAppUtil.openDefaultApp(FastModeIndexActivity.this, "ems_my_exam", MobileAppUtil.getAppDefaultName("ems_my_exam", mExamModelName), null);
            }
        });

        this.mLiveIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobileAppUtil.openDefaultApp(FastModeIndexActivity.this, "live_user", MobileAppUtil.getAppDefaultName("live_user", mLiveModelName), null);
            }
        });

        this.mRaceIconIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other icons, the race module is opened by a call on the
                // "biz_home_provide" component, with the module name passed as a parameter.
                CC.obtainBuilder("biz_home_provide")
                        .setActionName("home_open_default_app_module_provide")
                        .setContext(mContext)
                        .addParam("module_name", "ems_race_manage")
                        .build().call();
            }
        });

        this.mExitModeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logout runs before finish, and the fast-mode flag is cleared later in onDestroy.
                AppCommonUtil.logoutApp(FastModeIndexActivity.this);
                finish();
            }
        });
    }

    private void initMsgPromptWindow(){
        mPopView = LayoutInflater.from(this).inflate(R.layout.fast_login_index_msg_pop_window,null);
        // The last constructor argument already makes the popup focusable; the next line sets the
        // same again.
        mMsgPromptWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        mMsgPromptWindow.setFocusable(true);// 取得焦点
        // 注意    要是点击外部空白处弹框消息框消失  那么下面的这句是必须要加的
        mMsgPromptWindow.setBackgroundDrawable(new BitmapDrawable());
        //点击外部消失
        mMsgPromptWindow.setOutsideTouchable(true);
    }


    @Override
    public void onBackPressedSupport() {
        // Back press shows the app exit dialog instead of closing this activity directly.
        DialogUtils.showAppExitDialog(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FunctionReleaseUtils.INSTANCE.setFastMode(false);
    }
}
