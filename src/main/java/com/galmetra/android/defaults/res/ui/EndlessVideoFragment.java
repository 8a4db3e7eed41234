/*
 * Shows one short-video page built from the VideoInfoVO passed in its arguments. It plays the
 * video on a player that loops while the page is visible, and shows the title, description and
 * counts. The user can like, collect, share, comment on the video, or swipe or tap through to the
 * resource behind it. Like and collect toggles change videoInfoVO and the on-screen counts at
 * once, then tell the presenter. The presenter calls back through the EndlessVideoView methods
 * with comment pages, comment changes and the course-permission answer. Watch time is counted by a
 * one-second handler tick while playing and reported to the presenter when the page is left or its
 * view is destroyed.
 */
package com.galmetra.android.defaults.res.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.AppWebViewActivity;
import com.galmetra.android.defaults.app.business.base.BaseMVPFragment;
import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;
import com.galmetra.android.defaults.app.utils.ActivityUtils;
import com.galmetra.android.defaults.app.utils.LinkUtil;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.els.ui.ElsDetailNewActivity;
import com.galmetra.android.defaults.els.util.ElsNativeUtil;
import com.galmetra.android.defaults.els.widget.ElsMoreMenu;
import com.galmetra.android.defaults.live.util.LiveShare;
import com.galmetra.android.defaults.res.domain.CommentInfoBean;
import com.galmetra.android.defaults.res.domain.VideoInfoVO;
import com.galmetra.android.defaults.res.presenter.EndlessVideoPresenter;
import com.galmetra.android.defaults.res.view.EndlessVideoView;
import com.galmetra.android.defaults.square.util.MobileAppUtil;
import com.galmetra.android.defaults.uc.repository.WelcomeLocalDataSource;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.listview.TbcFastClickUtil;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.jetbrains.annotations.NotNull;

import razerdp.basepopup.BasePopupWindow;

/**
 * [无限视频页]
 */
public class EndlessVideoFragment extends BaseMVPFragment<EndlessVideoPresenter> implements EndlessVideoView {

    /**
     * onViewCreated reads this argument unconditionally and dereferences the result throughout, so
     * it must always be supplied.
     */
    public static final String VIDEO_INFO = "VIDEO_INFO";
    /**
     * Type codes passed to the presenter's count and cancel calls to say which counter a request
     * changes.
     */
    public static final int TYPE_AGREE = 1;
    public static final int TYPE_COLLECTION = 2;
    public static final int TYPE_SHARE = 3;

    @BindView(R.id.res_endless_video_view_new)
    TXCloudVideoView resEndlessVideoViewNew;
    @BindView(R.id.res_endless_play_img)
    ImageView resEndlessPlayImg;
    @BindView(R.id.res_endless_els_title)
    TextView resEndlessElsTitle;
    @BindView(R.id.res_endless_els_introduce)
    TextView resEndlessElsIntroduce;
    @BindView(R.id.res_endless_collection_img)
    ImageView resEndlessCollectionImg;
    @BindView(R.id.res_endless_collection_tv)
    TextView resEndlessCollectionTv;
    @BindView(R.id.res_endless_comment_tv)
    TextView resEndlessCommentTv;
    @BindView(R.id.res_endless_praise_img)
    ImageView resEndlessPraiseImg;
    @BindView(R.id.res_endless_praise_tv)
    TextView resEndlessPraiseTv;
    @BindView(R.id.res_endless_share_tv)
    TextView resEndlessShareTv;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    private VideoInfoVO videoInfoVO;
    private TXVodPlayer mVodPlayer;
    /**
     * X position of the last ACTION_DOWN on a touch-watched view, compared on ACTION_UP to detect
     * a left swipe.
     */
    private float eventX = 0;
    private EndlessCommentPopup commentPopup;
    private ElsMoreMenu mMoreMenu;
    /**
     * Shared by the watch-time tick and the course-permission poll, so onDestroyView can cancel
     * both with one call.
     */
    private Handler mHandler = new Handler();

    /**
     * Course permission answer stored by checkCourseHasAuthResult; all three stay null until that
     * callback arrives, which toResourceDetail polls for. A null hasAuth with a non-null authCause
     * means the check returned a message to show instead of a yes or no.
     */
    private Boolean hasAuth = null;
    private String authCause = null;
    private String protocol = null;

    /**
     * Seconds watched in the current viewing, advanced by timeRunnable only while the tick is
     * scheduled; it only ever grows by whole seconds.
     */
    private double time = 0;
    /**
     * Page number of the comment list last requested; showCommentListPopup reads it to decide
     * between replacing and appending, so it must be set before each getCommentList call.
     */
    private int commentPageNo = 1;
    /**
     * Must stay equal to the request code EndlessCommentEventListener uses when opening the reply
     * screen, or the updated comment is never applied.
     */
    private final int REQUEST_CODE_VIEW_ALL_REPLY = 10001;
    /**
     * An OK result for this request code bumps the share count locally and reports it through the
     * presenter.
     */
    public static final int REQUEST_CODE_SHARE = 10002;


    @Override
    protected EndlessVideoPresenter initPresenter() {
        return new EndlessVideoPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the unbinder returned by ButterKnife must
        // be released in onDestroyView.
        View rootView = inflater.inflate(R.layout.res_index_endless_item, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        videoInfoVO = (VideoInfoVO) getArguments().getSerializable(VIDEO_INFO);
        // 创建VodPlayer
        mVodPlayer = new TXVodPlayer(mContext);
        // Portrait rotation with resolution-adjusted rendering; the rotation is applied again on
        // each resolution change event below.
        mVodPlayer.setPlayerView(resEndlessVideoViewNew);
        mVodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        mVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);

        //设置不自动播放
        mVodPlayer.setAutoPlay(false);
        // With auto play off, startPlay only prepares the stream, and the PREPARED event resumes
        // it only on the visible page, so off-screen pages stay silent.
        TXVodPlayConfig playConfig = new TXVodPlayConfig();
        playConfig.setCacheFolderPath(Environment.getExternalStorageDirectory().getPath() + "/txcache");
        playConfig.setMaxCacheItems(3);
        mVodPlayer.setConfig(playConfig);
        mVodPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
                switch (event) {
                    // Prepared: a visible page starts from the beginning with zeroed watch time
                    // and a fresh tick.
                    case TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED:
                        if (getUserVisibleHint()) {
                            resumePlayer(txVodPlayer, true);
                        }
                        break;
                    // At the end, a visible page seeks to the start and resumes without zeroing
                    // time, so watch time keeps adding up across loops.
                    case TXLiveConstants.PLAY_EVT_PLAY_END:
                        if (getUserVisibleHint()) {
                            txVodPlayer.seek(0);
                            resumePlayer(txVodPlayer,false);
                        }
                        break;
                    case TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION:
                        txVodPlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
                        break;
                    // Either the play-begin or the first-frame event hides the play icon,
                    // whichever arrives first.
                    case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                        resEndlessPlayImg.setVisibility(View.GONE);
                        break;
                    case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME:
                        resEndlessPlayImg.setVisibility(View.GONE);
                        break;
                    default:
                        break;

                }
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
            }
        });
        // Only prepares the stream because auto play is off; real playback starts on the PREPARED
        // event.
        mVodPlayer.startPlay(videoInfoVO.getVideoUrl());

        resEndlessElsTitle.setText(videoInfoVO.getVideoName());
        resEndlessElsIntroduce.setText(videoInfoVO.getDescription());
        // Counts are formatted only for display; the raw numbers stay in videoInfoVO, where later
        // clicks adjust them.
        resEndlessCommentTv.setText(StringUtils.formatThousand(videoInfoVO.getCommentCount()));
        resEndlessCollectionTv.setText(StringUtils.formatThousand(videoInfoVO.getCollectCount()));
        resEndlessPraiseTv.setText(StringUtils.formatThousand(videoInfoVO.getLikeCount()));
        resEndlessShareTv.setText(StringUtils.formatThousand(videoInfoVO.getShareCount()));
        // Icons reflect the initial collect and like flags; clicks swap these images directly
        // without reloading.
        resEndlessCollectionImg.setImageResource(videoInfoVO.isCollection() ? R.drawable.res_endless_collection_e : R.drawable.res_endless_collection);
        resEndlessPraiseImg.setImageResource(videoInfoVO.isAgree() ? R.drawable.res_endless_praise_e : R.drawable.res_endless_praise);

        // Only course resources ask for permission, and they ask up front, so toResourceDetail can
        // use the stored answer or poll until it arrives.
        if (VideoInfoVO.Constants.COURSE.equals(videoInfoVO.getResourceType())) {
            mPresenter.checkCourseHasAuth(videoInfoVO.getResourceId(), videoInfoVO.isSelectedCourse());
        }
    }

    // A left swipe of more than 100px opens the resource detail
    @OnTouch({2131298586, 2131298481, 2131298479,
            2131298475, 2131298486, 2131298489})
    public boolean onViewTouched(MotionEvent event) {
        // Returning false lets the click binding on the same views still fire; only a qualifying
        // swipe consumes the up event. For example, down at x=400 and up at x=250 gives 150 > 100
        // and opens the detail, while up at x=350 gives 50 and the tap passes on.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                eventX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (eventX - event.getX() > 100) {
                    toResourceDetail();
                    return true;
                }
                break;
        }
        return false;
    }

    @OnClick({2131298491, 2131298477, 2131298586,
            2131298481, 2131298479, 2131298475,
            2131298486, 2131298489})
    public void onViewClicked(View view) {
        // The handled IDs include the touch-watched views, so a tap and a swipe on the same view
        // take different paths.
        switch (view.getId()) {
            case R.id.res_endless_comment:
            case R.id.res_endless_comment_rl:
                // A tap that TbcFastClickUtil.isFastDoubleClick flags is ignored, so the request
                // is not sent twice.
                if (!TbcFastClickUtil.isFastDoubleClick()) {
                    // Resetting to page one makes the response replace the popup's list instead of
                    // appending to it.
                    commentPageNo = 1;
                    mPresenter.getCommentList(commentPageNo, videoInfoVO.getVideoId());
                }
                break;
            case R.id.res_endless_share_rl:
                if (!TbcFastClickUtil.isFastDoubleClick()) {
                    showShareMenu();
                }
                break;
            case R.id.res_endless_praise_rl:
                if (!TbcFastClickUtil.isFastDoubleClick()) {
                    // The flag, count and icon flip at once, before and regardless of the
                    // presenter call's outcome. For example, a like count of 12 shows 13 after
                    // liking and 12 again after unliking.
                    if (videoInfoVO.isAgree()) {
                        mPresenter.cancelAgreeCollection(TYPE_AGREE, videoInfoVO.getVideoId());
                        videoInfoVO.setAgree(false);
                        videoInfoVO.setLikeCount(videoInfoVO.getLikeCount() - 1);
                        resEndlessPraiseImg.setImageResource(R.drawable.res_endless_praise);
                    } else {
                        mPresenter.countAgreeCollectionShare(TYPE_AGREE, videoInfoVO.getVideoId());
                        videoInfoVO.setAgree(true);
                        videoInfoVO.setLikeCount(videoInfoVO.getLikeCount() + 1);
                        resEndlessPraiseImg.setImageResource(R.drawable.res_endless_praise_e);
                    }
                    resEndlessPraiseTv.setText(StringUtils.formatThousand(videoInfoVO.getLikeCount()));
                }
                break;
            case R.id.res_endless_collection_rl:
                if (!TbcFastClickUtil.isFastDoubleClick()) {
                    if (videoInfoVO.isCollection()) {
                        mPresenter.cancelAgreeCollection(TYPE_COLLECTION,
                                videoInfoVO.getVideoId());
                        videoInfoVO.setCollection(false);
                        videoInfoVO.setCollectCount(videoInfoVO.getCollectCount() - 1);
                        resEndlessCollectionImg.setImageResource(R.drawable.res_endless_collection);
                    } else {
                        mPresenter.countAgreeCollectionShare(TYPE_COLLECTION,
                                videoInfoVO.getVideoId());
                        videoInfoVO.setCollection(true);
                        videoInfoVO.setCollectCount(videoInfoVO.getCollectCount() + 1);
                        resEndlessCollectionImg.setImageResource(R.drawable.res_endless_collection_e);
                    }
                    resEndlessCollectionTv.setText(StringUtils.formatThousand(videoInfoVO.getCollectCount()));
                }
                break;
            case R.id.res_endless_video_view_new:
                // When TbcFastClickUtil.isMoreClick is true, the tap can only like, never unlike;
                // any other tap toggles play and pause.
                if (TbcFastClickUtil.isMoreClick()) {
                    if (!videoInfoVO.isAgree()) {
                        mPresenter.countAgreeCollectionShare(TYPE_AGREE, videoInfoVO.getVideoId());
                        videoInfoVO.setAgree(true);
                        videoInfoVO.setLikeCount(videoInfoVO.getLikeCount() + 1);
                        resEndlessPraiseImg.setImageResource(R.drawable.res_endless_praise_e);
                        resEndlessPraiseTv.setText(StringUtils.formatThousand(videoInfoVO.getLikeCount()));
                    }
                } else {
                    if(mVodPlayer.isPlaying()) {
                        // Passing false pauses in place, so the watch time is neither reported nor
                        // zeroed.
                        pausePlayer(mVodPlayer, false);
                    } else {
                        resumePlayer(mVodPlayer, false);
                    }
                }
                break;
            case R.id.res_endless_details_img:
                toResourceDetail();
                break;
        }
    }

    /**
     * Opens the resource behind the video, chosen by resource type. Courses go through the stored
     * permission answer; knowledge items and all other types open in the web view activity.
     */
    private void toResourceDetail() {
        if(VideoInfoVO.Constants.COURSE.equals(videoInfoVO.getResourceType())) {
            // Runs first after 100 ms, then every 200 ms until checkCourseHasAuthResult has stored
            // an answer; it stops without acting once the context is gone or the page is no longer
            // visible.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mContext == null || !getUserVisibleHint())
                        return;
                    // Both null means no answer yet. Otherwise, a null hasAuth shows authCause as
                    // a toast, true opens the course, and false shows the no-permission toast.
                    if (hasAuth == null && authCause == null) {
                        mHandler.postDelayed(this, 200);
                    } else {
                        if (hasAuth == null) {
                            ActivityUtils.showCenterShortToast(mContext, authCause);
                        } else if (hasAuth) {
                            ElsCourseInfo elsCourseInfo = new ElsCourseInfo();
                            elsCourseInfo.setId(videoInfoVO.getResourceId());
                            // isIsZoDZCorp selects the native course screen, which also receives
                            // the stored protocol; otherwise the detail activity is started for a
                            // result with the course id.
                            if (MainApplication.isIsZoDZCorp()) {
                                ElsNativeUtil.openElsMainActivity((Activity) mContext, elsCourseInfo, protocol);
                            } else{
                                Intent intent = new Intent();
                                intent.setClass(mContext, ElsDetailNewActivity.class);
                                intent.putExtra("courseId", elsCourseInfo.getId());
                                startActivityForResult(intent, 0x201);
                            }
                        } else {
                            ActivityUtils.showShortToast(mContext, R.string.have_no_permission);
                        }
                    }
                }
            }, 100);
        } else if(VideoInfoVO.Constants.KNOWLEDGE.equals(videoInfoVO.getResourceType())) {
            // Knowledge items get a formatted km_user detail link and pass that app code to the
            // web view; other types use the resource's own link URL.
            String url = LinkUtil.getFormatLink(MobileAppUtil.getModelDetailLink("km_user",videoInfoVO.getResourceId(),videoInfoVO.getSubType()),"res");
            Intent intent = new Intent(mContext, AppWebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", videoInfoVO.getResourceName());
            intent.putExtra("appCode","km_user");
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, AppWebViewActivity.class);
            intent.putExtra("url", videoInfoVO.getLinkUrl());
            intent.putExtra("title", videoInfoVO.getResourceName());
            startActivity(intent);
        }
    }

    /**
     * Stores the permission answer that the toResourceDetail poll waits for; protocol is only used
     * when opening the native course screen.
     */
    @Override
    public void checkCourseHasAuthResult(Boolean hasAuth, String protocol, String authCause) {
        this.hasAuth = hasAuth;
        this.protocol = protocol;
        this.authCause = authCause;
    }

    /**
     * Called with each comment page. The popup is built once and reused; its refresh and load-more
     * listeners set commentPageNo before requesting a page, so page one replaces the list and
     * later pages append to it.
     */
    @Override
    public void showCommentListPopup(CommentInfoBean bean) {
        if (commentPopup == null) {
            commentPopup = new EndlessCommentPopup(mContext);
            commentPopup.setContentId(videoInfoVO.getVideoId());
            commentPopup.setOnCommentEventListener(new EndlessCommentEventListener(this));
            commentPopup.setRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    commentPageNo = 1;
                    mPresenter.getCommentList(commentPageNo, videoInfoVO.getVideoId());
                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    commentPageNo = commentPageNo + 1;
                    mPresenter.getCommentList(commentPageNo, videoInfoVO.getVideoId());
                }
            });
            commentPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // On dismissal, the popup's total at that moment replaces the stored and
                    // displayed comment count.
                    videoInfoVO.setCommentCount(commentPopup.getCommentTotal());
                    resEndlessCommentTv.setText(StringUtils.formatThousand(videoInfoVO.getCommentCount()));
                }
            });
        }

        // The first response opens the popup; later responses arrive while it is open and only end
        // its refresh and load-more state.
        if (!commentPopup.isShowing()) {
            commentPopup.showPopupWindow();
        } else {
            commentPopup.finishRefreshAndLoadMore();
        }

        // For example, after two load-mores commentPageNo is 3, so the list is appended while the
        // count is still overwritten with this response's total.
        commentPopup.setCommentCount(bean.getCommentTotal());
        if (commentPageNo == 1) {
            commentPopup.setCommentList(bean.getCommentList());
        } else {
            commentPopup.addCommentList(bean.getCommentList());
        }
        videoInfoVO.setCommentCount(bean.getCommentTotal());
        resEndlessCommentTv.setText(StringUtils.formatThousand(videoInfoVO.getCommentCount()));
    }

    /**
     * The menu is created once. Its listener treats index 2 as a share (only when
     * getEnabledColleague is true), 3 as the collect toggle and 4 as the like toggle, mirroring
     * the button logic and keeping the menu's selected states in step. Other indexes are ignored.
     */
    private void showShareMenu() {
        if (mMoreMenu == null) {
            mMoreMenu = new ElsMoreMenu(mContext, new ElsMoreMenu.ItemSelectedListener() {
                // One LiveShare per menu listener, built with this fragment.
                private LiveShare liveShare = new LiveShare(EndlessVideoFragment.this);
                @Override
                public void itemSelected(int index) {
                    switch (index) {
                        case 2:
                            if (WelcomeLocalDataSource.getEnabledColleague()) {
                                liveShare.tsCircleShare(videoInfoVO.getVideoId(), "", videoInfoVO.getVideoName(), videoInfoVO.getVideoUrl(),
                                        videoInfoVO.getDescription(), "SVM_VIDEO_COURSE");
                            } else {
                                ActivityUtils.showCenterShortToast(mContext,
                                        ResourcesUtils.getString(R.string.colleague_circle_unopened));
                            }
                            break;
                        case 3:
                            if (videoInfoVO.isCollection()) {
                                mPresenter.cancelAgreeCollection(TYPE_COLLECTION,
                                        videoInfoVO.getVideoId());
                                videoInfoVO.setCollection(false);
                                videoInfoVO.setCollectCount(videoInfoVO.getCollectCount() - 1);
                                resEndlessCollectionImg.setImageResource(R.drawable.res_endless_collection);
                            } else {
                                mPresenter.countAgreeCollectionShare(TYPE_COLLECTION,
                                        videoInfoVO.getVideoId());
                                videoInfoVO.setCollection(true);
                                videoInfoVO.setCollectCount(videoInfoVO.getCollectCount() + 1);
                                resEndlessCollectionImg.setImageResource(R.drawable.res_endless_collection_e);
                            }
                            resEndlessCollectionTv.setText(StringUtils.formatThousand(videoInfoVO.getCollectCount()));
                            mMoreMenu.setCollectBtnSelected(videoInfoVO.isCollection());
                            break;
                        case 4:
                            if (videoInfoVO.isAgree()) {
                                mPresenter.cancelAgreeCollection(TYPE_AGREE, videoInfoVO.getVideoId());
                                videoInfoVO.setAgree(false);
                                videoInfoVO.setLikeCount(videoInfoVO.getLikeCount() - 1);
                                resEndlessPraiseImg.setImageResource(R.drawable.res_endless_praise);
                            } else {
                                mPresenter.countAgreeCollectionShare(TYPE_AGREE, videoInfoVO.getVideoId());
                                videoInfoVO.setAgree(true);
                                videoInfoVO.setLikeCount(videoInfoVO.getLikeCount() + 1);
                                resEndlessPraiseImg.setImageResource(R.drawable.res_endless_praise_e);
                            }
                            resEndlessPraiseTv.setText(StringUtils.formatThousand(videoInfoVO.getLikeCount()));
                            mMoreMenu.setLikeBtnSelected(videoInfoVO.isAgree());
                            break;
                        default:
                            break;
                    }
                }

            });

        }
        // Selected states are set on every show because likes and collections can change through
        // the page buttons while the menu is closed.
        mMoreMenu.showByEndless();
        mMoreMenu.setCollectBtnSelected(videoInfoVO.isCollection());
        mMoreMenu.setLikeBtnSelected(videoInfoVO.isAgree());
    }

    /**
     * Presenter callbacks for saved or deleted comments only reach the popup while it is open;
     * otherwise they are dropped.
     */
    @Override
    public void addCommentItem(CommentInfoBean.CommentListBean commentItem) {
        if (commentPopup != null && commentPopup.isShowing()) {
            commentPopup.addCommentItem(commentItem);
        }
    }

    @Override
    public void addCommentReplyItem(String commentId, CommentInfoBean.CommentListBean.AllReplyListBean.ReplyListBean replyItem) {
        if (commentPopup != null && commentPopup.isShowing()) {
            commentPopup.addCommentReplyItem(commentId, replyItem);
        }
    }

    @Override
    public void deleteCommentItem(String commentId) {
        if (commentPopup != null && commentPopup.isShowing()) {
            commentPopup.deleteCommentItem(commentId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results act; any other result code leaves the state as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_VIEW_ALL_REPLY:
                    // The reply screen returns the updated comment under the same key the listener
                    // sent it with, and the popup swaps it in.
                    CommentInfoBean.CommentListBean commentItem = (CommentInfoBean.CommentListBean) data.getSerializableExtra("CommentListBean");
                    commentPopup.updateCommentItem(commentItem);
                    break;
                case REQUEST_CODE_SHARE:
                    // A completed share adds one to the displayed count, then the presenter is
                    // told.
                    videoInfoVO.setShareCount(videoInfoVO.getShareCount() + 1);
                    resEndlessShareTv.setText(StringUtils.formatThousand(videoInfoVO.getShareCount()));
                    mPresenter.countAgreeCollectionShare(TYPE_SHARE, videoInfoVO.getVideoId());
                    break;
            }
        }
    }

    /**
     * Resumes playback and restarts the one-second watch tick. The tick is removed first so a
     * second copy never runs, which would count each second twice. With isReWatch true, playback
     * also rewinds to the start and the watch time is zeroed.
     */
    private void resumePlayer(TXVodPlayer player,boolean isReWatch) {
        if (player != null){
            player.resume();
            mHandler.removeCallbacks(timeRunnable);
            if(isReWatch) {
                player.seek(0);
                time = 0;
            }
            mHandler.postDelayed(timeRunnable,1000);
        }
        // Checked because ButterKnife clears bound views on unbind.
        if (resEndlessPlayImg != null){
            resEndlessPlayImg.setVisibility(View.GONE);
        }
    }

    /**
     * Pauses and stops the tick. With isReWatch true the page is being left: the position rewinds,
     * and the watch time is reported only if it is above five seconds, then zeroed. For example,
     * time 5 is not reported here but time 6 is.
     */
    private void pausePlayer(TXVodPlayer player,boolean isReWatch){
        if (player != null){
            player.pause();
            mHandler.removeCallbacks(timeRunnable);
            if(isReWatch) {
                player.seek(0);
                if(time > 5) {
                    mPresenter.saveVideoViewedAndTime(time,videoInfoVO.getVideoId());
                }
                time = 0;
            }
        }
        if (resEndlessPlayImg != null) {
            resEndlessPlayImg.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Adds one second per run and reschedules itself, so it ticks until pause, resume or
     * onDestroyView removes it.
     */
    private Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            time++;
            mHandler.postDelayed(this,1000);
        }
    };

    /**
     * Pager visibility drives a full restart: becoming visible rewinds and zeroes time, while
     * leaving view reports the time and zeroes it. This can be called before onViewCreated, so it
     * returns early while the player does not exist yet.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mVodPlayer == null) {
            return;
        }

        if (isVisibleToUser) {
            resumePlayer(mVodPlayer,true);
        }else {
            pausePlayer(mVodPlayer,true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Inside this branch getUserVisibleHint() is true, so isReWatch is always false and the
        // page resumes where it stopped.
        if(mVodPlayer != null && getUserVisibleHint()) {
            resumePlayer(mVodPlayer,!getUserVisibleHint());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A visible page pauses in place and keeps its time; a page that is not visible is treated
        // as left, so it rewinds and reports its time.
        if(mVodPlayer != null) {
            pausePlayer(mVodPlayer,!getUserVisibleHint());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mVodPlayer != null) {
            // Stops the player and releases the video view before the views are unbound.
            mVodPlayer.stopPlay(true);
        }
        if (resEndlessVideoViewNew != null) {
            resEndlessVideoViewNew.onDestroy();
        }
        // A null token removes every pending callback and message, including the watch tick and
        // any toResourceDetail poll that would otherwise touch unbound views.
        mHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
        // The final report accepts exactly five seconds, one more case than pausePlayer: time 5 is
        // reported here but not there.
        if(time >= 5) {
            mPresenter.saveVideoViewedAndTime(time,videoInfoVO.getVideoId());
        }
        time = 0;
    }

}
