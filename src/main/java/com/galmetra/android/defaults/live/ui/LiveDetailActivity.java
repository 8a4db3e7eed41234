/*
 * Shows the detail screen for one live session and turns its single operation button into the
 * matching action: sign in, start broadcasting, pay to reserve, watch live or replay a recording.
 * The session info comes from the launch intent and is drawn at once. It is then replaced each
 * time the presenter returns fresh detail through setOpenPelvaDorActivity, which redraws the price
 * and status views and may check the user's sign-in. Button clicks go to the presenter, which
 * answers through the LiveDetailView callbacks; these open the broadcast or watch screen, a dialog
 * or a toast. The fetched coin balance and the sign-in tag on the operation button are state
 * shared by the click handler and those callbacks, and sessions on the "POLYV" platform are
 * started or watched through CC component calls.
 */
package com.galmetra.android.defaults.live.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.billy.cc.core.component.CC;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseMVPActivity;
import com.galmetra.android.defaults.app.utils.ActivityUtils;
import com.galmetra.android.defaults.app.utils.LogUtil;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.app.utils.StatusBarUtil;
import com.galmetra.android.defaults.els.widget.ElsShareDialog;
import com.galmetra.android.defaults.live.domain.PelvaDorActivityInfo;
import com.galmetra.android.defaults.live.domain.PelvaDorDetailInfo;
import com.galmetra.android.defaults.live.polyvpermission.PolyvPermission;
import com.galmetra.android.defaults.live.presenter.LiveDetailPresenter;
import com.galmetra.android.defaults.live.uilibs.Param;
import com.galmetra.android.defaults.live.uilibs.broadcast.BroadcastActivity;
import com.galmetra.android.defaults.live.uilibs.watch.WatchActivity;
import com.galmetra.android.defaults.live.util.LivePasswordDialog;
import com.galmetra.android.defaults.live.util.LivePayCoinDialog;
import com.galmetra.android.defaults.live.util.LivePayCoinSussionDialog;
import com.galmetra.android.defaults.live.util.LiveShare;
import com.galmetra.android.defaults.live.view.LiveDetailView;
import com.galmetra.android.mc.storage.TbcSharedpreferences;
import com.galmetra.android.mc.util.DateUtil;
import com.galmetra.lib.base.ExtensionsKt;
import com.galmetra.lib.base.GlobalData;
import com.galmetra.lib.base.bean.FaceRecognitionType;
import com.galmetra.lib.base.utils.BasePopUtil;
import com.galmetra.lib.base.utils.FaceVerificationUtils;
import com.galmetra.lib.base.utils.FastClickUtil;
import com.galmetra.lib.base.utils.ResUtils;
import com.galmetra.lib.base.utils.SignType;
import com.galmetra.lib.base.utils.TbcAESUtil;
import com.galmetra.lib.base.utils.WebUrlUtils;
import com.galmetra.lib.jsbridge.BridgeWebView;
import com.pelvador.business.PelvadorSDK;
import com.pelvador.business.data.UserInfo;
import com.pelvador.business.data.source.UserInfoDataSource;

/*
 * 功能描述:云课直播的详情页
 **/
public class LiveDetailActivity extends BaseMVPActivity<LiveDetailPresenter>
        implements LiveDetailView {

    private static final String TAG                    = "LiveDetailActivity";
    /**
     * Intent extra key for the parcelable session info; initData reads it and needs it present.
     */
    public static final String   VHALLACTIVITYINFO_EXTRA = "PelvaDorActivityInfo";
    /**
     * Intent extra key for the credit flag; initData reads it with a default of false when the
     * extra is absent.
     */
    public static final String   ENABLEGAIN              = "enableGain";        //判断是否开启学分
	/**
	 * Read from shared preferences in initComponents, defaulting to an empty string, and sent with
	 * each watchLiveRecord report in enterLiveRoom.
	 */
	private String               address               = null;
    /**
     * Current session info; setOpenPelvaDorActivity replaces it, so every click handler and
     * callback reads the latest detail rather than the intent copy.
     */
    private PelvaDorActivityInfo mPelvaDorActivityInfo;
    private ImageView         mPosterImageView;             //直播封面
    private TextView          mReserveDotalTextView;        //预约总数
    private TextView          mCoinTextView;                //直播价格
    private LinearLayout      mDetailLinearLayout;          //观看、预约按钮上方背景
    private ImageView         mBroadcastIconImageView;      //播放中图标
    private TextView          mWatchCountTextView;          //观看人数
    private TextView          mLiveTitleTextView;           //直播标题
    private TextView          mLiveTimeTextView;            //直播时间
    private TextView          mLiveSpeakerTextView;         //直播讲师
    private TextView          mLiveGuestTextView;           //嘉宾
    private TextView          mLiveAdminTextView;           //直播管理员
    private TextView          mShareBtnTextView;            //分享按钮
    private TextView          mOperationBtnTextView;        //观看、预约按钮
    private LinearLayout      mScoreLinearLayout;
    private TextView          mScoreTextView;               //学分显示
    private BridgeWebView     mBridgeWebView;
    /**
     * User's coin balance, 0 until the CC call in initData or getCoinAmount sets it; while it is
     * 0, any priced session is reported as unaffordable.
     */
    private int               mCoinAmount;

    /**
     * Activity id taken from the intent; startLive falls back to it when the refreshed detail has
     * no activity id.
     */
    public    String mActivityId          = null;
    private   String mStatus;
    private   String           mPolyvVerifyStatus;
    /**
     * Created only for "POLYV" sessions in initComponents; its response callback starts playback
     * through gotoPlay once permissions are granted.
     */
    private   PolyvPermission  polyvPermission            = null;
    private   boolean          enableGain;             //是否开启学分
    /**
     * Set true only in setOpenPelvaDorActivity, for a refreshed session that requires sign-in, is
     * LIVING and has a non-empty id; no code in this class sets it back to false.
     */
    private   boolean          enableBeforeSign;       //判断有没有强制性签到


    /**
     * The PelvaDor login is started before the data is read, so that user_pelvador_id can be filled
     * before the user opens a PelvaDor room. The login is asynchronous, so this is not guaranteed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_detail);
        initPelvador();
        // initData must run before initViews and initComponents, because both read
        // mPelvaDorActivityInfo and enableGain, which initData fills.
        initData();
        initViews();
        initComponents();
    }

    private void initData() {
        // The launch intent must carry a PelvaDorActivityInfo under VHALLACTIVITYINFO_EXTRA. It is
        // dereferenced immediately.
        mPelvaDorActivityInfo = getIntent().getParcelableExtra(VHALLACTIVITYINFO_EXTRA);
        mActivityId = mPelvaDorActivityInfo.getActivityId();
        enableGain = getIntent().getBooleanExtra(ENABLEGAIN, false);
        mStatus = mPelvaDorActivityInfo.getStatus();
        // The detail request is made only when the intent's info has an activity id; the result
        // comes back through setOpenPelvaDorActivity and redraws the screen.
        if (mPelvaDorActivityInfo.getActivityId() != null) {
            mPresenter.getActivityDetail(mPelvaDorActivityInfo.getActivityId(),
                    MainApplication.getCorpCode(), MainApplication.getUserId_2());
        }
        // The user's coin balance, which a priced live is paid from.
        CC.obtainBuilder("biz_mine")
                .setActionName("mine_user_tbc_coin_count")
                .build()
                .callAsyncCallbackOnMainThread((cc, result) -> {
                    if (result.isSuccess()) {
                        // The balance is read from the first keyless item as an Integer; on
                        // failure mCoinAmount keeps its previous value, 0 on first load.
                        mCoinAmount = result.<Integer>getDataItemWithNoKey(0);
                    }
                });
    }

    private void initViews() {
        mPosterImageView = findViewById(R.id.live_detail_live_poster);
        mReserveDotalTextView = findViewById(R.id.live_detail_reserve_total);
        mCoinTextView = findViewById(R.id.live_detail_coin);
        mDetailLinearLayout = findViewById(R.id.live_detail_operation);
        mBroadcastIconImageView = findViewById(R.id.live_detail_broadcast_icon);
        mWatchCountTextView = findViewById(R.id.live_detail_watch_count);
        mLiveTitleTextView = findViewById(R.id.live_detail_live_title);
        mLiveTimeTextView = findViewById(R.id.live_detail_live_time);
        mLiveSpeakerTextView = findViewById(R.id.live_detail_live_speaker);
        mLiveGuestTextView = findViewById(R.id.live_detail_live_guest);
        mLiveAdminTextView = findViewById(R.id.live_detail_live_admin);
        mShareBtnTextView = findViewById(R.id.live_detail_share_btn);
        mOperationBtnTextView = findViewById(R.id.live_detail_operation_btn);
        mScoreLinearLayout = findViewById(R.id.live_detail_live_score_ll);
        mScoreTextView = findViewById(R.id.live_detail_live_score);
        mBridgeWebView = findViewById(R.id.bwvLiveDetailActivity);
        // The score row shows "period/score", e.g. period 2 and score 3 give "2/3";
        // showDiffInfoBaseOnLiveStatus later overrides this visibility by activity type.
        if (enableGain) {
            mScoreLinearLayout.setVisibility(View.VISIBLE);
            mScoreTextView.setText(mPelvaDorActivityInfo.getPeriod() + "/" + mPelvaDorActivityInfo.getScore());
        } else {
            mScoreLinearLayout.setVisibility(View.GONE);
        }
        // Runs only after every view above is bound, since it sets text and visibility on the
        // price, reserve and operation views.
        ShowCoin();
    }

    private void initComponents() {
        // 设置返回按钮
        initFinishBtn(R.id.return_btn);
        showLivePoster();
        showDiffInfoBaseOnLiveStatus();
        mLiveTitleTextView.setText(mPelvaDorActivityInfo.getActivityName());
        mLiveAdminTextView.setText(mPelvaDorActivityInfo.getAnchorName());
        final String format = getString(R.string.live_format);
        String time = DateUtil.formatDate(mPelvaDorActivityInfo.getStartTime(), format);
        // Every link tapped inside the introduction is opened through intent2TbcWeb; returning
        // true keeps the WebView itself from navigating away from the introduction.
        mBridgeWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ExtensionsKt.intent2TbcWeb(mContext, null, url, null);
                return true;
            }
        });
        mLiveTimeTextView.setText(time);
        // A zero-margin body tag is put before the introduction HTML, or before a placeholder
        // string when the introduction is empty, so the text sits flush with the layout.
        if (StringUtils.isEmpty(mPelvaDorActivityInfo.getIntroduction())) {
            mBridgeWebView.loadDataWithBaseURL(null, "<body style=\"margin: 0; padding: 0\">" + ResUtils.INSTANCE.getString(R.string.els_teacher_null), "text/html", "utf-8", null);
        } else {
            mBridgeWebView.loadDataWithBaseURL(null, "<body style=\"margin: 0; padding: 0\">" + mPelvaDorActivityInfo.getIntroduction(), "text/html", "utf-8", null);
        }
        // Read once here and reused for every later replay report.
        address = TbcSharedpreferences.get("address", "");
        initShareBtnClick();
        initOperationBtnClick();
        // Only "POLYV" sessions get a permission helper; its callback runs gotoPlay when the
        // permission request succeeds.
        if ("POLYV".equals(mPelvaDorActivityInfo.getPlatform())) {
            polyvPermission = new PolyvPermission();
            polyvPermission.setResponseCallback(new PolyvPermission.ResponseCallback() {
                @Override
                public void callback() {
                    gotoPlay();
                }
            });
        }
        // Guest and speaker names arrive later through showGuest.
        mPresenter.loadGuestData(mPelvaDorActivityInfo.getRoomId(), MainApplication.getCorpCode());
    }

    private void initOperationBtnClick() {
        // The listener sits on the container, so the operation text view is looked up inside the
        // clicked view to read its tag.
        mDetailLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps within the FastClickUtil window are ignored, so one tap cannot
                // send several presenter requests or open several dialogs.
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                TextView tv = v.findViewById(R.id.live_detail_operation_btn);
                // The sign-in tag is set only by updateOperationButtonStatus when sign-in is
                // required and not yet done, and is cleared after a successful sign-in, so it
                // takes priority over every other branch below.
                String operationBtnTag = tv.getTag() == null ? "" : (String) tv.getTag();
                if ("签到".equals(operationBtnTag)) {
                    // Sign-in type 1 requires face verification before signing in, type 2 signs in
                    // directly, and type 3 or any other value does nothing on click.
                    switch (mPelvaDorActivityInfo.getBeforeSignType()) {
                        case 1://人脸识别
                            // The first lambda runs face verification and signs in only when it
                            // succeeds; the second shows a timeout toast.
                            BasePopUtil.INSTANCE.init(mContext).showPopupWindow(
                                    () -> {
                                        //调用人脸识别
                                        FaceVerificationUtils.callFace(
                                                LiveDetailActivity.this.mContext,
                                                FaceRecognitionType.FaceRecognitionPCLiveSign,
                                                (success, message) -> {
                                                    if (success) {
                                                        // The sign-in result returns through
                                                        // getBeforeSignResult.
                                                        mPresenter.getBeforeSign(mPelvaDorActivityInfo.getId(), LiveDetailActivity.this.mContext);
                                                    }
                                                    return null;
                                                });
                                        return null;
                                    }, () -> {
                                        ToastUtils.showShort("60s已到");
                                        return null;
                                    }, SignType.SIGN);
                            break;
                        case 2:
                            mPresenter.getBeforeSign(mPelvaDorActivityInfo.getId(), mContext);
                            break;
                        case 3:
                        default:
                            break;
                    }
                } else if (mPelvaDorActivityInfo.getStartAuth() != null && mPelvaDorActivityInfo.getStartAuth()) {
                    //有开播权限，进入开播流程
                    if ("POLYV".equals(mPelvaDorActivityInfo.getPlatform())) {
                        // For "POLYV", the login is verified with the room id as channel and the
                        // decoded password; on success the permission request runs, and playback
                        // starts through the helper callback or onRequestPermissionsResult.
                        CC.obtainBuilder("biz_live")
                                .setActionName("verify_polyv_login")
                                .setContext(mContext)
                                .addParam("channelId", mPelvaDorActivityInfo.getRoomId())
                                .addParam("password", TbcAESUtil.INSTANCE.decode(mPelvaDorActivityInfo.getPassword()))
                                .build()
                                .callAsyncCallbackOnMainThread((cc, result) -> {
                                    if (result.isSuccess()) {
                                        polyvPermission.applyPermission(LiveDetailActivity.this, PolyvPermission.OperationType.play);
                                    } else {
                                        ToastUtils.showShort(result.getErrorMessage());
                                    }
                                });
                    } else {
                        // Other platforms request a broadcast token; the presenter hands it to
                        // startLive, which opens the broadcast screen.
                        mPresenter.getAccessTokenStr(MainApplication.getCorpCode(),
                                "YOUR_APP_KEY",
                                "YOUR_APP_SECRET");
                    }
                } else if (mPelvaDorActivityInfo.getAmount() > 0 && !mPelvaDorActivityInfo.isHasReserve()) {
                    //收费且未付费，则可以付费预约
                    if (mPelvaDorActivityInfo.getAmount() >= mCoinAmount &&
                            mPelvaDorActivityInfo.getAmount() != mCoinAmount) {
                        showToast(GlobalData.getInstance().getCoinName() + "不足，无法支付");
                    } else {
                        showPayCoinDialog();
                    }
                } else if ("WAIT".equals(mPelvaDorActivityInfo.getStatus())) {
                    //未开始
                    ActivityUtils.showShortToast(LiveDetailActivity.this, getString(R.string.live_not_start));
                } else if ("FINISH".equals(mPelvaDorActivityInfo.getStatus())) {
                    //直播结束
                    if (mPelvaDorActivityInfo != null && mPelvaDorActivityInfo.getHasRecord()
                            && mPelvaDorActivityInfo.getEnableRecord()) {
                        if ("PRIVATE".equals(mPelvaDorActivityInfo.getViewType())) {
                            showEnterPassWordDialog();
                        } else {
                            enterLiveRoom();
                        }
                    } else {
                        ActivityUtils.showShortToast(LiveDetailActivity.this, getString(R.string.live_broad_finish));
                    }
                } else if ("LIVING".equals(mPelvaDorActivityInfo.getStatus())) {
                    //直播中
                    mPresenter.checkTotalConcurrent(mPelvaDorActivityInfo.getId(),
                            MainApplication.getCorpCode());
                }
            }
        });
    }

    @Override
    public void getBeforeSignResult(Boolean success) {
        if (success) {
            updateUIAfterSucceedSignIn();
        } else {
            showToast("签到失败, 请重新签到");
        }
    }

    /**
     * Clearing the tag makes the next click fall through to the normal watch branches, and the
     * hint banner is animated away.
     */
    private void updateUIAfterSucceedSignIn() {
        showToast(getString(R.string.live_detail_before_sign_in));
        showOrHidePopUpHint(false);
        mOperationBtnTextView.setText(R.string.live_go);
        mOperationBtnTextView.setTag(null);
        mDetailLinearLayout.setBackgroundColor(ResourcesUtils.getColor(R.color.qtk_index_title));
    }

    private void initShareBtnClick() {
        mShareBtnTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read at click time, so a share after a detail refresh uses the
                // refreshed session.
                String id = mPelvaDorActivityInfo.getId();
                String activityId = mPelvaDorActivityInfo.getActivityId();
                String title = mPelvaDorActivityInfo.getActivityName();
                String introduction = mPelvaDorActivityInfo.getIntroduction();
                String posterPath = mPelvaDorActivityInfo.getPosterUrl();
                // The share URL is built differently when the platform is "POLYV".
                String shareURL = WebUrlUtils.INSTANCE.getLiveShareURL(id, "POLYV".equals(mPelvaDorActivityInfo.getPlatform()));
                LiveShare liveShare = new LiveShare(LiveDetailActivity.this);
                // Dialog type 0, 1 and 2 pick the three share targets; any other type does
                // nothing.
                ElsShareDialog shareDialog = new ElsShareDialog(LiveDetailActivity.this, type -> {
                    if (type == 0) {
                        liveShare.wxFriendShare(title,
                                introduction,
                                posterPath,
                                shareURL);
                    } else if (type == 1) {
                        liveShare.wxCircleShare(title,
                                introduction,
                                posterPath,
                                shareURL);
                    } else if (type == 2) {
                        liveShare.tsCircleShare(activityId,
                                posterPath, title,
                                shareURL, introduction,
                                "live_mobile");
                    }
                });
                shareDialog.show();
            }
        });
    }

    /**
     * Sets price and reserve-count visibility and, for WAIT sessions, the button label; it runs
     * before showDiffInfoBaseOnLiveStatus, which can overwrite the label for other statuses.
     */
    private void ShowCoin() {
        //有开播权限时不显示价格和预约数
        if (mPelvaDorActivityInfo.getStartAuth() != null && mPelvaDorActivityInfo.getStartAuth()) {
            mCoinTextView.setVisibility(View.GONE);
            mReserveDotalTextView.setVisibility(View.GONE);
        } else if (mPelvaDorActivityInfo.getAmount() > 0) {
            mCoinTextView.setVisibility(View.VISIBLE);
            mReserveDotalTextView.setVisibility(View.VISIBLE);
            mCoinTextView.setText(ResourcesUtils.getString(
                    R.string.live_detail_coin,
                    mPelvaDorActivityInfo.getAmount(),
                    GlobalData.getInstance().getCoinName()));
            // A zero reserve total is shown as a formatted 0 rather than left blank.
            if (mPelvaDorActivityInfo.getReserveTotal() != 0) {
                mReserveDotalTextView.setText(ResourcesUtils.getString(
                        R.string.live_detail_reserve_total,
                        mPelvaDorActivityInfo.getReserveTotal()));
            } else {
                mReserveDotalTextView.setText(ResourcesUtils.getString(
                        R.string.live_detail_reserve_total,
                        0));
            }
            // For a priced WAIT session the label tells whether the user has already reserved, and
            // this label stays because showDiffInfoBaseOnLiveStatus sets no text for WAIT.
            if ("WAIT".equals(mPelvaDorActivityInfo.getStatus())) {
                //未开始
                if (mPelvaDorActivityInfo.isHasReserve()) {
                    mOperationBtnTextView.setText("预约成功");
                } else {
                    mOperationBtnTextView.setText("预约观看");
                }
            } else if ("FINISH".equals(mPelvaDorActivityInfo.getStatus())) {
                //直播结束
                mReserveDotalTextView.setVisibility(View.INVISIBLE);
                if (mPelvaDorActivityInfo != null && mPelvaDorActivityInfo.getHasRecord()) {
                    if (mPelvaDorActivityInfo.getEnableRecord()) {

                    } else {

                    }
                }
            } else if ("LIVING".equals(mPelvaDorActivityInfo.getStatus())) {
                //直播中
            }
        } else {
            // Free sessions hide both price views; only WAIT sets a label here, other statuses get
            // theirs from showDiffInfoBaseOnLiveStatus.
            if ("WAIT".equals(mPelvaDorActivityInfo.getStatus())) {
                //预付金额小于等于0时,未开始
                mOperationBtnTextView.setText(getString(R.string.live_not_start));
            }
            mCoinTextView.setVisibility(View.GONE);
            mReserveDotalTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the live icon, watch count, button label and colours from start permission first, then
     * from status WAIT, FINISH or LIVING; any other status leaves these views as they were.
     */
    private void showDiffInfoBaseOnLiveStatus() {
        if (mPelvaDorActivityInfo.getStartAuth() != null && mPelvaDorActivityInfo.getStartAuth()) {
            mBroadcastIconImageView.setVisibility(View.GONE);
            mWatchCountTextView.setVisibility(View.GONE);
            mOperationBtnTextView.setBackgroundColor(ResourcesUtils.getColor(R.color.qtk_index_title));
            mScoreLinearLayout.setVisibility(View.GONE);
            // A starter sees "continue" while the session is LIVING and "start" for any other
            // status.
            if ("LIVING".equals(mPelvaDorActivityInfo.getStatus())) {
                mOperationBtnTextView.setText(getString(R.string.live_continue_live));
            } else {
                mOperationBtnTextView.setText(getString(R.string.live_start_live));
            }
        } else if ("WAIT".equals(mPelvaDorActivityInfo.getStatus())) {
            mBroadcastIconImageView.setVisibility(View.GONE);
            mWatchCountTextView.setVisibility(View.GONE);
            // WAIT only greys the container; the label set by ShowCoin stays.
            mDetailLinearLayout.setBackgroundColor(ResourcesUtils.getColor(R.color.app_text_gray));
        } else if ("FINISH".equals(mPelvaDorActivityInfo.getStatus())) {
            //直播结束
            if (mPelvaDorActivityInfo != null && mPelvaDorActivityInfo.getHasRecord()) {
                if (mPelvaDorActivityInfo.getEnableRecord()) {
                    mBroadcastIconImageView.setVisibility(View.GONE);
                    mWatchCountTextView.setVisibility(View.VISIBLE);
                    // A null online count is shown as 0, here and in the other branches below.
                    if (mPelvaDorActivityInfo.getOnLine() != null) {
                        mWatchCountTextView.setText(ResourcesUtils.getString(
                                R.string.live_main_recycler_view_item_watched_count,
                                mPelvaDorActivityInfo.getOnLine()));
                    } else {
                        mWatchCountTextView.setText(ResourcesUtils.getString(
                                R.string.live_main_recycler_view_item_watched_count,
                                0));
                    }
                    mOperationBtnTextView.setText(getString(R.string.live_watch_back));
                    mOperationBtnTextView.setBackgroundColor(ResourcesUtils.getColor(R.color.trans));
                    mDetailLinearLayout.setBackgroundColor(Color.parseColor("#84C2ED"));
                } else {
                    mBroadcastIconImageView.setVisibility(View.GONE);
                    mWatchCountTextView.setVisibility(View.VISIBLE);
                    if (mPelvaDorActivityInfo.getOnLine() != null) {
                        mWatchCountTextView.setText(ResourcesUtils.getString(
                                R.string.live_main_recycler_view_item_watched_count,
                                mPelvaDorActivityInfo.getOnLine()));
                    } else {
                        mWatchCountTextView.setText(ResourcesUtils.getString(
                                R.string.live_main_recycler_view_item_watched_count,
                                0));
                    }

                    mOperationBtnTextView.setText(getString(R.string.live_broad_finish));
                    mOperationBtnTextView.setBackgroundColor(ResourcesUtils.getColor(R.color.app_text_gray));
                    mCoinTextView.setBackgroundColor(ResourcesUtils.getColor(R.color.app_text_gray));
                    mReserveDotalTextView.setBackgroundColor(ResourcesUtils.getColor(R.color.app_text_gray));
                }
            } else {
                mBroadcastIconImageView.setVisibility(View.GONE);
                mWatchCountTextView.setVisibility(View.VISIBLE);
                if (mPelvaDorActivityInfo.getOnLine() != null) {
                    mWatchCountTextView.setText(ResourcesUtils.getString(
                            R.string.live_main_recycler_view_item_watched_count,
                            mPelvaDorActivityInfo.getOnLine()));
                } else {
                    mWatchCountTextView.setText(ResourcesUtils.getString(
                            R.string.live_main_recycler_view_item_watched_count,
                            0));
                }
                mOperationBtnTextView.setText(getString(R.string.live_broad_finish));
                mOperationBtnTextView.setBackgroundColor(ResourcesUtils.getColor(R.color.app_text_gray));
                mCoinTextView.setBackgroundColor(ResourcesUtils.getColor(R.color.app_text_gray));
                mReserveDotalTextView.setBackgroundColor(ResourcesUtils.getColor(R.color.app_text_gray));
            }
        } else if ("LIVING".equals(mPelvaDorActivityInfo.getStatus())) {
            //直播中
            mBroadcastIconImageView.setVisibility(View.GONE);
            mWatchCountTextView.setVisibility(View.VISIBLE);
            if (mPelvaDorActivityInfo.getOnLine() != null) {
                mWatchCountTextView.setText(ResourcesUtils.getString(
                        R.string.live_main_recycler_view_item_watching_count,
                        mPelvaDorActivityInfo.getOnLine()));
            } else {
                mWatchCountTextView.setText(ResourcesUtils.getString(
                        R.string.live_main_recycler_view_item_watching_count,
                        0));
            }
            mOperationBtnTextView.setText(R.string.live_go);
            mDetailLinearLayout.setBackgroundColor(ResourcesUtils.getColor(R.color.qtk_index_title));
            mScoreLinearLayout.setVisibility(View.VISIBLE);
            mScoreTextView.setText(mPelvaDorActivityInfo.getPeriod() + "/" + mPelvaDorActivityInfo.getScore());
        }
        System.out.println("mPelvaDorActivityInfo.getActivityType()---------->" + mPelvaDorActivityInfo.getActivityType());
        // The activity type decides the score row last, overriding every visibility set above and
        // in initViews: only "COURSE" sessions show it.
        if ("COURSE".equals(mPelvaDorActivityInfo.getActivityType())) {
            mScoreLinearLayout.setVisibility(View.VISIBLE);
        } else {
            mScoreLinearLayout.setVisibility(View.GONE);
        }
    }

    private void showLivePoster() {
        // The default cover shows while loading and also when the poster URL fails or is empty.
        Glide.with(this)
                .load(mPelvaDorActivityInfo.getPosterUrl())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.live_list_item_default_cover)
                        .error(R.drawable.live_list_item_default_cover))
                .into(mPosterImageView);
    }

    @Override
    protected LiveDetailPresenter initPresenter() {
        return new LiveDetailPresenter(this);
    }

    @Override
    public void showGuest(PelvaDorDetailInfo pelvaDorDetailInfo) {
        hideProgress();
        if (StringUtils.isEmpty(pelvaDorDetailInfo.getGuestName())) {
            mLiveGuestTextView.setText(getString(R.string.els_teacher_null));
        } else {
            mLiveGuestTextView.setText(toDBC(pelvaDorDetailInfo.getGuestName()));
        }
        if (StringUtils.isEmpty(pelvaDorDetailInfo.getSpeakerName())) {
            mLiveSpeakerTextView.setText(getString(R.string.els_teacher_null));
        } else {
            mLiveSpeakerTextView.setText(pelvaDorDetailInfo.getSpeakerName());
        }
    }

    @Override
    public void startLive(String broToken) {
        if (mPelvaDorActivityInfo != null && !StringUtils.isEmpty(broToken)) {
            mPresenter.startActivity(mPelvaDorActivityInfo.getRoomId(), MainApplication.getCorpCode(), MainApplication.getUserId_2());
            Intent intent = new Intent(this, BroadcastActivity.class);
            Param param = new Param();
            param.liveTitle = mPelvaDorActivityInfo.getActivityName();
            // The refreshed detail may lack an activity id, so the id taken from the intent is
            // used instead.
            if (mPelvaDorActivityInfo.getActivityId() != null) {
                param.activityId = mPelvaDorActivityInfo.getActivityId();
            } else {
                param.activityId = mActivityId;
            }
            param.broId = mPelvaDorActivityInfo.getRoomId();
            param.broToken = broToken;
            // Fixed stream settings for broadcasting, distinct from the watch settings used in
            // enterLiveRoom.
            param.videoBitrate = 500;
            param.videoFrameRate = 10;
            param.bufferSecond = 8;
            param.id = mPelvaDorActivityInfo.getId();
            param.pixel_type = 2;
            param.screenOri = 0;
            intent.putExtra("param", param);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void checkTotalConcurrent(Boolean success) {
        if (success) {
            if ("PRIVATE".equals(mPelvaDorActivityInfo.getViewType())) {
                showEnterPassWordDialog();
            } else {
                enterLiveRoom();
            }
        } else {
            showToast(ResourcesUtils.getString(R.string.live_total_concurrent));
        }
    }

    @Override
    public void getCoinAmount(Integer coinAmount) {
        mCoinAmount = coinAmount;
        if (mPelvaDorActivityInfo.getAmount() >= mCoinAmount &&
                mPelvaDorActivityInfo.getAmount() != mCoinAmount) {
            showToast(GlobalData.getInstance().getCoinName() + "不足，无法支付");
        } else {
            showPayCoinDialog();
        }
    }

    @Override
    public void getPayStatus(final Boolean success) {
        LivePayCoinSussionDialog dialog = new LivePayCoinSussionDialog(this, success);
        dialog.setOnSureBtnClickListener(() -> {
            if (success) {
                mPresenter.getActivityDetail(mPelvaDorActivityInfo.getActivityId(),
                        MainApplication.getCorpCode(), MainApplication.getUserId_2());
            }
        });
        dialog.show();
    }

    @Override
    public void setOpenPelvaDorActivity(PelvaDorActivityInfo pelvaDorActivityInfo) {
        this.mPelvaDorActivityInfo = pelvaDorActivityInfo;
        mStatus = pelvaDorActivityInfo.getStatus();
        ShowCoin();
        showDiffInfoBaseOnLiveStatus();
        // Sign-in is checked only for a LIVING session with a non-empty id; the answer arrives in
        // getCheckUserSignResult.
        if (this.mPelvaDorActivityInfo.getEnableBeforeSign()) {
            if ("LIVING".equals(mStatus) && !StringUtils.isEmpty(this.mPelvaDorActivityInfo.getId())) {
                enableBeforeSign = true;
                mPresenter.getCheckUserSign(this.mPelvaDorActivityInfo.getId());
            }
        }
    }

    @Override
    public void getCheckUserSignResult(Boolean success) {
        if (mPelvaDorActivityInfo.getBeforeSignType() == 3) {
            success = false;
        }
        updateOperationButtonStatus(success);
        if (enableBeforeSign && !success) {
            showOrHidePopUpHint(true);
        }
    }

    /**
     * Does nothing unless sign-in is required; otherwise it shows either the tagged sign button or
     * the normal go button.
     */
    private void updateOperationButtonStatus(Boolean success) {
        if (enableBeforeSign && !success) {
            mOperationBtnTextView.setText(R.string.sign);
            mOperationBtnTextView.setTag("签到");
            mDetailLinearLayout.setBackgroundColor(ResourcesUtils.getColor(R.color.qtk_index_title_sign_in));
        } else if (enableBeforeSign) {
            mOperationBtnTextView.setText(R.string.live_go);
            mDetailLinearLayout.setBackgroundColor(ResourcesUtils.getColor(R.color.qtk_index_title));
        }
    }

    /**
     * Shows the hint by pinning its top to the parent's top and hides it by clearing that
     * constraint; ChangeBounds with an overshoot interpolator animates the move.
     */
    private void showOrHidePopUpHint(Boolean show) {
        ConstraintLayout root = findViewById(R.id.clLiveDetailHintContainer);
        TextView textView = findViewById(R.id.tvLiveDetailHintText);

        ConstraintSet set = new ConstraintSet();
        // Cloning the current constraints keeps every other constraint in the container as it is;
        // only the hint's top is changed.
        set.clone(root);
        if (show) {
            set.connect(textView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        } else {
            set.clear(textView.getId(), ConstraintSet.TOP);
        }
        Transition apply = new ChangeBounds();
        apply.setInterpolator(new OvershootInterpolator());
        TransitionManager.beginDelayedTransition(root, apply);
        set.applyTo(root);
    }

    /**
     * The dialog gets the session and the current balance as text; confirming sends a reservation
     * only when the session has an id.
     */
    private void showPayCoinDialog() {
        LivePayCoinDialog mDialog = new LivePayCoinDialog(this, mPelvaDorActivityInfo,
                String.valueOf(mCoinAmount));
        mDialog.setOnSureBtnClickListener(new LivePayCoinDialog.OnSureBtnClickListener() {
            @Override
            public void onClick() {
                if (mPelvaDorActivityInfo.getId() != null) {
                    mPresenter.saveActivityReserve(mPelvaDorActivityInfo.getId());
                }
            }
        });
        mDialog.show();
    }

    private void showEnterPassWordDialog() {
        // Confirming the password dialog enters the room through the same path as a public
        // session.
        LivePasswordDialog mDialog = new LivePasswordDialog(this, mPelvaDorActivityInfo);
        mDialog.setOnSureBtnClickListener(new LivePasswordDialog.OnSureBtnClickListener() {
            @Override
            public void onClick() {
                enterLiveRoom();
            }
        });
        mDialog.show();
    }

    /**
     * Picks the screen from status and platform: a LIVING "PELVADOR" session opens WatchActivity
     * with watch type 1, a LIVING "POLYV" one goes through CC with the session as JSON, and a
     * FINISH session with replay enabled does the same with watch type 2 after reporting the
     * replay; any other combination does nothing.
     */
    private void enterLiveRoom() {
        Param param = new Param();
        if ("LIVING".equals(mPelvaDorActivityInfo.getStatus())) {
            if ("PELVADOR".equals(mPelvaDorActivityInfo.getPlatform())) {
                param.watchId = mPelvaDorActivityInfo.getRoomId();
                param.liveTitle = mPelvaDorActivityInfo.getActivityName();
                param.userName = MainApplication.getUserName();
                // Depends on the login started in onCreate having finished; until its success
                // callback runs, the global id keeps whatever value it had before.
                param.userPelvadorId = MainApplication.user_pelvador_id;
                param.bufferSecond = 6;
                param.pixel_type = 1;
                param.screenOri = 0;
                param.videoFrameRate = 10;
                param.videoBitrate = 500;
                param.watch_type = 1;
                param.id = mPelvaDorActivityInfo.getId();
                param.liveType = mPelvaDorActivityInfo.getLiveType();
                param.summary = mPelvaDorActivityInfo.getIntroduction();
                param.enableRandomSign = mPelvaDorActivityInfo.getEnableRandomSign();
                param.randomSignType = mPelvaDorActivityInfo.getRandomSignType();
                Intent intent = new Intent(this, WatchActivity.class);
                intent.putExtra("param", param);
                startActivity(intent);
            } else if ("POLYV".equals(mPelvaDorActivityInfo.getPlatform())) {
                CC.obtainBuilder("biz_live")
                        .setActionName("login_intent_polyv_login_activity")
                        .setParamWithNoKey(GsonUtils.toJson(mPelvaDorActivityInfo))
                        .setContext(mContext)
                        .build()
                        .call();
            }
        } else if ("FINISH".equals(mPelvaDorActivityInfo.getStatus())) {
            // Each replay is reported through watchLiveRecord before the player opens, for both
            // platforms.
            if (mPelvaDorActivityInfo.getEnableRecord() && "PELVADOR".equals(mPelvaDorActivityInfo.getPlatform())) {
                mPresenter.watchLiveRecord(mPelvaDorActivityInfo.getActivityId(), address, "1");
                param.watchId = mPelvaDorActivityInfo.getRoomId();
                param.liveTitle = mPelvaDorActivityInfo.getActivityName();
                param.userName = MainApplication.getUserName();
                param.userPelvadorId = MainApplication.user_pelvador_id;
                param.bufferSecond = 6;
                param.pixel_type = 1;
                param.screenOri = 0;
                param.videoFrameRate = 10;
                param.videoBitrate = 500;
                param.watch_type = 2;
                param.id = mPelvaDorActivityInfo.getId();
                param.liveType = mPelvaDorActivityInfo.getLiveType();
                param.summary = mPelvaDorActivityInfo.getIntroduction();
                // Random sign-in is switched off for replays, whatever the session's own setting.
                param.enableRandomSign = false;
                Intent intent = new Intent(this, WatchActivity.class);
                intent.putExtra("param", param);
                startActivity(intent);
            } else if (mPelvaDorActivityInfo.getEnableRecord() && "POLYV".equals(mPelvaDorActivityInfo.getPlatform())) {
                mPresenter.watchLiveRecord(mPelvaDorActivityInfo.getActivityId(), address, "1");
                CC.obtainBuilder("biz_live")
                        .setActionName("login_intent_polyv_login_activity")
                        .setParamWithNoKey(GsonUtils.toJson(mPelvaDorActivityInfo))
                        .setContext(mContext)
                        .build()
                        .call();
            }
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mPresenter.getActivityDetail(mPelvaDorActivityInfo.getActivityId(),
                MainApplication.getCorpCode(), MainApplication.getUserId_2());
    }

    /**
     * Converts full-width characters to half-width: the ideographic space 12288 becomes a normal
     * space 32, and the full-width range 65281 to 65374 is shifted down by 65248 onto ASCII 33 to
     * 126, so full-width '！' (65281) becomes '!' (33); other characters are unchanged.
     */
    private String toDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    private void initPelvador() {
        // Logs the current user into PelvadorSDK with the user id and a fixed password.
        String id = MainApplication.getUserId_2();
        String passWord = "000000";
        login(id, passWord);

    }

    /**
     * 登录微吼SDK，成功后保存微吼用户id
     */
    private void login(String id, String passWord) {
        // The login is asynchronous; only a non-null success result writes the global
        // user_pelvador_id, which enterLiveRoom later copies into the watch parameters.
        PelvadorSDK.login(id, passWord, new UserInfoDataSource.UserInfoCallback() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    MainApplication.user_pelvador_id = userInfo.user_id;
                    System.out.println("user_pelvador_id--------》" + userInfo.user_id);
                }
            }

            @Override
            public void onError(int i, String s) { //此处的i或s为登录失败回调
                // A failed login is only logged, so the global id stays as it was and the screen
                // keeps working.
                LogUtil.debug("PelvaDorLiveMainActivity", "errorCode:" + i + " errorReason:" + s);
            }
        });
    }

    @Override
    public void showProgress() {
        super.showProgress();
        progressBar.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (polyvPermission.operationHasPermission(requestCode)) {
            gotoPlay();
        } else {
            polyvPermission.makePostRequestSnack();
        }
    }

    /**
     * Creates the "POLYV" live stream for the room through CC, then closes this detail screen.
     */
    private void gotoPlay() {
        CC.obtainBuilder("biz_live")
                .setActionName("create_polyv_live_streaming")
                .setContext(mContext)
                .addParam("channelId", mPelvaDorActivityInfo.getRoomId())
                .build()
                .call();
        finish();
    }

}
