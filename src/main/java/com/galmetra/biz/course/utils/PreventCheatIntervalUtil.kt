/*
 * Schedules a random check during course use. A one-second Rx interval counts ticks, and at a tick
 * picked at random between the course's minimum and maximum minutes (as seconds) it asks the
 * caller's callback whether to check. If the callback says yes, a face popup leading to face
 * verification or a swipe captcha is shown, depending on checkType. The singleton keeps one timer,
 * its popups and the context; a new context discards them. After a check fires, counting stops
 * until resume() or another start call.
 */
package com.galmetra.biz.course.utils

import android.content.Context

import com.orhanobut.logger.Logger
import com.galmetra.biz.course.ui.popup.CourseFacePopup
import com.galmetra.biz.course.ui.popup.CourseSwipeCaptchaPopup
import com.galmetra.lib.base.GlobalData
import com.galmetra.lib.base.bean.AppBaseInfoBean
import com.galmetra.lib.base.utils.PreventCheatIntervalBase
import com.galmetra.lib.base.bean.FaceRecognitionType
import com.galmetra.lib.base.utils.FaceVerificationUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlin.random.Random

/**
 * 防作弊倒计时：在课程设置的最小与最大间隔（分钟）之间随机选取时刻调用 onRespondMethod，
 * 返回 true 时按 checkType 弹出人脸验证或滑动验证码。
 */
object PreventCheatIntervalUtil : PreventCheatIntervalBase{

    /**
     * Shared timer for the current context; null before the first valid start, after destroy, or
     * after a context change.
     */
    private var intervalUtils: PreventCheatInterval? = null
    /**
     * Popups are cached per context and created on first use.
     */
    private var swipeCaptchaPopup: CourseSwipeCaptchaPopup? = null
    private var courseFacePopup: CourseFacePopup? = null
    private var mContext: Context? = null

    override fun startPreventCheatCountdown(
        context: Context,
        onRespondMethod: (() -> Boolean)?,
        onSuccess: (() -> Unit)?,
        onFailed: (() -> Unit)?
    ) {
        Logger.t("PreventCheatIntervalUtil").d(
            "startPreventCheatCountdown\n" +
                    "context = $context"
        )
        // A different context disposes the old subscription before dropping it, so the old
        // interval stops ticking.
        if (context != mContext) {
            intervalUtils?.disposable?.dispose()
            intervalUtils = null
            swipeCaptchaPopup = null
            courseFacePopup = null
            mContext = context
        }
        val courseSystemSetting =
            GlobalData.getInstance().appBaseInfo.courseSystemSetting ?: return

        if (courseSystemSetting.checkType == 0) return
        // Minutes become seconds, e.g. preventCheatTime 5 and preventCheatTimeTo 10 give 300 and
        // 600.
        val minSecond = courseSystemSetting.preventCheatTime * 60L

        val maxSecond = courseSystemSetting.preventCheatTimeTo * 60L

        // Returns when the minimum is zero or negative, or when it exceeds the maximum.
        if (minSecond !in 1..maxSecond) return

        // The callbacks and settings captured here stay in use for this context; later calls only
        // restart the timer.
        if (intervalUtils == null) {
            intervalUtils = PreventCheatInterval(
                minSecond = minSecond,
                maxSecond = maxSecond,
                onRespondMethod = {
                    if (onRespondMethod?.invoke() != true) return@PreventCheatInterval
                    when (courseSystemSetting.checkType) {
                        1 -> {
                            if (courseFacePopup == null) {
                                courseFacePopup = CourseFacePopup(context)
                            }
                            courseFacePopup?.showPopupWindow(
                                onNext = {
                                    FaceVerificationUtils.callFace(
                                        context,
                                        FaceRecognitionType.FaceRecognitionAppCoursePunch
                                    ) { success, _ ->
                                        if (success) {
                                            onSuccess?.invoke()
                                        } else {
                                            onFailed?.invoke()
                                        }
                                    }
                                },
                                onFailed = {
                                    onFailed?.invoke()
                                },
                            )

                        }

                        2 -> {
                            if (swipeCaptchaPopup == null) {
                                swipeCaptchaPopup = CourseSwipeCaptchaPopup(context)
                            }
                            swipeCaptchaPopup?.showPopupWindow(onSuccess, onFailed)
                        }

                        else -> {
                            // Any other checkType counts as passed without showing anything.
                            onSuccess?.invoke()
                        }
                    }

                },
            )

        } else {
            //执行之后也重新开始倒计时
            intervalUtils?.reStart()
        }
    }

    override fun destroy() {
        intervalUtils?.disposable?.dispose()
        intervalUtils?.disposable = null
        intervalUtils = null
        swipeCaptchaPopup = null
        courseFacePopup = null
        mContext = null
    }

    override fun pause() {
        // Paused ticks are skipped, not counted, so time spent paused does not advance the
        // countdown.
        intervalUtils?.isPause = true
    }

    override fun resume() {
        intervalUtils?.isPause = false
    }


    private class PreventCheatInterval(
        private val minSecond: Long,
        private val maxSecond: Long,
        private val onRespondMethod: (() -> Unit)? = null
    ) {

        /**
         * Nextlong excludes its upper bound, so for 300..600 the firing tick falls in 300..599;
         * equal bounds give exactly that value.
         */
        private var respondIntervalCount: Long = randomLong(minSecond, maxSecond)
        private var currentIntervalCount: Long = 0
        var isPause = false
        var disposable: Disposable? = null

        init {
            reStart()
        }

        fun reStart() {
            // Only one interval may run at a time, so the previous subscription is disposed before
            // a new one is created.
            disposable?.dispose()
            respondIntervalCount = randomLong(minSecond, maxSecond)
            currentIntervalCount = 0
            isPause = false
            disposable = null
            // Ticks are delivered on the main thread, so popups are shown from it and the counters
            // change only there.
            disposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (isPause) return@subscribe
                    currentIntervalCount += 1
                    if (currentIntervalCount == respondIntervalCount) {
                        onRespondMethod?.invoke()
                        // Pausing after firing keeps the check from repeating until resume or
                        // restart.
                        isPause = true
                    }
                    // Reaching the maximum starts a new cycle with a fresh random tick; with min
                    // equal to max, e.g. 300, the check fires and resets on the same tick.
                    if (currentIntervalCount == maxSecond) {
                        respondIntervalCount = randomLong(minSecond, maxSecond)
                        currentIntervalCount = 0
                    }
                    Logger.t("PreventCheatInterval").apply {
                        d(
                            "--- interval ---\n" +
                                    "respondIntervalCount = $respondIntervalCount\n" +
                                    "currentIntervalCount = $currentIntervalCount"
                        )
                    }
            }
        }

        private fun randomLong(
            from: Long,
            until: Long,
        ): Long {
            // Guards the equal case, where nextLong would throw on an empty range.
            return if (from == until) from else Random.nextLong(from, until)
        }
    }

}
