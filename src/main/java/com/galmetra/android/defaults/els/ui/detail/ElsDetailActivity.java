/*
 * Shows one course's detail screen. The presenter loads the course, and showCourseInfo then builds
 * the views, an introduce/chapter/discuss pager, a video player, a comment bar and the share,
 * collect, praise, remove and download actions. Playback runs through PlayCtrlHandler messages: 31
 * starts a sco, 10 refreshes the seek bar every second, 33 pauses and saves, and 11 finishes.
 * Study records are saved locally by course standard, and findData reads completion back into
 * isComplete and updateCount. The view fields stay null until showCourseInfo calls initView, and
 * the play fields stay null until playSco runs.
 */
package com.galmetra.android.defaults.els.ui.detail;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseAppCompatActivity;
import com.galmetra.android.defaults.app.business.comp.TbcDialog;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.business.x5.X5WebView;
import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;
import com.galmetra.android.defaults.app.mapper.ElsCourseStudyRecord;
import com.galmetra.android.defaults.app.mapper.ElsScoInfo;
import com.galmetra.android.defaults.app.mapper.ElsScoStudyRecord;
import com.galmetra.android.defaults.app.utils.ActivityLifecycleManager;
import com.galmetra.android.defaults.app.utils.ActivityUtils;
import com.galmetra.android.defaults.app.utils.AppCommonUtil;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.app.utils.ShareUtil;
import com.galmetra.android.defaults.app.utils.StatusBarUtil;
import com.galmetra.android.defaults.dis.domain.ColleagueShare;
import com.galmetra.android.defaults.dis.domain.CommentConfig;
import com.galmetra.android.defaults.dis.ui.DisColleagueSendShareActivity;
import com.galmetra.android.defaults.dis.util.CommonUtils;
import com.galmetra.android.defaults.els.adapter.ElsDetailPagerAdapter;
import com.galmetra.android.defaults.els.adapter.ElsWaterMarkAdapter;
import com.galmetra.android.defaults.els.domain.ElsCourseChapter;
import com.galmetra.android.defaults.els.domain.ElsCourseVerification;
import com.galmetra.android.defaults.els.domain.ElsPlayerResult;
import com.galmetra.android.defaults.els.domain.OpenProcessInstance;
import com.galmetra.android.defaults.els.presenter.ElsCourseDetailPresenter;
import com.galmetra.android.defaults.els.repository.ElsCourseLocalDataSource;
import com.galmetra.android.defaults.els.repository.ElsCourseStudyRecordLocalDataSource;
import com.galmetra.android.defaults.els.repository.ElsScoStudyRecordLocalDataSource;
import com.galmetra.android.defaults.els.service.ElsSyncServiceUtil;
import com.galmetra.android.defaults.els.ui.detail.index.ElsDetailChapterFragment;
import com.galmetra.android.defaults.els.ui.detail.index.ElsDetailDiscussFragment;
import com.galmetra.android.defaults.els.ui.detail.index.ElsDetailIntroduceFragment;
import com.galmetra.android.defaults.els.ui.detail.index.ElsDownloadActivity;
import com.galmetra.android.defaults.els.util.ElsPlayUtil;
import com.galmetra.android.defaults.els.util.ElsSaveStudyRecordUtil;
import com.galmetra.android.defaults.els.util.ElsSyncUtil;
import com.galmetra.android.defaults.els.view.ElsCourseDetailView;
import com.galmetra.android.defaults.els.widget.ElsApplyCourseDialog;
import com.galmetra.android.defaults.els.widget.ElsShareDialog;
import com.galmetra.android.defaults.els.widget.ElsSuccessDialog;
import com.galmetra.android.defaults.els.widget.IjkVideoView;
import com.galmetra.android.defaults.els.widget.TbcShowDialog;
import com.galmetra.android.defaults.home.ui.HomeFragment;
import com.galmetra.android.defaults.live.util.LiveShare;
import com.galmetra.android.defaults.me.util.NoviceTaskUtil;
import com.galmetra.android.defaults.square.util.MobileAppUtil;
import com.galmetra.android.defaults.uc.repository.WelcomeLocalDataSource;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.storage.TbcSharedpreferences;
import com.galmetra.android.mc.util.DateUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class ElsDetailActivity extends BaseAppCompatActivity
    implements ElsCourseDetailView, ElsDetailChapterFragment.CallBack {

  /**
   * Result code that onActivityResult treats as a return from a web course page; it is also the
   * request code used when the two web course activities are started.
   */
  public static final int H5ACTIVITY = 511;                                  //h5界面返回码
  public static final int CHAPTERACTIVITY = 512;                             //章节界面返回码
  /**
   * Result code set by showQuitDialog on the intent that carries hasSelectCourse and courseId back
   * to the caller.
   */
  public static final int TOUPDATESTATUS = 513;                              //更新状态返回码
  /**
   * Result code for which onActivityResult also deletes this course's local sco records when the
   * returned pass count is zero on an exam-scored course.
   */
  public static final int OTHERACTIVITY = 510;                               //其他界面返回码
  /**
   * Shared by every repeat-click guard: an action runs only when at least 1000 ms have passed
   * since lastClickTime, so a tap 500 ms after the last accepted one is ignored.
   */
  public static final int MIN_CLICK_DELAY_TIME = 1000;                       //防止重复点击的间隔时间
  private ImageView backImg;                       //返回界面
  private ImageView coverImg;                      //视频封面
  private IjkVideoView mVideoView;                 //视频播放控件
  /**
   * Static, so every instance of this activity shares it; playVideo sets its visibility and its
   * handout toggle.
   */
  private static TextView handOutTextView;         //查看讲义view
  private TextView loadingText;                    //视频加载view
  private TextView playTotalTextView;              //视频总时长
  private TextView playTimeTextView;               //视频播放时长
  private SeekBar mSeekBar;                        //播放进度条
  private ImageView playerBtn;                     //播放暂停按钮
  private ImageView collectImg;                    //收藏图标
  private ImageView praisedImg;                    //点赞图标
  private ImageView removeImg;                     //删除图标
  private LinearLayout collectLayout;              //收藏控件
  private LinearLayout shareLayout;                //分享控件
  private LinearLayout downloadLayout;             //下载控件
  private LinearLayout praiseLayout;               //点赞控件
  private LinearLayout introduceLayout;            //简介控件
  private TextView introduceTitle;                 //简介标题
  private ImageView introduceCursor;               //简介Img
  private LinearLayout chapterLayout;              //章节
  private TextView chapterTitle;                   //章节标题
  private ImageView chapterCursor;                  //章节指示线
  private LinearLayout discussLayout;              //讨论
  private TextView discussTitle;                   //讨论标题
  private ImageView discussCursor;                 //讨论指示线
  private LinearLayout els_detail_ll;              //水印
  private RelativeLayout els_detail_video;         //视频
  private LinearLayout els_detail_introduce_ll;    //总体四要素
  private LinearLayout els_video_player_ll;        //播放控制栏
  private TextView els_video_player_sco_name;      //课程名称
  private ImageView els_video_player_sco_share;    //课程分享
  private LinearLayout els_other_ll;               //简介详情
  private GridView gridView;
  private RelativeLayout els_video_rl;             //视频布局
  private RelativeLayout els_video_player_ctrl_top; //视频播放头部
  private LinearLayout commentEditBody;
  private LinearLayout commentEditLayout;          //讨论
  private TextView commentEditText;                //编辑框
  private TextView send_max_text;
  private ViewPager viewPager;
  private TextView sendCommentText;                //发布按钮
  private LinearLayout els_detail_main;            //总体主要布局
  private X5WebView webView;
  private TextView applyCourseText;
  /**
   * Last non-null verification passed to checkUserCanLoadCourse; sent as the protocol extra to
   * both web course activities.
   */
  ElsCourseVerification elsCourseVerification;
  ElsDetailIntroduceFragment elsDetailIntroduceFragment;
  ElsDetailChapterFragment elsDetailChapterFragment;
  ElsDetailDiscussFragment elsDetailDiscussFragment;
  private LinearLayoutManager layoutManager;      //线性布局管理器
  private CommentConfig commentConfig;            //评论配置
  /**
   * True after selectedCourse and false after unSelectedCourse; returned to the caller by
   * showQuitDialog.
   */
  private boolean hasSelectCourse;
  /**
   * Toggled by the handout button in playVideo; while true, the three tab layouts are not
   * clickable.
   */
  private boolean isShowLecture;
  private ImageView fullScreenImg;
  private ElsCourseDetailPresenter mPresenter;
  /**
   * Created anew in each playSco and set to null again in onActivityResult, so every user checks
   * it for null before sending play messages.
   */
  private PlayCtrlHandler mPlayCtrlHandler;
  /**
   * Position returned in the RESULT_OK branch of onActivityResult and passed on to
   * deleteReplySuccess.
   */
  private int positionFromDiscussActivity;     //讨论活动位置
  private boolean isFullScreen = false;
  /**
   * Course id from the intent, or from the serialized course when that extra is empty; replaced by
   * the loaded course's id in showCourseInfo.
   */
  private String courseId = "";
  /**
   * Counts keyboard-sized height changes in the layout listener; on the first one the comment bar
   * is placed but the box is not focused.
   */
  private int count = 0;
  private boolean isShow;                      //编辑框是否弹出
  private int screenHeight;
  private int selectCircleItemH;
  /**
   * Last keyboard height the layout listener measured; the listener moves the comment bar only
   * when a new measurement differs from it.
   */
  private int editTextBodyHeight;
  private int currentKeyboardH;

  /**
   * 1 means collected and 2 means not collected; static, so it is shared across instances. A
   * collect click sends CANCEL_COLLECT when it is 1 and COLLECT otherwise.
   */
  private static int collectionStatus = 1;

  /**
   * 1 means praised and 2 means not praised; initView seeds it from the course and
   * praisedOrCancelCourseSuccess flips it.
   */
  private static int praisedStatus = 1;
  /**
   * Time of the last accepted guarded click, in ms since the epoch; most buttons share it, so a
   * tap on one blocks the others for a second.
   */
  private long lastClickTime = 0;              //上次点击时间
  /**
   * Course shown on the screen; first taken from the intent extra, then replaced by
   * showCourseInfo, playSco and showOpenPhoneCourseStudyRecord.
   */
  public ElsCourseInfo mElsCourseInfo;
  /**
   * Sco that is playing, set in playSco; it stays null until the first play, and full screen and
   * pausing need it.
   */
  private ElsScoInfo mElsScoInfo;
  /**
   * Study record of the playing sco; its saved position caps forward seeks on TWOSCREEN and
   * THREESCREEN courses.
   */
  private ElsScoStudyRecord mElsScoStudyRecord;
  /**
   * Media duration in ms, taken in onPrepared; while it is 0, onStopTrackingTouch ignores seek
   * gestures.
   */
  private int duration;
  /**
   * Wall-clock ms when the current study stretch began; saveStudyRecord counts the time from here
   * to now and then moves it to now.
   */
  private long playStartTime;
  private long playEndTime;
  /**
   * Position saved in onPause and restored in onResume; 0 means there is nothing to restore.
   */
  public int playCurrentPosition;
  /**
   * The sco seen at the end of the previous updateSeekBar tick; a different sco id on the next
   * tick reopens the one-record gate.
   */
  public ElsScoInfo elsScoInfo;
  public boolean isComplete = false;  //课程是否已学习完成
  /**
   * updateSeekBar saves a threshold record for a sco only while this is 0, so at most one such
   * record is saved per sco.
   */
  public int playCurrentCount = 0;    //记录学习记录的保存次数
  public int updateCount = 0;         //课程完成后的更新次数
  /**
   * Sco id from getScoId, passed as resourceId to the sco web activity when it is not empty.
   */
  private String resourceId;
  /**
   * Last play result handed to a web course activity; checkUserCanLoadCourse reads it.
   */
  private ElsPlayerResult result;

  /**
   * Bound to the looper of the thread that creates the activity. Only message 107 is handled:
   * socializeShare sends it with a ColleagueShare, and this opens the colleague share screen with
   * that object.
   */
  Handler handler = new Handler(Looper.myLooper()) {

    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 107:
          // 分享转发同事圈
          ColleagueShare colleagueShare = new ColleagueShare();
          // msg.obj must be a ColleagueShare, or the cast throws a ClassCastException; the object
          // made on the line above is discarded.
          colleagueShare = (ColleagueShare) msg.obj;
          Intent intent = new Intent(ElsDetailActivity.this, DisColleagueSendShareActivity.class);
          Bundle bundle = new Bundle();
          // The share travels as a serializable extra under the key shareKmDetail.
          bundle.putSerializable("shareKmDetail", colleagueShare);
          intent.putExtras(bundle);
          startActivity(intent);
          break;
      }
      super.handleMessage(msg);
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The activity is registered, and the window is handed to AppCommonUtil with the up_my_course
    // module, before super.onCreate and before any content is set.
    ActivityLifecycleManager.addActivity(this);
    AppCommonUtil.addWindowFlagSecure(getWindow(), "up_my_course");

    super.onCreate(savedInstanceState);
    setContentView(R.layout.els_details_mian_new);
    StatusBarUtil.setTransparentForImageViewInFragment(this, null);
    // The presenter must exist before initData, which calls getCourseInfo on it; building the
    // views waits for the showCourseInfo callback.
    mPresenter = initPresenter();
    //获取课程数据
    initData();
  }

  /**
   * 创建presenter
   */
  protected ElsCourseDetailPresenter initPresenter() {
    // Protected so that a subclass can supply another presenter; the presenter gets this activity
    // as its view.
    return new ElsCourseDetailPresenter(this);
  }

  private void initData() {
    // Reads the courseinfo and courseId extras. If courseId is missing or empty, the id of the
    // serialized course is used instead, so at least one of the two extras must be present or a
    // NullPointerException follows. The loaded course later arrives at showCourseInfo.
    Intent intent = getIntent();
    mElsCourseInfo = (ElsCourseInfo) intent.getSerializableExtra("courseinfo");
    courseId = intent.getStringExtra("courseId");
    if (StringUtils.isEmpty(courseId)) {
      courseId = mElsCourseInfo.getId();
    }
    mPresenter.getCourseInfo(courseId);
  }


  /**
   * 初始化控件
   */
  private void initView() {
    // Runs from showCourseInfo once mElsCourseInfo is set. It looks up every view and wires the
    // remove, send, full-screen, back, share and sco-title clicks, and it reads the praised flag
    // from the course.
    els_other_ll = (LinearLayout) findViewById(R.id.els_other_ll);
    coverImg = (ImageView) findViewById(R.id.els_detail_course_cover_img);            //封面
    backImg = (ImageView) findViewById(R.id.els_detail_back_img);                     //返回上级
    mVideoView = (IjkVideoView) findViewById(R.id.els_detail_video_view_player);      //视频
    loadingText = (TextView) findViewById(R.id.els_detail_player_loading_view);       //加载中
    playerBtn = (ImageView) findViewById(R.id.els_video_player_pause_btn);            //播放暂停
    playTimeTextView = (TextView) findViewById(R.id.els_detail_play_time_text);       //播放时间
    mSeekBar = (SeekBar) findViewById(R.id.els_video_player_progress_seekBar);        //进度条
    playTotalTextView = (TextView) findViewById(R.id.els_detail_play_total_time_text);//总时长
    collectImg = (ImageView) findViewById(R.id.els_detail_collect_img);               //收藏
    praisedImg = (ImageView) findViewById(R.id.els_detail_praise_img);                //点赞
    fullScreenImg = (ImageView) findViewById(R.id.els_detail_full_screen_img);        //全屏
    handOutTextView = (TextView) findViewById(R.id.els_detail_look_handout);          //查看讲义
    els_detail_main = (LinearLayout) findViewById(R.id.els_detail_main);       //线性布局
    removeImg = (ImageView) findViewById(R.id.els_detail_remove);              //删除
    // Removal always asks for confirmation first; see removeCourse.
    removeImg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        removeCourse();
      }
    });
    collectLayout = (LinearLayout) findViewById(R.id.els_detail_collect_layout);      //收藏布局
    shareLayout = (LinearLayout) findViewById(R.id.els_detail_share_layout);          //分享布局
    downloadLayout = (LinearLayout) findViewById(R.id.els_detail_download_layout);    //下载布局
    praiseLayout = (LinearLayout) findViewById(R.id.els_detail_praise_layout);        //点赞布局
    introduceLayout = (LinearLayout) findViewById(R.id.els_detail_introduce_layout);  //简介
    introduceTitle = (TextView) findViewById(R.id.els_detail_introduce_title);        //简介标题
    introduceCursor = (ImageView) findViewById(R.id.els_detail_introduce_cursor);     //线
    chapterLayout = (LinearLayout) findViewById(R.id.els_detail_chapter_layout);      //章节布局
    chapterTitle = (TextView) findViewById(R.id.els_detail_chapter_title);            //章节标题
    chapterCursor = (ImageView) findViewById(R.id.els_detail_chapter_cursor);         //线
    discussLayout = (LinearLayout) findViewById(R.id.els_detail_discuss_layout);      //讨论
    discussTitle = (TextView) findViewById(R.id.els_detail_discuss_title);            //讨论标题
    discussCursor = (ImageView) findViewById(R.id.els_detail_discuss_cursor);         //线
    els_detail_ll = (LinearLayout) findViewById(R.id.els_detail_ll);                  //水印
    els_detail_video = (RelativeLayout) findViewById(R.id.els_detail_video);                //主要视频区
    els_detail_introduce_ll = (LinearLayout) findViewById(R.id.els_detail_introduce_ll);//水印和四要素之间的线
    els_video_player_ll = (LinearLayout) findViewById(R.id.els_video_player_ll);      //控制视频动画

    commentEditBody = (LinearLayout) findViewById(R.id.editTextBodyLl);
    commentEditLayout = (LinearLayout) findViewById(R.id.dis_workmate_circle_rl); //讨论
    commentEditText = (TextView) findViewById(R.id.dis_workmate_circle_editView);  //编辑框
    send_max_text = (TextView) findViewById(R.id.send_max_text);  //提示字数
    commentEditText.setHint(R.string.els_course_detail_send_comment);
    // EditChangedListener keeps the send button style and the 140-character counter in step with
    // the typed text.
    commentEditText.addTextChangedListener(new EditChangedListener());
    sendCommentText = (TextView) findViewById(R.id.sendIv);       //发送
    discussTitle.setText(getString(R.string.interactive_area));
    chapterTitle.setText(getString(R.string.chapter));
    introduceTitle.setText(getString(R.string.introduce));
    sendCommentText.setText(getString(R.string.app_release));
    //设置水印
    if (HomeFragment.openWaterMark) {
      gridView = (GridView) findViewById(R.id.els_water_mark);
      ElsWaterMarkAdapter adapter = new ElsWaterMarkAdapter(ElsDetailActivity.this);
      gridView.setAdapter(adapter);
      gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
          controlTab();
        }
      });
    }
    els_video_player_ctrl_top = (RelativeLayout) findViewById(R.id.els_video_player_ctrl_top);
    //课程名称
    els_video_player_sco_name = (TextView) findViewById(R.id.els_video_player_sco_name);
    //sco分享图标
    els_video_player_sco_share = (ImageView) findViewById(R.id.els_video_player_sco_share);
    //课程名称
    els_video_player_sco_name.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        //视频小屏
        changeHalfScreen();
      }
    });
    //进入分享选择界面
    els_video_player_sco_share.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        initShare();
      }
    });
    //讨论布局
    sendCommentText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //快速点击不发起请求
        if ((System.currentTimeMillis() - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
          // The click time is recorded before the length check, so a rejected over-long comment
          // still starts the one-second block.
          lastClickTime = System.currentTimeMillis();
          //判断字数不能大于140
          if (commentEditText.getText().length() <= 140) {
            //如果presenter存在
            if (null != mPresenter) {
              //获取编辑框的编辑及发送按钮
              String content = commentEditText.getText().toString().trim();
              //如果内容为空提示评论布局
              if (TextUtils.isEmpty(content)) {
                ActivityUtils.showShortToast(ElsDetailActivity.this, getString(R.string.comment_not_null));
              } else {
                //如果评论配置为空将评论配置修改为公共权限
                if (commentConfig == null) {
                  commentConfig = new CommentConfig();
                  commentConfig.commentType = CommentConfig.Type.PUBLIC;
                }
                //如果配置等于公共权限    添加课程评论
                if (commentConfig.commentType == CommentConfig.Type.PUBLIC) {
                  mPresenter.addCourseComment(content, commentConfig, courseId);
                  //如果配置等于回复权限
                } else {
                  //回复课程评论
                  mPresenter.addReplyCourse(content, commentConfig, courseId);
                }
              }
            }
          } else {
            //反馈提示
            ActivityUtils.showCenterShortToast(ElsDetailActivity.this, getString(R.string.word_limit));
          }
        }
      }
    });
    /**
     * 点赞
     */
    if (mElsCourseInfo.getHasPraised()) {
      praisedImg.setBackgroundResource(R.drawable.els_detail_praised);    //设置点赞图片
      praisedStatus = 1;
    } else {
      praisedImg.setBackgroundResource(R.drawable.els_detail_not_praise); //设置未点赞图片
      praisedStatus = 2;
    }
    //全屏
    fullScreenImg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Nothing happens before a sco has played, because initFullScreen reads the sco name. Only
        // SCREEN_ORIENTATION_LANDSCAPE counts as full screen here, and any other value from
        // getScreenOrientation enters initFullScreen.
        if ((System.currentTimeMillis() - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
          lastClickTime = System.currentTimeMillis();
          closeSoftEditText();
          if (mElsScoInfo == null) {
            return;
          }
          if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            changeHalfScreen();
          } else {
            initFullScreen();
          }
        }
      }
    });
    // Behaves like the hardware back key: it closes the comment box and then goes through
    // showQuitDialog.
    backImg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        closeSoftEditText();
        showQuitDialog();
      }
    });
    //分享弹出对话框,微信分享到微信圈,同事圈分享
    shareLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        initShare();
      }
    });
    //初始化导航
    viewPager = (ViewPager) findViewById(R.id.els_detail_view_pager);
    webView = (X5WebView) findViewById(R.id.els_video_player_lecture_content);
    //播放按钮
    initPlayBtn();
    //设置视频比例
    mVideoView.setAspectRatio(3);
  }

  /**
   * 全屏
   */
  private void initFullScreen() {
    // Hides the remove, back and full-screen buttons and the detail area, shows the top bar with
    // the sco name and forces landscape. It also sets FLAG_FULLSCREEN and FLAG_LAYOUT_IN_SCREEN on
    // the window. changeHalfScreen undoes each step, and mElsScoInfo must be set first.
    removeImg.setVisibility(View.GONE);
    backImg.setVisibility(View.GONE);
    els_video_player_ctrl_top.setVisibility(View.VISIBLE);
    els_video_player_sco_name.setText(mElsScoInfo.getScoName());
    els_video_player_ll.setBackground(getResources().getDrawable(R.color.els_video_back));
    els_other_ll.setVisibility(View.GONE);
    fullScreenImg.setVisibility(View.GONE);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    WindowManager.LayoutParams attr = getWindow().getAttributes();
    // setAttributes is called so that the window applies the changed flag.
    attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
    getWindow().setAttributes(attr);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
  }

  /**
   * 半屏
   */
  private void changeHalfScreen() {
    // Mirrors initFullScreen: it restores the buttons and the detail area, makes the control bar
    // background transparent, forces portrait and clears both window flags. It reads no sco data,
    // so it also works before any sco has played.
    removeImg.setVisibility(View.VISIBLE);
    backImg.setVisibility(View.VISIBLE);
    els_video_player_ctrl_top.setVisibility(View.GONE);
    els_other_ll.setVisibility(View.VISIBLE);
    fullScreenImg.setVisibility(View.VISIBLE);
    els_video_player_ll.setBackground(getResources().getDrawable(R.color.trans));
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    WindowManager.LayoutParams attr = getWindow().getAttributes();
    // ANDing with the inverted mask clears only FLAG_FULLSCREEN and keeps every other flag.
    attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getWindow().setAttributes(attr);
    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
  }

  /**
   * 初始化微信微圈,同事圈分享
   */
  private void initShare() {
    // Guarded by the repeat-click delay. The dialog reports a type: 0 and 1 pass the title twice
    // (as title and description), the cover url and the link to the two LiveShare share methods.
    // Type 2 posts to the colleague circle only when that feature is enabled and otherwise shows a
    // toast.
    if ((System.currentTimeMillis() - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
      closeSoftEditText();
      lastClickTime = System.currentTimeMillis();
      final LiveShare liveShare = new LiveShare(ElsDetailActivity.this);
      // The link is built once from the up_my_course module and the course id, and the listener
      // below captures it.
      String shareUrl = MobileAppUtil.getModelDetailLink("up_my_course", mElsCourseInfo.getId());
      final ElsShareDialog elsShareDialog = new ElsShareDialog(ElsDetailActivity.this, new ElsShareDialog.ItemSelectedListener() {
        @Override
        public void itemSelected(int type) {
          switch (type) {
            case 0:
              liveShare.wxFriendShare(mElsCourseInfo.getCourseTitle(), mElsCourseInfo.getCourseTitle(), mElsCourseInfo.getCoverImgUrl(), shareUrl);
              break;
            case 1:
              liveShare.wxCircleShare(mElsCourseInfo.getCourseTitle(), mElsCourseInfo.getCourseTitle(), mElsCourseInfo.getCoverImgUrl(), shareUrl);
              break;
            case 2:
              if (WelcomeLocalDataSource.getEnabledColleague()) {
                liveShare.tsCircleShare(courseId, mElsCourseInfo.getCoverImgUrl(),
                    mElsCourseInfo.getCourseTitle(), shareUrl, mElsCourseInfo.getCourseTitle(),
                    "els");
              } else {
                ActivityUtils.showCenterShortToast(ElsDetailActivity.this, "未开启同事圈功能");
              }
              break;
            default:
              break;
          }
        }
      });
      elsShareDialog.show();
    }
  }


  /**
   * 删除课程提示
   */
  private void removeCourse() {
    // Asks for confirmation in a TbcShowDialog, where cancel only dismisses. Confirm, once past
    // the click guard, asks the presenter to remove the course and then deletes the course row,
    // the course study record, the sco data and the offline sco records stored locally for
    // courseId. The local rows are deleted right away, without waiting for the presenter's result.
    String content = getString(R.string.cancel_exam_sure);
    final TbcShowDialog tbcShowDialog = new TbcShowDialog(this, content, getString(R.string.ok));
    tbcShowDialog.show();
    tbcShowDialog.canDialog.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        tbcShowDialog.dismiss();
      }
    });
    tbcShowDialog.deleteTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if ((System.currentTimeMillis() - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
          lastClickTime = System.currentTimeMillis();
          tbcShowDialog.dismiss();
          mPresenter.removeSelectedCourse(courseId);
          //删除课程表数据
          ElsCourseLocalDataSource.deleteElsCourseInfo(courseId);
          //删除该课程的学习记录
          ElsCourseStudyRecordLocalDataSource.deleteElsCourseStudyRecord(courseId);
          //删除本地该课程的sco数据
          ElsScoStudyRecordLocalDataSource.delElsScoInfoByCourseId(courseId);
          //删除本地该课程的离线学习记录数据
          ElsScoStudyRecordLocalDataSource.delElsScoStudyRecordsByCourseId(courseId);
        }
      }
    });
  }

  //获取屏幕方向
  public int getScreenOrientation() {
    // Derives the orientation from the rotation and the display size. The first branch covers
    // displays that are tall at 0 or 180 and wide at 90 or 270; the second covers the rest, where
    // each rotation maps one step further. A phone at 90 with 1920x1080 metrics is wide and gets
    // LANDSCAPE; a display at 0 with 1280x800 falls to the second branch and also gets LANDSCAPE.
    int rotation = getWindowManager().getDefaultDisplay().getRotation();
    DisplayMetrics dm = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(dm);
    int width = dm.widthPixels;
    int height = dm.heightPixels;
    int orientation;
    // && binds tighter than ||, so this reads as (0 or 180 and tall) or (90 or 270 and wide).
    if ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && height > width || (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && width > height) {
      switch (rotation) {
        case Surface.ROTATION_0:
          orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
          break;
        case Surface.ROTATION_90:
          orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
          break;
        case Surface.ROTATION_180:
          orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
          break;
        case Surface.ROTATION_270:
          orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
          break;
        default:
          orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
          break;
      }
    } else {
      switch (rotation) {
        case Surface.ROTATION_0:
          orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
          break;
        case Surface.ROTATION_90:
          orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
          break;
        case Surface.ROTATION_180:
          orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
          break;
        case Surface.ROTATION_270:
          orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
          break;
        default:
          orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
          break;
      }
    }
    return orientation;
  }

  /**
   * 底部导航
   */
  private void initViewPager() {
    // Builds the tab fragments and gives each one the presenter and the course. The introduce and
    // chapter pages are always added; the discuss page is added only when openDsc is true, and
    // otherwise its tab is hidden and the pager has two pages. Both selectedCourse and
    // unSelectedCourse call this, so every status change builds new fragments and a new adapter.
    ArrayList<Fragment> list = new ArrayList<>();//创建导航fragment集合
    elsDetailIntroduceFragment = ElsDetailIntroduceFragment.newInstance();//简介fragment对象
    elsDetailChapterFragment = ElsDetailChapterFragment.newInstance();//章节fragment对象
    // The discuss fragment is created even when discussion is closed, because the presenter still
    // receives it as its discuss view.
    elsDetailDiscussFragment = ElsDetailDiscussFragment.newInstance(mPresenter, mElsCourseInfo);//讨论fragment对象
    elsDetailChapterFragment.setElsCourseDetailPresenter(mPresenter, mElsCourseInfo);
    elsDetailIntroduceFragment.setElsCourseDetailPresenter(mPresenter, mElsCourseInfo);
    mPresenter.setElsDiscussView(elsDetailDiscussFragment);//设置presenter中的discussView初始化变量
    mPresenter.setElsChapterView(elsDetailChapterFragment);
    mPresenter.setElsCourseInfoView(elsDetailIntroduceFragment);
    list.add(elsDetailIntroduceFragment);//将简介界面添加到Fragment集合
    list.add(elsDetailChapterFragment);//添加章节列表界面到Fragment集合
    // getOpenDsc returns a Boolean, and the null check avoids unboxing null.
    if (mElsCourseInfo != null && mElsCourseInfo.getOpenDsc() != null && mElsCourseInfo.getOpenDsc()) {
      list.add(elsDetailDiscussFragment);//判断配置是否开放讨论
    } else {
      discussLayout.setVisibility(View.GONE);//隐藏讨论布局
    }
    ElsDetailPagerAdapter adapter = new ElsDetailPagerAdapter(getSupportFragmentManager(), list);//适配页面
    viewPager.setAdapter(adapter);//将页面控件设置适配器
    //初始化页面
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      //页面选中
      @Override
      public void onPageSelected(int position) {
        if (position == 0) {
          //如果是首页就隐藏评论编辑框
          commentEditBody.setVisibility(View.GONE);
          //设置首页选择
          tabChecked(introduceTitle, introduceCursor);
          //隐藏列表
          tabUnChecked(chapterTitle, chapterCursor);
          //隐藏讨论
          tabUnChecked(discussTitle, discussCursor);
        } else if (position == 1) {
          //如果是列表就隐藏评论编辑框
          commentEditBody.setVisibility(View.GONE);
          //设置列表选择
          tabChecked(chapterTitle, chapterCursor);
          //隐藏首页
          tabUnChecked(introduceTitle, introduceCursor);
          //隐藏讨论
          tabUnChecked(discussTitle, discussCursor);
        } else if (position == 2) {
          //如果是讨论就显示评论编辑框
          commentEditBody.setVisibility(View.VISIBLE);
          //设置讨论选择
          tabChecked(discussTitle, discussCursor);
          //隐藏首页
          tabUnChecked(introduceTitle, introduceCursor);
          //隐藏列表
          tabUnChecked(chapterTitle, chapterCursor);
        }
      }

      //页面滑动状态监听
      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });

  }

  /**
   * 弹出分享框并监听相应的点击事件
   * 初始化根据获取到的分享资讯
   * 调用分享类
   */
  private void shareCourse() {
    // Passes the course title as both title and description, together with the module link, the
    // cover url, the course id and the type els, to socializeShare.
    String shareUrl = MobileAppUtil.getModelDetailLink("up_my_course", mElsCourseInfo.getId());
    socializeShare(mElsCourseInfo.getCourseTitle(), mElsCourseInfo.getCourseTitle(), shareUrl, mElsCourseInfo.getCoverImgUrl(),
        mElsCourseInfo.getId(), "els");
  }


  /**
   * Opens a share board with the two platforms in displaylist plus a custom colleague-circle
   * button. When an item is tapped, the share fields are copied into one ColleagueShare. The
   * custom button arrives with share_media null and is posted to handler as message 107; a
   * platform item gets a new ShareAction with title, text, link, image and a CustomShareListener.
   */
  public void socializeShare(String title_km, String descr_km, String km_shareUrl,
      String km_loadingImageUrl, String km_shareId, String km_shareType) {
    final SHARE_MEDIA[] displaylist = new SHARE_MEDIA[2];
    final ColleagueShare colleagueShare = new ColleagueShare();
    displaylist[0] = SHARE_MEDIA.WEIXIN;
    displaylist[1] = SHARE_MEDIA.WEIXIN_CIRCLE;
    UMImage image;
    // Without an image url, a bundled default course image is shared instead.
    if (StringUtils.isNotBlank(km_loadingImageUrl)) {
      image = new UMImage(ElsDetailActivity.this, km_loadingImageUrl);
    } else {
      image = new UMImage(ElsDetailActivity.this, R.drawable.dis_message_default_course_img);
    }
    final UMImage finalImage = image;
    new ShareAction(ElsDetailActivity.this).setDisplayList(displaylist)
        .addButton("share_circle_of_workmate_btn",
            "share_circle_of_workmate_btn", "discover_workmate", "discover_workmate")
        .setShareboardclickCallback(new ShareBoardlistener() {
          @Override
          public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            colleagueShare.setShareTitle(title_km);     //标题
            colleagueShare.setShareDescription(descr_km);           //描述
            colleagueShare.setShareUrl(km_shareUrl);                  //分享地址
            colleagueShare.setImageUrl(km_loadingImageUrl);                  //图片地址
            colleagueShare.setResourceId(km_shareId);              //分享id
            colleagueShare.setResourceType(km_shareType);            //课程类型
            // Custom buttons carry no SHARE_MEDIA, and that is how they are told apart from the
            // platform items.
            if (share_media == null) {
              if (snsPlatform.mKeyword.equals("share_circle_of_workmate_btn")) {
                Message.obtain(handler, 107, colleagueShare).sendToTarget();
              }
            } else {
              UMShareListener mShareListener = new ShareUtil.CustomShareListener(ElsDetailActivity.this);
              new ShareAction(ElsDetailActivity.this).setPlatform(share_media)
                  .setCallback(mShareListener)
                  .withTitle(title_km)
                  .withText(descr_km)
                  .withTargetUrl(km_shareUrl)
                  .withMedia(finalImage)
                  .share();
            }
          }
        }).open();
  }

  /**
   * 已选择刷新
   */
  private void selectedCourse() {
    // Shows the remove button, marks the course as selected, rebuilds the pager and opens the
    // chapter tab with the comment bar hidden.
    removeImg.setVisibility(View.VISIBLE);
    hasSelectCourse = true;
    initViewPager();
    viewPager.setCurrentItem(1);
    commentEditBody.setVisibility(View.GONE);
    tabChecked(chapterTitle, chapterCursor);
    tabUnChecked(introduceTitle, introduceCursor);
    tabUnChecked(discussTitle, discussCursor);
  }

  /**
   * 未选择
   */
  private void unSelectedCourse() {
    // Hides the remove button, marks the course as not selected and rebuilds the pager. If a sco
    // has played (the handler exists), it drops the pending messages 10, 11, 31 and 33, stops
    // playback, ends the native profile and shows the cover again. The introduce tab is then
    // selected.
    removeImg.setVisibility(View.GONE);
    hasSelectCourse = false;
    initViewPager();
    if (mPlayCtrlHandler != null) {
      // Removing message 10 ends the once-a-second seek bar loop that playVideo started.
      mPlayCtrlHandler.removeMessages(10);
      mPlayCtrlHandler.removeMessages(11);
      mPlayCtrlHandler.removeMessages(31);
      mPlayCtrlHandler.removeMessages(33);
      mVideoView.stopPlayback();
      IjkMediaPlayer.native_profileEnd();
      coverImg.setVisibility(View.VISIBLE);
    }
    viewPager.setCurrentItem(0);
    commentEditBody.setVisibility(View.GONE);
    tabChecked(introduceTitle, introduceCursor);
    tabUnChecked(chapterTitle, chapterCursor);
    tabUnChecked(discussTitle, discussCursor);
  }

  /**
   * 提交申请课程方法
   */
  private void initApplyCourse() {
    // Sets a guarded click on applyCourseText that closes the comment box and sends applyCourse
    // for courseId; showApplyCourse later changes the text to the applying state.
    applyCourseText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if ((System.currentTimeMillis() - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
          closeSoftEditText();
          lastClickTime = System.currentTimeMillis();
          mPresenter.applyCourse(courseId);
        }
      }
    });
  }

  /**
   * 关闭编辑框
   */
  private void closeSoftEditText() {
    // Most actions call this to hide the comment box and keyboard. A missing config is replaced by
    // a public one first, because updateEditTextBodyVisible stores whatever config it receives.
    if (commentConfig == null) {
      commentConfig = new CommentConfig();
      commentConfig.commentType = CommentConfig.Type.PUBLIC;
    }
    updateEditTextBodyVisible(View.GONE, commentConfig);
  }

  /**
   * 设置导航栏点击事件
   */
  private void initTab() {
    // Each tab closes the comment box and moves the pager; the highlight and comment bar changes
    // follow in onPageSelected.
    introduceLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        closeSoftEditText();
        //点击第一个就选中简介
        viewPager.setCurrentItem(0);
      }
    });
    chapterLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        closeSoftEditText();
        //点击第二个就选中列表
        viewPager.setCurrentItem(1);
      }
    });
    discussLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        closeSoftEditText();
        //点击第三个选中讨论交流
        viewPager.setCurrentItem(2);
      }
    });
  }

  /**
   * 设置导航项选中
   */
  private void tabChecked(TextView textView, ImageView cursor) {
    // The selected tab gets the theme colour and a visible cursor.
    textView.setTextColor(ResourcesUtils.getColor(R.color.themeColor));
    cursor.setVisibility(View.VISIBLE);
  }

  /**
   * 设置导航项未选中
   */
  private void tabUnChecked(TextView textView, ImageView cursor) {
    textView.setTextColor(ResourcesUtils.getColor(R.color.qtk_text_gray));
    // INVISIBLE rather than GONE keeps the cursor's space, so the tab row does not shift when the
    // selection changes.
    cursor.setVisibility(View.INVISIBLE);
  }

  /**
   * 控制播放器界面
   */
  private void controlTab() {
    //横屏时切换播放器头部的显隐
    if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
      // Only SCREEN_ORIENTATION_LANDSCAPE toggles the top bar that carries the sco name and share
      // icon.
      if (els_video_player_ctrl_top.getVisibility() == View.GONE) {
        //显示播放器头部
        els_video_player_ctrl_top.setVisibility(View.VISIBLE);
      } else {
        //隐藏播放器头部
        els_video_player_ctrl_top.setVisibility(View.GONE);
      }
    }
    // The control bar toggles in every orientation; a state other than GONE or VISIBLE, such as
    // INVISIBLE, is left unchanged.
    if (els_video_player_ll.getVisibility() == View.GONE) {
      //显示播放控制栏
      els_video_player_ll.setVisibility(View.VISIBLE);
    } else if (els_video_player_ll.getVisibility() == View.VISIBLE) {
      //隐藏播放控制栏
      els_video_player_ll.setVisibility(View.GONE);
    }
  }

  /**
   * 初始化播放控件
   */
  private void initVideoView() {
    // Loads the native ijk libraries and starts profiling, ignoring any Throwable such as a failed
    // library load, then attaches the touch, error, completion and prepared listeners. playSco
    // calls this on every play, so each call replaces the previous listeners.
    try {
      IjkMediaPlayer.loadLibrariesOnce(null);
      IjkMediaPlayer.native_profileBegin("libijkplayer.so");
    } catch (Throwable e) {

    }
    mVideoView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        closeSoftEditText();
        // Every touch closes the comment box, but only ACTION_DOWN toggles the controls and
        // consumes the event; other actions return false.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          controlTab();
          return true;
        }
        return false;
      }
    });
    mVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
      @Override
      public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        // An error sends message 31 again, which runs playVideo on the same sco from its saved
        // start position.
        if (mPlayCtrlHandler != null) {
          mPlayCtrlHandler.sendEmptyMessage(31);
        }
        return false;
      }
    });
    mVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
      @Override
      public void onCompletion(IMediaPlayer iMediaPlayer) {
        closeSoftEditText();
        // Seeking to the stored duration before message 11 leaves the player at its end;
        // finishVideo then saves the full duration as the position.
        mVideoView.seekTo(duration);
        if (mPlayCtrlHandler != null) {
          mPlayCtrlHandler.sendEmptyMessage(11);
        }
      }
    });
    mVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
      @Override
      public void onPrepared(IMediaPlayer iMediaPlayer) {
        closeSoftEditText();
        loadingText.setVisibility(View.GONE);
        // Duration in ms, cast to int. The study stretch also starts here, so saveStudyRecord
        // counts time only after the media is ready.
        duration = (int) iMediaPlayer.getDuration();
        playStartTime = new Date().getTime();
        System.out.println("________>" + duration);
      }
    });
  }

  /**
   * 点赞
   */
  private void praiseCourse() {
    // Only the click is wired here; the presenter's result comes back through
    // praisedOrCancelCourseSuccess.
    praiseLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if ((System.currentTimeMillis() - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
          lastClickTime = System.currentTimeMillis();
          mPresenter.praisedOrCancelCourse(mElsCourseInfo.getId());
        }
      }
    });
  }

  /**
   * 点赞或取消
   */
  @Override
  public void praisedOrCancelCourseSuccess(Boolean user) {
    // The icon becomes praised only when the presenter returns true and the state is 2. Every
    // other case, including true while already praised, sets not praised and shows the cancel
    // toast. user must not be null, because it is unboxed here.
    if (user && praisedStatus == 2) {
      //设置点赞图片
      praisedImg.setBackgroundResource(R.drawable.els_detail_praised);
      ActivityUtils.showCenterShortToast(getApplicationContext(), ResourcesUtils.getString(R.string.els_like_success));
      praisedStatus = 1;
    } else {
      //设置未点赞图片
      praisedImg.setBackgroundResource(R.drawable.els_detail_not_praise);
      ActivityUtils.showCenterShortToast(getApplicationContext(), ResourcesUtils.getString(R.string.els_lick_cancel));
      praisedStatus = 2;
    }
  }

  /**
   * 课程收藏
   */
  private void collectCourse() {
    // Unlike praise, the request type is chosen locally from collectionStatus: 1 (collected) sends
    // CANCEL_COLLECT and 2 sends COLLECT. The comment box closes even when the guard ignores the
    // click.
    collectLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        closeSoftEditText();
        if ((System.currentTimeMillis() - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
          lastClickTime = System.currentTimeMillis();
          if (collectionStatus == 1) {
            String type = "CANCEL_COLLECT";
            mPresenter.collectionOrCancelCourse(mElsCourseInfo.getId(), type);
          } else {
            String type = "COLLECT";
            mPresenter.collectionOrCancelCourse(mElsCourseInfo.getId(), type);
          }
        }
      }
    });

  }

  /**
   * 收藏或取消
   */
  @Override
  public void collectionOrCancelCourse(Boolean user) {
    // The flip depends only on collectionStatus: 1 becomes 2 with the plain icon, and 2 becomes 1
    // with the selected icon.
    if (collectionStatus == 1) {
      collectImg.setBackgroundResource(R.drawable.els_course_detail_collect);
      collectionStatus = 2;
    } else {
      collectImg.setBackgroundResource(R.drawable.els_course_detail_collect_selected);
      collectionStatus = 1;
    }
  }

  @Override
  public void collectionOrCancelCourseSuccess(String handType) {
    // Only the two known type strings show a toast; an empty or other value shows nothing.
    if (StringUtils.isNotEmpty(handType) && handType.equals("COLLECT")) {
      ActivityUtils.showCenterShortToast(getApplicationContext(), getString(R.string.collection_success));
    } else if (StringUtils.isNotEmpty(handType) && handType.equals("CANCEL_COLLECT")) {
      ActivityUtils.showCenterShortToast(getApplicationContext(), getString(R.string.cancel_collection));
    }
  }

  @Override
  public void getScoId(String scoId) {
    // Asks the presenter for play data for this course and sco, and keeps the sco id as resourceId
    // for the sco web activity.
    mPresenter.loadCoursePlayData(mElsCourseInfo.getId(), scoId);
    resourceId = scoId;
  }

  /**
   * 更新进度条
   */
  private void updateSeekBar() {
    // Runs once a second from message 10. It refreshes the time labels and the bar, then saves at
    // most one study record per sco, while playCurrentCount is 0, once the position passes the
    // standard's threshold. TWOSCREEN uses the sco's minStudyTime, ONESCREEN the course's
    // minStudyTime, and THREESCREEN 80% of the duration.
    int currentPosition = mVideoView.getCurrentPosition(); //获取当前播放时间戳
    String formatedTime = ElsPlayUtil.stringForTime(currentPosition);//格式化后的播放时间
    playTimeTextView.setText(formatedTime);//设置播放时间
    int durationPlayer = mVideoView.getDuration();
    // A negative duration leaves the total label and the bar unchanged; only the played time is
    // shown.
    if (durationPlayer >= 0) {
      String toatlFormatTime = ElsPlayUtil.stringForTime(durationPlayer);//格式化后的总时间
      playTotalTextView.setText(toatlFormatTime);//设置视频总时长
      mSeekBar.setSecondaryProgress(mVideoView.getBufferPercentage());
      mSeekBar.setMax(durationPlayer);//设置进度条满值的时间
      mSeekBar.setProgress(currentPosition);//设置进度条刻度
    }
    // elsScoInfo still holds the previous tick's sco at this point, so a change of sco id resets
    // the one-record gate for the new sco.
    if (elsScoInfo != null && StringUtils.isNotEmpty(elsScoInfo.getScoId())
        && !elsScoInfo.getScoId().equals(mElsScoInfo.getScoId())) {
      playCurrentCount = 0;
    }
    // elsScoInfo is set only at the end of this method, so the first tick after it is cleared
    // never records; recording can start from the second tick.
    if (playCurrentCount == 0 && elsScoInfo != null) {
      //录播两屏
      if (elsScoInfo.getMinStudyTime() != null && "TWOSCREEN".equals(mElsCourseInfo.getCourseStandard())
          && currentPosition > elsScoInfo.getMinStudyTime()) {
        //保存两屏课程的学习记录
        ElsSaveStudyRecordUtil.saveTwoScreenVideoStudyRecord(elsScoInfo.getScoId(), mElsCourseInfo.getId(), currentPosition, duration);
        //刷新课程完成状态
        findData(elsScoInfo.getCourseId());
        //判断视频是否播放完
        boolean isFinish = false;
        // isFinish is true only when the position equals the duration exactly; the presenter gets
        // it along with isComplete and updateCount as findData has just refreshed them.
        if (currentPosition == durationPlayer) {
          isFinish = true;
        }
        //更新
        mPresenter.changeChapterView(updateCount, this, elsScoInfo.getCourseId(), isComplete, isFinish);
        // Raising the counter closes the gate, so later ticks save nothing more until the sco
        // changes or the counter is reset.
        playCurrentCount = playCurrentCount + 1;
      }
      //录播单屏
      if (mElsCourseInfo.getMinStudyTime() != null && "ONESCREEN".equals(mElsCourseInfo.getCourseStandard())
          && currentPosition > mElsCourseInfo.getMinStudyTime()) {
        //保存单屏课程的学习记录
        ElsSaveStudyRecordUtil.saveOneScreenVideoStudyRecord(mElsCourseInfo.getId(), currentPosition);
        //刷新课程完成状态
        findData(elsScoInfo.getCourseId());
        //判断视频是否播放完
        boolean isFinish = false;
        // The same exact-end test as the two-screen branch, compared against the player's
        // duration.
        if (currentPosition == durationPlayer) {
          isFinish = true;
        }
        //更新
        mPresenter.changeChapterView(updateCount, this, mElsCourseInfo.getId(), isComplete, isFinish);
        // Closes the gate for the single-screen course, as in the branch above.
        playCurrentCount = playCurrentCount + 1;
      }
      //直播
      if ("THREESCREEN".equals(mElsCourseInfo.getCourseStandard()) &&
          durationPlayer > 0 && currentPosition > durationPlayer * (0.8)) {
        //保存直播的学习记录
        ElsSaveStudyRecordUtil.saveThreenScreenStudyRecord(mElsScoInfo.getScoId(), mElsCourseInfo.getId(), currentPosition, durationPlayer);
        //刷新课程完成状态
        findData(elsScoInfo.getCourseId());
        //判断视频是否播放完
        boolean isFinish = false;
        // Example for this branch: with a 600000 ms recording, the record is saved once the
        // position passes 480000 ms. Requiring durationPlayer > 0 keeps an unknown duration from
        // ever matching.
        if (currentPosition == durationPlayer) {
          isFinish = true;
        }
        //更新
        mPresenter.changeChapterView(updateCount, this, mElsCourseInfo.getId(), isComplete, isFinish);
        // Closes the gate for the live branch, as in the branches above.
        playCurrentCount = playCurrentCount + 1;
      }
    }
    // Remembered for the next tick's sco-change check.
    if (mElsScoInfo != null) {
      elsScoInfo = mElsScoInfo;
    }
  }

  /**
   * 播放课件
   *
   * @param result
   */
  @Override
  public void playSco(ElsPlayerResult result) {
    // When the play result carries no course info, an error dialog closes the screen on OK, and
    // nothing is played.
    ElsCourseInfo elsCourseInfo = result.getElsCourseInfo();
    // getElsCourseInfo is read once and reused; later lines take the course from result again.
    if (elsCourseInfo == null) {
      TbcDialog dialog = new TbcDialog.Builder()
          .context(this)
          .setContent(R.string.els_sco_play_data_error)
          .setBtnList(new int[]{R.string.app_ok})
          .setBtnSelectListener(new TbcDialog.BtnSelectListener() {
            @Override
            public void itemSelected(String text, int position, Dialog dialog) {
              if (position == 0) {
                finish();
              }
            }
          })
          .setShadow(true)
          .build();
      dialog.show();
      return;
    } else {
      // For ONESCREEN courses a sco and study record are built here from the course: courseId
      // serves as both sco id and course id, the course title as the name, 1.0 as the order, and
      // the course video url as the source.
      String courseStandard = elsCourseInfo.getCourseStandard();
      if ("ONESCREEN".equals(courseStandard)) {
        ElsScoInfo elsScoInfo = new ElsScoInfo();
        elsScoInfo.setCourseId(courseId);
        elsScoInfo.setScoId(courseId);
        elsScoInfo.setScoName(elsCourseInfo.getCourseTitle());
        elsScoInfo.setShowOrder("1.0");
        elsScoInfo.setVideoUrl(elsCourseInfo.getVideoUrl());
        elsScoInfo.setIsChapter(false);
        result.setElsScoInfo(elsScoInfo);
        ElsScoStudyRecord elsScoStudyRecord = new ElsScoStudyRecord();
        elsScoStudyRecord.setScoId(courseId);
        elsScoStudyRecord.setCourseId(courseId);
        result.setElsScoStudyRecord(elsScoStudyRecord);
      }
    }
    // Any other standard needs the presenter to have filled in both the sco and its study record;
    // without them the same error dialog is shown and nothing plays.
    if (result.getElsScoInfo() == null | result.getElsScoStudyRecord() == null) {
      TbcDialog dialog = new TbcDialog.Builder()
          .context(this)
          .setContent(R.string.els_sco_play_data_error)
          .setBtnList(new int[]{R.string.app_ok})
          .setBtnSelectListener(new TbcDialog.BtnSelectListener() {
            @Override
            public void itemSelected(String text, int position, Dialog dialog) {
              if (position == 0) {
                finish();
              }
            }
          })
          .setShadow(true)
          .build();
      dialog.show();
    } else {
      // A sco that has already played is paused first, which also saves and syncs its study record
      // before the fields below are replaced.
      if (mElsCourseInfo != null && mElsScoInfo != null) {
        //暂停上次播放的课程
        pauseVideo(this, false);
      }
      mElsCourseInfo = result.getElsCourseInfo();
      mElsScoInfo = result.getElsScoInfo();
      mElsScoStudyRecord = result.getElsScoStudyRecord();
      // findData refreshes isComplete before the seek rules in initProgressSeekBar read it.
      findData(mElsScoInfo.getCourseId());
      coverImg.setVisibility(View.GONE);
      initVideoView();                          //设置数据
      initProgressSeekBar();                    //设置进度条
      // Each play gets a new handler, and message 31 makes it call playVideo.
      mPlayCtrlHandler = new PlayCtrlHandler(this);   //设置播放控制
      mPlayCtrlHandler.sendEmptyMessage(31);
    }
  }

  /**
   * 课程申请后提示信息
   */
  @Override
  public void showApplyCourse() {
    applyCourseText.setText(R.string.applying);
  }

  /**
   * 申请后删除未选课程课程学习记录
   *
   * @param openPhoneCourseStudyRecord
   */
  @Override
  public void showOpenPhoneCourseStudyRecord(ElsCourseInfo openPhoneCourseStudyRecord) {
    // The course returned after an apply or remove decides the screen state. UNCHECKED resets the
    // playback bookkeeping, stops play through unSelectedCourse, hides download and deletes the
    // local course row. Any other status counts as selected: the chapter tab opens and the
    // TASK_COMPLETE_COURSE novice task is reported. getCourseStatus must not return null.
    this.mElsCourseInfo = openPhoneCourseStudyRecord;
    if (mElsCourseInfo.getCourseStatus().equals("UNCHECKED")) {
      isComplete = false;
      playCurrentPosition = 0;
      // Clearing elsScoInfo, playCurrentCount and updateCount lets updateSeekBar and findData
      // start fresh on a later play.
      elsScoInfo = null;
      playCurrentCount = 0;
      updateCount = 0;
      unSelectedCourse();
      showDownLoadBtn();
      //删除课程表数据
      ElsCourseLocalDataSource.deleteElsCourseInfo(courseId);
      ActivityUtils.showCenterShortToast(this, getString(R.string.remove_els_success));
    } else {     //已选课程
      selectedCourse();
      ActivityUtils.showCenterShortToast(this, getString(R.string.choose_success));
      NoviceTaskUtil.noviceTaskCompleted(this, "TASK_COMPLETE_COURSE", "up_my_course");
    }
  }

  /**
   * 初始化课程状态
   */
  public void initStatus() {
    // Called from showCourseInfo; both branches build the pager, and only UNCHECKED tears down
    // playback.
    if (mElsCourseInfo.getCourseStatus().equals("UNCHECKED")) {
      unSelectedCourse();
    } else {
      //已选择
      selectedCourse();
    }
  }

  @Override
  public void playNoVideoUrlCourse(ElsPlayerResult result) {
    // Courses without a video url open in ElsChapterWebActivity with the course and the stored
    // verification, using H5ACTIVITY as the request code. The result is kept for
    // checkUserCanLoadCourse.
    Intent intent = new Intent(this, ElsChapterWebActivity.class);
    intent.putExtra("ELS", result.getElsCourseInfo());
    intent.putExtra("protocol", elsCourseVerification);
    startActivityForResult(intent, H5ACTIVITY);
    this.result = result;
  }

  //scorm1.2和scorm1.4课件学习
  @Override
  public void playNoVideoUrlScoCourse(ElsPlayerResult result) {
    // SCORM sco courses open in ElsChapterScoWebActivity the same way and also pass the course id,
    // the sco name and, when known, the resourceId from getScoId.
    Intent intent = new Intent(this, ElsChapterScoWebActivity.class);
    intent.putExtra("courseId", result.getElsScoInfo().getCourseId());
    intent.putExtra("ELS", result.getElsCourseInfo());
    intent.putExtra("scoName", result.getElsScoInfo().getScoName());
    intent.putExtra("protocol", elsCourseVerification);
    if (StringUtils.isNotEmpty(resourceId)) {
      intent.putExtra("resourceId", resourceId);

    }
    startActivityForResult(intent, H5ACTIVITY);
    this.result = result;
  }

  @Override
  public void checkUserCanLoadCourse(ElsCourseVerification elsCourseVerification) {
    // A null verification keeps the one stored earlier.
    if (elsCourseVerification != null) {
      this.elsCourseVerification = elsCourseVerification;
    }
    String url = result.getElsCourseInfo().getCourseStandard();
    if (result != null && url.equals("ONLINEDOC") || url.equals("OLINEURL")) {
      return;
    }
  }

  /**
   * 已经点赞
   */
  @Override
  public void hasPraised() {

    // Only the icon follows the course's praised flag here; praisedStatus is left as it is.
    if (mElsCourseInfo.getHasPraised()) {
      praisedImg.setBackgroundResource(R.drawable.els_detail_praised);
    } else {
      praisedImg.setBackgroundResource(R.drawable.els_detail_not_praise);
    }
  }

  /**
   * 已经收藏
   *
   * @param elsCourseChapter
   */
  @Override
  public void hasCollection(ElsCourseChapter elsCourseChapter) {
    // Unlike hasPraised, this also syncs collectionStatus, so the next collect click sends the
    // matching type.
    if (elsCourseChapter.getHasCollection()) {
      collectImg.setBackgroundResource(R.drawable.els_course_detail_collect_selected);
      collectionStatus = 1;
    } else {
      collectImg.setBackgroundResource(R.drawable.els_course_detail_collect);
      collectionStatus = 2;
    }
  }

  /**
   * 设置下载按钮的显隐
   */
  @Override
  public void showDownLoadBtn() {
    // Download shows only for a selected course (status not UNCHECKED) whose canDownload flag is
    // true. A click needs both storage permissions and then opens ElsDownloadActivity for the
    // course. Without them, isGrantExternalRW may request them; the toast appears only when it
    // returns true, which happens below M or when write is granted but read is not.
    if (!mElsCourseInfo.getCourseStatus().equals("UNCHECKED")) {
      if (mElsCourseInfo.getCanDownload()) {
        downloadLayout.setVisibility(View.VISIBLE);
        downloadLayout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            closeSoftEditText();
            //快速点击不发起请求
            if ((System.currentTimeMillis() - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
              //解决6.0以上读写权限问题
              if (hasPermission(ElsDetailActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE")
                  && hasPermission(ElsDetailActivity.this, "android.permission.READ_EXTERNAL_STORAGE")) {
                // The click time is recorded only on the path that opens the download screen.
                lastClickTime = System.currentTimeMillis();
                Intent intent = new Intent(ElsDetailActivity.this, ElsDownloadActivity.class);
                intent.putExtra("courseId", mElsCourseInfo.getId());
                startActivity(intent);
              } else {
                //申请读写权限
                if (isGrantExternalRW()) {
                  ActivityUtils.showCenterShortToast(ElsDetailActivity.this,
                      "没有存储权限,请在系统设置里手动赋予权限！");
                }
              }
            }
          }
        });
      } else {
        downloadLayout.setVisibility(View.GONE);
      }
    } else {
      downloadLayout.setVisibility(View.GONE);
    }
  }

  //检测横竖屏
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    // After the configuration change, the stored language is reapplied (the current locale's
    // language when none is stored) and the comment box closes.
    super.onConfigurationChanged(newConfig);
    String language = TbcSharedpreferences.get("language", getResources().getConfiguration().locale.getLanguage());
    ActivityLifecycleManager.selectLanguage(this, language);
    closeSoftEditText();
  }

  public boolean isGrantExternalRW() {
    // On M or later with write not granted, both permissions are requested with request code 1 and
    // false is returned; otherwise true.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(
        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      requestPermissions(
          new String[]{
              Manifest.permission.READ_EXTERNAL_STORAGE,
              Manifest.permission.WRITE_EXTERNAL_STORAGE},
          1);
      return false;
    }
    return true;
  }

  public static boolean hasPermission(Context context, String permission) {
    // Static helper that returns true only for PERMISSION_GRANTED.
    int perm = context.checkCallingOrSelfPermission(permission);
    if (perm == PackageManager.PERMISSION_GRANTED) {
      return true;
    }
    return false;
  }


  @Override
  public void showCourseInfo(ElsCourseInfo elsCourseInfo) {
    // Runs after the course has loaded. It stores the course and its id, then builds everything in
    // order: initView first, because initTab, collectCourse, praiseCourse and initStatus use the
    // views it finds, and setViewTreeObserver last, once the pager and comment bar exist.
    ActivityLifecycleManager.addActivity(this);
    this.mElsCourseInfo = elsCourseInfo;
    courseId = mElsCourseInfo.getId();
    initView();                           //初始化视图控件
    initTab();                            //初始化导航
    collectCourse();                      //收藏课程
    praiseCourse();                       //点赞课程
    initStatus();                         //课程状态
    setViewTreeObserver();
  }

  /**
   * 提交申请课程的拒绝信息提示
   *
   * @param result
   */
  @Override
  public void showProcess(OpenProcessInstance result) {
    // When the process says the reason should be read, the approve time is formatted as yyyy-MM-dd
    // HH:mm:ss and shown in a dialog with the user name and the reason; a ParseException is only
    // printed.
    try {
      //判断是否拒绝
      if (result.isReadReason()) {
        String time = DateUtil.longToString(result.getApproveTime(), "yyyy-MM-dd HH:mm:ss");
        final ElsApplyCourseDialog elsApplyCourseDialog = new ElsApplyCourseDialog(this,
            time, result.getUserName(), result.getApproveReason());
        elsApplyCourseDialog.show();
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
  }

  /**
   * 设置视频数据
   *
   * @param activity
   */
  private void playVideo(final ElsDetailActivity activity) {
    // Runs from message 31. It shows loading and the pause icon, sets up the handout toggle when
    // the sco has a lecture url, picks a start position from the local records, restarts the
    // player on the sco url at that position, and starts message 10's progress loop.
    activity.loadingText.setVisibility(View.VISIBLE);//显示加载提示
    final ElsScoInfo elsScoInfo = activity.mElsScoInfo;
    playerBtn.setBackground(getResources().getDrawable(R.drawable.els_video_player_pause_btn_icon));
    if (StringUtils.isNotEmpty(activity.mElsScoInfo.getLectureUrl())) {
      handOutTextView.setVisibility(View.VISIBLE);
      handOutTextView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          closeSoftEditText();
          if ((System.currentTimeMillis() - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = System.currentTimeMillis();
            WindowManager wm = (WindowManager) MainApplication.getContext()
                .getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            // Opening the handout sizes the web view to fill the window height below the video,
            // watermark row and tab row; before API 21 the status bar height is subtracted as
            // well. A 1920 px window with a 600 px video and rows of 100 px and 150 px gives a
            // 1070 px web view. The tabs stay disabled until it is hidden again.
            if (!isShowLecture) {
              handOutTextView.setText(R.string.cancel_handout);
              webView.setVisibility(View.VISIBLE);
              els_detail_main.getRootView().getHeight();
              int heightsc;
              if (Build.VERSION.SDK_INT >= 21) {
                heightsc = height - mVideoView.getHeight() - els_detail_ll.getHeight() - els_detail_introduce_ll.getHeight();
              } else {
                heightsc = height - mVideoView.getHeight() - els_detail_ll.getHeight() - els_detail_introduce_ll.getHeight() - getStatusBarHeight();
              }
              LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
              layoutParams.height = heightsc;
              layoutParams.width = width;
              webView.setLayoutParams(layoutParams);
              webView.loadUrl(mElsScoInfo.getLectureUrl());
              isShowLecture = true;
              introduceLayout.setClickable(false);
              discussLayout.setClickable(false);
              chapterLayout.setClickable(false);
            } else {
              handOutTextView.setText(R.string.els_look_for_notes);
              webView.setVisibility(View.GONE);
              isShowLecture = false;
              introduceLayout.setClickable(true);
              discussLayout.setClickable(true);
              chapterLayout.setClickable(true);
            }
          }
        }
      });
    } else {
      handOutTextView.setVisibility(View.GONE);
    }
    int seekPosition = 0;
    ElsCourseInfo elsCourseInfo = activity.mElsCourseInfo;
    // TWOSCREEN and THREESCREEN resume from the sco's saved position when it is above 0, and
    // otherwise start at 0.
    if ("THREESCREEN".equals(elsCourseInfo.getCourseStandard())
        || "TWOSCREEN".equals(elsCourseInfo.getCourseStandard())) {
      ElsScoStudyRecord elsScoStudyRecord = ElsScoStudyRecordLocalDataSource.getElsScoStudyRecordById(elsScoInfo.getScoId());
      if (elsScoStudyRecord != null && elsScoStudyRecord.getCurrentPosition() != null && elsScoStudyRecord.getCurrentPosition() > 0) {
        //播放记录
        seekPosition = elsScoStudyRecord.getCurrentPosition();
      }
    }
    if ("ONESCREEN".equals(elsCourseInfo.getCourseStandard())) {
      ElsCourseStudyRecord elsCourseStudyRecord = ElsCourseStudyRecordLocalDataSource.getElsCourseStudyRecordByCourseId(elsCourseInfo.getId());
      // ONESCREEN resumes at the share of minStudyTime given by the study rate, unless the rate is
      // 100: rate 40 with minStudyTime 300000 gives 120000.
      if (elsCourseStudyRecord != null && elsCourseStudyRecord.getStudyRate() != 100) {
        //播放记录
        seekPosition = (int) (elsCourseStudyRecord.getStudyRate() * elsCourseInfo.getMinStudyTime() / 100.0);
      }
    }
    // Stopping first drops the previous source before the new path is set.
    mVideoView.stopPlayback();
    //设置视频地址
    mVideoView.setVideoPath(activity.mElsScoInfo.getVideoUrl());
    //保持屏幕不黑屏
    mVideoView.setKeepScreenOn(true);
    //获得焦点
    mVideoView.requestFocus();
    //确认跳转时间
    mVideoView.seekTo(seekPosition);
    //开始播放
    mVideoView.start();
    //设置播放控制栏显示
    els_video_player_ll.setVisibility(View.VISIBLE);
    // From here on, message 10 re-sends itself every second in handleMessage.
    if (activity.mPlayCtrlHandler != null) {
      activity.mPlayCtrlHandler.sendEmptyMessage(10);
    }
  }

  /**
   * 初始化播放控件
   */
  private void initPlayBtn() {
    // Toggles play and pause. Pausing also sends message 33, which saves and syncs the study
    // record; resuming only restarts the player, since the message 10 loop keeps running during
    // the pause.
    playerBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        closeSoftEditText();
        if ((System.currentTimeMillis() - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
          lastClickTime = System.currentTimeMillis();
          if (mVideoView.isPlaying()) {
            mVideoView.pause();
            playerBtn.setBackground(getResources().getDrawable(R.drawable.els_video_player_play_btn_icon));
            if (mPlayCtrlHandler != null) {
              mPlayCtrlHandler.sendEmptyMessage(33);
            }
          } else {
            mVideoView.start();
            playerBtn.setBackground(getResources().getDrawable(R.drawable.els_video_player_pause_btn_icon));
          }
        }
      }
    });
  }

  /**
   * 初始化进度条模块
   */
  private void initProgressSeekBar() {
    // A seek happens only when the user lets go of the thumb, and only after onPrepared has set
    // duration.
    mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      private int startProgress;

      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
        // Remembered so that a forward drag can be told apart from a backward one.
        startProgress = seekBar.getProgress();
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        if (duration > 0) {
          int stopProgress = seekBar.getProgress();
          int newPosition = stopProgress;
          if ("TWOSCREEN".equals(mElsCourseInfo.getCourseStandard())
              || "THREESCREEN".equals(mElsCourseInfo.getCourseStandard())) { //录播两屏或直播
            // For TWOSCREEN and THREESCREEN, a forward drag on an incomplete sco is capped at the
            // saved position with a toast; with no completion flag, the drag is refused. Saved
            // 90000 with a drag from 60000 to 150000 seeks to 90000. Backward drags and completed
            // scos seek freely.
            if (stopProgress > startProgress) {
              if (mElsScoStudyRecord != null && mElsScoStudyRecord.getStudyComplete() != null) {
                if (!mElsScoStudyRecord.getStudyComplete()) {
                  int currentPosition = mElsScoStudyRecord.getCurrentPosition() == null
                      ? 0 : mElsScoStudyRecord.getCurrentPosition();
                  if (newPosition > currentPosition) {
                    //当前的播放时间
                    newPosition = currentPosition;
                    ActivityUtils.showShortToast(ElsDetailActivity.this, getString(R.string.sorry_seek_content));
                  }
                }
              } else {
                ActivityUtils.showShortToast(ElsDetailActivity.this, getString(R.string.sorry_seek_content));
                return;
              }
            }
          } else if ("ONESCREEN".equals(mElsCourseInfo.getCourseStandard())) {   //录播单屏
            // ONESCREEN allows no seeking at all, backward included, until findData has marked the
            // course complete.
            if (!isComplete) {
              ActivityUtils.showShortToast(ElsDetailActivity.this, getString(R.string.sorry_seek_content));
              return;
            }
          }
          // The record's position follows the seek, so the next forward drag is capped against the
          // new position.
          if (mElsScoStudyRecord != null) {
            //改变播放时间
            mElsScoStudyRecord.setCurrentPosition(newPosition);
          }
          mVideoView.seekTo(newPosition);
          // Refreshes the bar at once instead of waiting up to a second for message 10; this can
          // also trigger a threshold record.
          updateSeekBar();
        }
      }
    });
  }

  /**
   * 保存课程的学习记录
   *
   * @param isFinish 是否是播放结束调用
   */
  private void saveStudyRecord(boolean isFinish) {
    // Saves one record for the current sco by course standard. THREESCREEN, TWOSCREEN, SCORM12 and
    // SCORM14 store the position and the duration; ONESCREEN and the package, link and document
    // standards store the ms since playStartTime. playStartTime 10000 and now 70000 store 60000,
    // and playStartTime moves to 70000 even for a standard that saves nothing.
    final String scoId = mElsScoInfo.getScoId();
    String courseId = mElsCourseInfo.getId();
    String courseStandard = mElsCourseInfo.getCourseStandard();
    int videoCurrentPosition;
    // At the end of play, the stored duration is used as the position instead of the player's
    // report.
    if (isFinish) {
      videoCurrentPosition = duration;
    } else {
      videoCurrentPosition = mVideoView.getCurrentPosition();
    }
    Date currentDate = new Date();
    long time = currentDate.getTime();
    long currentStudyTime = time - playStartTime;
    playStartTime = time;
    //直播
    if ("THREESCREEN".equals(courseStandard)) {
      ElsSaveStudyRecordUtil.saveThreenScreenStudyRecord(scoId, courseId, videoCurrentPosition, duration);
    } else if ("TWOSCREEN".equals(mElsCourseInfo.getCourseStandard())) {    //录播两屏
      ElsSaveStudyRecordUtil.saveTwoScreenVideoStudyRecord(scoId, courseId, videoCurrentPosition, duration);
    } else if ("ONESCREEN".equals(mElsCourseInfo.getCourseStandard())) {   //录播单屏
      ElsSaveStudyRecordUtil.saveOneScreenVideoStudyRecord(courseId, currentStudyTime);
    } else if ("ONLINEPACKAGE".equals(mElsCourseInfo.getCourseStandard())) { //离线包
      ElsSaveStudyRecordUtil.saveOnlinePackageVideoStudyRecord(courseId, currentStudyTime);
    } else if ("OLINEURL".equals(mElsCourseInfo.getCourseStandard())) { //在线链接
      ElsSaveStudyRecordUtil.saveOnlinePackageVideoStudyRecord(courseId, currentStudyTime);
    } else if ("ONLINEDOC".equals(mElsCourseInfo.getCourseStandard())) { //在线文档
      ElsSaveStudyRecordUtil.saveOnlinePackageVideoStudyRecord(courseId, currentStudyTime);
    } else if ("SCORM12".equals(mElsCourseInfo.getCourseStandard())) { //SCORM12
      ElsSaveStudyRecordUtil.saveTwoScreenVideoStudyRecord(scoId, courseId, videoCurrentPosition, duration);
    } else if ("SCORM14".equals(mElsCourseInfo.getCourseStandard())) { //SCORM14
      ElsSaveStudyRecordUtil.saveTwoScreenVideoStudyRecord(scoId, courseId, videoCurrentPosition, duration);
    }

  }

  /**
   * 结束视频播放方法
   * 保存课程的学习完成记录
   */
  private void finishVideo() {
    // Handles message 11: saves the record with the full duration as the position, refreshes
    // completion, shows the play icon and the cover, leaves full screen when landscape, and tells
    // the presenter with isFinish true.
    boolean isFinish = true;
    saveStudyRecord(isFinish);
    findData(mElsScoInfo.getCourseId());
    //播放按钮
    playerBtn.setBackground(getResources().getDrawable(R.drawable.els_video_player_play_btn_icon));
    if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
      changeHalfScreen();
    }
    coverImg.setVisibility(View.VISIBLE);
    mPresenter.changeChapterView(updateCount, this, mElsScoInfo.getCourseId(), isComplete, isFinish);
  }

  /**
   * 暂停视频播放方法
   * 保存课程的学习记录
   *
   * @param elsDetailActivity
   * @param isFinish          视频播放是否结束
   */
  private void pauseVideo(final ElsDetailActivity elsDetailActivity, boolean isFinish) {
    // Used by message 33 and by playSco before a new sco. It pauses if playing, saves the record,
    // refreshes completion and then syncs this course's record with the current isComplete.
    if (mVideoView.isPlaying()) {
      mVideoView.pause();  //暂停播放
    }
    //播放按钮
    playerBtn.setBackground(getResources().getDrawable(R.drawable.els_video_player_play_btn_icon));
    saveStudyRecord(isFinish);
    findData(mElsScoInfo.getCourseId());
    //上传学习记录
    if (mElsScoInfo != null && StringUtils.isNotEmpty(mElsScoInfo.getCourseId())) {
      // The sync runs after findData, so the completion flag it sends is the current one.
      ElsSyncUtil.syncSingleCourseStudyRecord(this, mElsScoInfo.getCourseId(), isComplete);
    }

  }

  //判断课程是否学习完成
  public void findData(String id) {
    // Reads the local course record. A rate below 100 means not complete and resets updateCount to
    // 0; a missing record or rate counts as complete, and each such call adds one to updateCount.
    // Three calls after completion leave updateCount at 3, the value the presenter receives in
    // changeChapterView.
    ElsCourseStudyRecord elsCourseStudyRecord = ElsCourseStudyRecordLocalDataSource.getElsCourseStudyRecordByCourseId(id);
    if (elsCourseStudyRecord != null && elsCourseStudyRecord.getStudyRate() != null &&
        elsCourseStudyRecord.getStudyRate() < 100) {
      isComplete = false;
      updateCount = 0;
    } else {
      isComplete = true;
      updateCount = updateCount + 1;
    }
  }

  /**
   * 改变评论控件,
   *
   * @param visibility 输入框是否可见
   * @param cfig       评论配置
   */
  @Override
  public void updateEditTextBodyVisible(int visibility, CommentConfig cfig) {
    // Stores the config that the send button reads. VISIBLE focuses the box, styles the send
    // button, sets the hint and opens the keyboard; GONE clears the text and focus and hides the
    // keyboard. Any other value only stores the config.
    commentConfig = cfig;
    if (View.VISIBLE == visibility) {
      commentEditText.requestFocus();
      //编辑框不为空则可以发布
      if (commentEditText.getText().length() > 0) {
        sendCommentText.setBackgroundDrawable(getResources().getDrawable(R.drawable.dis_shape_edit_text_in));
      } else {
        sendCommentText.setBackgroundDrawable(getResources().getDrawable(R.drawable.dis_shape_edit));
      }
      //如果是回复评论
      if (cfig.commentType == CommentConfig.Type.REPLY) {
        commentEditText.setHint(R.string.submit_comment);
        sendCommentText.setBackgroundDrawable(getResources().getDrawable(R.drawable.dis_shape_edit));
      } else if (cfig.commentType == CommentConfig.Type.PUBLIC) {
        commentEditText.setHint(R.string.submit_comment);
        //如果是公共评论
        sendCommentText.setBackgroundDrawable(getResources().getDrawable(R.drawable.dis_shape_edit));
      }
      isShow = true;
      CommonUtils.showSoftInput(commentEditText.getContext(), commentEditText);
    } else if (View.GONE == visibility) {
      //隐藏软键盘
      //隐藏评论
      isShow = false;
      // Hiding discards whatever text was typed.
      commentEditText.setText("");
      commentEditText.setHint(R.string.submit_comment);
      commentEditText.clearFocus();
      //编辑框按钮状态
      sendCommentText.setBackgroundDrawable(getResources().getDrawable(R.drawable.dis_shape_edit));
      CommonUtils.hideSoftInput(commentEditText.getContext(), commentEditText);
    }
  }

  private void setViewTreeObserver() {
    // Checks every layout pass of the main layout for the keyboard, taking the difference between
    // the root view height and the visible frame height as the keyboard height. Work is done only
    // when that difference changes.
    ViewTreeObserver swipeRefreshLayoutVTO = els_detail_main.getViewTreeObserver();
    swipeRefreshLayoutVTO.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      public void onGlobalLayout() {
        Rect r = new Rect();
        els_detail_main.getWindowVisibleDisplayFrame(r);
        int topDistance = viewPager.getBottom() - viewPager.getTop();
        int mStatusHeight = getStatusBarHeight();
        //获取屏幕的高度
        int screenHeight = els_detail_main.getRootView().getHeight();
        //计算出可见屏幕的高度
        if (r.top != mStatusHeight) {
          r.top = mStatusHeight;
        }
        // Root 1920 with a frame from 72 to 1100 gives 1920 - 1028 = 892 px, a keyboard; a frame
        // bottom of 1920 gives 72, which counts as closed.
        int heightDiff = screenHeight - (r.bottom - r.top);
        //获得键盘高度
        if (heightDiff != currentKeyboardH) {
          WindowManager wm = (WindowManager) MainApplication.getContext()
              .getSystemService(Context.WINDOW_SERVICE);
          int width = wm.getDefaultDisplay().getWidth();
          int height = wm.getDefaultDisplay().getHeight();
          currentKeyboardH = heightDiff;
          ElsDetailActivity.this.screenHeight = screenHeight;
          int bodyHeight = commentEditBody.getHeight();
          int scollY;
          // Places the bar just above the keyboard: screen height minus video height minus
          // keyboard height minus half the bar, so 1920 - 600 - 892 - 120 / 2 = 368. On API 19 and
          // below, the status bar height is subtracted as well.
          if (Build.VERSION.SDK_INT > 19) {
            scollY = ElsDetailActivity.this.screenHeight - els_detail_video.getHeight()
                - currentKeyboardH - bodyHeight / 2;
          } else {
            scollY = ElsDetailActivity.this.screenHeight - els_detail_video.getHeight()
                - currentKeyboardH - bodyHeight / 2 - mStatusHeight;
          }
          // A difference under 200 px counts as no keyboard: the box closes and the bar moves to
          // the bottom of the window below the video.
          if (heightDiff < 200) {
            updateEditTextBodyVisible(View.GONE, commentConfig);
            commentEditText.clearFocus();
            if (Build.VERSION.SDK_INT >= 21) {
              commentEditBody.setY(height - els_detail_video.getHeight() - bodyHeight);
            } else {
              commentEditBody.setY(height - els_detail_video.getHeight() - bodyHeight - mStatusHeight);
            }
            isShow = false;
          } else {
            // The first keyboard-sized change only places the bar without focusing the box; later
            // ones also focus it and mark it as shown.
            if (count == 0) {
              isShow = false;
            } else {
              commentEditText.requestFocus();
              isShow = true;
            }
            count++;
            commentEditBody.setY(scollY);
          }
        }
      }
    });
  }

  /**
   * Looks up the platform status_bar_height dimension and returns 0 when it is not found.
   */
  private int getStatusBarHeight() {
    int result = 0;
    int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      result = getResources().getDimensionPixelSize(resourceId);
    }
    return result;
  }

  @Override
  public void clearEditContent() {
    // Empties the box and restores the idle send button style.
    commentEditText.setText("");
    sendCommentText.setBackgroundDrawable(getResources().getDrawable(R.drawable.dis_shape_edit));
  }

  /**
   * Stores the height of the layout manager's child at the config's circle position in
   * selectCircleItemH when that child exists.
   */
  private void measureCircleItemHighAndCommentItemOffset(CommentConfig commentConfig) {
    if (commentConfig != null) {

      View selectCircleItem = layoutManager.getChildAt(commentConfig.circlePosition);
      if (selectCircleItem != null) {
        selectCircleItemH = selectCircleItem.getHeight();
      }
    }
  }


  @Override
  public void showProgress() {

  }

  @Override
  public void hideProgress() {

  }

  @Override
  public void showErrorMessage(AppErrorInfo appErrorInfo) {
    // Shows the error's cause as a short toast.
    ActivityUtils.showShortToast(this, appErrorInfo.getCause());
  }


  @Override
  protected void onPause() {
    // If a sco has played, this pauses it through message 33 (which saves the record) and
    // remembers the position for onResume; the position is read now, before the message is
    // handled.
    super.onPause();
    if (mPlayCtrlHandler != null) {
      mPlayCtrlHandler.sendEmptyMessage(33);
      playCurrentPosition = mVideoView.getCurrentPosition();
    }
  }

  @Override
  protected void onResume() {
    // Restores the player and the bar to the position saved in onPause; playback stays paused
    // until the user presses play.
    super.onResume();
    if (commentEditText != null) {
      commentEditText.clearFocus();
    }
    if (mPlayCtrlHandler != null && playCurrentPosition != 0) {
      mVideoView.seekTo(playCurrentPosition);
      mSeekBar.setProgress(playCurrentPosition);
    }
  }

  @Override
  protected void onDestroy() {
    // The same teardown as unSelectedCourse, minus the cover: pending play messages are dropped so
    // none reaches a destroyed activity, and playback stops.
    super.onDestroy();
    if (mPlayCtrlHandler != null) {
      mPlayCtrlHandler.removeMessages(10);
      mPlayCtrlHandler.removeMessages(11);
      mPlayCtrlHandler.removeMessages(31);
      mPlayCtrlHandler.removeMessages(33);
      mVideoView.stopPlayback();
      IjkMediaPlayer.native_profileEnd();
    }
  }

  //点击返回的动作
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back never finishes directly: showQuitDialog first leaves landscape, and only a press in
    // portrait closes the screen.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      showQuitDialog();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  private void showQuitDialog() {
    // Guarded like the buttons. In landscape, back only returns to half screen. Otherwise it
    // pauses and saves through message 33, starts a single-course sync service when a sco has
    // played, returns hasSelectCourse and courseId with TOUPDATESTATUS, and finishes.
    if ((System.currentTimeMillis() - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
      lastClickTime = System.currentTimeMillis();
      if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
        changeHalfScreen();
      } else {
        if (mPlayCtrlHandler != null) {
          mPlayCtrlHandler.sendEmptyMessage(33);
        }
        if (mElsScoInfo != null && StringUtils.isNotEmpty(mElsScoInfo.getCourseId())) {
          Intent intent = new Intent();
          intent.putExtra("isComplete", isComplete);
          intent.putExtra("singleSync", true);
          intent.putExtra("courseId", mElsScoInfo.getCourseId());
          ElsSyncServiceUtil.startService(this, intent);
        }
        Intent intent = new Intent();
        intent.putExtra("hasSelectCourse", hasSelectCourse);
        intent.putExtra("courseId", courseId);
        setResult(TOUPDATESTATUS, intent);
        finish();
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Dispatches on resultCode, not requestCode. RESULT_OK with data passes the returned position
    // and -1 to deleteReplySuccess. H5ACTIVITY can show a score dialog. H5ACTIVITY, OTHERACTIVITY
    // and every other code then pause the video, drop the handler, show the cover and refresh the
    // chapter tab.
    super.onActivityResult(requestCode, resultCode, data);

    if (resultCode == Activity.RESULT_OK) {
      if (data != null) {
        positionFromDiscussActivity = data.getIntExtra("position", 0);
        mPresenter.deleteReplySuccess(positionFromDiscussActivity, -1);
      }
    } else if (resultCode == H5ACTIVITY) {
      double score = 0;
      double transAmount = 0;
      double coinAmount = 0;
      if (data != null) {
        //读取H5课程返回的学分数据
        score = data.getDoubleExtra("score", 0);
        transAmount = data.getDoubleExtra("transAmount", 0);
        coinAmount = data.getDoubleExtra("coinAmount", 0);
        // The score dialog appears only for courses scored by COURSE_COURSE_STUDY and only for a
        // score above 0.
        if (mElsCourseInfo != null && mElsCourseInfo.getStepToGetScore().equals("COURSE_COURSE_STUDY")) {
          //0分以上才提示
          if (score > 0) {
            //弹出对话框提示学分变化
            final ElsSuccessDialog elsSuccessDialog = new ElsSuccessDialog(this, score, transAmount,
                coinAmount, getString(R.string.i_know_that));
            elsSuccessDialog.show();
            elsSuccessDialog.deleteTv.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                closeSoftEditText();
                updateEditTextBodyVisible(View.GONE, commentConfig);
                elsSuccessDialog.dismiss();
              }
            });
          }
        }
      }
      if (mPlayCtrlHandler != null) {
        mVideoView.pause();
        // With the handler dropped, onPause, onResume, the buttons and the player listeners skip
        // play messages until the next playSco.
        mPlayCtrlHandler = null;
        coverImg.setVisibility(View.VISIBLE);
      }
      mPresenter.changeChapterFragmentView(true);
    } else if (resultCode == OTHERACTIVITY) {
      if (mPlayCtrlHandler != null) {
        mVideoView.pause();
        mPlayCtrlHandler = null;
        coverImg.setVisibility(View.VISIBLE);
      }
      //考试未通过时删除本地sco学习记录
      if (data != null) {
        // A missing passCount defaults to 1, so records are deleted only when the caller reports 0
        // passes on a COURSE_EXAM course.
        int passCount = data.getIntExtra("passCount", 1);
        if (passCount == 0
            && mElsCourseInfo.getStepToGetScore().equals("COURSE_EXAM")) {
          ElsScoStudyRecordLocalDataSource.delElsScoStudyRecordsByCourseId(courseId);
        }
      }
      mPresenter.changeChapterFragmentView(true);
    } else {
      if (mPlayCtrlHandler != null) {
        mVideoView.pause();
        mPlayCtrlHandler = null;
        coverImg.setVisibility(View.VISIBLE);
      }
      mPresenter.changeChapterFragmentView(true);
    }
  }

  /**
   * Keeps the send button style and the counter in step with the text. The counter appears at 140
   * or more characters and shows 140 minus the length: 0 in the praise_item colour at exactly 140,
   * and a negative number in color_FD3259 above it, such as -5 at 145.
   */
  class EditChangedListener implements TextWatcher {
    private CharSequence temp;//监听前的文本
    private final int charMaxNum = 140;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      // afterTextChanged reads the length of this CharSequence to choose the send button style.
      temp = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      //判断当前的字数
      if (temp.length() > 0) {
        sendCommentText.setBackgroundDrawable(getResources().getDrawable(R.drawable.dis_shape_edit_text_in));
      } else {
        sendCommentText.setBackgroundDrawable(getResources().getDrawable(R.drawable.dis_shape_edit));
      }
      if (s.length() > 140) {
        send_max_text.setVisibility(View.VISIBLE);
        send_max_text.setText(String.valueOf(charMaxNum - s.length()));
        send_max_text.setTextColor(getResources().getColor(R.color.color_FD3259));
      } else if (s.length() == 140) {
        //如果等于140
        send_max_text.setVisibility(View.VISIBLE);
        send_max_text.setText(String.valueOf(charMaxNum - s.length()));
        send_max_text.setTextColor(getResources().getColor(R.color.praise_item));
      } else {
        //小于边界值
        send_max_text.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Drives playback from messages on the thread that creates it: 10 refreshes the seek bar and
   * schedules itself again after 1000 ms, 11 finishes, 31 plays and 33 pauses. It holds the
   * activity weakly and does nothing once that reference has been cleared.
   */
  public class PlayCtrlHandler extends Handler {

    private WeakReference<ElsDetailActivity> mReference;

    public PlayCtrlHandler(final ElsDetailActivity elsDetailActivity) {
      mReference = new WeakReference<>(elsDetailActivity);
    }

    @Override
    public void handleMessage(Message msg) {
      final ElsDetailActivity activity = mReference.get();
      if (activity != null) {
        switch (msg.what) {
          case 10:
            //更新进度条
            updateSeekBar();
            // The loop continues until message 10 is removed from this handler, as
            // unSelectedCourse and onDestroy do.
            this.sendEmptyMessageDelayed(10, 1000);
            break;
          case 11:
            //播放结束
            finishVideo();
            break;
          case 31:
            //开始播放
            playVideo(activity);
            break;
          case 33:
            //暂停播放
            pauseVideo(activity, false);
            break;
        }
      }
    }
  }
}
