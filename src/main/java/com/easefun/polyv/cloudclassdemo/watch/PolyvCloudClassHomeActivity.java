/*
 * Builds the watch room from intent extras: a non-null vid makes it a replay, otherwise a live,
 * and activityInfo fills the title, the introduction and the switches. Both starters go through
 * start, which the portrait subclass reuses with its own class. The disposables hold every request
 * of the room, and onDestroy cancels them after sending the leave record outside them and before
 * stopping the random sign-ins.
 */
package com.easefun.polyv.cloudclassdemo.watch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.easefun.polyv.cloudclassdemo.R;
import com.easefun.polyv.cloudclassdemo.model.LiveModel;
import com.easefun.polyv.cloudclassdemo.model.bean.PolyvActivityInfo;
import com.easefun.polyv.cloudclassdemo.utils.LiveRandomSign;
import com.easefun.polyv.cloudclassdemo.utils.LiveRewardDialog;
import com.easefun.polyv.cloudclassdemo.watch.player.playback.PolyvSpeedPopUp;
import com.galmetra.android.defaults.app.business.base.BaseAppCompatActivity;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * The Polyv room of a live (channel) or of its replay (vid). The Polyv player can't run here, so
 * the room shows what it plays; its actions are the app's own: coin tips to the room's speakers,
 * for a replay the playback speed, and for a live that asks for them the random sign-ins. Entering
 * and leaving the room are recorded.
 */
public class PolyvCloudClassHomeActivity extends BaseAppCompatActivity {

    /**
     * Extra keys written by start and read back in onCreate.
     */
    private static final String CHANNEL_ID = "channelId";
    private static final String VID = "vid";
    private static final String ACTIVITY_INFO = "activityInfo";

    private final CompositeDisposable disposables = new CompositeDisposable();
    private LiveModel liveModel;
    private PolyvActivityInfo activityInfo;
    private String channelId;
    private LiveRandomSign randomSign;

    /**
     * A live room: vid is passed as null, which onCreate takes to mean live.
     */
    public static void startActivityForLiveWithParticipant(Activity activity, String channelId, String userId,
            boolean isAlone, boolean isParticipant, String rtcType, PolyvActivityInfo activityInfo) {
        start(activity, PolyvCloudClassHomeActivity.class, channelId, null, activityInfo);
    }

    /**
     * The vid alone marks the replay, so a null vid here opens a live room.
     */
    public static void startActivityForPlayBack(Activity activity, String vid, String channelId, String userId,
            boolean isNormalLivePlayBack, int videoListType, PolyvActivityInfo activityInfo) {
        start(activity, PolyvCloudClassHomeActivity.class, channelId, vid, activityInfo);
    }

    /**
     * Package-visible and given the room class, so the portrait subclass's starters open their own
     * activity with the same extras.
     */
    static void start(Activity activity, Class<? extends Activity> room, String channelId, String vid,
            PolyvActivityInfo activityInfo) {
        activity.startActivity(new Intent(activity, room)
                .putExtra(CHANNEL_ID, channelId)
                .putExtra(VID, vid)
                .putExtra(ACTIVITY_INFO, activityInfo));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_room);
        initFinishBtn(R.id.return_btn);
        liveModel = new LiveModel();
        channelId = getIntent().getStringExtra(CHANNEL_ID);
        // activityInfo must be in the intent: the lines below and the sign-in setup read it
        // without a null check.
        activityInfo = (PolyvActivityInfo) getIntent().getSerializableExtra(ACTIVITY_INFO);
        boolean playBack = getIntent().getStringExtra(VID) != null;
        ((TextView) findViewById(R.id.live_room_title)).setText(activityInfo.getActivityName());
        ((TextView) findViewById(R.id.live_room_state)).setText(playBack ? R.string.live_room_replay : R.string.live_room_watching);
        ((TextView) findViewById(R.id.live_room_info)).setText(activityInfo.getIntroduction());
        TextView tip = findViewById(R.id.live_room_tip);
        tip.setVisibility(View.VISIBLE);
        // The tip button shows for live and replay alike.
        tip.setOnClickListener(v -> showRewardDialog());
        if (playBack) {
            TextView speed = findViewById(R.id.live_room_speed);
            speed.setVisibility(View.VISIBLE);
            // The chosen ratio only updates the speed label's text, through the
            // live_room_speed_value format.
            speed.setOnClickListener(v -> new PolyvSpeedPopUp(this, ratio -> {
                speed.setText(getString(R.string.live_room_speed_value, ratio));
                return null;
            }).showPopupWindow());
        }
        // Records entering the channel; a failed record only prints its stack trace and the room
        // carries on.
        disposables.add(liveModel.recordCloudAppData(channelId).subscribe(ignored -> { }, Throwable::printStackTrace));
        // Only a live that asks for them gets random sign-ins; otherwise randomSign stays null,
        // which onDestroy checks. The sign-in is keyed by getId, while tips use getActivityId.
        if (!playBack && activityInfo.getEnableRandomSign()) {
            randomSign = new LiveRandomSign(this, activityInfo.getId(), activityInfo.getRandomSignType());
            randomSign.start();
        }
    }

    /**
     * The room's speakers and the user's coins, then the tip dialog.
     */
    private void showRewardDialog() {
        // Speakers come first, and the coin balance is fetched only if there is at least one,
        // nested so the dialog gets both; a null balance shows as 0 coins. Both requests sit in
        // disposables, so leaving the room cancels a dialog still waiting for its data.
        disposables.add(liveModel.listUserByRoomId(channelId).subscribe(users -> {
            if (users.isEmpty()) {
                ToastUtils.showShort(R.string.live_room_no_speaker);
                return;
            }
            disposables.add(liveModel.getCoinAmount().subscribe(coins -> new LiveRewardDialog(this, users,
                    activityInfo.getActivityId(), coins == null ? 0 : coins).show(), this::showError));
        }, this::showError));
    }

    /**
     * Pays the tip from the user's coins to the chosen speaker.
     */
    public void updateTBCCoinNumAndRewardLive(String fromUserId, String toUserId, String activityId, int amount,
            String corpCode, String fromUserName, String toUserName) {
        // toUserName only fills the success toast, e.g. a 10-coin tip names 10 and that speaker.
        // An error toasts its message through showError.
        disposables.add(liveModel.rewardLive(fromUserId, toUserId, activityId, amount, corpCode, fromUserName)
                .subscribe(done -> ToastUtils.showShort(getString(R.string.live_room_tipped, amount, toUserName)),
                        this::showError));
    }

    private void showError(Throwable e) {
        ToastUtils.showShort(e.getMessage());
    }

    @Override
    protected void onDestroy() {
        // The leave record is subscribed outside disposables, since disposing them on the next
        // line would cancel it; it finishes on its own after the activity is gone.
        liveModel.removeCloudAppData(channelId).subscribe(ignored -> { }, Throwable::printStackTrace);
        disposables.dispose();
        if (randomSign != null) {
            // Removes the pending sign-in and its requests, so no pop-up opens over the destroyed
            // room.
            randomSign.stop();
        }
        super.onDestroy();
    }
}
