/*
 * Runs one room's chain of timed sign-ins. next asks the backend and schedules show on the
 * main-thread handler at the time it names; show opens the pop-up, whose sign-in or miss calls
 * next again. The handler and the disposables are the state stop clears. It drops a scheduled
 * show, and since a disposed CompositeDisposable disposes whatever is added later, replies to
 * requests started afterwards are dropped too.
 */
package com.easefun.polyv.cloudclassdemo.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.easefun.polyv.cloudclassdemo.R;
import com.easefun.polyv.cloudclassdemo.model.LiveModel;
import com.easefun.polyv.cloudclassdemo.ui.popup.LiveRandomSignPopUp;
import com.galmetra.android.defaults.live.util.LiveSignSuccessDialog;
import com.galmetra.lib.base.bean.FaceRecognitionType;
import com.galmetra.lib.base.utils.BasePopUtil;
import com.galmetra.lib.base.utils.FaceVerificationUtils;
import com.galmetra.lib.base.utils.SignType;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The random sign-in of a live room, against idling in front of a live (enableRandomSign of the
 * live). The backend names the time of the next sign-in (live/randomSign.do with onlyTime); then
 * the room shows the sign-in pop-up, with 60 s to sign in: for randomSignType 1 the face check
 * (LiveFacePopUp from biz_live, then the face verification through biz_face), else
 * LiveRandomSignPopUp. A sign-in is sent to the backend, which names the next time; after a missed
 * one the room asks for the next time.
 */
public class LiveRandomSign {

    private final Activity room;
    private final String liveId;
    /**
     * The live's randomSignType; 1 picks the face sign-in in show.
     */
    private final int signType;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final LiveModel liveModel = new LiveModel();
    /**
     * Bound to the main looper, so show runs on the UI thread whichever thread the reply comes on,
     * and stop can remove a pending show by clearing all its callbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LiveRandomSign(Activity room, String liveId, int signType) {
        this.room = room;
        this.liveId = liveId;
        this.signType = signType;
    }

    /** Asks for the time of the first sign-in. */
    public void start() {
        next(true);
    }

    /** The room closes: no more sign-ins. */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
        disposables.dispose();
    }

    private void next(boolean onlyTime) {
        // onlyTime true asks only for the next time; false is sent after a passed sign-in. A true
        // status in the reply shows the success dialog.
        disposables.add(liveModel.getRandomSign(onlyTime, liveId).subscribe(clockIn -> {
            if (clockIn.getStatus()) {
                new LiveSignSuccessDialog(room).show();
            }
            if (!TextUtils.isEmpty(clockIn.getNextTime())) {
                // nextTime is in epoch milliseconds, so the delay is its distance from now: a time
                // 90 000 ms ahead shows the pop-up 90 s later, and a time already past gives a
                // negative delay, which runs show at once. An empty nextTime or a failed request
                // schedules nothing, so the chain ends there.
                handler.postDelayed(this::show, Long.parseLong(clockIn.getNextTime()) - System.currentTimeMillis());
            }
        }, e -> ToastUtils.showShort(e.getMessage())));
    }

    private void show() {
        // Shared by both pop-ups and the failed face check: a miss toasts and asks only for the
        // next time, so no sign-in is sent.
        Function0<Unit> missed = () -> {
            ToastUtils.showShort(R.string.live_random_sign_missed);
            next(true);
            // Java lambdas for Kotlin's Unit-returning function types must return a value; null is
            // returned here and in the lambdas below.
            return null;
        };
        // For type 1 the pop-up's confirm starts the face verification, and only a passed check
        // sends the sign-in. Any other type signs in straight from its pop-up.
        if (signType == 1) {
            BasePopUtil.INSTANCE.init(room).showPopupWindow(() -> {
                FaceVerificationUtils.callFace(room, FaceRecognitionType.FaceRecognitionPCLiveSign, (success, message) -> {
                    if (success) {
                        next(false);
                    } else {
                        missed.invoke();
                    }
                    return null;
                });
                return null;
            }, missed, SignType.RANDOM_SIGN);
        } else {
            new LiveRandomSignPopUp(room).showPopupWindow(() -> {
                next(false);
                return null;
            }, missed, SignType.RANDOM_SIGN);
        }
    }
}
