/*
 * Runs a course detail screen: it loads course data through ElsDetailNewPresenter, shows summary,
 * chapter and comment fragments in a ViewPager, and plays the chosen item in an embedded video
 * player, an audio player or a web page. The presenter reports back through the ElsDetailNewView
 * methods, such as showFragments, playSco, playAudioCourse and playNoVideoUrlCourse, while the
 * study fragment reports chapter taps and completion through onScoClick and onCourseCompleted.
 * Playback progress becomes local study records through saveStudyRecord, updateSeekBar and their
 * audio counterparts. After each save, findData rereads the course record to refresh isComplete
 * and updateCount, and then the presenter is asked to redraw the chapters. A repeating timer
 * started in onCreate saves progress while video plays and regularly enqueues a sync job, and the
 * tag on the bottom action button decides what a tap on it does.
 */
package com.galmetra.android.defaults.els.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.alivc.utils.FixedToastUtils;
import com.galmetra.android.defaults.alivc.view.control.ControlView;
import com.galmetra.android.defaults.alivc.widget.AliyunVodPlayerView;
import com.galmetra.android.defaults.app.business.base.BaseMVPActivity;
import com.galmetra.android.defaults.app.business.comp.TbcDialog;
import com.galmetra.android.defaults.app.business.constants.AppEnvConstants;
import com.galmetra.android.defaults.app.business.constants.GlobalH5UrlDefine;
import com.galmetra.android.defaults.app.business.x5.X5WebView;
import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;
import com.galmetra.android.defaults.app.mapper.ElsCourseStudyRecord;
import com.galmetra.android.defaults.app.mapper.ElsScoInfo;
import com.galmetra.android.defaults.app.mapper.ElsScoStudyRecord;
import com.galmetra.android.defaults.app.utils.ActivityUtils;
import com.galmetra.android.defaults.app.utils.AppCommonUtil;
import com.galmetra.android.defaults.app.utils.LogUtil;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.app.utils.StatusBarUtil;
import com.galmetra.android.defaults.els.adapter.ElsDetailPagerAdapter;
import com.galmetra.android.defaults.els.domain.ElsPlayerResult;
import com.galmetra.android.defaults.els.presenter.ElsDetailNewPresenter;
import com.galmetra.android.defaults.els.repository.ElsCourseLocalDataSource;
import com.galmetra.android.defaults.els.repository.ElsCourseStudyRecordLocalDataSource;
import com.galmetra.android.defaults.els.repository.ElsScoStudyRecordLocalDataSource;
import com.galmetra.android.defaults.els.service.ElsSyncJobService;
import com.galmetra.android.defaults.els.util.ElsNativeUtil;
import com.galmetra.android.defaults.els.util.ElsSaveStudyRecordUtil;
import com.galmetra.android.defaults.els.util.ElsSyncUtil;
import com.galmetra.android.defaults.els.util.StudyLogUtils;
import com.galmetra.android.defaults.els.util.VoicePlayerUtil;
import com.galmetra.android.defaults.els.view.ElsDetailNewView;
import com.galmetra.android.defaults.els.widget.ElsMoreMenu;
import com.galmetra.android.defaults.els.widget.ElsSuccessDialog;
import com.galmetra.android.defaults.els.widget.TbcShowDialog;
import com.galmetra.android.defaults.live.util.LiveShare;
import com.galmetra.android.defaults.me.util.LanguageUtil;
import com.galmetra.android.defaults.me.util.NoviceTaskUtil;
import com.galmetra.android.defaults.square.util.MobileAppUtil;
import com.galmetra.android.mc.comp.listview.TbcFastClickUtil;
import com.galmetra.lib.base.ExtensionsKt;
import com.galmetra.lib.base.bean.EventFinishCourseAct;
import com.galmetra.lib.base.constant.CommonConstant;
import com.galmetra.lib.base.constant.WebBizConstant;
import com.galmetra.lib.base.dao.CourseStudyLogBean;
import com.galmetra.lib.base.utils.FunctionName;
import com.galmetra.lib.base.utils.FunctionReleaseUtils;
import com.galmetra.lib.base.utils.LoadingUtils;
import com.galmetra.lib.base.utils.OrientationDetectorUtils;
import com.galmetra.lib.base.utils.PreventCheatIntervalUtil;
import com.galmetra.lib.base.utils.ResUtils;
import com.galmetra.lib.base.utils.WeakDataExtKt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves both as the presenter's view and as the study fragment's listener, so the presenter and
 * the fragment both drive the shared playback fields below.
 */
public class ElsDetailNewActivity extends BaseMVPActivity<ElsDetailNewPresenter> implements ElsDetailNewView, ElsDetailStudyFragment.StudyFragmentListener {

    /**
     * Passed as the request code to intent2TbcWeb, and tested as the result code in
     * onActivityResult to handle a return from the web player.
     */
    public static final int H5ACTIVITY = 511;
    /**
     * Used as the request code for ElsDetailAliActivity and tested as a result code in
     * onActivityResult; TOUPDATESTATUS is the result code that showQuitDialog hands back to the
     * caller.
     */
    public static final int OTHERACTIVITY = 510;
    public static final int TOUPDATESTATUS = 513;
    /**
     * Seeded from the course in showCourseBaseInfo, flipped by the collectionOrCancelCourse
     * callback, and pushed into the more menu each time it is shown or refreshed.
     */
    private boolean collectionStatus = false;
    /**
     * Seeded in showCourseBaseInfo and flipped in praisedOrCancelCourseSuccess after the toast has
     * been chosen from its old value.
     */
    private boolean praisedStatus = false;

    @BindView(R.id.els_detail_course_cover_img)
    ImageView mCourseCoverImg;
    @BindView(R.id.els_detail_look_handout)
    TextView mLookHandout;
    @BindView(R.id.els_detail_look_handout_layout)
    RelativeLayout mLookHandoutLayout;
    @BindView(R.id.els_detail_fragment_content_layout)
    LinearLayout mFragmentContentLayout;

    @BindView(R.id.els_detail_menu_btn)
    ImageView mMenuBtn;
    @BindView(R.id.els_detail_back_img)
    ImageView mBackBtn;
    @BindView(R.id.els_detail_tab_layout)
    LinearLayout mTabLayout;

    @BindView(R.id.els_detail_view_pager)
    ViewPager mViewPager;

    //tab标题模块
    @BindView(R.id.els_detail_introduce_layout)
    LinearLayout mIntroduceLayout;
    @BindView(R.id.els_detail_introduce_ll)
    LinearLayout mIntroduceLl;
    @BindView(R.id.els_detail_introduce_title)
    TextView mIntroduceTitle;
    @BindView(R.id.els_detail_introduce_cursor)
    ImageView mIntroduceCursor;
    @BindView(R.id.els_detail_chapter_layout)
    LinearLayout mChapterLayout;
    @BindView(R.id.els_detail_chapter_title)
    TextView mChapterTitle;
    @BindView(R.id.els_detail_chapter_cursor)
    ImageView mChapterCursor;
    @BindView(R.id.els_detail_discuss_layout)
    LinearLayout mCommentLayout;
    @BindView(R.id.els_detail_discuss_title)
    TextView mDiscussTitle;
    @BindView(R.id.els_detail_discuss_cursor)
    ImageView mDiscussCursor;


    //底部操作按钮模块
    @BindView(R.id.els_detail_action_btn_mask_layout)
    RelativeLayout mActionLayout;
    @BindView(R.id.els_detail_action_btn)
    Button mActionBtn;
    @BindView(R.id.els_detail_play_next_tv)
    TextView mElsDetailPlayNextTv;
    /**
     * Values stored as the tag of mActionBtn and compared in its click listener; APPLYING has no
     * branch there, so a tap on the button in that state does nothing.
     */
    private interface ActionType {
        String SELECT_COURSE = "SELECT_COURSE";
        String APPLY_COURSE = "APPLY_COURSE";
        String APPLYING = "APPLYING";
        String SHARE = "SHARE";
        String STUDY = "STUDY";
    }


    //课件讲义模块
    @BindView(R.id.els_detail_lecture_ll)
    LinearLayout mLectureLl;
    @BindView(R.id.els_detail_lecture_title)
    TextView mLectureTitle;
    @BindView(R.id.els_detail_lecture_content)
    X5WebView mLectureWebview;

    //音频组件
    @BindView(R.id.els_detail_audio_player_layout)
    RelativeLayout mAudioLayout;
    @BindView(R.id.els_detail_audio_play_anim_iv)
    ImageView mAudioAnimIv;
    @BindView(R.id.els_detail_audio_play_time_text)
    TextView mAudioCurrentTimeTv;
    @BindView(R.id.els_detail_audio_play_total_time_text)
    TextView mAudioTotalTimeTv;

    @BindView(R.id.els_detail_audio_player_pause_btn)
    ImageView mAudioPlayBtn;
    @BindView(R.id.els_detail_audio_player_progress_seekBar)
    SeekBar mAudioSeekBar;

    @BindView(R.id.els_detail_audio_player_control_ll)
    LinearLayout mAudioControlLayout;

    /**
     * Frame animation taken from the image in initAudioLayout; it starts when audio is prepared or
     * resumed and stops on pause, completion and destroy.
     */
    private AnimationDrawable mAudioAnim;
    /**
     * Created in initData, which must run before setComponents because initAudioLayout configures
     * this player.
     */
    private VoicePlayerUtil mAudioPlayer;


    //视频组件
    @BindView(R.id.els_detail_video_aliyun_vodplayer)
    AliyunVodPlayerView mAliyunVodPlayerView;
    @BindView(R.id.els_detail_player_loading_view)
    TextView mPlayerLoadingView;

    /**
     * Read from the launching intent's "courseId" extra; it keys every presenter call, local
     * record lookup and sync job in this class.
     */
    private String mCourseId;
    /**
     * Filled by showSourseUrl once the presenter answers getSourseUr, and used as the link for
     * both share menus.
     */
    private String mSourseUrl;
    /**
     * Replaced by showFragments, updateCourseInfo, playSco and playAudioCourse, and set to null by
     * showRemoveCourseTip, after which showBottomMenu returns at once.
     */
    private ElsCourseInfo mCourseInfo;
    /**
     * The item now playing, set by playSco or playAudioCourse; it stays null until one of them
     * succeeds, and onPause does nothing while it is null.
     */
    private ElsScoInfo mCurrentScoInfo;
    private ElsScoStudyRecord mCurrentScoStudyRecord;
    /**
     * Written by the video onPrepared and the audio onPrepared; saveStudyRecord(true) uses it as
     * the final position when a video finishes.
     */
    private int duration;//毫秒
    /**
     * Reset at each start, resume and prepare, and after each elapsed-time save, so studyTime
     * counts only the wall-clock time since the last mark.
     */
    private long playStartTime;

    /**
     * The three fragments are created in showFragments and stay null until the course info
     * arrives; callers check mCommentFragment and mStudyFragment for null in most places.
     */
    ElsDetailSummaryFragment mSummaryFragment;
    ElsDetailStudyFragment mStudyFragment;
    private ElsMoreMenu mMoreMenu;
    ElsDetailCommentFragment mCommentFragment;
    /**
     * Set true by playVideo once a source is given to the player; MyTimeToFinishListener forwards
     * only while it is true, and timeToFinish clears it, so that path runs once per playVideo
     * call.
     */
    private boolean needUpdata = false;
    /**
     * updateSeekBar and updateAudioSeekBar save the threshold record only while this is 0 and then
     * raise it; nothing in this class sets it back to 0.
     */
    public int playCurrentCount = 0;
    /**
     * Maintained by findData: it grows by one on each call that finds the course complete and
     * resets to 0 otherwise; it is passed to changeChapterView.
     */
    public int updateCount = 0;
    /**
     * Set by findData from the local course record; playVideo declares a local of the same name
     * for the item's own completion.
     */
    public boolean isComplete = false;
    /**
     * True once playSco starts a video, and cleared by finishVideo, back presses, deselection and
     * web playback; checkAndShowActionBtn uses it with mHasAudioClicked to decide how far to
     * rebuild the button.
     */
    private boolean mHasVideoClicked = false;
    private boolean mHasAudioClicked = false;
    /**
     * Set only by onConfigurationChanged, landscape meaning full screen.
     */
    private boolean mIsFullScreen = false;
    /**
     * Set by initAliyunPlayerView and cleared when another screen returns; onPause pauses and
     * saves video only while it is true, and the anti-cheat popup needs it.
     */
    private boolean mIsVideoViewInit = false;
    /**
     * True after the STUDY action or a playSco call; in the not-done branch of
     * checkAndShowActionBtn it swaps the study button for the play-next text when not in full
     * screen.
     */
    private boolean mHasStudyClicked = false;
    /**
     * Taken from the player view in setShareMenuItemClick and used to hide its more button on
     * returning to portrait.
     */
    public ControlView controlView;
    /**
     * Read in onDestroy to decide whether a QUIT_STUDY log entry is written; this class never
     * assigns it.
     */
    public boolean isStudySignIn = false;
    /**
     * Interval of the save timer in onCreate: 10000 ms in debug mode and 60000 ms otherwise.
     */
    private int delayMills = CommonConstant.getDebugMode() ? 10000 : 60000;
    /**
     * Set from updateSelectState; it drives the action button, the visibility of the remove item
     * in the more menu and the "hasSelectCourse" result extra from showQuitDialog.
     */
    private boolean hasSelectCourse;
    /**
     * Toggles the lecture panel opened by the handout button in playVideo.
     */
    private boolean isShowLecture;
    /**
     * Computed by checkIfCanDownload just before the more menu is shown, and passed to
     * setDownloadStatus.
     */
    private boolean mIsCourseCanDownload;
    /**
     * Assigned in onScoClick right after loadCoursePlayData is requested; it is used in the web
     * URL and the saved percent in playNoVideoUrlScoCourse.
     */
    private String resourceId;
    /**
     * Copied from EventFinishCourseAct before finish(); when true, pauseVideo skips saving the
     * local record but still syncs.
     */
    private boolean withoutSave = false;

    @Override
    protected ElsDetailNewPresenter initPresenter() {
        return new ElsDetailNewPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of steps matters: views must be bound before setComponents, mAudioPlayer must
        // exist before initAudioLayout, and the presenter request comes last, so its callbacks
        // find the views ready.
        super.onCreate(savedInstanceState);
        AppCommonUtil.addWindowFlagSecure(getWindow(), "up_my_course");
        setContentView(R.layout.els_detail_new_activity);
        StatusBarUtil.setTransparentForImageViewInFragment(ElsDetailNewActivity.this, null);
        initData();
        setComponents();
        getCourseInfo();
        // A fresh log bean per screen; showFragments fills its course fields later, and it checks
        // for null first.
        StudyLogUtils.logBean = new CourseStudyLogBean();
        //每隔delayMills保存一次播放中的学习记录，每5次同步一次
        mAliyunVodPlayerView.postDelayed(new Runnable() {
            // Counts ticks for the life of this Runnable; ticks 5, 10, 15 and so on satisfy the
            // modulo test.
            int count = 0;
            @Override
            public void run() {
                if ((++count) % 5 == 0) {
                    // Passes the course id, the current isComplete value and singleSync=true to
                    // the job; the lambda only fills the intent and returns null.
                    ElsSyncJobService.enqueueWork(mContext, intent -> {
                        intent.putExtra("isComplete", isComplete);
                        intent.putExtra("singleSync", true);
                        intent.putExtra("courseId", mCourseId);
                        return null;
                    });
                }
                // Playback starts only through playSco, which sets mCourseInfo and mCurrentScoInfo
                // first, so saveStudyRecord has its inputs whenever the player reports playing.
                if (mAliyunVodPlayerView.isPlaying()) {
                    saveStudyRecord(false);
                }
                // Reschedules itself, so the loop runs until the player view is destroyed or its
                // callbacks are removed.
                mAliyunVodPlayerView.postDelayed(this, delayMills);
            }
        }, delayMills);
        // Registers for onEventFinishCourseAct; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initData() {
        mCourseId = getIntent().getStringExtra("courseId");
        mAudioPlayer = new VoicePlayerUtil();
        // Publishes the course id under a shared key through WeakDataExtKt so that code outside
        // this activity can read it.
        WeakDataExtKt.putWeakData("courseFaceCompare_courseId", mCourseId);
    }

    private void setComponents() {
        // Undone in onDestroy by setting fitsSystemWindows back to false.
        mRootLayout.setFitsSystemWindows(true);
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        // The three tab headers select pages 0, 1 and 2, which match the order in which
        // showFragments adds the summary, study and comment fragments.
        mIntroduceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(0);
            }
        });
        mChapterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(1);
            }
        });
        mCommentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(2);
            }
        });
        mActionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a repeated tap so a single press cannot trigger two presenter calls.
                if (TbcFastClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (ActionType.SELECT_COURSE.equals(mActionBtn.getTag())) {//选择课程
                    mHasStudyClicked = false;
                    // Both selection and application go through checkCourseIfLimited; the second
                    // argument is false for selecting and true for applying.
                    mPresenter.checkCourseIfLimited(mCourseId, false);
                } else if (ActionType.APPLY_COURSE.equals(mActionBtn.getTag())) {//申请课程
                    mHasStudyClicked = false;
                    mPresenter.checkCourseIfLimited(mCourseId, true);
                } else if (ActionType.STUDY.equals(mActionBtn.getTag())) {
                    mHasStudyClicked = true;
                    // mHasStudyClicked is set before startCurrentStep, so the next
                    // checkAndShowActionBtn pass shows the play-next text instead of the study
                    // button.
                    mStudyFragment.startCurrentStep();
                } else if (ActionType.SHARE.equals(mActionBtn.getTag())) {
                    mHasStudyClicked = false;
                    // Refreshes mIsCourseCanDownload just before the menu reads it.
                    checkIfCanDownload(mCourseInfo);
                    showBottomMenu();
                }
            }
        });
        mElsDetailPlayNextTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the study-clicked state only when the button is in STUDY mode, so a tap
                // here in other modes does not switch the layout to play-next.
                mHasStudyClicked = ActionType.STUDY.equals(mActionBtn.getTag());
                mStudyFragment.startCurrentStep();
            }
        });
        mMenuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TbcFastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Same preparation as the SHARE action: the download flag is recomputed before
                // each menu build.
                checkIfCanDownload(mCourseInfo);
                showBottomMenu();
            }
        });
        setShareMenuItemClick();
        initAudioLayout();
    }

    /**
     * Wires the player control's own share menu. Items 0 to 2 mirror the first three entries of
     * the bottom menu, and mCourseInfo is read only when an item is picked, so it must be loaded
     * by then.
     */
    private void setShareMenuItemClick() {
        controlView = mAliyunVodPlayerView.getControlView();
        if (controlView != null) {
            LiveShare liveShare = new LiveShare(this);
            controlView.setOnShareItemSelectListener(new ControlView.OnShareItemSelectListener() {
                @Override
                public void onItemSelect(int itemNum) {
                    // Built on every selection, although only the third item uses it.
                    String modelDetailLink = MobileAppUtil.getModelDetailLink("up_my_course", mCourseInfo.getId());
                    switch (itemNum) {
                        case 0:
                            liveShare.wxFriendShare(mCourseInfo.getCourseTitle(), mCourseInfo.getCourseTitle(),
                                    mCourseInfo.getCoverImgUrl(), mSourseUrl);
                            break;
                        case 1:
                            liveShare.wxCircleShare(mCourseInfo.getCourseTitle(), mCourseInfo.getCourseTitle(),
                                    mCourseInfo.getCoverImgUrl(), mSourseUrl);
                            break;
                        case 2:
                            // The colleague-circle share depends on the COMMUNITY function being
                            // released; otherwise only a toast is shown.
                            if (FunctionReleaseUtils.isReleaseFunction(FunctionName.COMMUNITY)) {
                                liveShare.tsCircleShare(mCourseId, mCourseInfo.getCoverImgUrl(), mCourseInfo.getCourseTitle(), modelDetailLink,
                                        mCourseInfo.getCourseTitle(), "els");
                            }else {
                                ActivityUtils.showCenterShortToast(ElsDetailNewActivity.this, ResUtils.INSTANCE.getString(R.string.colleague_circle_unopened));
                            }
                            break;
                    }
                }
            });
        }
    }

    /**
     * Called on each playSco, so the player settings and listeners are set again for every item.
     * The listeners are static classes holding weak references, so the player does not keep the
     * activity alive. With autoplay on, setLocalSource in playVideo starts playback without a
     * further call.
     */
    private void initAliyunPlayerView() {
        mIsVideoViewInit = true;
        mAliyunVodPlayerView.setKeepScreenOn(true);
        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        String savePath = sdDir + "/test_save_cache";
        // The first argument turns the playing cache off; the path, 3600 s and 300 MB limits are
        // passed along with it.
        mAliyunVodPlayerView.setPlayingCache(false, savePath, 60 * 60 /*时长, s */, 300 /*大小，MB*/);
        mAliyunVodPlayerView.setCirclePlay(false);
        mAliyunVodPlayerView.setAutoPlay(true);
        mAliyunVodPlayerView.setOnPreparedListener(new MyPreparedListener(this));
        mAliyunVodPlayerView.setOnCompletionListener(new MyCompletionListener(this));
        mAliyunVodPlayerView.setOnPlayStateBtnClickListener(new MyPlayStateBtnClickListener(this));
        mAliyunVodPlayerView.setOnSeekStartListener(new MySeekShowToastListener(this));
        mAliyunVodPlayerView.setTimeToFinishListener(new MyTimeToFinishListener(this));
    }

    /**
     * Runs once per played item through MyTimeToFinishListener; clearing needUpdata stops any
     * further forwarding until playVideo sets it again.
     */
    private void timeToFinish() {
        updateSeekBar();
        needUpdata = false;
    }

    /**
     * Resetting playStartTime here keeps loading time out of the next elapsed-time save, and
     * duration is captured for saveStudyRecord(true).
     */
    private void onPrepared() {
        if (mCommentFragment != null) {
            mCommentFragment.closeSoftEditText();
        }
        mPlayerLoadingView.setVisibility(View.GONE);
        duration = mAliyunVodPlayerView.getDuration();
        playStartTime = (new Date()).getTime();
    }

    /**
     * Closes the comment keyboard, then records the item as finished through finishVideo.
     */
    private void onCompletion() {
        if (mCommentFragment != null) {
            mCommentFragment.closeSoftEditText();
        }
        finishVideo();
    }

    /**
     * Maps the player button codes 3, 4 and 6; any other code is ignored. Pausing goes through
     * pauseVideo, which saves and syncs. Playing restarts the study clock and resumes the
     * anti-cheat countdown.
     */
    private void onPlayStateSwitch(int playType) {
        if (playType == 3) {//暂停按钮
            pauseVideo();
            StudyLogUtils.saveStudyLog("PAUSE");
        } else if (playType == 4) {//播放按钮
            playStartTime = (new Date()).getTime();
            PreventCheatIntervalUtil.getUtil().resume();
            StudyLogUtils.saveStudyLog("PLAY");
        } else if (playType == 6) {//重播按钮
            mAliyunVodPlayerView.rePlay();
        }
    }

    /**
     * Invoked through MySeekShowToastListener when the player view reports a seek it shows a toast
     * for.
     */
    private void SeekShowToast() {
        FixedToastUtils.show(getApplicationContext(), getString(R.string.sorry_seek_content));
    }

    /**
     * Each player listener below holds the activity only weakly and drops the event once the
     * activity has been collected, so a late player callback after destroy does nothing.
     */
    private static class MySeekShowToastListener implements AliyunVodPlayerView.OnSeekShowToastListener {
        WeakReference<ElsDetailNewActivity> weakReference;

        MySeekShowToastListener(ElsDetailNewActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onSeekShowToast() {
            ElsDetailNewActivity activity = weakReference.get();
            if (activity != null) {
                activity.SeekShowToast();
            }
        }
    }

    private static class MyPlayStateBtnClickListener implements AliyunVodPlayerView.OnPlayStateBtnClickListener {
        WeakReference<ElsDetailNewActivity> weakReference;

        MyPlayStateBtnClickListener(ElsDetailNewActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onPlayBtnClick(int playType) {
            ElsDetailNewActivity activity = weakReference.get();
            if (activity != null) {
                activity.onPlayStateSwitch(playType);
            }
        }
    }

    private static class MyCompletionListener implements IPlayer.OnCompletionListener {
        private WeakReference<ElsDetailNewActivity> activityWeakReference;

        public MyCompletionListener(ElsDetailNewActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onCompletion() {
            ElsDetailNewActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onCompletion();
            }
        }
    }

    /**
     * 播放准备就绪回调
     */
    public static class MyPreparedListener implements IPlayer.OnPreparedListener {
        private WeakReference<ElsDetailNewActivity> weakReference;

        public MyPreparedListener(ElsDetailNewActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onPrepared() {
            ElsDetailNewActivity activity = weakReference.get();
            if (activity != null) {
                activity.onPrepared();
            }
        }
    }

    /**
     * Ignores the reported position and forwards only while needUpdata is true, which limits
     * timeToFinish to one run per playVideo.
     */
    private static class MyTimeToFinishListener implements AliyunVodPlayerView.OnTimeToFinishListener {
        private final WeakReference<ElsDetailNewActivity> weakReference;

        public MyTimeToFinishListener(ElsDetailNewActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void timeToFinish(int position) {
            ElsDetailNewActivity activity = weakReference.get();
            if (activity != null) {
                if (activity.needUpdata) {
                    activity.timeToFinish();
                }
            }
        }
    }

    /**
     * Applied on a change to landscape: header buttons and the handout button are hidden and the
     * status bar is removed; changeHalfScreen reverses this.
     */
    private void initFullScreen() {
        mMenuBtn.setVisibility(View.GONE);
        mBackBtn.setVisibility(View.GONE);
        mLookHandout.setVisibility(View.GONE);
        Window window = getWindow();
        //隐藏状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Hiding this layout also enables screen rotation, because onAttachedToWindow allows
     * orientation changes only while the action layout is GONE.
     */
    private void hideActionBtn() {
        mActionLayout.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the bottom action button from the course state. Application-gated courses get the
     * apply button; unselected courses get SELECT_COURSE; selected courses get SHARE when done or
     * STUDY otherwise. onCourseCompleted passes its collapse flag as courseIsDone and its choosen
     * flag as isFullScreen. When a video or audio item was started, the done and not-done branches
     * skip the full rebuild.
     */
    private void checkAndShowActionBtn(boolean hasSelectCourse, boolean courseIsDone, boolean isFullScreen, boolean isApplyCourse, String applyStatus) {
        if (isApplyCourse) {
            mActionLayout.setVisibility(View.VISIBLE);
            mCourseCoverImg.setVisibility(View.VISIBLE);
            mLookHandout.setVisibility(View.GONE);
            // UNCHECKED and REPULSE both offer a fresh application, and APPLYING shows a greyed,
            // tagged button; any other status leaves the button's text and tag unchanged.
            if ("UNCHECKED".equalsIgnoreCase(applyStatus) || "REPULSE".equalsIgnoreCase(applyStatus)) {
                mActionBtn.setText(ResUtils.INSTANCE.getString(R.string.i_want_apply_study));
                mActionBtn.setVisibility(View.VISIBLE);
                mActionBtn.setTextColor(ResourcesUtils.getColor(R.color.white));
                mActionBtn.setTag(ActionType.APPLY_COURSE);
                mActionBtn.setBackgroundResource(R.drawable.els_select_course_btn_shape);
            } else if ("APPLYING".equalsIgnoreCase(applyStatus)) {
                mActionBtn.setText(ResUtils.INSTANCE.getString(R.string.els_apply_study_applying));
                mActionBtn.setVisibility(View.VISIBLE);
                mActionBtn.setTextColor(ResourcesUtils.getColor(R.color.app_hint_text_color));
                mActionBtn.setTag(ActionType.APPLYING);
                mActionBtn.setBackgroundResource(R.drawable.els_select_course_btn_shape_disable);
            }
            if (mStudyFragment != null) {
                mStudyFragment.clearSelectChapterPostion();
            }
        } else {
            // An unselected course resets the chapter highlight so no chapter looks active before
            // selection.
            if (!hasSelectCourse) {
                mActionLayout.setVisibility(View.VISIBLE);
                mCourseCoverImg.setVisibility(View.VISIBLE);
                mLookHandout.setVisibility(View.GONE);
                mActionBtn.setText(ResUtils.INSTANCE.getString(R.string.i_want_study));
                mActionBtn.setTextColor(ResourcesUtils.getColor(R.color.white));
                mActionBtn.setTag(ActionType.SELECT_COURSE);
                mActionBtn.setVisibility(View.VISIBLE);
                mActionBtn.setBackgroundResource(R.drawable.els_select_course_btn_shape);
                if (mStudyFragment != null) {
                    mStudyFragment.clearSelectChapterPostion();
                }
            } else {
                // A finished course first leaves full screen, so the share button appears in the
                // portrait layout.
                if (courseIsDone) {
                    elsChangedToPortrait();
                    if (!mHasVideoClicked && !mHasAudioClicked) {
                        mActionLayout.setVisibility(View.VISIBLE);
                        mLookHandout.setVisibility(View.GONE);
                        mActionBtn.setText(ResUtils.INSTANCE.getString(R.string.els_detail_action_share));
                        mActionBtn.setVisibility(View.VISIBLE);
                        mCourseCoverImg.setVisibility(View.VISIBLE);
                        mElsDetailPlayNextTv.setVisibility(View.GONE);
                        mActionBtn.setTextColor(ResourcesUtils.getColor(R.color.white));
                        mActionBtn.setTag(ActionType.SHARE);
                        mActionBtn.setBackgroundResource(R.drawable.els_select_course_btn_shape);
                        if (mStudyFragment != null) {
                            mStudyFragment.clearSelectChapterPostion();
                        }
                    }
                    // While an item was started, only the layout, text and visibility are updated;
                    // the tag, colour and background stay as they were.
                    if (mHasVideoClicked || mHasAudioClicked) {
                        mActionLayout.setVisibility(View.VISIBLE);
                        mLookHandout.setVisibility(View.GONE);
                        mActionBtn.setText(ResUtils.INSTANCE.getString(R.string.els_detail_action_share));
                        mActionBtn.setVisibility(View.VISIBLE);
                        mCourseCoverImg.setVisibility(View.VISIBLE);
                        mElsDetailPlayNextTv.setVisibility(View.GONE);
                    }

                } else {
                    // In the not-done branch, leaving full screen happens first; when media is
                    // playing, nothing else changes here.
                    if (isFullScreen) {
                        elsChangedToPortrait();
                    }
                    if (!mHasVideoClicked && !mHasAudioClicked) {
                        mActionLayout.setVisibility(View.VISIBLE);
                        mCourseCoverImg.setVisibility(View.VISIBLE);
                        mLookHandout.setVisibility(View.GONE);
                        if (mHasStudyClicked && !isFullScreen) {//点击了学习按钮且非全屏时，显示学习下一条按钮
                            mActionBtn.setVisibility(View.GONE);
                            mElsDetailPlayNextTv.setVisibility(View.VISIBLE);
                            mCourseCoverImg.setVisibility(View.GONE);
                        } else {
                            mCourseCoverImg.setVisibility(View.VISIBLE);
                            mActionBtn.setVisibility(View.VISIBLE);
                            mElsDetailPlayNextTv.setVisibility(View.GONE);
                        }
                        mActionBtn.setText(ResourcesUtils.getString(R.string.els_detail_action_study));
                        mActionBtn.setTextColor(ResourcesUtils.getColor(R.color.white));
                        mActionBtn.setTag(ActionType.STUDY);
                        mActionBtn.setBackgroundResource(R.drawable.els_select_course_btn_shape);
                        if (mStudyFragment != null) {
                            mStudyFragment.clearSelectChapterPostion();
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a new menu on each call and keeps it in mMoreMenu so that the collect and like
     * callbacks can update its buttons later. The selected states are applied after show(). It
     * does nothing until mCourseInfo is loaded.
     */
    private void showBottomMenu() {
        if (mCourseInfo == null) {
            return;
        }
        LiveShare liveShare = new LiveShare(this);
        String modelDetailLink = MobileAppUtil.getModelDetailLink("up_my_course", mCourseInfo.getId());
        mMoreMenu = new ElsMoreMenu(this, new ElsMoreMenu.ItemSelectedListener() {
            @Override
            public void itemSelected(int index) {
                switch (index) {
                    case 0://分享微信好友
                        liveShare.wxFriendShare(mCourseInfo.getCourseTitle(), mCourseInfo.getCourseTitle(),
                                mCourseInfo.getCoverImgUrl(), mSourseUrl);
                        break;
                    case 1://分享微信朋友圈
                        liveShare.wxCircleShare(mCourseInfo.getCourseTitle(), mCourseInfo.getCourseTitle(),
                                mCourseInfo.getCoverImgUrl(), mSourseUrl);
                        break;
                    case 2://分享到同事圈
                        if (FunctionReleaseUtils.isReleaseFunction(FunctionName.COMMUNITY)) {
                            liveShare.tsCircleShare(mCourseId, mCourseInfo.getCoverImgUrl(), mCourseInfo.getCourseTitle(), modelDetailLink,
                                    mCourseInfo.getCourseTitle(), "els");
                        } else {
                            ActivityUtils.showCenterShortToast(ElsDetailNewActivity.this, ResUtils.INSTANCE.getString(R.string.colleague_circle_unopened));
                        }
                        break;
                    case 3://收藏
                        collectCourse();
                        break;
                    case 4://点赞
                        mPresenter.praisedOrCancelCourse(mCourseInfo.getId());
                        break;
                    case 5://下载
                        // Download is refused for an UNCHECKED course or while no chapter is
                        // opened. Only the UNCHECKED case shows a toast; a closed chapter fails
                        // silently. After that, canDownload decides between downloadCourse and the
                        // cannot-download toast.
                        if (mCourseInfo.getCourseStatus().equals("UNCHECKED") || !mStudyFragment.isChapterOpened()) {
                            if (mCourseInfo.getCourseStatus().equals("UNCHECKED")) {
                                showToast(ResUtils.INSTANCE.getString(R.string.first_to_choose_a_course));
                            }
                        } else if (mCourseInfo.getCanDownload()) {
                            downloadCourse();
                        } else {
                            showToast(ResUtils.INSTANCE.getString(R.string.els_can_not_download));
                        }
                        break;
                    // Closes the lecture panel and restores the tabs before asking to confirm
                    // removal.
                    case 6:
                        mLectureWebview.setVisibility(View.GONE);
                        mLectureTitle.setVisibility(View.GONE);
                        mLectureLl.setVisibility(View.GONE);
                        mTabLayout.setVisibility(View.VISIBLE);
                        removeCourse();
                        break;
                }
            }
        });
        mMoreMenu.show();
        mMoreMenu.setCollectBtnSelected(collectionStatus);
        mMoreMenu.setLikeBtnSelected(praisedStatus);
        mMoreMenu.setDownloadStatus(mIsCourseCanDownload);
        mMoreMenu.setRemoveBtnVisible(hasSelectCourse);
    }

    /**
     * Opens the download screen with the course object and id only when both storage permissions
     * are held. Otherwise isGrantExternalRW runs: on API 23 and above without write access it
     * requests both permissions and returns false, so no toast appears. The toast shows only when
     * it returns true, that is on older systems or when write access is held but read access is
     * not.
     */
    private void downloadCourse() {
        if (TbcFastClickUtil.isFastDoubleClick()) {
            return;
        }
        if (mCommentFragment != null) {
            mCommentFragment.closeSoftEditText();
        }
        if (hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")
                && hasPermission(this, "android.permission.READ_EXTERNAL_STORAGE")) {
            Intent intent = new Intent(this, ElsDownloadNewActivity.class);
            intent.putExtra("courseInfo", mCourseInfo);
            intent.putExtra("courseId", mCourseInfo.getId());
            intent.putExtra("from", "ELS_DETAIL");
            startActivity(intent);
        } else {
            if (isGrantExternalRW()) {
                ActivityUtils.showCenterShortToast(this, "没有存储权限,请在系统设置里手动赋予权限！");
            }
        }
    }

    /**
     * Uses request code 1 for the runtime request; a true result means no request was made.
     */
    public boolean isGrantExternalRW() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return false;
        }
        return true;
    }

    /**
     * checkCallingOrSelfPermission also counts the calling process's permissions, which for this
     * in-process use means the app's own.
     */
    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Shows a confirm dialog. Cancel only dismisses it; confirm is guarded against double taps and
     * asks the presenter to remove the course, whose results come back through the view callbacks.
     */
    private void removeCourse() {
        String message = this.getString(R.string.cancel_exam_sure);
        TbcShowDialog delTrainingcDialog = new TbcShowDialog(this, message, this.getString(R.string.ok));
        delTrainingcDialog.show();
        delTrainingcDialog.canDialog.setOnClickListener(v -> delTrainingcDialog.dismiss());
        delTrainingcDialog.deleteTv.setOnClickListener(v -> {
            if (TbcFastClickUtil.isFastDoubleClick()) {
                return;
            }
            delTrainingcDialog.dismiss();
            mPresenter.removeSelectedCourse(mCourseId);
        });
    }

    private void collectCourse() {
        if (TbcFastClickUtil.isFastDoubleClick()) {
            return;
        }
        if (mCommentFragment != null) {
            mCommentFragment.closeSoftEditText();
        }
        // The action string is chosen from collectionStatus before the request; the flag itself is
        // flipped only when the presenter calls collectionOrCancelCourse.
        String action = (collectionStatus ? "COLLECT" : "CANCEL_COLLECT");
        mPresenter.collectionOrCancelCourse(mCourseId, action);
    }

    /**
     * Opens a course that has no playable video URL as a web page under the app host, using https
     * for ONLINEPACKAGE and http otherwise. The callback adds study-time extras only for courses
     * that are not third course type 1, not FINISHED and not ONLINEPACKAGE. minStudyTime is
     * divided from milliseconds to minutes, so 1800000 becomes 30, and studyTime is cut to an int,
     * so 12.7 becomes 12. The click flags are cleared afterwards so the action button is rebuilt
     * in full.
     */
    @Override
    public void playNoVideoUrlCourse(ElsPlayerResult playResult, Double studyTime) {
        elsChangedToPortrait();
        String courseStandard = playResult.getElsCourseInfo().getCourseStandard();
        String courseId = playResult.getElsCourseInfo().getId();
        String courseTitle = playResult.getElsCourseInfo().getCourseTitle();
        String protocol = courseStandard.equals("ONLINEPACKAGE") ? "https://" : "http://";
        String url = protocol + AppEnvConstants.host + GlobalH5UrlDefine.wxBaseUrl + "#/myCourse/" + courseId + "/COURSE_COURSE_STUDY/" + courseStandard;
        ExtensionsKt.intent2TbcWeb(mContext, courseTitle, url, ElsDetailNewActivity.H5ACTIVITY, WebBizConstant.WebType.WEB_COURSE, new Function1<Bundle, Unit>() {
            @Override
            public Unit invoke(Bundle bundle) {
                ElsCourseInfo elsCourseInfo = playResult.getElsCourseInfo();
                boolean isPublicCource = elsCourseInfo.getThirdCourseType() == 1;
                boolean isCompleted = "FINISHED".equals(elsCourseInfo.getCourseStatus());
                boolean isOffice = "ONLINEPACKAGE".equals(courseStandard);
                if (isPublicCource || isCompleted || isOffice) {
                    return null;
                } else {
                    // A null minimum study time is sent as 0 minutes.
                    bundle.putInt("minStudyTime", elsCourseInfo.getMinStudyTime() == null ? 0 : elsCourseInfo.getMinStudyTime() / 1000 / 60);
                    bundle.putInt("currentStudyTime", studyTime == null ? 0 : studyTime.intValue());
                    return null;
                }
            }
        });
        mHasVideoClicked = false;
        mHasAudioClicked = false;
    }

    /**
     * Switches back to portrait only when the player is in full mode, so calls in half mode change
     * nothing.
     */
    private void elsChangedToPortrait() {
        if (mAliyunVodPlayerView != null) {
            if (mAliyunVodPlayerView.getScreenMode() == AliyunVodPlayerView.AliyunScreenMode.Full) {
                mAliyunVodPlayerView.changedToPortrait(true);
            }
        }
    }

    /**
     * Opens a chapter-level web page whose URL holds the course id and the resourceId saved in
     * onScoClick. Plain http is chosen when the lecture URL contains the shown marker, when the
     * standard is CHAPTEROLINEURL or for the named corp code; https is used otherwise. The SCORM
     * percent is then saved for that course and resource.
     */
    @Override
    public void playNoVideoUrlScoCourse(ElsPlayerResult playResult) {
        elsChangedToPortrait();
        String courseStandard = playResult.getElsCourseInfo().getCourseStandard();
        String courseId = playResult.getElsCourseInfo().getId();
        String courseTitle = playResult.getElsCourseInfo().getCourseTitle();
        boolean isAnJianHouse = (!StringUtils.isEmpty(playResult.getElsScoInfo().getLectureUrl()) && playResult.getElsScoInfo().getLectureUrl().contains("_1300"));
        isAnJianHouse = isAnJianHouse || "CHAPTEROLINEURL".equals(courseStandard) || "anran".equals(MainApplication.getCorpCode());
        String protocol = isAnJianHouse ? "http://" : "https://";
        String url = protocol + AppEnvConstants.host + GlobalH5UrlDefine.wxBaseUrl + "#/myCourse/" + courseId + "/COURSE_COURSE_STUDY/" + resourceId + "/enterByCourseInfo";
        ExtensionsKt.intent2TbcWeb(mContext, courseTitle, url, ElsDetailNewActivity.H5ACTIVITY, WebBizConstant.WebType.WEB_COURSE, null);
        ElsNativeUtil.saveScormCoursePercent(courseId, resourceId);
        mHasVideoClicked = false;
        mHasAudioClicked = false;
    }

    /**
     * Starts video playback for one item. For ONESCREEN courses a one-item record is built from
     * the course itself: it counts as complete only when the course study rate is exactly 100, and
     * it starts at position 0. After the null checks, the previous item is paused first, so its
     * progress is saved before the current fields are replaced. The player is then set up, the
     * item is played and the anti-cheat countdown starts.
     */
    @Override
    public void playSco(ElsPlayerResult elsPlayerResult) {
        playStartTime = (new Date()).getTime();
        ElsCourseInfo course = elsPlayerResult.getElsCourseInfo();
        boolean error = course == null;
        if (error) {
            showErrorDialog();
        } else if ("ONESCREEN".equals(course.getCourseStandard())) {// 单屏视频兼容处理
            ElsScoInfo scoInfo = new ElsScoInfo();
            scoInfo.setCourseId(mCourseId);
            scoInfo.setScoId(mCourseId);
            scoInfo.setScoName(course.getCourseTitle());
            scoInfo.setShowOrder("1.0");
            scoInfo.setVideoUrl(course.getVideoUrl());
            scoInfo.setIsChapter(false);
            elsPlayerResult.setElsScoInfo(scoInfo);
            ElsScoStudyRecord latestScoStudyRecord = new ElsScoStudyRecord();
            latestScoStudyRecord.setScoId(mCourseId);
            latestScoStudyRecord.setCourseId(mCourseId);
            ElsCourseStudyRecord elsCourseStudyRecord = elsPlayerResult.getElsCourseStudyRecord();
            if (elsCourseStudyRecord != null && elsCourseStudyRecord.getStudyRate() != null && elsCourseStudyRecord.getStudyRate().floatValue() == 100f) {
                latestScoStudyRecord.setStudyComplete(true);
            } else {
                latestScoStudyRecord.setStudyComplete(false);
            }
            if (latestScoStudyRecord.getCurrentPosition() == null) {
                latestScoStudyRecord.setCurrentPosition(0);
            }
            elsPlayerResult.setElsScoStudyRecord(latestScoStudyRecord);
        }
        // Covers both courses that bring their own item data and the synthetic ONESCREEN one: a
        // missing item or record shows the error dialog, which finishes the screen.
        boolean isError = elsPlayerResult.getElsScoInfo() == null | elsPlayerResult.getElsScoStudyRecord() == null;
        if (isError) {
            showErrorDialog();
        } else {
            // Pausing here, before the fields below are overwritten, makes saveStudyRecord and
            // findData work on the item being left.
            if (mCourseInfo != null && mCurrentScoInfo != null) {
                pauseVideo();
            }
            mHasStudyClicked = true;
            mCourseInfo = elsPlayerResult.getElsCourseInfo();
            mCurrentScoInfo = elsPlayerResult.getElsScoInfo();
            mCurrentScoStudyRecord = elsPlayerResult.getElsScoStudyRecord();
            findData(mCurrentScoInfo.getCourseId());
            mCourseCoverImg.setVisibility(View.GONE);
            hideActionBtn();
            initAliyunPlayerView();
            playVideo();
            mHasVideoClicked = true;
            // The first lambda decides whether the check popup may appear: it pauses and returns
            // true only for a playing, initialised video when the button is not in SHARE mode. The
            // second resumes playback after a passed check, and the third posts
            // EventFinishCourseAct, which closes this screen.
            PreventCheatIntervalUtil.getUtil().startPreventCheatCountdown(mContext, () -> {
                if (!ActionType.SHARE.equals(mActionBtn.getTag()) && mIsVideoViewInit && mAliyunVodPlayerView.isPlaying()) {
                    StudyLogUtils.saveStudyLog("PREVENT_CHEAT_POPUP");
                    pauseVideo();
                    PreventCheatIntervalUtil.getUtil().pause();
                    return true;
                }
                return false;
            }, () -> {
                StudyLogUtils.saveStudyLog("PREVENT_CHEAT_VERIFY_SUCCESS");
                // The player state switch is posted rather than called directly, so it runs on the
                // view's message queue after the verify callback returns.
                mAliyunVodPlayerView.post(() -> mAliyunVodPlayerView.switchPlayerState());
                PreventCheatIntervalUtil.getUtil().resume();
                return null;
            }, () -> {
                StudyLogUtils.saveStudyLog("PREVENT_CHEAT_LOGOUT");
                EventBus.getDefault().post(new EventFinishCourseAct());
                return null;
            });
        }
    }

    @Override
    public void showProgress() {
        LoadingUtils.INSTANCE.showLoading(this.mContext);
    }

    @Override
    public void hideProgress() {
        LoadingUtils.INSTANCE.dismissLoading();
    }

    /**
     * One-button dialog; choosing it finishes the activity, so bad item data ends the screen
     * instead of leaving the player empty.
     */
    private void showErrorDialog() {
        new TbcDialog.Builder().context(this).setContent(R.string.els_sco_play_data_error).setBtnList(new int[]{R.string.app_ok})
                .setBtnSelectListener(new TbcDialog.BtnSelectListener() {
                    @Override
                    public void itemSelected(String btn, int position, Dialog dialog) {
                        if (position == 0) {
                            finish();
                        }
                    }
                }).setShadow(true).build().show();
    }

    /**
     * Starts audio playback. AUDIOCOURSE courses get a synthetic item and record built the same
     * way as ONESCREEN in playSco; other standards must bring their own item and record or the
     * error dialog is shown. The first and only URL in the list is played with play(0), and the
     * button animation starts in the player's onPrepared callback.
     */
    @Override
    public void playAudioCourse(ElsPlayerResult elsPlayerResult) {
        playStartTime = (new Date()).getTime();

        ElsCourseInfo courseInfo = elsPlayerResult.getElsCourseInfo();
        boolean error = courseInfo == null;
        if (error) {
            showErrorDialog();
        } else {
            if ("AUDIOCOURSE".equals(courseInfo.getCourseStandard())) {
                ElsScoInfo scoInfo = new ElsScoInfo();
                scoInfo.setCourseId(mCourseId);
                scoInfo.setScoId(mCourseId);
                scoInfo.setScoName(courseInfo.getCourseTitle());
                scoInfo.setShowOrder("1.0");
                scoInfo.setVideoUrl(courseInfo.getVideoUrl());
                scoInfo.setIsChapter(false);
                elsPlayerResult.setElsScoInfo(scoInfo);

                ElsScoStudyRecord latestScoStudyRecord = new ElsScoStudyRecord();
                latestScoStudyRecord.setScoId(mCourseId);
                latestScoStudyRecord.setCourseId(mCourseId);

                ElsCourseStudyRecord elsCourseStudyRecord = elsPlayerResult.getElsCourseStudyRecord();
                if (elsCourseStudyRecord != null && elsCourseStudyRecord.getStudyRate() != null && elsCourseStudyRecord.getStudyRate().floatValue() == 100f) {
                    latestScoStudyRecord.setStudyComplete(true);
                } else {
                    latestScoStudyRecord.setStudyComplete(false);
                }
                if (latestScoStudyRecord.getCurrentPosition() == null) {
                    latestScoStudyRecord.setCurrentPosition(0);
                }

                elsPlayerResult.setElsScoStudyRecord(latestScoStudyRecord);
            }
        }
        boolean missingScoData = elsPlayerResult.getElsScoInfo() == null | elsPlayerResult.getElsScoStudyRecord() == null;

        if (missingScoData) {
            showErrorDialog();
        } else {
            if (courseInfo != null) {
                hideActionBtn();
                mCourseCoverImg.setVisibility(View.GONE);
                mAudioLayout.setVisibility(View.VISIBLE);
                mAudioControlLayout.setVisibility(View.VISIBLE);
                mCourseInfo = elsPlayerResult.getElsCourseInfo();
                mCurrentScoInfo = elsPlayerResult.getElsScoInfo();
                mCurrentScoStudyRecord = elsPlayerResult.getElsScoStudyRecord();
                findData(mCurrentScoInfo.getCourseId());
                ArrayList<String> uriList = new ArrayList<>();
                uriList.add(courseInfo.getVideoUrl());
                mAudioPlayer.setVoiceList(uriList);
                mAudioPlayer.play(0);
            }
        }
        mHasAudioClicked = true;
    }

    /**
     * Sets up the audio controls. The frame animation is stopped at once so it stays still until
     * playback is prepared. The play button toggles the player, and pausing also saves and syncs
     * through pauseAudio. Autoplay is off, so playback waits for play(0) in playAudioCourse.
     */
    private void initAudioLayout() {
        mAudioAnimIv.setImageResource(R.drawable.els_audio_play_anim_list);
        mAudioAnim = (AnimationDrawable) mAudioAnimIv.getDrawable();
        mAudioAnim.stop();
        mAudioPlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAudioPlayer != null) {
                    if (mAudioPlayer.isPlaying()) {
                        mAudioPlayer.pause();
                        mAudioAnim.stop();
                        pauseAudio();
                    } else {
                        mAudioPlayer.play();
                        mAudioAnim.start();
                    }
                }
            }
        });
        mAudioPlayer.setAutoPlay(false);
        mAudioPlayer.setPlayBtn(mAudioPlayBtn, R.drawable.els_video_player_pause_btn_icon,
                R.drawable.els_video_player_play_btn_icon);
        mAudioPlayer.setSeekBar(mAudioSeekBar);
        mAudioPlayer.setVoiceCurrentProgressTv(mAudioCurrentTimeTv);
        mAudioPlayer.setVoiceDurationTv(mAudioTotalTimeTv);
        mAudioPlayer.setOnPlayListener(new VoicePlayerUtil.OnPlayListener() {

            @Override
            public void onStartPlay(int playPos) {
                showProgress();
            }

            // Hides the loading indicator shown in onStartPlay and captures the audio duration for
            // later saves.
            @Override
            public void onPrepared() {
                hideProgress();
                mAudioAnim.start();
                duration = mAudioPlayer.getDuration();
            }

            @Override
            public void onPlayCompleted() {
                mAudioAnim.stop();
                finishAudio();
            }

            @Override
            public void onSourceError(int errorCode) {

            }
        });
        // Runs the threshold check on every progress change, and moves the stored resume position
        // forward after a drag.
        mAudioPlayer.setOnSeekBarChangeListener(new VoicePlayerUtil.OnSeekBarChangeListener() {
            private int startProgress;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateAudioSeekBar();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                startProgress = seekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //播放记录已经存在，且拖动前的进度位置大于已存的进度位置时，更新最后播放位置
                if (duration > 0) {
                    // The stored position can only grow. If the record holds 30000 and a drag
                    // starts from 45000, it becomes 45000; a drag starting from 20000 leaves it
                    // unchanged. A record with no position is never updated here.
                    boolean advanceAvailable = mCurrentScoStudyRecord != null
                            && mCurrentScoStudyRecord.getCurrentPosition() != null
                            && startProgress > mCurrentScoStudyRecord.getCurrentPosition();
                    if (advanceAvailable) {
                        mCurrentScoStudyRecord.setCurrentPosition(startProgress);
                    }
                    updateAudioSeekBar();
                }
            }
        });
    }

    /**
     * Hands micro-course data to the study fragment and clears both click flags, so the action
     * button is rebuilt in full.
     */
    @Override
    public void showMicroCourse(ElsPlayerResult elsPlayerResult) {
        mStudyFragment.showMicroCourse(elsPlayerResult);
        mHasVideoClicked = false;
        mHasAudioClicked = false;
    }

    /**
     * Needs a current record: it marks the item finished or not, then redraws the chapter list
     * without collapsing it.
     */
    @Override
    public void changeChapterView(boolean isEnd, boolean isComplete) {
        mCurrentScoStudyRecord.setStudyComplete(isEnd);
        updateStudyFragment(false, isComplete);
    }

    @Override
    public void showSourseUrl(String url) {
        mSourseUrl = url;
    }

    /**
     * Two independent requests: the course info leads to showFragments and showCourseBaseInfo, and
     * the share link leads to showSourseUrl.
     */
    private void getCourseInfo() {
        mPresenter.getCourseInfo(mCourseId);
        mPresenter.getSourseUr("course", mCourseId, MainApplication.getCorpCode());
    }

    /**
     * Stores the course, copies its identity into the study log bean, and builds the three
     * fragments in the order that matches the tab indices 0, 1 and 2. A null comment switch counts
     * as comments off. Leaving page 2 closes the comment keyboard.
     */
    @Override
    public void showFragments(ElsCourseInfo mCourseInfo) {
        this.mCourseInfo = mCourseInfo;
        if (StudyLogUtils.logBean != null) {
            StudyLogUtils.logBean.setCourseId(mCourseInfo.getId());
            StudyLogUtils.logBean.setCourseCode(mCourseInfo.getCourseCode());
            StudyLogUtils.logBean.setCourseTitle(mCourseInfo.getCourseTitle());
            StudyLogUtils.logBean.setCourseStandard(mCourseInfo.getCourseStandard());
        }
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        mSummaryFragment = ElsDetailSummaryFragment.newInstance(this.mCourseInfo);
        mStudyFragment = ElsDetailStudyFragment.newInstance(this.mCourseInfo);
        boolean canComment = mCourseInfo.getOpenDsc() != null ? mCourseInfo.getOpenDsc() : false;
        mCommentFragment = ElsDetailCommentFragment.newInstance(mCourseId, canComment);
        fragmentList.add(mSummaryFragment);
        fragmentList.add(mStudyFragment);
        fragmentList.add(mCommentFragment);
        // A new adapter is set on each call, replacing any pages from an earlier call.
        ElsDetailPagerAdapter adapter = new ElsDetailPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(adapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switchTab(position);
                if (position != 2 && mCommentFragment != null) {
                    mCommentFragment.closeSoftEditText();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * The null and UNCHECKED checks come first, so mStudyFragment is consulted only for a loaded,
     * checked course; in every other case the course's own download flag decides.
     */
    private void checkIfCanDownload(ElsCourseInfo mCourseInfo) {
        if (mCourseInfo == null || "UNCHECKED".equals(mCourseInfo.getCourseStatus()) || !mStudyFragment.isChapterOpened()) {
            mIsCourseCanDownload = false;
        } else {
            mIsCourseCanDownload = mCourseInfo.getCanDownload();
        }
    }

    /**
     * Loads the custom cover only when the cover path is non-empty and the default-cover flag is
     * false rather than null; otherwise the built-in cover fills the view. The praise and collect
     * flags are read from the mCourseInfo field rather than the parameter, so the course must
     * already have been stored.
     */
    @Override
    public void showCourseBaseInfo(ElsCourseInfo mCourseInfo) {
        if (mCourseInfo.getCoverPath() != null && !StringUtils.isEmpty(mCourseInfo.getCoverPath())
                && mCourseInfo.getDefaultCover() != null && !mCourseInfo.getDefaultCover()) {
            Glide.with(this)
                    .asBitmap()
                    .load(mCourseInfo.getCoverPath())
                    .apply(new RequestOptions().placeholder(R.drawable.els_detail_course_cover))
                    .into(mCourseCoverImg);
            mCourseCoverImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            mCourseCoverImg.setImageResource(R.drawable.els_course_cover_default_new);
            mCourseCoverImg.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        praisedStatus = this.mCourseInfo.getHasPraised();
        collectionStatus = this.mCourseInfo.getHasCollect();
    }

    /**
     * Applies the presenter's selection result. For an application course only the tag changes. A
     * deselect stops the player, shows the cover and returns to page 0. A selection hides the
     * button, which also allows rotation, and jumps to the chapter page.
     */
    @Override
    public void updateSelectState(boolean deselect, boolean hasApply, String applyStatus) {
        hasSelectCourse = !deselect;
        if (hasApply) {
            mActionLayout.setVisibility(View.VISIBLE);
            if ("UNCHECKED".equalsIgnoreCase(applyStatus)) {
                mActionBtn.setTag(ActionType.APPLY_COURSE);
            } else if ("APPLYING".equalsIgnoreCase(applyStatus)) {
                mActionBtn.setTag(ActionType.APPLYING);
            } else if ("REPULSE".equalsIgnoreCase(applyStatus)) {
                mActionBtn.setTag(ActionType.APPLY_COURSE);
            }
        } else if (deselect) {//退出课程
            mActionLayout.setVisibility(View.VISIBLE);
            mActionBtn.setTag(ActionType.SELECT_COURSE);
            mAliyunVodPlayerView.onStop();
            mCourseCoverImg.setVisibility(View.VISIBLE);
            mLookHandout.setVisibility(View.GONE);
            mViewPager.setCurrentItem(0);
            mHasVideoClicked = false;
            mHasAudioClicked = false;
        } else {//选择课程
            hideActionBtn();
            mViewPager.setCurrentItem(1);
        }
    }

    @Override
    public void updateStudyFragment(boolean collapse, boolean choosen) {
        // Forwards the current course to the study fragment; both flags are passed through
        // unchanged.
        mStudyFragment.updateStepsAndItems(mCourseInfo, collapse, choosen);
    }

    @Override
    public void updateCourseInfo(ElsCourseInfo mCourseInfo) {
        // Keeps the download flag in step with the newest course data.
        this.mCourseInfo = mCourseInfo;
        checkIfCanDownload(mCourseInfo);
    }

    @Override
    public void showSelectCourseTip(ElsCourseInfo course) {
        // A course whose status has become UNCHECKED is treated as removed, and any other status
        // as a successful selection.
        if (course.getCourseStatus().equals("UNCHECKED")) {
            showToast(getString(R.string.remove_els_success));
        } else {
            showToast(getString(R.string.choose_success));
        }
    }

    @Override
    public void showApplyCourseTip(ElsCourseInfo course) {
        if (course.getApplyStatus().equals("REPULSE")) {
            showToast(getString(R.string.els_apply_study_apply_refused));
        } else {
            showToast(getString(R.string.els_apply_study_apply_success));
        }
    }

    /**
     * After removal the current course and item are cleared, the player is reset and the locally
     * cached course is deleted, so later menu taps return early.
     */
    @Override
    public void showRemoveCourseTip(ElsCourseInfo course) {
        showToast(getString(R.string.remove_els_success));
        mCourseInfo = null;
        mCurrentScoInfo = null;
        mAliyunVodPlayerView.reset();
        ElsCourseLocalDataSource.deleteElsCourseInfo(mCourseId);
    }

    @Override
    public void collectionOrCancelCourse(Boolean success) {
        // Flips the local flag whatever value the presenter passes.
        collectionStatus = !collectionStatus;
    }

    @Override
    public void collectionOrCancelCourseSuccess(String action) {
        if (!StringUtils.isEmpty(action) && action.equals("COLLECT"))
            ActivityUtils.showCenterShortToast(getApplicationContext(), getString(R.string.cancel_collection));
        else if (!StringUtils.isEmpty(action) && action.equals("CANCEL_COLLECT"))
            ActivityUtils.showCenterShortToast(getApplicationContext(), getString(R.string.collection_success));

        // The open menu, if any, is updated to the flag's new value.
        if (mMoreMenu != null) {
            mMoreMenu.setCollectBtnSelected(collectionStatus);
        }
    }

    @Override
    public void praisedOrCancelCourseSuccess(Boolean success) {
        // The toast is chosen from the state before the flip, so a course not yet liked shows the
        // like message.
        if (!praisedStatus) {
            ActivityUtils.showCenterShortToast(getApplicationContext(), ResUtils.INSTANCE.getString(R.string.els_like_success));
        } else {
            ActivityUtils.showCenterShortToast(getApplicationContext(), ResUtils.INSTANCE.getString(R.string.els_lick_cancel));
        }
        praisedStatus = !praisedStatus;
        if (mMoreMenu != null) {
            mMoreMenu.setLikeBtnSelected(praisedStatus);
        }
    }

    /**
     * Reports the course-completion newbie task for the up_my_course module.
     */
    @Override
    public void completeNewbieTask() {
        NoviceTaskUtil.noviceTaskCompleted(this, "TASK_COMPLETE_COURSE", "up_my_course");
    }

    /**
     * Highlights the title and cursor of one tab and dims the other two; positions outside 0 to 2
     * change nothing.
     */
    private void switchTab(int position) {
        if (position == 0) {
            mIntroduceTitle.setTextColor(ResourcesUtils.getColor(R.color.app_text_black));
            mIntroduceCursor.setVisibility(View.VISIBLE);
            mChapterTitle.setTextColor(ResourcesUtils.getColor(R.color.app_content_text_color));
            mChapterCursor.setVisibility(View.INVISIBLE);
            mDiscussTitle.setTextColor(ResourcesUtils.getColor(R.color.app_content_text_color));
            mDiscussCursor.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            mChapterTitle.setTextColor(ResourcesUtils.getColor(R.color.app_text_black));
            mChapterCursor.setVisibility(View.VISIBLE);
            mIntroduceTitle.setTextColor(ResourcesUtils.getColor(R.color.app_content_text_color));
            mIntroduceCursor.setVisibility(View.INVISIBLE);
            mDiscussTitle.setTextColor(ResourcesUtils.getColor(R.color.app_content_text_color));
            mDiscussCursor.setVisibility(View.INVISIBLE);
        } else if (position == 2) {
            mDiscussTitle.setTextColor(ResourcesUtils.getColor(R.color.app_text_black));
            mDiscussCursor.setVisibility(View.VISIBLE);
            mChapterTitle.setTextColor(ResourcesUtils.getColor(R.color.app_content_text_color));
            mChapterCursor.setVisibility(View.INVISIBLE);
            mIntroduceTitle.setTextColor(ResourcesUtils.getColor(R.color.app_content_text_color));
            mIntroduceCursor.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the handout button only when the current item has a non-empty lecture URL.
     */
    private void checkAndShowLookHandoutBtn() {
        if (mCurrentScoInfo != null && !StringUtils.isEmpty(mCurrentScoInfo.getLectureUrl())) {
            mLookHandout.setVisibility(View.VISIBLE);
        } else {
            mLookHandout.setVisibility(View.GONE);
        }
    }

    /**
     * ONLINEVIDEOCOURSE courses open ElsDetailAliActivity with the whole course and come back
     * through onActivityResult. All other standards ask the presenter for play data from the given
     * point, which leads to one of the play callbacks.
     */
    @Override
    public void onScoClick(String scoId, String scoType, Double currentPoint) {
        if ("ONLINEVIDEOCOURSE".equals(mCourseInfo.getCourseStandard())) {
            Intent intent = new Intent(mContext, ElsDetailAliActivity.class);
            intent.putExtra("courseInfo", mCourseInfo);
            startActivityForResult(intent, OTHERACTIVITY);
        } else {
            mPresenter.loadCoursePlayData(mCourseInfo.getId(), scoId, currentPoint);
            resourceId = scoId;
        }
    }

    /**
     * Reapplies the language configuration before rebuilding the action button.
     */
    @Override
    public void onCourseCompleted(boolean collapse, boolean choosen, boolean hasApply, String applyStatus) {
        LanguageUtil.getInstance().setConfiguration();
        checkAndShowActionBtn(hasSelectCourse, collapse, choosen, hasApply, applyStatus);
    }

    /**
     * Saves a record once when playback passes the threshold of its standard. ONESCREEN uses the
     * course's minimum study time, TWOSCREEN the item's own, and THREESCREEN 80 percent of the
     * duration; for a 600000 ms video the THREESCREEN threshold is 480000. Each save is followed
     * by findData and a chapter redraw. Reaching the duration also pauses and finishes the item.
     */
    private void updateSeekBar() {
        int position = mAliyunVodPlayerView.getCurrentPosition();
        // This local is the player's current duration; the TWOSCREEN save below passes the field
        // captured in onPrepared instead.
        int duration = mAliyunVodPlayerView.getDuration();
        if (playCurrentCount == 0 && mCurrentScoInfo != null) {
            if ("ONESCREEN".equals(mCourseInfo.getCourseStandard()) && mCourseInfo.getMinStudyTime() != null) {
                if (position >= mCourseInfo.getMinStudyTime()) {
                    ElsSaveStudyRecordUtil.saveOneScreenVideoStudyRecord(mCourseInfo.getId(), position);
                    findData(mCurrentScoInfo.getCourseId());
                    mPresenter.changeChapterView(updateCount, this, mCourseInfo.getId(), isComplete, position >= duration, mCourseInfo);
                    playCurrentCount++;
                }
            } else if ("TWOSCREEN".equals(mCourseInfo.getCourseStandard()) && mCurrentScoInfo.getMinStudyTime() != null) {
                if (position >= mCurrentScoInfo.getMinStudyTime()) {
                    ElsSaveStudyRecordUtil.saveTwoScreenVideoStudyRecord(mCurrentScoInfo.getScoId(), mCourseInfo.getId(), position, this.duration);
                    findData(mCurrentScoInfo.getCourseId());
                    mPresenter.changeChapterView(updateCount, this, mCurrentScoInfo.getCourseId(), isComplete, position >= duration, mCourseInfo);
                    playCurrentCount++;
                }
            } else if ("THREESCREEN".equals(mCourseInfo.getCourseStandard())) {
                if (duration > 0 && (position >= duration * 0.8)) {
                    ElsSaveStudyRecordUtil.saveThreeScreenStudyRecord(mCurrentScoInfo.getScoId(), mCourseInfo.getId(), position, duration);
                    findData(mCurrentScoInfo.getCourseId());
                    mPresenter.changeChapterView(updateCount, this, mCourseInfo.getId(), isComplete, position >= duration, mCourseInfo);
                    playCurrentCount++;
                }
            }
        }
        if (position >= duration) {
            mAliyunVodPlayerView.pause();
            finishVideo();
        }
    }

    /**
     * The audio threshold is strict, so a position equal to the minimum study time does not save.
     * The item counts as finished only when the position equals the duration exactly.
     */
    private void updateAudioSeekBar() {
        //音频播放过程中已播放时间大于限制播放时间时再更新播放记录
        int position = mAudioPlayer.getCurrentPosition();
        int duration = mAudioPlayer.getDuration();
        if (playCurrentCount == 0 && mCurrentScoInfo != null && mCourseInfo.getMinStudyTime() != null
                && "AUDIOCOURSE".equals(mCourseInfo.getCourseStandard())
                && position > mCourseInfo.getMinStudyTime()) {
            ElsSaveStudyRecordUtil.saveAudioStudyRecord(mCourseInfo.getId(), position);
            findData(mCurrentScoInfo.getCourseId());
            boolean isFinished = position == duration;
            mPresenter.changeChapterView(updateCount, this, mCourseInfo.getId(), isComplete, isFinished, mCourseInfo);
            playCurrentCount++;
        }
    }

    /**
     * Saves the elapsed time since the last mark and moves the mark forward. With playStartTime at
     * 1000000 and the clock at 1150000, 150000 ms are recorded and the next save counts from
     * 1150000.
     */
    private void saveAudioStudyRecord() {
        String courseId = mCourseInfo.getId();
        long currentTime = new Date().getTime();
        long studyTime = currentTime - playStartTime;
        playStartTime = currentTime;
        if ("AUDIOCOURSE".equals(mCourseInfo.getCourseStandard())) {
            ElsSaveStudyRecordUtil.saveAudioStudyRecord(courseId, studyTime);
        }
    }

    /**
     * Records the finished audio, refreshes completion and asks the presenter to redraw with the
     * finished flag set; mCurrentScoInfo must be set.
     */
    private void finishAudio() {
        saveAudioStudyRecord();
        findData(mCurrentScoInfo.getCourseId());
        hideActionBtn();
        mPresenter.changeChapterView(updateCount, this, mCurrentScoInfo.getCourseId(), isComplete, true, mCourseInfo);
        mHasAudioClicked = false;
    }

    /**
     * Saves the elapsed audio time, refreshes completion and syncs the single course record for
     * this item.
     */
    private void pauseAudio() {
        saveAudioStudyRecord();
        findData(mCurrentScoInfo.getCourseId());
        if (mCurrentScoInfo != null && !StringUtils.isEmpty(mCurrentScoInfo.getCourseId())) {
            ElsSyncUtil.syncSingleCourseStudyRecord(mCurrentScoInfo.getCourseId(), isComplete);
        }
    }

    /**
     * Writes the current video progress in the form each course standard uses. THREESCREEN,
     * TWOSCREEN, SCORM12 and SCORM14 store a position against the duration. ONESCREEN,
     * ONLINEPACKAGE, OLINEURL, ONLINEDOC and AUDIOCOURSE store the elapsed wall-clock time since
     * the last mark. Any other standard saves nothing, but the mark still moves. A completed video
     * is saved at the full duration.
     */
    private void saveStudyRecord(boolean isVideoComplete) {
        String elsScoId = mCurrentScoInfo.getScoId();
        String elsCourseId = mCourseInfo.getId();
        String courseStandard = mCourseInfo.getCourseStandard();
        int position;
        if (isVideoComplete) {
            position = duration;
        } else {
            position = mAliyunVodPlayerView.getCurrentPosition();
        }
        long currentTime = new Date().getTime();
        long studyTime = currentTime - playStartTime;
        playStartTime = currentTime;
        if ("THREESCREEN".equals(courseStandard)) {
            ElsSaveStudyRecordUtil.saveThreeScreenStudyRecord(elsScoId, elsCourseId, position, duration);
        } else if ("TWOSCREEN".equals(mCourseInfo.getCourseStandard())) {
            ElsSaveStudyRecordUtil.saveTwoScreenVideoStudyRecord(elsScoId, elsCourseId, position, duration);
        } else if ("ONESCREEN".equals(mCourseInfo.getCourseStandard())) {
            ElsSaveStudyRecordUtil.saveOneScreenVideoStudyRecord(elsCourseId, studyTime);
        } else if ("ONLINEPACKAGE".equals(mCourseInfo.getCourseStandard())) {
            ElsSaveStudyRecordUtil.saveOnlinePackageVideoStudyRecord(elsCourseId, studyTime);
        } else if ("OLINEURL".equals(mCourseInfo.getCourseStandard())) {
            ElsSaveStudyRecordUtil.saveOnlinePackageVideoStudyRecord(elsCourseId, studyTime);
        } else if ("ONLINEDOC".equals(mCourseInfo.getCourseStandard())) {
            ElsSaveStudyRecordUtil.saveOnlinePackageVideoStudyRecord(elsCourseId, studyTime);
        } else if ("SCORM12".equals(mCourseInfo.getCourseStandard())) {
            ElsSaveStudyRecordUtil.saveTwoScreenVideoStudyRecord(elsScoId, elsCourseId, position, duration);
        } else if ("SCORM14".equals(mCourseInfo.getCourseStandard())) {
            ElsSaveStudyRecordUtil.saveTwoScreenVideoStudyRecord(elsScoId, elsCourseId, position, duration);
        } else if ("AUDIOCOURSE".equals(mCourseInfo.getCourseStandard())) {//音频课程处理
            ElsSaveStudyRecordUtil.saveAudioStudyRecord(elsCourseId, studyTime);
        }
    }

    /**
     * Prepares the handout button, then hands the item's URL to the player together with a start
     * point and a seek value. Both are chosen by standard unless the item is already complete. The
     * start point comes from the saved item position, or for ONESCREEN from the course rate. The
     * seek value is -1 unless a minimum time or a 0 applies.
     */
    private void playVideo() {
        playStartTime = (new Date()).getTime();
        mPlayerLoadingView.setVisibility(View.VISIBLE);
        // The handout button is offered only in portrait; in full screen it stays hidden.
        if (!StringUtils.isEmpty(mCurrentScoInfo.getLectureUrl()) && !mIsFullScreen) {
            mLookHandout.setVisibility(View.VISIBLE);
            mLookHandout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LanguageUtil.getInstance().setConfiguration();
                    if (TbcFastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    if (mCommentFragment != null ) {
                        mCommentFragment.closeSoftEditText();
                    }
                    WindowManager wm = (WindowManager) MainApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
                    int width = wm.getDefaultDisplay().getWidth();
                    int height = wm.getDefaultDisplay().getHeight();
                    if (!isShowLecture) {
                        mLookHandout.setText(R.string.cancel_handout);
                        mLectureWebview.setVisibility(View.VISIBLE);
                        mLectureTitle.setVisibility(View.VISIBLE);
                        mLectureLl.setVisibility(View.VISIBLE);
                        mTabLayout.setVisibility(View.GONE);
                        // On API 21 and above the panel takes the screen height minus the player
                        // height, for example 1920 - 608 = 1312. On older systems the status bar
                        // height is also taken off.
                        int webViewHeight;
                        int videoHeight;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            videoHeight = mAliyunVodPlayerView.getHeight();
                            webViewHeight = height - videoHeight;
                        } else {
                            videoHeight = getStatusBarHeight();
                            webViewHeight = (height - mAliyunVodPlayerView.getHeight()) - videoHeight;
                        }
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mLectureWebview.getLayoutParams();
                        lp.height = webViewHeight;
                        lp.width = width;
                        mLectureWebview.setLayoutParams(lp);
                        mLectureWebview.loadUrl(mCurrentScoInfo.getLectureUrl());
                        isShowLecture = true;
                    } else {
                        mLookHandout.setText(R.string.els_look_for_notes);
                        mLectureWebview.setVisibility(View.GONE);
                        mLectureTitle.setVisibility(View.GONE);
                        mLectureLl.setVisibility(View.GONE);
                        mTabLayout.setVisibility(View.VISIBLE);
                        isShowLecture = false;
                    }
                }
            });
        } else {
            mLookHandout.setVisibility(View.GONE);
        }
        ElsCourseInfo elsCourseInfo = mCourseInfo;
        // Stops any earlier source before the new one is set.
        mAliyunVodPlayerView.onStop();
        ElsScoInfo scoInfo = mCurrentScoInfo;
        if (scoInfo != null) {
            String url = scoInfo.getVideoUrl();
            if (url != null && !StringUtils.isEmpty(mCurrentScoInfo.getVideoUrl())) {
                LogUtil.debug("els_video_url----->" + mCurrentScoInfo.getVideoUrl());
                UrlSource urlSource = new UrlSource();
                urlSource.setTitle(mCurrentScoInfo.getScoName());
                urlSource.setCoverPath(mCourseInfo.getCoverPath());
                urlSource.setUri(mCurrentScoInfo.getVideoUrl());
                int startPoint = 0;
                int isSeekable = -1;
                // Uses the item's own record; a complete item starts at 0 with a seek value of 0.
                boolean isComplete = mCurrentScoStudyRecord != null ? mCurrentScoStudyRecord.getStudyComplete() : false;
                if (!isComplete && elsCourseInfo.getCourseStandard() != null) {
                    switch (elsCourseInfo.getCourseStandard()) {
                        case "TWOSCREEN":
                            if (mCurrentScoInfo.getMinStudyTime() != null) {
                                // TWOSCREEN passes the item's minimum study time as the seek value
                                // and resumes from the saved item position when it is above 0.
                                isSeekable = mCurrentScoInfo.getMinStudyTime();
                            }
                            ElsScoStudyRecord elsScoStudyRecord = ElsScoStudyRecordLocalDataSource.getElsScoStudyRecordById(mCurrentScoInfo.getScoId());
                            if (elsScoStudyRecord != null && elsScoStudyRecord.getCurrentPosition() != null) {
                                if (elsScoStudyRecord.getCurrentPosition() > 0) {
                                    startPoint = elsScoStudyRecord.getCurrentPosition();
                                }
                            }
                            break;
                        case "THREESCREEN":
                            // THREESCREEN keeps the default seek value of -1 and resumes from the
                            // saved item position when it is above 0.
                            startPoint = 0;
                            ElsScoStudyRecord elsScoStudyRecord2 = ElsScoStudyRecordLocalDataSource.getElsScoStudyRecordById(mCurrentScoInfo.getScoId());
                            if (elsScoStudyRecord2 != null && elsScoStudyRecord2.getCurrentPosition() != null) {
                                if (elsScoStudyRecord2.getCurrentPosition() > 0) {
                                    startPoint = elsScoStudyRecord2.getCurrentPosition();
                                }
                            }
                            break;
                        case "ONESCREEN":
                            if (mCourseInfo.getMinStudyTime() != null) {
                                isSeekable = mCourseInfo.getMinStudyTime();
                            }
                            ElsCourseStudyRecord elsCourseStudyRecord = ElsCourseStudyRecordLocalDataSource.getElsCourseStudyRecordByCourseId(elsCourseInfo.getId());
                            // ONESCREEN resumes from the course rate as a share of the minimum
                            // study time: a rate of 40 with 300000 ms gives 120000. A rate of
                            // exactly 100 keeps the start at 0.
                            if (elsCourseStudyRecord != null && elsCourseStudyRecord.getStudyRate() != null && elsCourseStudyRecord.getStudyRate() != 100
                                    && mCourseInfo.getMinStudyTime() != null) {
                                startPoint = (int) (elsCourseStudyRecord.getStudyRate() * mCourseInfo.getMinStudyTime() / 100.0);
                            }
                            break;
                        default:
                            isSeekable = 0;
                            break;
                    }
                } else {
                    isSeekable = 0;
                }
                mAliyunVodPlayerView.setLocalSource(urlSource, startPoint, isComplete, isSeekable);
                // Arms the one-shot path through MyTimeToFinishListener for this item.
                needUpdata = true;
            } else {
                ActivityUtils.showShortToast(ElsDetailNewActivity.this, ResUtils.INSTANCE.getString(R.string.els_url_isnull));
            }
        }
    }

    /**
     * Saves the item at its full duration, refreshes completion, hides the action button and asks
     * the presenter to redraw the chapters as finished. Clearing mHasVideoClicked lets the next
     * checkAndShowActionBtn pass rebuild the button in full.
     */
    private void finishVideo() {
        saveStudyRecord(true);
        findData(mCurrentScoInfo.getCourseId());
        mCourseCoverImg.setVisibility(View.GONE);
        hideActionBtn();
        mPresenter.changeChapterView(updateCount, this, mCurrentScoInfo.getCourseId(), isComplete, true, mCourseInfo);
        LanguageUtil.getInstance().setConfiguration();
        mHasVideoClicked = false;
    }

    /**
     * Pauses only if playing. It then saves and refreshes completion unless a finish event asked
     * to skip saving, syncs the course when an item is set, and pauses the anti-cheat countdown.
     * playSco, onPause, the pause button and the anti-cheat popup all call it.
     */
    private void pauseVideo() {
        if (mAliyunVodPlayerView.isPlaying()) {
            mAliyunVodPlayerView.pause();
        }
        if (!withoutSave) {
            saveStudyRecord(false);
            findData(mCurrentScoInfo.getCourseId());
        }
        if (mCurrentScoInfo != null && !StringUtils.isEmpty(mCurrentScoInfo.getCourseId())) {
            ElsSyncUtil.syncSingleCourseStudyRecord(mCurrentScoInfo.getCourseId(), isComplete);
        }
        PreventCheatIntervalUtil.getUtil().pause();
    }

    /**
     * Derives completion from the local course record. A missing record, a null rate or a rate of
     * 100 or more counts as complete and raises updateCount, so three complete calls in a row give
     * 3. Any lower rate resets it to 0.
     */
    public void findData(String courseId) {
        ElsCourseStudyRecord courseStudyRecord = ElsCourseStudyRecordLocalDataSource.getElsCourseStudyRecordByCourseId(courseId);
        if (courseStudyRecord == null || courseStudyRecord.getStudyRate() == null || courseStudyRecord.getStudyRate() >= 100) {
            isComplete = true;
            updateCount++;
        } else {
            updateCount = 0;
            isComplete = false;
        }
    }

    @BindView(R.id.els_detail_head_layout)
    RelativeLayout mHeadLayout;
    /**
     * Root of the layout; setComponents sets fitsSystemWindows on it and onDestroy clears it.
     */
    @BindView(R.id.els_detail_comment_root_layout)
    LinearLayout mRootLayout;

    /**
     * Restores the portrait header on return from landscape. The tabs come back only when the
     * lecture panel is hidden, since the panel takes their place.
     */
    private void changeHalfScreen() {
        mMenuBtn.setVisibility(View.VISIBLE);
        mBackBtn.setVisibility(View.VISIBLE);
        if (controlView != null) {
            controlView.hideMoreButton();
        }
        checkAndShowLookHandoutBtn();
        if (mLectureWebview.getVisibility() == View.GONE) {
            mTabLayout.setVisibility(View.VISIBLE);
        } else {
            mTabLayout.setVisibility(View.GONE);
        }
        Window window = getWindow();
        //恢复显示状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Reads the platform's status_bar_height dimension and returns 0 when the resource cannot be
     * found.
     */
    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = this.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * Shows no dialog: it returns the selection state and course id to the caller under
     * TOUPDATESTATUS and finishes.
     */
    private void showQuitDialog() {
        Intent intent = new Intent();
        intent.putExtra("hasSelectCourse", hasSelectCourse);
        intent.putExtra("courseId", mCourseId);
        this.setResult(TOUPDATESTATUS, intent);
        finish();
    }

    /**
     * In full screen, back returns to portrait instead of leaving; otherwise it closes the comment
     * keyboard and finishes with a result. Both click flags are cleared in either case.
     */
    @Override
    public void onBackPressedSupport() {
        if (TbcFastClickUtil.isFastDoubleClick()) {
            return;
        }
        mHasVideoClicked = false;
        mHasAudioClicked = false;
        if (mIsFullScreen) {
            mAliyunVodPlayerView.changedToPortrait(true);
        } else {
            if (mCommentFragment != null) {
                mCommentFragment.closeSoftEditText();
            }
            showQuitDialog();
        }
    }

    /**
     * Branches on the result code first and only then on request code 1001. Returns from the web
     * page or the video screen stop the player, reset the view flags and redraw the chapters. Any
     * other result except 1001 does the same and also shows the action layout.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == H5ACTIVITY) {
            if (data != null) {
                double score = data.getDoubleExtra("score", 0.0);
                double transAmount = data.getDoubleExtra("transAmount", 0.0);
                double coinAmount = data.getDoubleExtra("coinAmount", 0.0);
                // The reward dialog appears only when the course scores on COURSE_COURSE_STUDY and
                // the returned score is above 0.
                if (mCourseInfo != null && mCourseInfo.getStepToGetScore().equals("COURSE_COURSE_STUDY")) {
                    if (score > 0) {
                        ElsSuccessDialog studySuccessDialog = new ElsSuccessDialog(this, score, transAmount, coinAmount, this.getString(R.string.i_know_that));
                        studySuccessDialog.show();
                        studySuccessDialog.deleteTv.setOnClickListener(v -> {
                            if (mCommentFragment != null) {
                                mCommentFragment.closeSoftEditText();
                            }
                            studySuccessDialog.dismiss();
                        });
                    }
                }
            }
            mHasStudyClicked = false;
            mAliyunVodPlayerView.onStop();
            mIsVideoViewInit = false;
            mCourseCoverImg.setVisibility(View.VISIBLE);
            mLookHandout.setVisibility(View.GONE);
            if (mStudyFragment != null) {
                mStudyFragment.updateStepsAndItems(mCourseInfo, false, true);
            }
        } else if (resultCode == ElsDetailNewActivity.OTHERACTIVITY) {
            mAliyunVodPlayerView.onStop();
            mIsVideoViewInit = false;
            mHasStudyClicked = false;
            mCourseCoverImg.setVisibility(View.VISIBLE);
            mLookHandout.setVisibility(View.GONE);
            // 考试未通过时清除本地课件学习记录
            if (data != null) {
                // The default of 1 means a missing extra never deletes records; only an explicit 0
                // on a COURSE_EXAM course clears the local item records.
                int passCount = data.getIntExtra("passCount", 1);
                if (passCount == 0 && mCourseInfo.getStepToGetScore().equals("COURSE_EXAM")) {
                    ElsScoStudyRecordLocalDataSource.delElsScoStudyRecordsByCourseId(mCourseId);
                }
            }
            if (mStudyFragment != null) {
                mStudyFragment.updateStepsAndItems(mCourseInfo, false, true);
            }
        } else if (requestCode == 1001) {
            mHasStudyClicked = false;
            if (mCommentFragment != null) {
                mCommentFragment.refreshCommentList();
            }
        } else {
            mHasStudyClicked = false;
            mAliyunVodPlayerView.onStop();
            mIsVideoViewInit = false;
            mActionLayout.setVisibility(View.VISIBLE);
            mCourseCoverImg.setVisibility(View.VISIBLE);
            mLookHandout.setVisibility(View.GONE);
            if (mStudyFragment != null) {
                mStudyFragment.updateStepsAndItems(mCourseInfo, false, true);
            }
        }
    }

    @Override
    public void setHasVideoClicked(boolean hasVideoClicked) {
        mHasVideoClicked = hasVideoClicked;
    }

    @Override
    public void setHasAudioClicked(boolean hasAudioClicked) {
        mHasAudioClicked = hasAudioClicked;
    }

    /**
     * Saves and syncs when the screen goes to the background. Video is paused only when the player
     * was set up. Audio is paused only while it plays and mHasAudioClicked is false. Nothing
     * happens before an item has been played.
     */
    @Override
    protected void onPause() {
        super.onPause();
        LanguageUtil.getInstance().setConfiguration();
        if (mCurrentScoInfo == null) {
            return;
        }
        if (mIsVideoViewInit) {
            pauseVideo();
        }
        if (mAudioPlayer != null && mAudioAnim != null && mAudioPlayer.isPlaying() && !mHasAudioClicked) {
            mAudioPlayer.pause();
            mAudioAnim.stop();
            pauseAudio();
        }
    }

    /**
     * The lecture web view is detached from its parent before destroy, and then both players are
     * released. The orientation listener created in onAttachedToWindow is disabled last, so this
     * relies on the window having been attached.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLectureWebview != null) {
            ViewParent parent = mLectureWebview.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mLectureWebview);
            }
            mLectureWebview.removeAllViews();
            mLectureWebview.destroy();
        }
        mAliyunVodPlayerView.onDestroy();
        if (mAudioAnim != null) {
            mAudioAnim.stop();
        }
        if (mAudioPlayer != null) {
            mAudioPlayer.release();
        }
        mRootLayout.setFitsSystemWindows(false);
        PreventCheatIntervalUtil.getUtil().destroy();
        EventBus.getDefault().unregister(this);
        if (isStudySignIn) {
            StudyLogUtils.saveStudyLog("QUIT_STUDY");
        }
        orientationEventListener.disable();
    }

    /**
     * Stores withoutSave before finishing, so the pauseVideo call made from onPause during finish
     * already sees it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFinishCourseAct(EventFinishCourseAct event) {
        withoutSave = event.getWithoutSave();
        finish();
    }

    /**
     * Created in onAttachedToWindow and disabled in onDestroy.
     */
    private OrientationDetectorUtils orientationEventListener;

    /**
     * Enables orientation detection when the device supports it. Rotation is allowed only while
     * the action layout is GONE, which is the case during playback and after a selection.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        orientationEventListener = new OrientationDetectorUtils(this);
        if (orientationEventListener.canDetectOrientation()) {
            orientationEventListener.enable();
        } else {
            orientationEventListener.disable();
        }
        orientationEventListener.setOnOrientationChangeAllowed(() -> mActionLayout.getVisibility() == View.GONE);
    }

    /**
     * Portrait leads to the half-screen layout and landscape to full screen; the player view then
     * adjusts its own controls to the new mode.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mIsFullScreen = false;
            changeHalfScreen();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIsFullScreen = true;
            initFullScreen();
        }
        mAliyunVodPlayerView.autoChangeScreenModeUI();
    }
}
