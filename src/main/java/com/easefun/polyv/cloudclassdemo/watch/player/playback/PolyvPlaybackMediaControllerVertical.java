/*
 * Drives a portrait playback control bar laid over a PolyvPlaybackVideoView. It shows and hides
 * itself, keeps the time labels, seek bar and buffer indicator in step with the player, and
 * handles play/pause, seeking and speed choice. PPT and camera view switching are passed on to a
 * helper given through addHelper. One handler carries two messages: one hides the bar after a
 * timeout, and one redraws progress about once a second while the bar is visible. show() starts
 * that loop, schedules the hide and posts HideTeacherInfo(false); hide() cancels both messages and
 * posts HideTeacherInfo(true). A seek is applied only when the drag ends, while during the drag
 * only the time label follows the thumb.
 */
package com.easefun.polyv.cloudclassdemo.watch.player.playback;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.easefun.polyv.businesssdk.service.PolyvNoLeakHandler;
import com.easefun.polyv.cloudclass.playback.video.PolyvPlaybackVideoView;
import com.easefun.polyv.cloudclassdemo.R;
import com.easefun.polyv.cloudclassdemo.utils.HideTeacherInfo;
import com.easefun.polyv.cloudclassdemo.utils.TimeFormater;
import com.easefun.polyv.commonui.PolyvCommonMediacontroller;
import com.easefun.polyv.commonui.player.IPolyvBusinessMediaController;
import com.easefun.polyv.foundationsdk.log.PolyvCommonLog;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

public class PolyvPlaybackMediaControllerVertical extends PolyvCommonMediacontroller<PolyvPlaybackVideoView> implements
        IPolyvBusinessMediaController<PolyvPlaybackVideoView, PolyvPlaybackVideoHelperVertical>, View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {
    private static final String TAG = "PolyvPlaybackMediaControllerVertical";
    // Handler message: hide the controller
    private static final int HIDE = 12;
    // Handler message: refresh the progress display
    private static final int SHOW_PROGRESS = 13;

    private RelativeLayout speedContainer;
    private ImageView ivOrientation;
    private ImageView ivBackPort;
    /**
     * The speed button last chosen in the speed panel, so that only one of them stays selected at
     * a time.
     */
    private View curSelectedSpeedView;

    private PolyvPlaybackVideoHelperVertical videoHelper;

    /**
     * Created the first time the "more" button is tapped and reused after that.
     */
    private PolyvSpeedPopUp PolyvSpeedPopUp;
    /**
     * The controller's own visibility flag; only show(int) and hide() change it, and each message
     * loop checks it.
     */
    private boolean isShowing;

    private PolyvNoLeakHandler noLeakHandler;

    private ImageView ivPlaypause;
    private TextView btSpeedPort;
    private TextView bt_speed_10, bt_speed_12, bt_speed_15, bt_speed_20;
    private TextView tvCurrenttime, tvTotaltime;
    private SeekBar sbPlayprogress;
    private RelativeLayout rlSpeed;

    private ImageView pbPptVideoSwitch;
    private ImageView pbSubviewShow;

    /**
     * True from the first user-made progress change until the touch is released, which stops
     * showProgress from moving the thumb or label under the user's finger.
     */
    private boolean status_dragging;

    /**
     * Reads position, duration and buffer from the player, draws them, then posts itself again, so
     * it keeps looping until hide() removes the pending message or isShowing is false. The seek
     * bar is treated as a 0 to 1000 range: a position of 30,500 ms in a 61,000 ms video gives
     * 30500 * 1000 / 61000 = 500.
     */
    private void showProgress() {
        if (!isShowing) {
            return;
        }
        int pos = polyvVideoView.getCurrentPosition();
        // duration truncated to whole seconds
        int duration = polyvVideoView.getDuration() / 1000 * 1000;
        if (polyvVideoView.isCompletedState() || pos > duration) {
            pos = duration;
        }
        int percent = polyvVideoView.getBufferPercentage();//0-100
        if (!status_dragging) {
            tvCurrenttime.setText(TimeFormater.formatMs(pos));
            if (duration > 0) {
                // The multiply is done in long because pos * 1000 would overflow an int once pos
                // passes about 2,147,483 ms.
                int value = (int) (pos * 1000L / duration);
                sbPlayprogress.setProgress(value);
            } else {
                sbPlayprogress.setProgress(0);
            }
        }
        // The buffer percentage of 0 to 100 is scaled by 10 onto the bar's 0 to 1000 range, so 40%
        // gives 400.
        sbPlayprogress.setSecondaryProgress(percent * 10);
        if (polyvVideoView.isPlaying()) {
            // A selected icon shows the paused state.
            ivPlaypause.setSelected(false);
        } else {
            ivPlaypause.setSelected(true);
        }
        // schedule the next refresh at the next full second
        noLeakHandler.sendMessageDelayed(noLeakHandler.obtainMessage(SHOW_PROGRESS), 1000 - (pos % 1000));
    }

    public PolyvPlaybackMediaControllerVertical(Context context) {
        this(context, null);
    }

    public PolyvPlaybackMediaControllerVertical(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolyvPlaybackMediaControllerVertical(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initialView() {
       // The handler has to exist before initView, because initView calls show(5000), which posts
       // messages to it.
       initalHandler();
       initView(getContext());
    }

    private void initalHandler() {
        noLeakHandler = new PolyvNoLeakHandler(getContext()) {
            @Override
            public void handleMessage(Message msg) {
                // Codes other than HIDE and SHOW_PROGRESS are ignored.
                switch (msg.what) {
                    case HIDE:
                        hide();
                        break;
                    case SHOW_PROGRESS:
                        showProgress();
                        break;
                }
            }
        };
    }

    private void initView(Context context) {
        // An Activity is required: inflation uses it and the portrait back button calls finish()
        // on it.
        if (context instanceof Activity) {
            this.context = (Activity) context;
        } else {
            throw new RuntimeException("must use activity inflate controller");
        }
        rootView = LayoutInflater.from(this.context).inflate(R.layout.polyv_controller_vertical, this);
        videoControllerPort = (RelativeLayout) findViewById(R.id.rl_port);

        ivBackPort = (ImageView) findViewById(R.id.iv_back_port);
        ivBackPort.setOnClickListener(this);

        ivPlaypause = (ImageView) findViewById(R.id.iv_playpause);
        ivPlaypause.setOnClickListener(this);

        ivOrientation = (ImageView) findViewById(R.id.iv_orientation);
        ivOrientation.setOnClickListener(this);

        tvCurrenttime = (TextView) findViewById(R.id.tv_currenttime);
        tvTotaltime = (TextView) findViewById(R.id.tv_totaltime);

        sbPlayprogress = (SeekBar) findViewById(R.id.sb_playprogress);
        sbPlayprogress.setOnSeekBarChangeListener(this);

        pbPptVideoSwitch = (ImageView) findViewById(R.id.pb_ppt_video_switch);
        pbSubviewShow = (ImageView) findViewById(R.id.pb_subview_show);

        addListener();
        // Makes the bar visible, starts the progress loop and hides it again after 5 seconds.
        show(5000);
    }

    private void addListener() {
        pbPptVideoSwitch.setOnClickListener(this);
        pbSubviewShow.setOnClickListener(this);
    }

    /**
     * The speed button lives in a layout outside this controller, and this must be called before
     * it is tapped, because the popup anchors on btSpeedPort and onSpeedChange writes to it.
     */
    public void addOtherContolLayout(View contentView) {
        btSpeedPort = (TextView) contentView.findViewById(R.id.bt_controller_more);
        btSpeedPort.setOnClickListener(this);
    }

    @Override
    public void onPrepared(PolyvPlaybackVideoView videoView) {
        // Sets only the total-time label; the progress loop keeps the rest up to date.
        int totalTime = polyvVideoView.getDuration();
        tvTotaltime.setText(TimeFormater.formatMs(totalTime));
    }

    @Override
    public void hide() {
        // State and events change only when the bar is showing, but the popup is dismissed and
        // super.hide() runs in every case.
        if (isShowing) {
            noLeakHandler.removeMessages(HIDE);
            noLeakHandler.removeMessages(SHOW_PROGRESS);
            isShowing = !isShowing;
            setVisibility(GONE);

            EventBus.getDefault().post(new HideTeacherInfo( true));
        }

        if (PolyvSpeedPopUp != null && PolyvSpeedPopUp.isShowing()) {
            PolyvSpeedPopUp.dismiss();
        }

        super.hide();
    }

    /**
     * Hides the controller after the given timeout; a negative timeout keeps it shown.
     *
     * @param timeout delay in milliseconds
     */
    private void resetHideTime(int timeout) {
        // Removing the pending message first leaves at most one hide scheduled, so each call
        // restarts the countdown instead of adding a second one.
        noLeakHandler.removeMessages(HIDE);
        if (timeout >= 0) {
            noLeakHandler.sendMessageDelayed(noLeakHandler.obtainMessage(HIDE), timeout);
        }
    }

    @Override
    public boolean isShowing() {
        return isShowing;
    }

    @Override
    public void show(int timeout) {
        if (!isShowing) {
            // Removing any queued refresh before sending a new one keeps two progress loops from
            // running side by side.
            noLeakHandler.removeMessages(SHOW_PROGRESS);
            noLeakHandler.sendEmptyMessage(SHOW_PROGRESS);
            isShowing = !isShowing;

            setVisibility(VISIBLE);

            EventBus.getDefault().post(new HideTeacherInfo( false));
        }

        // This runs even when the bar is already showing, so each show call extends the time
        // before it hides.
        resetHideTime(timeout);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Updates the icon at once rather than waiting up to a second for the next progress refresh.
     */
    public void playOrPause() {
        if (polyvVideoView.isPlaying()) {
            polyvVideoView.pause();
            ivPlaypause.setSelected(true);
        } else {
            polyvVideoView.start();
            ivPlaypause.setSelected(false);
        }
    }

    /**
     * Only the panel's top-left corner is tested: a press to the left of or above it dismisses the
     * panel and consumes the event, while presses to the right or below pass through.
     */
    public boolean hideUI(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View dismissView = null;
            if (rlSpeed != null && rlSpeed.isShown()) {
                dismissView = rlSpeed;
            }

            if (dismissView != null) {
                int[] location = new int[2];
                dismissView.getLocationInWindow(location);
                if (ev.getX() < location[0] || ev.getY() < location[1]) {
                    goneWithAnimation(dismissView);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Dismisses the speed panel if it is showing and returns whether anything was dismissed.
     */
    public boolean hideUI() {
        View dismissView = null;

        if (rlSpeed != null && rlSpeed.isShown()) {
            dismissView = rlSpeed;
        }

        if (dismissView != null) {
            goneWithAnimation(dismissView);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        // Ids are compared against the commonui resources, while the views were found through this
        // module's R.
        if (id == com.easefun.polyv.commonui.R.id.iv_playpause) {
            playOrPause();
        } else if (id == com.easefun.polyv.commonui.R.id.iv_orientation) {
            changeToLandscape();
        } else if (id == com.easefun.polyv.commonui.R.id.bt_speed_land) {
            hide();
            visibleWithAnimation(rlSpeed);
        } else if (id == com.easefun.polyv.commonui.R.id.bt_controller_more) {
            showPolyvSpeedPopup();
        } else if (id == com.easefun.polyv.commonui.R.id.bt_speed_10) {
            switchSelectSpeedView(view);
            polyvVideoView.setSpeed(1.0f);
            goneWithAnimation(rlSpeed);
        } else if (id == com.easefun.polyv.commonui.R.id.bt_speed_12) {
            switchSelectSpeedView(view);
            polyvVideoView.setSpeed(1.2f);
            goneWithAnimation(rlSpeed);
        } else if (id == com.easefun.polyv.commonui.R.id.bt_speed_15) {
            switchSelectSpeedView(view);
            polyvVideoView.setSpeed(1.5f);
            goneWithAnimation(rlSpeed);
        } else if (id == com.easefun.polyv.commonui.R.id.bt_speed_20) {
            switchSelectSpeedView(view);
            polyvVideoView.setSpeed(2.0f);
            goneWithAnimation(rlSpeed);
        } else if (id == com.easefun.polyv.commonui.R.id.pb_ppt_video_switch) {
            changePPTVideoLocation();
        } else if (id == com.easefun.polyv.commonui.R.id.pb_subview_show) {
            showSubView();
        } else if (id == com.easefun.polyv.commonui.R.id.iv_back_port) {
           // Finishes the hosting Activity.
           if (context != null) {
               context.finish();
           }
        } else if (id == com.easefun.polyv.commonui.R.id.iv_back_land) {
            changeToPortrait();
        } else if (id == com.easefun.polyv.commonui.R.id.rl_speed) {
            goneWithAnimation(rlSpeed);
        }
    }

    @Override
    public void updatePPTShowStatus(boolean showPPTView) {
        // INVISIBLE, unlike GONE, keeps the switch button's layout space when no PPT is shown.
        pbPptVideoSwitch.setVisibility(showPPTView ? VISIBLE : INVISIBLE);
        pbSubviewShow.setVisibility(View.GONE);
    }

    /**
     * Reopens the closed sub view, so the switch button and the reopen button swap visibility
     * back.
     */
    private void showSubView() {
        pbPptVideoSwitch.setVisibility(View.VISIBLE);
        pbSubviewShow.setVisibility(View.GONE);

        if (videoHelper != null) {
            videoHelper.showCameraView();
        }
    }

    @Override
    public void changePPTVideoLocation() {
        // The flag is flipped only after the helper acts, so it records where the PPT now is;
        // without a helper neither the view nor the flag changes.
        if (videoHelper != null) {
            videoHelper.changePPTViewToVideoView(showPPTSubView);
            showPPTSubView = !showPPTSubView;
        }
    }

    /**
     * Moves the PPT into the requested position unless it is already there.
     *
     * @param showPPTSubView whether the PPT should be shown in the sub view
     */
    public void switchPPTToScreen(boolean showPPTSubView) {
        // With the flag false, a request for true calls changeView(false) and sets the flag to
        // true; a second request for true returns here without doing anything.
        if (showPPTSubView == this.showPPTSubView) {
            return;
        }
        if (videoHelper != null) {
            videoHelper.changeView(!showPPTSubView);
            this.showPPTSubView = !this.showPPTSubView;
        }
    }

    @Override
    public void updateControllerWithCloseSubView() {
        pbPptVideoSwitch.setVisibility(View.GONE);
        pbSubviewShow.setVisibility(View.VISIBLE);
        // The reopen icon shows which content sits in the closed sub view: the PPT icon when the
        // flag is true, otherwise the camera icon.
        if (showPPTSubView) {
            pbSubviewShow.setImageResource(R.drawable.ppt);
        } else {
            pbSubviewShow.setImageResource(R.drawable.camera);
        }
    }

    @Override
    public void addHelper(PolyvPlaybackVideoHelperVertical helper) {
        this.videoHelper = helper;
    }

    /**
     * An empty hook, called with false after switching to landscape and with true after switching
     * to portrait.
     */
    void changeSpeedView(boolean isPortrait) {
    }

    @Override
    public void changeToLandscape(){
        super.changeToLandscape();
        changeSpeedView(false);
    }

    @Override
    public void changeToPortrait(){
        super.changeToPortrait();
        changeSpeedView(true);
    }

    @Override
    @Deprecated
    public void setMediaPlayer(MediaController.MediaPlayerControl player) {
    }

    @Override
    public void setAnchorView(View view) {

    }

    @Override
    public void showOnce(View view) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PolyvCommonLog.d(TAG, "seekBarChangeListener onProgressChanged");
        // Changes made by setProgress in showProgress also reach this method and must not restart
        // the hide timer or set the drag flag.
        if (!fromUser) {
            // We're not interested in programmatically generated changes to
            // the progress bar's position.
            return;
        }
        int id = seekBar.getId();
        if (id == R.id.sb_playprogress || id == R.id.sb_playprogress_land) {
            // Restarting the 5-second hide on every movement keeps the bar visible for as long as
            // the user drags.
            resetHideTime(5000);
            status_dragging = true;
            // Maps progress on the 0 to 1000 scale to milliseconds: a duration of 600,000 ms at
            // progress 250 gives 150,000 ms, which is shown in the label only.
            int newposition = (int) (polyvVideoView.getDuration() * (long) progress / 1000L);

            tvCurrenttime.setText(TimeFormater.formatMs(newposition));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        PolyvCommonLog.d(TAG, "seekBarChangeListener onStartTrackingTouch");
        // The seek bar stays selected while it is touched and is cleared on release.
        if (!seekBar.isSelected()) {
            seekBar.setSelected(true);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        PolyvCommonLog.d(TAG, "seekBarChangeListener onStopTrackingTouch");
        if (seekBar.isSelected()) {
            seekBar.setSelected(false);
        }
        int id = seekBar.getId();
        if (id == R.id.sb_playprogress || id == R.id.sb_playprogress_land) {
            // A seek happens only while the player is in a playback state and in VOD mode; in any
            // case the drag flag is cleared, so showProgress takes over the thumb again.
            if (polyvVideoView.isInPlaybackStateEx() && polyvVideoView.isVodPlayMode()) {
                // Divides by getMax(), which gives the same result as the 1000 used while dragging
                // only when the bar's max is 1000.
                int newposition = (int) (polyvVideoView.getDuration() * (long) seekBar.getProgress() / seekBar.getMax());
                if (!polyvVideoView.isCompletedState()) {
                    polyvVideoView.seekTo(newposition);
                } else {
                    // After playback has completed, releasing the thumb at the very end does
                    // nothing; an earlier point seeks there and restarts playback.
                    if (newposition < polyvVideoView.getDuration()) {
                        polyvVideoView.seekTo(newposition);
                        polyvVideoView.start();
                    }
                }
            }
            status_dragging = false;
        }
    }

    /**
     * Clears the previous selection before marking the new button, so only one speed shows as
     * selected.
     */
    private void switchSelectSpeedView(View view) {
        if (curSelectedSpeedView != null) {
            curSelectedSpeedView.setSelected(false);
        }
        view.setSelected(true);
        curSelectedSpeedView = view;
    }

    private void showPolyvSpeedPopup() {
        if (PolyvSpeedPopUp == null) {
            PolyvSpeedPopUp = new PolyvSpeedPopUp(getContext(), this::onSpeedChange);
        }
        PolyvSpeedPopUp.showPopupWindow(btSpeedPort);
    }

    /**
     * Returns Unit because the popup takes the callback as a Kotlin function; a speed of 1.5 sets
     * the label to "1.5x", and 1.0 gives "1.0x".
     */
    private Unit onSpeedChange(float speed) {
        polyvVideoView.setSpeed(speed);
        String speedStr = speed + "x";
        btSpeedPort.setText(speedStr);
        return Unit.INSTANCE;
    }

    @Override
    public void release() {
    }

    /**
     * These interface callbacks, like release(), have no effect in this controller.
     */
    @Override
    public void updateTBCCoinNum(int coinNum) {

    }

    @Override
    public void onLongBuffering(String path) {

    }

    @Override
    public void setViewBitRate(String name, int bitrate) {

    }

    @Override
    public void destroy() {

    }
}
