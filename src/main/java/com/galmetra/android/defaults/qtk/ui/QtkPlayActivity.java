/*
 * Shows the player screen for the track that QtkPlayService is playing: cover, album and track
 * titles, times, seek bar, play/pause, next/previous, a favorite toggle, a track list dialog and
 * sharing. On creation it reads the current track and play list from the service and registers
 * itself as a TrackStateListener. The service then pushes progress, track changes and start/stop
 * events, which refresh the views and spin or halt the cover animation. Favorite state goes
 * through QtkPlayPresenter, whose callbacks set isLike and the heart icon. The listener
 * registration made at creation is undone in onDestroy.
 */
package com.galmetra.android.defaults.qtk.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseMVPActivity;
import com.galmetra.android.defaults.app.utils.ActivityUtils;
import com.galmetra.android.defaults.app.utils.ImageLoader;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.app.utils.StatusBarUtil;
import com.galmetra.android.defaults.dis.domain.ColleagueShare;
import com.galmetra.android.defaults.dis.ui.DisColleagueSendShareActivity;
import com.galmetra.android.defaults.els.util.ElsPlayUtil;
import com.galmetra.android.defaults.home.util.ListUtil;
import com.galmetra.android.defaults.me.util.NoviceTaskUtil;
import com.galmetra.android.defaults.qtk.adapter.QtkPlayTrackListPopupWindowAdapter;
import com.galmetra.android.defaults.qtk.presenter.QtkPlayPresenter;
import com.galmetra.android.defaults.qtk.service.QtkPlayService;
import com.galmetra.android.defaults.qtk.service.TrackStateListener;
import com.galmetra.android.defaults.qtk.util.TrackCreateTimeDownComparator;
import com.galmetra.android.defaults.qtk.util.TrackCreateTimeUpComparator;
import com.galmetra.android.defaults.qtk.util.XimalayaInitUtil;
import com.galmetra.android.defaults.qtk.view.QtkPlayView;
import com.galmetra.android.defaults.uc.repository.WelcomeLocalDataSource;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.util.DensityUtils;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.Collections;
import java.util.List;

/**
 * Serves as the presenter's view, as the click target for the track list adapter and as the
 * service's track listener, so all three call back into this one object.
 */
public class QtkPlayActivity extends BaseMVPActivity<QtkPlayPresenter> implements
        QtkPlayView, QtkPlayTrackListPopupWindowAdapter.RecyclerViewItemClickListener, TrackStateListener {

    ViewPager   mCoverViewPager;
    ImageView   mCoverImageView;
    TextView    mAlbumNameTextView;
    TextView    mTrackNameTextView;
    TextView    mPlayTimeTextView;
    TextView    mTotalTimeTextView;
    SeekBar     mSeekBar;
    ImageView   mAlbumListImageView;
    ImageView   mPlayPauseImageView;
    ImageView   mNextTrackImageView;
    ImageView   mPreTrackImageView;
    private ImageView mTrackLikeImageView;
    /**
     * A new Dialog is built each time the list is opened; the cancel button and onClick dismiss
     * whichever one is current.
     */
    Dialog trackListDialog;
    /**
     * Holds the presenter's latest favorite answer for the current track and decides whether the
     * like button removes or adds.
     */
    private boolean isLike = false;
    private boolean isLoadingTrack = false;
    public final static String FROMPAGE = "FROMPAGE";
    /**
     * Caller's page tag from the intent; when it is not blank, leaving reopens the album detail
     * page, and it is cleared after that first use.
     */
    private String fromPage;
    /**
     * Stays null until the service has a track; each handler that reads it checks for null first.
     */
    private Track mCurrentTrack;
    /**
     * Same list object the service returned; the dialog sorts it in place, and onClick passes it
     * back with an index into that sorted order.
     */
    private List<Track> mTrackList;
    /**
     * True while the dialog list is in TrackCreateTimeDownComparator order; each tap on the sort
     * row flips it.
     */
    boolean isDownSort = true;
    public final static String TRACKLIST = "TrackList";
    public final static String POS = "pos";
    //启动分享页
    public static final int QTK_SHARE_CIRCLE_WORKMATE = 10001;

    /**
     * Rotates the cover while playback runs; it is paused by cancelling and resumed by starting
     * again.
     */
    private ObjectAnimator mObjectAnimator;


    private float mPosX;
    private float mPosY;
    private float mCurrentPosX;
    private float mCurrentPosY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout
                .qtk_play);
        // initData must run before initViews, which reads mTrackList to pick the arrow icons, and
        // initAnimator must run after it because it targets mCoverImageView, which is null until
        // findViewById sets it.
        initData();
        initViews();
        initAnimator();
    }

    private void initAnimator(){
        // One full turn every 20 seconds (18 degrees per second), repeated without end and with a
        // linear interpolator, so each lap joins the next without easing.
        mObjectAnimator = ObjectAnimator.ofFloat(mCoverImageView, View.ROTATION, 0f, 360f);
        mObjectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mObjectAnimator.setDuration(20 * 1000);
        mObjectAnimator.setInterpolator(new LinearInterpolator());
    }

    private void initData(){
        fromPage = getIntent().getStringExtra(FROMPAGE);
        // Registers for progress and track events; onDestroy removes this registration.
        QtkPlayService.getInstance().addTrackStateListener(this);
        mCurrentTrack = QtkPlayService.getInstance().getCurrentTrack();
        mTrackList = QtkPlayService.getInstance().getPlayList();
    }

    private void initViews() {
        findViewById(R.id.return_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });
        mCoverViewPager = findViewById(R.id.qtk_play_album_cover_view_pager);
        mCoverImageView = findViewById(R.id.qtk_play_album_cover);
        mTrackNameTextView = findViewById(R.id.qtk_play_track_name);
        mAlbumNameTextView = findViewById(R.id.qtk_play_album_name);
        mPlayTimeTextView = findViewById(R.id.qtk_play_track_play_time);
        mTotalTimeTextView = findViewById(R.id.qtk_play_track_total_time);
        mSeekBar = findViewById(R.id.qtk_play_seekbar);
        mAlbumListImageView = findViewById(R.id.qtk_play_track_list);
        mPlayPauseImageView = findViewById(R.id.qtk_play_track_play_pause_view);
        mNextTrackImageView = findViewById(R.id.qtk_play_next_track_view);
        mPreTrackImageView = findViewById(R.id.qtk_play_pre_track_view);
        mTrackLikeImageView = (ImageView) findViewById(R.id.qtk_play_track_like_view);
        mTrackLikeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击了关注专辑联系状态
                if(mCurrentTrack == null)
                    return;
                // Removing needs only the track id, but adding also needs the album id, so a track
                // without an album cannot be added.
                if(isLike){
                    //取消关注
                    mPresenter.removeMyFavorite(MainApplication.getUserId_2(), String.valueOf(mCurrentTrack.getDataId()));
                }else if(mCurrentTrack.getAlbum() != null){
                    //关注
                    mPresenter.addMyFavorite(String.valueOf(mCurrentTrack.getDataId()),
                            mCurrentTrack.getTrackTitle(),
                            String.valueOf(mCurrentTrack.getAlbum().getAlbumId()),QtkPlayService.dimension);
                }
            }
        });

        mPlayPauseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon changes at once, before the service confirms; onPlayStart and
                // onPlayStop set it again when the service reports.
                stopPlayCoverAnim();
                if(QtkPlayService.getInstance().isPlaying()){
                    QtkPlayService.getInstance().pause();
                    mPlayPauseImageView.setImageResource(R.drawable.qtk_play_play_icon);
                    stopPlayCoverAnim();
                }else{
                    mPlayPauseImageView.setImageResource(R.drawable.qtk_play_pause_icon);
                    QtkPlayService.getInstance().play();
                    startPlayCoverAnim();
                }
            }
        });

        mAlbumListImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTrackListDialog();
            }
        });

        // With one track the arrows are drawn gray; when the list check fails, the layout's own
        // icons stay.
        if(ListUtil.isNotEmptyList(mTrackList)){
            if(mTrackList.size() < 2){
                mNextTrackImageView.setImageResource(R.drawable.qtk_play_next_icon_gray);
                mPreTrackImageView.setImageResource(R.drawable.qtk_play_pre_icon_gray);
            }else{
                mNextTrackImageView.setImageResource(R.drawable.qtk_play_next_icon);
                mPreTrackImageView.setImageResource(R.drawable.qtk_play_pre_icon);
            }
        }

        // The click still goes to the service even when the arrow is gray; the new track then
        // arrives through updateTrackinfo.
        mNextTrackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QtkPlayService.getInstance().playNext();
            }
        });
        mPreTrackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QtkPlayService.getInstance().playPre();
            }
        });

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the finger lifts, passing progress and max so the service scales
                // by their ratio; for example, progress 90000 of max 180000 means halfway.
                QtkPlayService.getInstance().seekToByPercent(seekBar.getProgress(), seekBar.getMax());
            }
        });

        ImageView shareBtn = (ImageView) findViewById(R.id.qtk_play_share_btn);
        // Sharing is wired only when the layout contains the share button.
        if(shareBtn != null) {
            shareBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCurrentTrack == null)
                        return;
                    // Sharing needs the colleague feature to be enabled; otherwise a toast
                    // explains it is unavailable.
                    if (WelcomeLocalDataSource.getEnabledColleague()) {
                        ColleagueShare share = new ColleagueShare();
                        share.setResourceType("QTK_TRACK");
                        share.setResourceId(String.valueOf(mCurrentTrack.getDataId()));
                        share.setImageUrl(mCurrentTrack.getCoverUrlMiddle());
                        share.setShareTitle(mCurrentTrack.getTrackTitle());
                        if (mCurrentTrack.getAlbum() != null) {
                            share.setShareDescription("专辑：" + mCurrentTrack.getAlbum().getAlbumTitle());
                        }
                        share.setShareUrl("http://www.learning.example");
                        Intent intent = new Intent(QtkPlayActivity.this, DisColleagueSendShareActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("shareKmDetail", share);
                        intent.putExtras(bundle);
                        // Opened for a result so that onActivityResult can credit the share task.
                        startActivityForResult(intent, QTK_SHARE_CIRCLE_WORKMATE);
                    } else {
                        ActivityUtils.showCenterShortToast(QtkPlayActivity.this, ResourcesUtils.getString(R.string.colleague_circle_unopened));
                    }
                }
            });
        }
    }

    private void handleBack(){
        // Returns to the album detail page of the current track, or with an empty album id when
        // there is no track or album.
        if(StringUtils.isNotBlank(fromPage)){
            Intent intent = new Intent();
            intent.putExtra(FROMPAGE, fromPage);
            intent.putExtra("album_id", mCurrentTrack!=null && mCurrentTrack.getAlbum()!=null ?
                    String.valueOf(mCurrentTrack.getAlbum().getAlbumId()) : "");
            intent.putExtra("dimension", "");
            intent.setClass(this, QtkAlbumDetailActivity.class);
            startActivity(intent);
            // Cleared so that a second back press only finishes.
            fromPage = null;
        }
        // Finishes in every case, whether or not a page was opened.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, before updateData reads the service again, so the screen shows any
        // track change made while it was hidden.
        XimalayaInitUtil.init(this);
        updateData();
    }

    @Override
    protected QtkPlayPresenter initPresenter() {
        return new QtkPlayPresenter(this);
    }



    private void showTrackListDialog(){
        // Bottom-anchored, full-width sheet 300 dp tall that closes on an outside touch or on
        // back.
        trackListDialog = new Dialog(this, R.style.qtk_play_track_list_dialog_style);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.qtk_play_popupwindow, null);
        trackListDialog.setContentView(view);
        trackListDialog.setCanceledOnTouchOutside(true);
        trackListDialog.setCancelable(true);
        Window window = trackListDialog.getWindow();
        // 设置显示位置和动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.app_menu_bottom_enter_anim);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.y = -20;
        wl.x = 0;
        // 宽度铺满屏幕
        wl.width = getResources().getDisplayMetrics().widthPixels;
        view.measure(0, 0);
        wl.height = DensityUtils.dpToPx(this, 300);
        wl.alpha = 9f;
        window.setAttributes(wl);
        RecyclerView recyclerView = view.findViewById(R.id.qtk_play_popupwindow_recyclerview);
        // Each opening sorts the list into the down order before the adapter is built on it.
        Collections.sort(mTrackList, new TrackCreateTimeDownComparator());
        QtkPlayTrackListPopupWindowAdapter adapter = new QtkPlayTrackListPopupWindowAdapter(QtkPlayActivity.this, mTrackList,
                mCurrentTrack != null ? mCurrentTrack.getDataId() : -1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        TextView cancelTextView = view.findViewById(R.id.qtk_play_popupwindow_cancel_btn);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(trackListDialog != null)
                    trackListDialog.dismiss();
            }
        });

        LinearLayout sortLinearLayout = view.findViewById(R.id.qtk_play_popupwindow_sort_ll);
        final ImageView sortIconImageView = view.findViewById(R.id.qtk_play_popupwindow_sort_icon);
        sortLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the order, swaps the icon and re-sorts the same list in place, then
                // refreshes the adapter with it.
                if(isDownSort) {
                    isDownSort = false;
                    sortIconImageView.setImageResource(R.drawable.qtk_play_popupwindow_item_sort_time_up);
                    Collections.sort(mTrackList, new TrackCreateTimeUpComparator());
                }
                else {
                    isDownSort = true;
                    sortIconImageView.setImageResource(R.drawable.qtk_play_popupwindow_item_sort_time_down);
                    Collections.sort(mTrackList, new TrackCreateTimeDownComparator());
                }
                adapter.setTrackList(mTrackList);
                adapter.notifyDataSetChanged();
            }
        });
        // Shown only if this new dialog is not already showing.
        if(trackListDialog != null && !trackListDialog.isShowing())
            trackListDialog.show();
    }

    @Override
    public void onClick(int position) {
        if(trackListDialog != null && trackListDialog.isShowing())
            trackListDialog.dismiss();
        // The position indexes the list in whatever order the dialog last sorted it into, the same
        // order the adapter showed.
        QtkPlayService.getInstance().playList(mTrackList, position);
    }

    private void startPlayCoverAnim(){
        // Starting only when idle keeps a running lap from restarting at its first angle.
        if(mObjectAnimator != null && !mObjectAnimator.isRunning())
            mObjectAnimator.start();

    }

    private void stopPlayCoverAnim(){
        // After cancelling, the range shifts to start at the current angle; stopped at 90 degrees
        // it becomes 90 to 450, so the next start resumes from 90 and still makes full turns.
        if(mObjectAnimator != null && mObjectAnimator.isRunning()){
            mObjectAnimator.cancel();
            float value = (float) mObjectAnimator.getAnimatedValue();
            mObjectAnimator.setFloatValues(value, value+360f);
        }
        // Runs even when the animator was idle.
        if(mCoverImageView != null)
            mCoverImageView.clearAnimation();
    }

    @Override
    public void showAlbumLikeStatus(boolean isLiked) {
        // Answer to checkIsExistByReferId, which updateData requests for each new track.
        isLike = isLiked;
        if(isLiked){
            mTrackLikeImageView.setImageResource(R.drawable.qtk_play_like_icon);
        }
        else{
            mTrackLikeImageView.setImageResource(R.drawable.qtk_play_unlike_icon);
        }
    }

    @Override
    public void showAddMyFavoriteSuccess() {
        // Only here and in showRemoveMyFavoriteSuccess does a click change isLike.
        isLike = true;
        mTrackLikeImageView.setImageResource(R.drawable.qtk_play_like_icon);
    }

    @Override
    public void showRemoveMyFavoriteSuccess() {
        isLike = false;
        mTrackLikeImageView.setImageResource(R.drawable.qtk_play_unlike_icon);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through handleBack and is consumed, so it acts like the
        // return button.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparent(this);
    }

    @Override
    public void updateProgress(int pos, int duration) {
        // Negative values from the service are clamped; for example, pos -5 is shown as zero and
        // sets progress 0.
        if(pos < 0)
            pos = 0;
        if(duration < 0)
            duration = 0;
        String playTimeText = ElsPlayUtil.stringForTime(pos);
        String totalTimeText = ElsPlayUtil.stringForTime(duration);
        mPlayTimeTextView.setText(playTimeText);
        mTotalTimeTextView.setText(totalTimeText);
        mSeekBar.setMax(duration);
        mSeekBar.setProgress(pos);
    }

    @Override
    public void updateTrackinfo(PlayableModel lastModel, PlayableModel currentModel) {
        updateData();
    }

    private void updateData(){

        // Re-reads the track on every call because both onResume and track changes lead here.
        mCurrentTrack = QtkPlayService.getInstance().getCurrentTrack();
        //封面 专辑名 歌曲名 总时长 播放时长
        if(mCurrentTrack != null) {
            // The like state is fetched again for each track, and the answer arrives through
            // showAlbumLikeStatus.
            mPresenter.checkIsExistByReferId(String.valueOf(mCurrentTrack.getDataId()));
            ImageLoader.setRoundImageView(mCoverImageView, mCurrentTrack.getCoverUrlMiddle(), R.drawable.qtk_play_track_default_cover, this);
            mAlbumNameTextView.setText(mCurrentTrack.getAlbum() == null ? "" : mCurrentTrack.getAlbum().getAlbumTitle());
            mTrackNameTextView.setText(mCurrentTrack.getTrackTitle());
            // The last played position is used as-is, but the duration is multiplied by 1000
            // before formatting. The seek bar is given the duration in milliseconds as its max and
            // the played position as its progress, so both use the same scale.
            int playTime = mCurrentTrack.getLastPlayedMills();
            int totalTime = mCurrentTrack.getDuration();
            if(playTime < 0)
                playTime = 0;
            if(totalTime < 0)
                totalTime = 0;
            String playTimeText = ElsPlayUtil.stringForTime(playTime);
            // For example, a duration of 180 is formatted as stringForTime(180000), and the seek
            // bar max becomes 180000.
            String totalTimeText = ElsPlayUtil.stringForTime(totalTime * 1000);
            mPlayTimeTextView.setText(playTimeText);
            mTotalTimeTextView.setText(totalTimeText);
            mSeekBar.setMax(totalTime * 1000);
            mSeekBar.setProgress(playTime);
        }

        // Icon and animation follow the service state, not the last click.
        if(QtkPlayService.getInstance().isPlaying()){
            mPlayPauseImageView.setImageResource(R.drawable.qtk_play_pause_icon);
            startPlayCoverAnim();
        }
        else {
            mPlayPauseImageView.setImageResource(R.drawable.qtk_play_play_icon);
            stopPlayCoverAnim();
        }
    }

    @Override
    public void onPlayStop() {
        // Sent by the service when playback stops; the icon and cover animation follow it.
        mPlayPauseImageView.setImageResource(R.drawable.qtk_play_play_icon);
        stopPlayCoverAnim();
    }

    @Override
    public void onPlayStart() {
        mPlayPauseImageView.setImageResource(R.drawable.qtk_play_pause_icon);
        startPlayCoverAnim();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cover animation stops before the listener is removed, so no later event can start it
        // again.
        stopPlayCoverAnim();
        QtkPlayService.getInstance().removeTrackStateListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful share from the colleague share page completes the novice share task.
        if(requestCode == QTK_SHARE_CIRCLE_WORKMATE){
            if(resultCode == RESULT_OK){
                NoviceTaskUtil.noviceTaskCompleted(this, "TASK_SHARE_SGQT", "qtk_sgqt");
            }
        }
    }
}
