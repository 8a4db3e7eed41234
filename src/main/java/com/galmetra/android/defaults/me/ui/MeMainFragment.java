/*
 * Shows the personal-center tab: the user's face, name, organization and level, a set of study
 * statistics, a sign-in button, a notice dot, and entries that open other screens. onCreateView
 * reads two feature flags, binds the views and click handlers, then asks the presenter for base
 * info. onResume, which onHiddenChanged also calls when the tab comes back, reloads notice info,
 * score statistics and, when enabled, sign-in state. Results arrive through the MeMainView
 * callbacks. The notice dot combines an app-notice count with an instant-messaging unread count;
 * the messaging count is also fed by a broadcast receiver that is registered and unregistered
 * under the same flag.
 */
package com.galmetra.android.defaults.me.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.AppWebViewActivity;
import com.galmetra.android.defaults.app.business.base.BaseMVPFragment;
import com.galmetra.android.defaults.app.mapper.UserInfo;
import com.galmetra.android.defaults.app.utils.ImageLoader;
import com.galmetra.android.defaults.app.utils.LinkUtil;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.ck.util.CkEventColectionUtil;
import com.galmetra.android.defaults.dm.ui.DmMainActivity;
import com.galmetra.android.defaults.me.domain.UserStatistics;
import com.galmetra.android.defaults.me.presenter.MeMainPresenter;
import com.galmetra.android.defaults.me.util.MeUtil;
import com.galmetra.android.defaults.me.view.MeMainView;
import com.galmetra.android.defaults.nc.ui.NoticeCenterActivity;
import com.galmetra.android.defaults.square.repository.MobileAppLocalDataSource;
import com.galmetra.android.defaults.square.util.MobileAppUtil;
import com.galmetra.android.defaults.uc.repository.WelcomeLocalDataSource;
import com.galmetra.biz.course.ui.MyCourseActivity;
import com.galmetra.biz.mine.ui.MineReleaseAndReplyActivity;

import java.text.DecimalFormat;

public class MeMainFragment extends BaseMVPFragment<MeMainPresenter> implements MeMainView {

    /**
     * This is the inflated root, and every findViewById in initComponents goes through it, so it
     * must be set before the views are bound.
     */
    private View mFragmentView;

    // 用户中心组件
    private ImageView mFaceIv;
    private TextView mUserNameTv;
    private TextView mLevelTv;
    private TextView mOrganizeNameTv;
    private Button mSignInBtn;

    // 信用分理组件
    private LinearLayout mStudyScoreLayout;
    private TextView mStudyScoreTv;
    private LinearLayout mFinishPeriodLayout;
    private TextView mStudyTimeTv;

    private LinearLayout mCoinAmountLayout;
    private TextView mCoinCountTv;

    private LinearLayout mLearnTimeLayout;
    private TextView mLearnTimeTv;

    private LinearLayout mUseableCreditLayout;
    private TextView mCrediCanuseTv;
    private LinearLayout mTotalCreditLayout;
    private TextView mCreditTotalTv;

    // 通知组件
    private ImageView mMsgNoticePoint;

    //切换是否进入该界面
    private boolean mIsShowing = true;

    /**
     * This flag decides both registering the receiver in loadData and unregistering it in
     * onDestroyView. It must not change between those two calls, or the registration is left
     * unbalanced.
     */
    private boolean mIsEimEnabled = false;
    /**
     * When this is false, loadRefreshData never queries sign-in state.
     */
    private boolean mIsSignEnabled;

    /**
     * The dot's two sources are kept in separate counters so each can replace its own part without
     * clearing the other. updateMsgNoticePointStatus adds them together.
     */
    private int mDefaultAppNoticeCount = 0;
    private int mEimNoticeCount = 0;

    @Override
    protected MeMainPresenter initPresenter() {
        return new MeMainPresenter(this);
    }

    public static MeMainFragment newInstance() {
        return new MeMainFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mFragmentView = inflater.inflate(R.layout.me_main_fragment, container, false);
        // initData must run before loadData, which reads mIsEimEnabled. initComponents binds the
        // views that the presenter's results write into.
        initData();
        initComponents();
        loadData();
        return mFragmentView;
    }

    private void initData() {
        // Instant messaging counts as enabled only when a local mobile app with this app code
        // exists.
        mIsEimEnabled = MobileAppLocalDataSource.getMobileAppByAppCode("im_information_manager") != null;
        mIsSignEnabled = WelcomeLocalDataSource.getEnableSign();
    }

    private void loadData() {
        mPresenter.getUserBaseInfo();
        if (mIsEimEnabled) {
            //利用mBroadcastReceiver接收即时通讯未读消息数目
            IntentFilter filter = new IntentFilter("unread_count_broadcast");
            // The receiver is registered on the host activity, so onDestroyView unregisters it
            // through getActivity() under the same flag.
            getActivity().registerReceiver(mBroadcastReceiver, filter);
            // The unread count is fetched once here. Later changes arrive through
            // mBroadcastReceiver.
            mPresenter.getEimNoticeCount();
        }
    }

    private void initComponents() {
        mFaceIv = mFragmentView.findViewById(R.id.me_index_user_img);
        mFaceIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              //修改个人信息
                new CkEventColectionUtil().pushMeInfoPoint();
                // For the two corp codes checked here, tapping the face only records the click
                // event and opens nothing.
                if (!MainApplication.getCorpCode().equals("fotonglobal")
                        && !MainApplication.getCorpCode().equals("globalfoton")) {
                    Intent intent = new Intent(getActivity(), MeDetailInfoActivity.class);
                    // Request code 150 is matched in onActivityResult so that base info is
                    // reloaded after the detail screen closes.
                    startActivityForResult(intent, 150);
                }
            }
        });
        // 通知中心按钮，点击进入通知中心
        ImageView mMsgNoticeButton = mFragmentView.findViewById(R.id.me_msg_notice_btn);
        // The notice button may be missing from the layout; in that case no click handler is set.
        if (mMsgNoticeButton != null) {
            mMsgNoticeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), NoticeCenterActivity.class));
                }
            });
        }
        mMsgNoticePoint = mFragmentView.findViewById(R.id.me_msg_notice_point);

        mUserNameTv = mFragmentView.findViewById(R.id.me_index_user_name_tv);
        mLevelTv = mFragmentView.findViewById(R.id.me_index_level_tv);
        mOrganizeNameTv = mFragmentView.findViewById(R.id.me_index_user_organize_name_tv);
        // 签到模块
        mSignInBtn = mFragmentView.findViewById(R.id.me_index_sign_in_btn);
        mSignInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CkEventColectionUtil().pushMeSignPoint();
                // Tapping opens the sign center module instead of calling presenter.signIn. The
                // button's label and style come only from updateSignInState.
                MobileAppUtil.openUserCenterModule("sign_center", "ME",
                        getActivity());
            }
        });
        // 信用分组件
        mStudyScoreLayout = mFragmentView.findViewById(R.id.me_index_study_score_ll);
        mStudyScoreTv = mFragmentView.findViewById(R.id.me_index_study_score_tv);
        // 学时组件
        mFinishPeriodLayout = mFragmentView.findViewById(R.id.me_index_study_time_ll);
        mStudyTimeTv = mFragmentView.findViewById(R.id.me_index_study_time_tv);
        // 金币组件
        mCoinAmountLayout = mFragmentView.findViewById(R.id.me_index_coin_count_ll);
        mCoinCountTv = mFragmentView.findViewById(R.id.me_index_coin_count_tv);
        // 金币明细
        mCoinAmountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CkEventColectionUtil().pushMeCoins();
                Intent intent = new Intent(getActivity(), MeStudyWebActivity.class);
                intent.putExtra("studyType", "accountCoinDetails");
                startActivity(intent);
            }
        });
        // 学习时长组件
        mLearnTimeLayout = mFragmentView.findViewById(R.id.me_index_learntime_ll);
        mLearnTimeTv = mFragmentView.findViewById(R.id.me_index_learntime_tv);
        // 可用学分组件
        mUseableCreditLayout = mFragmentView.findViewById(R.id.me_index_creditcanuse_ll);
        mCrediCanuseTv = mFragmentView.findViewById(R.id.me_index_creditcanuse_tv);
        // 已获学分
        mTotalCreditLayout = mFragmentView.findViewById(R.id.me_index_credittotal_ll);
        mCreditTotalTv = mFragmentView.findViewById(R.id.me_index_credittotal_tv);
        // 在线课程按钮
        RelativeLayout mOnlineCourseLayout = mFragmentView.findViewById(R.id.me_index_course_rl);
        // The course entry is shown only when an app with this code exists locally; otherwise it
        // takes no space.
        mOnlineCourseLayout
                .setVisibility(MobileAppUtil.appIsExistByAppCode("els_mobile_my_course") ? View.VISIBLE
                        : View.GONE);
        mOnlineCourseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //我的学习按钮
                new CkEventColectionUtil().pushMeMyCoursePoint();
                Intent intent = new Intent();
                intent.setClass(getActivity(), MyCourseActivity.class);
                startActivity(intent);
            }
        });
        // 学习档案按钮
        RelativeLayout mLearningFileLayout = mFragmentView.findViewById(R.id.me_index_learning_file_rl);
        mLearningFileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //学习档案按钮
                new CkEventColectionUtil().pushMePortfolioPoint();
                Intent intent = new Intent(getActivity(), MeFunctionWebViewActivity.class);
                // The link and the title are both looked up by the same function key, and the link
                // is formatted with the "ME" source tag before being passed as the url extra.
                String url = LinkUtil
                        .getFormatLink(MeUtil.getFunctionLink("my_learning_file"),
                        "ME");
                String title = MeUtil.getFunctionTitle("my_learning_file");
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                startActivity(intent);
            }
        });
        // 我的收藏按钮
        RelativeLayout mCollectionLayout = mFragmentView.findViewById(R.id.me_index_collection_rl);
        mCollectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //我的收藏按钮
                new CkEventColectionUtil().pushMeMyCollectPoint();
                Intent intent = new Intent(getActivity(), AppWebViewActivity.class);
                String url = LinkUtil.getFormatLink(MeUtil.getFunctionLink("my_collection"),
                        "ME");
                String title = MeUtil.getFunctionTitle("my_collection");
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                startActivity(intent);
            }
        });
        // 离线下载
        RelativeLayout mOfflineDownloadLayout = mFragmentView.findViewById(R.id.me_index_offline_download_rl);
        mOfflineDownloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //离线下载按钮
                new CkEventColectionUtil().pushMeOfflineDwPoint();
                Intent intent = new Intent();
                intent.setClass(getActivity(), DmMainActivity.class);
                startActivity(intent);
            }
        });
        // 我的回复
        RelativeLayout mMyContentLayout = mFragmentView.findViewById(R.id.me_index_my_content_rl);
        mMyContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //我的回复
                new CkEventColectionUtil().pushMeReplyPoint();
                Intent intent = new Intent();
                intent.setClass(getActivity(), MineReleaseAndReplyActivity.class);
                startActivity(intent);
            }
        });
        // 我的购买
        RelativeLayout mMyPurchaseLayout = mFragmentView.findViewById(R.id.me_index_my_purchase_rl);
        // The purchase entry is shown only when MainApplication.isshowFuLiShe() returns true.
        mMyPurchaseLayout
                .setVisibility(MainApplication.isshowFuLiShe() ? View.VISIBLE : View.GONE);
        mMyPurchaseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //我的购买
                new CkEventColectionUtil().pushMeMyPurchasePoint();
                Intent intent = new Intent();
                intent.setClass(getActivity(), MyStudyWalletActivity.class);
                startActivity(intent);
            }
        });
        // 我的任务
        RelativeLayout mMyTaskLayout = mFragmentView.findViewById(R.id.me_index_my_task_rl);
        // The same isIsShowCurrent flag also hides the coin amount in showUserScoreInfo.
        mMyTaskLayout
                .setVisibility(MainApplication.isIsShowCurrent() ? View.VISIBLE : View.GONE);
        mMyTaskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //我的任务
                new CkEventColectionUtil().pushMeNoviceTaskPoint();
                Intent intent = new Intent(getActivity(), MeMyTaskActivity.class);
                startActivity(intent);
            }
        });
        // 系统设置
        RelativeLayout mSystemSettingLayout = mFragmentView.findViewById(R.id.me_index_system_setting_rl);
        mSystemSettingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //系统设置
                new CkEventColectionUtil().pushMeSystemSettingPoint();
                Intent intent = new Intent(getActivity(), MeSettingActivity.class);
                startActivity(intent);
            }
        });
    }

    private void loadRefreshData() {
        // This runs on every visible resume. Base info is not part of it; it is reloaded only in
        // loadData and after request 150 returns.
        mPresenter.getAppNoticeInfo();
        mPresenter.getUserScoreInfo();
        if (mIsSignEnabled) {
            mPresenter.getSignInState();
        }
    }

    @Override
    public void showUserBaseInfo(UserInfo userInfo) {
        //个人信息
        ImageLoader.setHeadRoundImageView(mFaceIv, userInfo.getFaceUrl(), getActivity());
        mUserNameTv.setText(userInfo.getUserName());
        mOrganizeNameTv.setText(userInfo.getOrganizeName());
    }

    @Override
    public void showUserScoreInfo(UserStatistics userStatistics) {
        // The "#0.0" pattern always gives one decimal and keeps a leading zero. For example, 3
        // gives "3.0", 0.5 gives "0.5" and 12.34 gives "12.3".
        DecimalFormat decimalFormat = new DecimalFormat("#0.0");
        //信用分
        Double studyScore = userStatistics.getStudyScore();
        // For each statistic below, a null value hides its whole layout instead of showing zero.
        if (studyScore != null) {
            mStudyScoreLayout.setVisibility(View.VISIBLE);
            mStudyScoreTv.setText(decimalFormat.format(studyScore));
        } else {
            mStudyScoreLayout.setVisibility(View.GONE);
        }
        //总学时
        Double finishPeriod = userStatistics.getFinishPeriod();
        if (finishPeriod != null) {
            mFinishPeriodLayout.setVisibility(View.VISIBLE);
            mStudyTimeTv.setText(decimalFormat.format(finishPeriod));
        } else {
            mFinishPeriodLayout.setVisibility(View.GONE);
        }
        //金币
        Integer coinAmount = userStatistics.getCoinAmount();
        // Coins are shown only when both the isIsShowCurrent flag is on and the amount is
        // non-null.
        if (MainApplication.isIsShowCurrent() && coinAmount != null) {
            mCoinAmountLayout.setVisibility(View.VISIBLE);
            mCoinCountTv.setText(String.valueOf(coinAmount));
        } else {
            mCoinAmountLayout.setVisibility(View.GONE);
        }
        //学习时长
        Double learnTime = userStatistics.getLearnTime();
        if (learnTime != null) {
            mLearnTimeLayout.setVisibility(View.VISIBLE);
            mLearnTimeTv.setText(decimalFormat.format(learnTime));
        } else {
            mLearnTimeLayout.setVisibility(View.GONE);
        }
        //可用学分
        Double creditCanUse = userStatistics.getCreditCanUse();
        if (creditCanUse != null) {
            mUseableCreditLayout.setVisibility(View.VISIBLE);
            mCrediCanuseTv.setText(decimalFormat.format(creditCanUse));
        } else {
            mUseableCreditLayout.setVisibility(View.GONE);
        }
        //总学分
        Double creditTotal = userStatistics.getCreditTotal();
        if (creditTotal != null) {
            mTotalCreditLayout.setVisibility(View.VISIBLE);
            mCreditTotalTv.setText(decimalFormat.format(creditTotal));
        } else {
            mTotalCreditLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUserLevel(Integer levelNumber) {
        //显示用户级别
        if (null != mLevelTv) {
            // The level is hidden when credit levels are disabled or the number is null or -1.
            // Otherwise, for example, level 3 is formatted into the me_main_user_level string.
            if (!WelcomeLocalDataSource.getEnableCreditLevel() || levelNumber == null || -1 == levelNumber) {
                mLevelTv.setVisibility(View.GONE);
            } else {
                mLevelTv.setVisibility(View.VISIBLE);
                mLevelTv.setText(ResourcesUtils.getString(R.string.me_main_user_level, levelNumber));
            }
        }
    }

    @Override
    public void updateSignInState(boolean isSignIn) {
        // The button is made visible whenever a state arrives, so it appears only after the first
        // sign-in result.
        mSignInBtn.setVisibility(View.VISIBLE);
        if (isSignIn) {
            mSignInBtn.setBackgroundResource(R.drawable.els_select_course_btn_shape_disable);
            mSignInBtn.setText(ResourcesUtils.getString(R.string.me_main_has_signed));
            mSignInBtn.setTextColor(ResourcesUtils.getColor(R.color.app_hint_text_color));
            // The tag stores the same boolean on the button itself, matching the style that was
            // just applied.
            mSignInBtn.setTag(true);
        } else {
            mSignInBtn.setBackgroundResource(R.drawable.els_select_course_btn_shape);
            mSignInBtn.setText(ResourcesUtils.getString(R.string.me_main_sign_in));
            mSignInBtn.setTextColor(ResourcesUtils.getColor(R.color.white));
            mSignInBtn.setTag(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 150 is the request code used by the face click, so only a return from
        // MeDetailInfoActivity triggers a base-info reload.
        if (requestCode == 150) {
            mPresenter.getUserBaseInfo();
        }
    }

    @Override
    public void getEimNoticeCount(int noticeCount) {
        // The new count replaces the stored value rather than adding to it, in the same way as the
        // broadcast receiver.
        mEimNoticeCount = noticeCount;
        updateMsgNoticePointStatus();
    }

    private void updateMsgNoticePointStatus() {
        int noticeCount = mDefaultAppNoticeCount + mEimNoticeCount;
        // For example, 2 app notices plus 0 unread messages shows the dot, while 0 plus 0 hides
        // it.
        mMsgNoticePoint.setVisibility(noticeCount == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void getDefaultNoticeCount(int noticeCount) {
        mDefaultAppNoticeCount = noticeCount;
        updateMsgNoticePointStatus();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding or showing a fragment does not run its lifecycle callbacks, so onPause and
        // onResume are called by hand. mIsShowing is set first so that onResume refreshes only
        // when the tab becomes visible.
        if (hidden) {//转到别的fragment的时候OnHiddenChanged->hide();
            mIsShowing = false;
            onPause();
        } else {//转到me的fragment的时候OnHiddenChanged->show();
            mIsShowing = true;
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsShowing) {
            loadRefreshData();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    //创建消息提醒广播接收器
    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // If the extra is missing, the count falls back to 0, which clears the messaging
                // part of the dot.
                mEimNoticeCount = intent.getIntExtra("UNREAD_COUNT", 0);
                updateMsgNoticePointStatus();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 注銷广播接收器（仅在loadData中注册过时）
        if (mBroadcastReceiver != null && mIsEimEnabled) {
            getActivity().unregisterReceiver(mBroadcastReceiver);
        }
    }

}
